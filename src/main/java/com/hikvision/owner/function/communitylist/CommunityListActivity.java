/*
 * Shows the communities linked to the signed-in user in a pull-to-refresh list. A tapped community
 * is routed by the "type" extra: to the device manager screen, to the video screen, or back to the
 * caller as an activity result. The presenter fetches the list with the stored user id at startup
 * and on each pull. Its callbacks, showCommunityList and showError, both stop the refresh spinner
 * before they fill the adapter or show the message as a toast.
 */
package com.hikvision.owner.function.communitylist;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hikvision.commonlib.config.PrefsStore;
import com.hikvision.owner.R;
import com.hikvision.owner.function.device.bean.building.CommunityInfo;
import com.hikvision.owner.function.devicemanager.DeviceManagerActivity;
import com.hikvision.owner.function.mvp.MVPBaseActivity;
import com.hikvision.owner.function.video.eye.CatEyeActivity;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.List;

public class CommunityListActivity extends MVPBaseActivity<CommunityListContract.View2, CommunityListPresenter> implements CommunityListContract.View2 {
    @BindView(R.id.tv_toolbar_center)
    TextView tvToolbarCenter;
    @BindView(R.id.iv_toolbar_right)
    ImageView ivToolbarRight;
    @BindView(R.id.tv_toolbar_right)
    TextView tvToolbarRight;
    @BindView(R.id.rv_device_list)
    SwipeMenuRecyclerView rvDeviceList;
    CommunityListAdapter adapter;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Routing mode read from the launching intent: 1 opens the device screen and 2 the video
     * screen. Any other value, including the default 0 when the extra is absent, returns the
     * picked community to the caller.
     */
    int type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getIntExtra("type", 0);
        setContentView(R.layout.communitylist_act);
        // Views must be inflated and bound before initView touches the bound fields, so
        // setContentView, bind and initView must stay in this order.
        ButterKnife.bind(this);
        initView();
        initData(savedInstanceState);
    }

    @Override
    protected void initView() {
        tvToolbarCenter.setText("社区列表");
        ivToolbarRight.setVisibility(View.GONE);
        tvToolbarRight.setVisibility(View.GONE);
        rvDeviceList.setLayoutManager(new LinearLayoutManager(this.getContext()));
        adapter = new CommunityListAdapter(this);
        adapter.setNotifyEnabled(true);
        swipeRefreshLayout.setOnRefreshListener(() -> {
            presenter.loadCommunityList(PrefsStore.getUserId(this));
        });
        // The position indexes adapter.getItems(), the same list handed over in showCommunityList,
        // and each item is cast to CommunityInfo.
        rvDeviceList.setSwipeItemClickListener((itemView, position) -> {
            CommunityInfo data = (CommunityInfo) adapter.getItems().get(position);
            startTargetActivity(type, data);
        });
        rvDeviceList.setAdapter(adapter);
        // This is the initial load. Unlike a pull, it does not turn the spinner on, so the
        // isRefreshing checks in the callbacks find it already off.
        presenter.loadCommunityList(PrefsStore.getUserId(this));
    }

    private void startTargetActivity(int type, CommunityInfo data) {
        if (type == 1) {//设备页展示
            Intent intent = new Intent(this, DeviceManagerActivity.class);
            intent.putExtra("data", data);
            startActivity(intent);
        } else if (type == 2) {//视频页
            Intent intent = new Intent(this, CatEyeActivity.class);
            intent.putExtra("data", data);
            startActivity(intent);
        }else{//其他场景，返回最终的社区
            // This is the launched-for-result case: the chosen community goes back under the
            // "data" key with RESULT_OK, and this screen closes.
            Intent intent=new Intent();
            intent.putExtra("data",data);
            setResult(RESULT_OK,intent);
            finish();
        }
    }

    @Override
    public void showCommunityList(List<CommunityInfo> list) {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        adapter.setItems(list);
    }

    @Override
    public void showError(String msg) {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        showToast(msg);
    }

    @OnClick(R.id.iv_toolbar_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void initData(Bundle saveInstanceStated) {
    }
}
