/*
 * Screen where the user picks a suggestion type and a room before going on to the suggestion form.
 * On creation it asks the presenter for the user's profile and the community's rooms. The
 * presenter answers through showUserInfo and showRooms, which fill the name/phone and room lines.
 * The chosen room is kept in selectedRoom, either auto-picked when exactly one room comes back or
 * taken from ChooseRoomActivity's result, and it moves between screens as a string extra. The
 * next-step click needs a room and forwards it with the radio-chosen type; an event tagged
 * postSuccessed closes the screen.
 */
package com.hikvision.owner.function.suggestion.selecttype;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hikvision.commonlib.config.PrefsStore;
import com.hikvision.commonlib.util.CommonUtils;
import com.hikvision.commonlib.widget.toast.ToastHelper;
import com.hikvision.owner.R;
import com.hikvision.owner.function.mvp.MVPBaseActivity;
import com.hikvision.owner.function.suggestion.chooseroom.ChooseRoomActivity;
import com.hikvision.owner.function.suggestion.suggestion.SuggestionActivity;
import com.hikvision.owner.function.userinfo.changeuserinfo.DetailResObj;
import com.hikvision.owner.function.visit.bean.ChooseRoomBean;

import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * 描述: 选择建议类型
 */

public class SelectTypeActivity extends MVPBaseActivity<SelectTypeContract.SelectTypeView, SelectTypePresenterImpl>
        implements SelectTypeContract.SelectTypeView{
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.name_phone)
    TextView namePhone;
    @BindView(R.id.roominfo)
    TextView roominfo;
    @BindView(R.id.radiogroup_choosetype)
    RadioGroup radiogroupChoosetype;
    //房间信息View
    @BindView(R.id.roominfo_ll)
    LinearLayout roominfo_ll;

    //当前选择的房间信息
    private ChooseRoomBean selectedRoom;
    //选择房间的请求码
    private int REQUEST_CHOOSE_ROOM = 1109;
    //建议类型
    public static final int SUGGESTION_TYPE_OTHER = 0;
    /**
     * Radio btn1 maps to this value and any other checked button to SUGGESTION_TYPE_OTHER; the
     * chosen int is sent to SuggestionActivity as the "type" extra.
     */
    public static final int SUGGESTION_TYPE_DEFAULT = 1;
    //当前建议类型
    private int suggestionType = SUGGESTION_TYPE_DEFAULT;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_suggestiontype);
        ButterKnife.bind(this);
        // Binding has to come before initView, which uses the bound toolbar and radio group;
        // initData starts both requests before the radio listener is attached.
        initData(savedInstanceState);
        initView();
    }

    @Override
    protected void initView() {
        setupToolbar(toolbar);
        // btn1 starts selected to match the default suggestionType; the selected state is set by
        // hand alongside the RadioGroup's own checked state.
        findViewById(R.id.btn1).setSelected(true);
        radiogroupChoosetype.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than btn1 is treated as btn2, the "other" type.
                if (checkedId == R.id.btn1){
                    findViewById(R.id.btn1).setSelected(true);
                    findViewById(R.id.btn2).setSelected(false);
                    suggestionType = SUGGESTION_TYPE_DEFAULT;
                } else {
                    findViewById(R.id.btn2).setSelected(true);
                    findViewById(R.id.btn1).setSelected(false);
                    suggestionType = SUGGESTION_TYPE_OTHER;
                }
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Only the two user-info callbacks hide this indicator; the room request's result leaves
        // it alone.
        showLoading();
        presenter.loadUserInfo(PrefsStore.getUserId(this));
        presenter.loadRooms(PrefsStore.getCommunityId(this));
    }

    private void showRoomInfo(ChooseRoomBean room){
        String format = getString(R.string.name_phone);
        String name = PrefsStore.getCommunityName(this);
        String formatRoomInfo = getString(R.string.roominfo);
        // The room format takes building, unit and room in that order. The text is then put second
        // in the name_phone format, after the community name.
        String roomInfo = String.format(formatRoomInfo, room.getBuilding(), room.getUnit(),
                room.getRoom());
        roominfo.setText(String.format(format, name, roomInfo));
    }

    @Override
    public void showUserInfo(DetailResObj.DataBean dataBean) {
        hideLoading();
        String name = dataBean.getName();
        String telep = dataBean.getPhone();
        // With no name, only the phone number is shown instead of the formatted name/phone pair.
        if(TextUtils.isEmpty(name)){
            namePhone.setText(telep);
        }else{
            String format = getString(R.string.name_phone);
            namePhone.setText(String.format(format,name, telep));
        }
    }

    @Override
    public void showGetUserInfoFailed(String msg) {
        hideLoading();
        // The server message is not shown; a fixed string resource is used instead.
        ToastHelper.showToast(this, getString(R.string.getuserinfofaild), "");
    }

    @Override
    public void showRooms(List<ChooseRoomBean> rooms) {
        // Only a list of exactly one room is auto-selected. For example, with two rooms nothing is
        // shown, and next step shows the noroom toast until a room is picked through the room row.
        if(rooms != null && rooms.size() == 1){
            selectedRoom = rooms.get(0);
            showRoomInfo(rooms.get(0));
        }
    }

    /**
     * Room load errors leave selectedRoom null, and the next-step check then blocks moving on.
     */
    @Override
    public void showRoomsError(String errorCode) {

    }

    @OnClick({R.id.nextstep, R.id.roominfo_ll})
    public void onViewClicked(View view) {
        if(view.getId() == R.id.nextstep){
            if(selectedRoom == null){
                ToastHelper.showToast(this, getString(R.string.noroom), "");
                return;
            }
            Intent intent = new Intent(this, SuggestionActivity.class);
            // The room goes out as its toString() text under CURRENT_ROOM; the same key brings a
            // room back in onActivityResult, where parseObject turns the text into a bean.
            intent.putExtra(ChooseRoomBean.CURRENT_ROOM, selectedRoom.toString());
            intent.putExtra("type", suggestionType);
            startActivity(intent);
        }else if(view.getId() == R.id.roominfo_ll){
            Intent intent = new Intent(this, ChooseRoomActivity.class);
            // The current room is sent only when one is set; the chooser's answer comes back under
            // REQUEST_CHOOSE_ROOM.
            if(selectedRoom != null){
                intent.putExtra(ChooseRoomBean.CURRENT_ROOM, selectedRoom.toString());
            }
            startActivityForResult(intent, REQUEST_CHOOSE_ROOM);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The resultCode is not checked. A return with no data, no CURRENT_ROOM extra, or a blank
        // room string keeps the previous selection.
        if(requestCode == REQUEST_CHOOSE_ROOM && data != null) {
            if (data.hasExtra(ChooseRoomBean.CURRENT_ROOM)) {
                String room = data.getStringExtra(ChooseRoomBean.CURRENT_ROOM);
                if (!CommonUtils.isBlank(room)) {
                    selectedRoom = ChooseRoomBean.parseObject(room);
                    showRoomInfo(selectedRoom);
                }
            }
        }
    }



    /**
     * Runs when an event tagged postSuccessed is posted and closes this screen; the String payload
     * is ignored.
     */
    @Subscriber(tag = "postSuccessed")
    public void onPostSuccessed(String name){
        finish();
    }
}
