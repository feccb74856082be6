/*
 * Screen that lists the rooms for the community ID stored in PrefsStore and hands back the one the
 * user taps. On each onResume it shows a loading dialog and asks the presenter to load rooms. The
 * presenter answers through showRooms or showError; both close the dialog and switch between the
 * list and the no-data text. A tap posts the chosen room as a "chooseHouseNum" event and closes
 * the screen.
 */
package com.hikvision.owner.function.visit.chooseroom;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hikvision.commonlib.config.PrefsStore;
import com.hikvision.commonlib.util.LoadingDialogHelper;
import com.hikvision.commonlib.widget.toast.ToastHelper;
import com.hikvision.owner.R;
import com.hikvision.owner.function.community.bean.CommunityId;
import com.hikvision.owner.function.mvp.MVPBaseActivity;
import com.hikvision.owner.function.visit.adapter.ChooseRoomAdapter;
import com.hikvision.owner.function.visit.bean.ChooseRoomBean;

import java.util.List;

public class ChooseRoomAct extends MVPBaseActivity<ChooseRoomContract.ChooseRoomView, ChooseRoomPresenterImpl> implements ChooseRoomContract.ChooseRoomView
        {

    @BindView(R.id.listView)
    ListView list_data;
    @BindView(R.id.nodata)
    TextView tv_data;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private ChooseRoomAdapter adapter;
    private ChooseRoomBean selectedRoom;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chooseroom);

        // Binding has to happen before initViews, because that method uses toolbar and list_data.
        ButterKnife.bind(this);

        initViews();
        initData(savedInstanceState);

    }

    @Override
    protected void initViews() {
        setupToolbar(toolbar);
        list_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // adapter is assigned in initData, after this listener is set, but a click can
                // only arrive once onCreate has finished. The cast relies on the adapter returning
                // ChooseRoomBean items.
                selectedRoom = (ChooseRoomBean) adapter.getItem(i);

                postEvent(selectedRoom, "chooseHouseNum");
                finish();
            }
        });

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        adapter = new ChooseRoomAdapter(this);
        list_data.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here instead of in onCreate reloads the list each time the screen returns to the
        // front, for example after the user comes back from another activity.
        String communityId = PrefsStore.getCommunityId(this);
        CommunityId bean = new CommunityId();
        bean.setCommunityId(communityId);
        //弹出等待加载动画
        LoadingDialogHelper.show(this, "");
        presenter.loadRooms(bean);
    }

    @Override
    public void showRooms(List<ChooseRoomBean> beanList) {
        //关闭等待加载动画
        LoadingDialogHelper.cancel();
        // A null list and an empty list take the same path: the list is hidden, the no-data text
        // is shown and the adapter is cleared.
        if (beanList != null && beanList.size() > 0) {
            list_data.setVisibility(View.VISIBLE);
            tv_data.setVisibility(View.GONE);
            adapter.setRooms(beanList);
            adapter.notifyDataSetChanged();
        }else {
            list_data.setVisibility(View.GONE);
            tv_data.setVisibility(View.VISIBLE);
            adapter.setRooms(null);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showError(String error,String errorCode) {
        //关闭等待加载动画
        LoadingDialogHelper.cancel();
        tv_data.setVisibility(View.VISIBLE);
        list_data.setVisibility(View.GONE);
        adapter.setRooms(null);
        adapter.notifyDataSetChanged();
        // The toast text is error immediately followed by errorCode, so "Timeout" and "504" are
        // shown as "Timeout504".
        ToastHelper.showToast(this, ""+error+""+errorCode, "");
    }
}
