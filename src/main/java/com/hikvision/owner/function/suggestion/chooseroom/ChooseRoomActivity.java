/*
 * Lets the user pick one of their rooms in the current community and returns it to the caller.
 * onCreate binds the views, reads the preselected room from the intent, wires the adapter and asks
 * the presenter for rooms. The presenter answers through showRooms or showError. A tap puts the
 * chosen room back on the intent as a string and finishes with RESULT_OK.
 */
package com.hikvision.owner.function.suggestion.chooseroom;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hikvision.commonlib.config.PrefsStore;
import com.hikvision.commonlib.util.CommonUtils;
import com.hikvision.owner.R;
import com.hikvision.owner.function.mvp.MVPBaseActivity;
import com.hikvision.owner.function.suggestion.adapter.SuggestionChooseRoomAdapter;
import com.hikvision.owner.function.visit.bean.ChooseRoomBean;

import java.util.ArrayList;
import java.util.List;

public class ChooseRoomActivity extends MVPBaseActivity<ChooseRoomContract.RoomView, ChooseRoomPresenterImpl>
        implements ChooseRoomContract.RoomView {

    private List<ChooseRoomBean> rooms;

    @BindView(R.id.roomlist)
    RecyclerView roomlist;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.empty)
    RelativeLayout empty;
    private SuggestionChooseRoomAdapter adapter;
    private ChooseRoomBean currentRoom;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggestion_room);
        // Binding has to run before initData, which uses roomlist and empty.
        ButterKnife.bind(this);
        initData(savedInstanceState);
        setupToolbar();
    }

    protected void setupToolbar() {
        setupToolbar(toolbar);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        String currentroom = getIntent().getStringExtra(ChooseRoomBean.CURRENT_ROOM);
        // A blank or absent extra leaves currentRoom null, so no row gets marked.
        if(!CommonUtils.isBlank(currentroom)){
            currentRoom = ChooseRoomBean.parseObject(currentroom);
        }
        rooms = new ArrayList<>();
        adapter = new SuggestionChooseRoomAdapter(this, rooms, new SuggestionChooseRoomAdapter.OnRoomClickListener() {
            @Override
            public void onRoomClick(ChooseRoomBean roomBean) {
                // The launching intent is reused as the result, so its other extras go back
                // unchanged, with CURRENT_ROOM replaced by the tapped room's string form.
                Intent data = getIntent();
                data.putExtra(ChooseRoomBean.CURRENT_ROOM,roomBean.toString());
                setResult(RESULT_OK,data);
                finish();
            }

        });
        roomlist.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        roomlist.setLayoutManager(layoutManager);

        // Starts the room request for the stored community id. The result arrives later through
        // showRooms or showError.
        presenter.showError(PrefsStore.getCommunityId(this));
    }

    @Override
    public void showRooms(List<ChooseRoomBean> roomdata) {
        /**
         * 显示当前的已经选择的房屋
         * **/
        if(roomdata != null && roomdata.size() > 0){
            // Rows are appended to the list the adapter shares, so each call adds to what is
            // already there.
            rooms.addAll(roomdata);

            if(currentRoom != null){
                for(ChooseRoomBean room : rooms){
                    // A room is marked current only when it has a non-null roomId equal to the
                    // preselected room's id.
                    if(room.getRoomId() != null && room.getRoomId().equals(currentRoom.getRoomId())){
                        room.isselect = true;
                    }
                }
            }

            empty.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        } else {
            empty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showError(String message) {
        empty.setVisibility(View.VISIBLE);
        showToast(message);
    }


}
