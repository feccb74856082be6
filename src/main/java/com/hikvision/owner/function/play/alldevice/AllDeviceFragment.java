/*
 * Fragment that lists a community's camera channels and reports the one the user picks. It asks
 * the presenter for channels, keeps every row in allDevices and feeds both adapters the full list
 * or the rows matching the search text. The grid adapter runs in a three-column grid; list mode
 * swaps in the list adapter on a two-column grid. After each data change the selected device is
 * marked as playing again. Picks go to a DeviceSelectListener from the parent fragment or host,
 * and the first loaded device is also picked once on its own.
 */
package com.hikvision.owner.function.play.alldevice;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.hikvision.commonlib.widget.edittext.ClearEditText;
import com.hikvision.owner.R;
import com.hikvision.owner.function.mvp.MVPBaseFragment;
import com.hikvision.owner.function.video.DeviceActionListener;
import com.hikvision.owner.function.video.realplay.alldevice.DeviceSelectListener;
import com.hikvision.owner.function.play.adpter.DeviceList4GridAdapter;
import com.hikvision.owner.function.video.realplay.adpter.DeviceListAdapter;
import com.hikvision.owner.function.video.realplay.adpter.Grid2ItemDecoration;
import com.hikvision.owner.function.video.realplay.adpter.Grid3ItemDecoration;
import com.hikvision.owner.function.video.realplay.bean.ChannelsRes;
import com.hikvision.owner.function.video.realplay.bean.DeviceObj;
import com.hikvision.owner.function.video.realplay.bean.UpdateRecentReq;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class AllDeviceFragment extends MVPBaseFragment<AllDeviceContract.ChannelView, AllDevicePresenter>
        implements AllDeviceContract.ChannelView, DeviceActionListener {

    @BindView(R.id.edit_search)
    ClearEditText editSearch;

    @BindView(R.id.recycler_camera)
    SwipeMenuRecyclerView recyclerCamera;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * One-based page number. It is reset on refresh and raised on load more, and showChannels
     * reads it to choose between replacing and appending.
     */
    int pageIndex = 1;

    /**
     * Sent with every channel load and recent-use update. It comes from the "communityId" argument
     * or setCommunityId.
     */
    String communityId = "";

    /**
     * Direction of the latest scroll step, read and reset when scrolling goes idle.
     */
    boolean scrolledDown = false;

    @BindView(R.id.nodata)
    TextView nodata;

    DeviceList4GridAdapter gridAdapter;
    DeviceListAdapter listAdapter;
    /**
     * Reused for every filter pass and cleared before each one. The adapters hold this same list
     * while the search text is not empty.
     */
    List<DeviceObj> filteredDevices = new ArrayList<>();
    boolean listMode = false;

    /**
     * Re-marked after each reload or filter, so the playing marker follows the selection onto the
     * rows the adapters now hold.
     */
    DeviceObj selectedDevice;

    DeviceSelectListener listener;

    /**
     * Only one decoration is attached at a time, matching the current column count: grid3 for
     * three columns and grid2 for two.
     */
    Grid3ItemDecoration grid3Decoration;
    Grid2ItemDecoration grid2Decoration;

    /**
     * Every row loaded so far, across pages; it is the source that each filter reads from.
     */
    List<DeviceObj> allDevices = new ArrayList<>();

    /**
     * Allows the automatic pick of the first device only once for this fragment instance, on the
     * first load that returns rows.
     */
    private boolean autoSelectPending = true;

    @Override
    protected void initView() {
        // Must run before autoRefresh below, because the refresh it starts sends communityId.
        initData();
        if (getActivity() != null) {
            // Keeps the keyboard from opening with the screen even though it contains a search
            // field.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
        recyclerCamera.setLayoutManager(new GridLayoutManager(getContext(), 3));
        int decoration = getResources().getDimensionPixelSize(R.dimen.video_grid_space);
        grid3Decoration = new Grid3ItemDecoration(decoration, 3);
        recyclerCamera.addItemDecoration(grid3Decoration);
        grid2Decoration = new Grid2ItemDecoration(decoration, 2);
        gridAdapter = new DeviceList4GridAdapter(getContext());
        gridAdapter.setNotifyEnabled(true);
        listAdapter = new DeviceListAdapter(getContext());
        listAdapter.setNotifyEnabled(true);
        // Pull-to-refresh restarts from page 1 with a page size of 999, so one request holds
        // nearly all channels, and it shows the search box again.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                editSearch.setVisibility(View.VISIBLE);
                pageIndex = 1;
                presenter.loadChannels(pageIndex, 999, communityId);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                editSearch.setVisibility(View.VISIBLE);
                pageIndex++;
                presenter.loadChannels(pageIndex, 999, communityId);
            }
        });
        // Load-more is switched off on both the list and the refresh layout, so the listener above
        // is never reached through scrolling.
        recyclerCamera.setAutoLoadMore(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.autoRefresh();
        recyclerCamera.setSwipeItemClickListener(new SwipeItemClickListener() {
            @Override
            public void onItemClick(View itemView, int adapterPosition) {
                // Records the channel as recently used, marks it playing in both adapters and
                // passes it on with this class's simple name as the tag.
                DeviceObj deviceObj = (DeviceObj) gridAdapter.getItems().get(adapterPosition);
                UpdateRecentReq req = new UpdateRecentReq();
                req.setChannelId(deviceObj.getChannelId());
                req.setCommunityId(communityId);
                presenter.updateRecent(req);
                setSelectedDevice(deviceObj);
                if (listener != null) {
                    listener.onDeviceSelected(deviceObj, AllDeviceFragment.this.getClass().getSimpleName(), adapterPosition);
                }
            }
        });
        recyclerCamera.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    // down
                    scrolledDown = true;
                } else {
                    scrolledDown = false;
                }
            }
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The search box is toggled only when a gesture ends, so it changes once per
                // scroll. A last step downward hides it, and any other direction shows it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (scrolledDown) {
                        if (editSearch != null) editSearch.setVisibility(View.GONE);
                        scrolledDown = false;
                    } else {
                        if (editSearch != null) editSearch.setVisibility(View.VISIBLE);
                        scrolledDown = false;
                    }
                }
            }
        });
        recyclerCamera.setAdapter(gridAdapter);
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty box restores the full list. Otherwise the match is a case-sensitive
                // substring of the channel name: "Gate" matches "Front Gate" but not "front gate".
                if (TextUtils.isEmpty(s.toString())) {
                    gridAdapter.setItems(allDevices);
                    listAdapter.setItems(allDevices);
                } else {
                    filteredDevices.clear();
                    for (DeviceObj deviceObj : allDevices) {
                        if (deviceObj.getChannelName().contains(s.toString())) {
                            filteredDevices.add(deviceObj);
                        }
                    }
                    gridAdapter.setItems(filteredDevices);
                    listAdapter.setItems(filteredDevices);
                }
                if (selectedDevice != null) {
                    gridAdapter.markPlaying(selectedDevice);
                    listAdapter.markPlaying(selectedDevice);
                }
                updateEmptyView();
            }
        });

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Swaps the column count, decoration and adapter together. The old decoration is removed
     * before the new one is added so spacing does not stack. Both adapters already hold the same
     * rows, so no reload is needed.
     */
    public void setListMode(boolean mode) {
        this.listMode = mode;
        if (mode) {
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

    @Override
    protected void initData() {
        if (getArguments() != null) {
            // Bundle.getString gives null when the key is absent, and that null is then sent as
            // the community id.
            communityId = getArguments().getString("communityId");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.all_device_frg;
    }

    @Override
    public void showChannels(ChannelsRes data) {
        // Stops whichever indicator is running, whether a refresh or a load more, before handling
        // the data.
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore();
        }
        // A missing body, data or rows leaves the lists unchanged, but the indicators still stop
        // and the empty view is still updated.
        if (data != null && data.getData() != null && data.getData().getRows() != null) {
            List<DeviceObj> deviceObjs = data.getData().getRows();
            // Page 1 replaces the list and later pages append. Both adapters receive the full list,
            // or its matches when the search box holds a filter.
            if (pageIndex == 1) {
                allDevices.clear();
                allDevices.addAll(deviceObjs);
                gridAdapter.setItems(allDevices);
                listAdapter.setItems(allDevices);
            } else {
                allDevices.addAll(deviceObjs);
                gridAdapter.setItems(allDevices);
                listAdapter.setItems(allDevices);
            }
            // The search text is applied again so newly loaded rows obey the current filter.
            // Without it a reload would show every row while the box still held text.
            String filter = editSearch.getText().toString();
            if (!TextUtils.isEmpty(filter)) {
                filteredDevices.clear();
                for (DeviceObj deviceObj : allDevices) {
                    if (deviceObj.getChannelName().contains(filter)) {
                        filteredDevices.add(deviceObj);
                    }
                }
                gridAdapter.setItems(filteredDevices);
                listAdapter.setItems(filteredDevices);
            }
            if (selectedDevice != null) {
                gridAdapter.markPlaying(selectedDevice);
                listAdapter.markPlaying(selectedDevice);
            }
            // Picks the first row of the full list, not the filtered one, at position 0.
            if (listener != null && autoSelectPending && allDevices.size() > 0) {
                listener.onDeviceSelected(allDevices.get(0), getClass().getSimpleName(), 0);
                autoSelectPending = false;
            }
        }
        updateEmptyView();
    }

    @Override
    public void showError(String code, String message) {
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore();
        }
        updateEmptyView();
        showToast(message);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A parent fragment that implements the listener takes priority. Otherwise the host
        // context must implement it, or the cast throws ClassCastException.
        if (getParentFragment() instanceof DeviceSelectListener) {
            listener = (DeviceSelectListener) getParentFragment();
        } else {
            listener = ((DeviceSelectListener) context);
        }
    }

    /**
     * Lets the parent change the selection; both adapters are marked so either mode shows it.
     */
    public void setSelectedDevice(DeviceObj deviceObj) {
        this.selectedDevice = deviceObj;
        gridAdapter.markPlaying(deviceObj);
        listAdapter.markPlaying(deviceObj);
        updateEmptyView();
    }

    /**
     * Needs the views to be bound, since it triggers a refresh on refreshLayout straight away.
     */
    public void setCommunityId(String id) {
        this.communityId = id;
        pageIndex = 1;
        refreshLayout.autoRefresh();
    }

    /**
     * Only the grid adapter shows snapshots, so only it gets the new URL.
     */
    public void updatePicUrl(String deviceId, String url) {
        gridAdapter.updatePicUrl(deviceId, url);
    }

    /**
     * Always counts the grid adapter, even in list mode; both adapters are given the same rows.
     */
    private void updateEmptyView() {
        nodata.setVisibility(gridAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Changes only the grid adapter. Status 1 hides the offline label and lets the play button
     * show.
     */
    @Override
    public void onDeviceOpened(DeviceObj deviceObj) {
        gridAdapter.markChannelOnline(deviceObj);
    }

    @Override
    public void onDeviceClosed(DeviceObj deviceObj) {
        gridAdapter.markChannelOffline(deviceObj);
    }
}
