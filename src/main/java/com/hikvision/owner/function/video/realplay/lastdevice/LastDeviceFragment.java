/*
 * Shows the community's recently used cameras in a swipe recycler, either as a 3-column grid or as
 * a 2-column list. Both adapters always receive the same rows in the same order. Because of this,
 * a click position taken from the grid adapter, and the empty check done on the list adapter, hold
 * in either mode. A refresh asks the presenter for page 1 with a page size of 999. The results
 * come back through showRecentCameras, which replaces or appends rows by page and reapplies the
 * playing marker. A tap marks the device as playing, reports it as recent, and notifies the host
 * listener.
 */
package com.hikvision.owner.function.video.realplay.lastdevice;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.hikvision.owner.R;
import com.hikvision.owner.function.mvp.MVPBaseFragment;
import com.hikvision.owner.function.video.realplay.alldevice.DeviceSelectListener;
import com.hikvision.owner.function.video.DeviceActionListener;
import com.hikvision.owner.function.video.realplay.adpter.DeviceList4GridAdapter;
import com.hikvision.owner.function.video.realplay.adpter.DeviceListAdapter;
import com.hikvision.owner.function.video.realplay.adpter.Grid2ItemDecoration;
import com.hikvision.owner.function.video.realplay.adpter.Grid3ItemDecoration;
import com.hikvision.owner.function.video.realplay.bean.DeviceObj;
import com.hikvision.owner.function.video.realplay.bean.RecentCamerasRes;
import com.hikvision.owner.function.video.realplay.bean.UpdateRecentReq;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class LastDeviceFragment extends MVPBaseFragment<LastDeviceContract.View2, LastDevicePresenter>
        implements DeviceActionListener, LastDeviceContract.View2 {


    @BindView(R.id.recycler_camera)
    SwipeMenuRecyclerView recyclerCamera;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.nodata)
    TextView nodata;

    /**
     * One-based page of the last request. The refresh listener and setCommunityId reset it to 1,
     * and showRecentCameras uses it to choose between replacing and appending.
     */
    int page = 1;
    DeviceList4GridAdapter gridAdapter;
    DeviceListAdapter listAdapter;
    /**
     * Empty until the arguments or setCommunityId supply it. readArguments sets it to null if the
     * argument key is missing.
     */
    String communityId = "";

    /**
     * Remembers the layout that setListMode last applied; false means the 3-column grid.
     */
    boolean listMode = false;

    /**
     * Both decorations are built once in initView and swapped by setListMode, so only one spacing
     * is attached at a time.
     */
    Grid3ItemDecoration grid3Decoration;
    Grid2ItemDecoration grid2Decoration;

    /**
     * Null before onAttach; the click handler checks for that.
     */
    DeviceSelectListener listener;
    /**
     * Last tapped device. Its playing marker is reapplied after each load so the highlight
     * survives a row change.
     */
    DeviceObj selectedDevice;

    Handler handler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.last_device_frg;
    }


    @Override
    protected void initView() {
        // Arguments are read first so that communityId is in place before autoRefresh below fires
        // a load.
        readArguments();

        // Starts in grid mode, with 3 columns and the matching decoration, as the else branch of
        // setListMode does.
        recyclerCamera.setLayoutManager(new GridLayoutManager(getContext(), 3));
        int space = getResources().getDimensionPixelSize(R.dimen.video_grid_space);
        recyclerCamera.addItemDecoration(grid3Decoration = new Grid3ItemDecoration(space, 3));
        grid2Decoration = new Grid2ItemDecoration(space, 2);

        gridAdapter = new DeviceList4GridAdapter(getContext());
        gridAdapter.setNotifyEnabled(true);
        listAdapter = new DeviceListAdapter(getContext());
        listAdapter.setNotifyEnabled(true);

        // A refresh always restarts at page 1, so showRecentCameras replaces the rows rather than
        // appending them.
        refreshLayout.setOnRefreshListener(refreshLayout1 -> {
            page = 1;
            // A page size of 999 fetches the list in one page, which fits with load more being
            // disabled below.
            presenter.loadDevices(communityId, page, 999);
        });

        // Only fires if load more is enabled again, since setEnableLoadMore(false) follows.
        refreshLayout.setOnLoadMoreListener(refreshLayout12 -> {
            page++;
            presenter.loadDevices(communityId, page, 999);
        });
        recyclerCamera.setAutoLoadMore(false);

        // Triggers the refresh listener above, which loads page 1.
        refreshLayout.autoRefresh();
        refreshLayout.setEnableLoadMore(false);

        recyclerCamera.setSwipeItemClickListener((itemView, position) -> {
            // Reads from gridAdapter even when the list adapter is shown. This holds because both
            // adapters keep the same rows in the same order.
            DeviceObj deviceObj = gridAdapter.getItems().get(position);
            UpdateRecentReq req = new UpdateRecentReq();
            req.setChannelId(deviceObj.getChannelId());
            req.setCommunityId(communityId);
            // Marks the device as playing locally before the request goes out, so the highlight
            // does not wait on the network.
            selectDevice(deviceObj);
            presenter.updateRecent(req);
            if (listener != null) {
                // The simple class name identifies this fragment as the source of the selection,
                // and the position is passed along with it.
                listener.onDeviceSelected(deviceObj, getClass().getSimpleName(), position);
            }
        });

        recyclerCamera.setAdapter(gridAdapter);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // refreshLayout is null until the view is bound, since this hint may arrive before the
        // view exists. Once bound, every hint change, whether visible or not, triggers a reload.
        super.setUserVisibleHint(isVisibleToUser);

        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Needs the views from initView. It swaps the layout manager, decoration and adapter together.
     * The other decoration is removed first so spacing never stacks. notifyDataSetChanged redraws
     * the adapter just attached, since that adapter's rows may have changed while it was detached.
     */
    public void setListMode(boolean listMode) {
        this.listMode = listMode;
        if (listMode) {
            recyclerCamera.setLayoutManager(new GridLayoutManager(getContext(), 2));
            recyclerCamera.removeItemDecoration(grid3Decoration);
            recyclerCamera.addItemDecoration(grid2Decoration);
            recyclerCamera.setAdapter(listAdapter);
            listAdapter.notifyDataSetChanged();
        } else {
            recyclerCamera.setLayoutManager(new GridLayoutManager(getContext(), 3));
            recyclerCamera.removeItemDecoration(grid2Decoration);
            recyclerCamera.addItemDecoration(grid3Decoration);
            recyclerCamera.setAdapter(gridAdapter);
            gridAdapter.notifyDataSetChanged();
        }
        updateEmptyView();
    }

    protected void readArguments() {
        if (getArguments() != null) {
            // Bundle.getString yields null when the key is absent, which replaces the empty
            // default.
            communityId = getArguments().getString("communityId");
        }
    }

    @Override
    public void showRecentCameras(RecentCamerasRes res) {

        // Stops whichever indicator is active before the rows change.
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore();
        }

        // If the response, its data or its rows are null, the current rows stay untouched. Only
        // the indicator stops and the empty view is rechecked.
        if (res != null && res.getData() != null && res.getData().getRows() != null) {
            // Page 1 replaces the rows; later pages append, so page 2 adds its rows after those of
            // page 1.
            if (page == 1) {
                gridAdapter.setItems(res.getData().getRows());
                listAdapter.setItems(res.getData().getRows());
            } else {
                gridAdapter.addItems(res.getData().getRows());
                listAdapter.addItems(res.getData().getRows());
            }
            // Reapplied after the rows change so the last selected device stays marked in both
            // adapters.
            if (selectedDevice != null) {
                gridAdapter.markPlaying(selectedDevice);
                listAdapter.markPlaying(selectedDevice);
            }
        }
        updateEmptyView();
    }

    @Override
    public void showLoadError(String code, String msg) {
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore();
        }
        showToast(msg);
        updateEmptyView();
    }

    private void updateEmptyView() {
        // Uses the list adapter's count for both modes, which works because both adapters hold the
        // same rows.
        nodata.setVisibility(listAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A parent fragment that implements DeviceSelectListener takes precedence. Otherwise the
        // host activity must implement it, or the cast throws ClassCastException.
        if (getParentFragment() instanceof DeviceSelectListener) {
            listener = (DeviceSelectListener) getParentFragment();
        } else {
            listener = (DeviceSelectListener) context;
        }
    }

    /**
     * Also callable from outside. It stores the device so that later loads reapply the marker,
     * then marks it in both adapters.
     */
    public void selectDevice(DeviceObj deviceObj) {
        selectedDevice = deviceObj;
        gridAdapter.markPlaying(deviceObj);
        listAdapter.markPlaying(deviceObj);
        updateEmptyView();
    }

    /**
     * Only the grid adapter receives the new picture URL for that channel.
     */
    public void updateDevice(String channelId, String picUrl) {
        gridAdapter.updatePicUrl(channelId, picUrl);
    }

    /**
     * Requires the view to be bound, because refreshLayout is used. It resets paging to 1 and
     * reloads for the new community.
     */
    public void setCommunityId(String communityId) {
        this.communityId = communityId;
        this.page = 1;
        refreshLayout.autoRefresh();
    }

    @Override
    public void onDeviceOpened(DeviceObj deviceObj) {
        // Only the grid adapter is marked.
        gridAdapter.markOnline(deviceObj);
    }

    @Override
    public void onDeviceClosed(DeviceObj deviceObj) {
        gridAdapter.markOffline(deviceObj);
    }
}
