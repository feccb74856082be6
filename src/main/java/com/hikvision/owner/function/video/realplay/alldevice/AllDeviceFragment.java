/*
 * Lists a community's channels and lets the user pick one to play. A refresh asks the presenter
 * for up to 999 rows in one page. showDevices stores the rows in allDevices and feeds the same
 * list to both the three-column thumbnail adapter and the two-column name adapter. It then
 * reapplies any search filter and the playing mark, and tells the DeviceSelectListener about the
 * first channel once. setListMode swaps the adapter, layout manager and decoration while both
 * adapters stay filled, so a switch needs no reload.
 */
package com.hikvision.owner.function.video.realplay.alldevice;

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
import com.hikvision.owner.function.video.realplay.adpter.DeviceList4GridAdapter;
import com.hikvision.owner.function.video.realplay.adpter.DeviceListAdapter;
import com.hikvision.owner.function.video.realplay.adpter.Grid2ItemDecoration;
import com.hikvision.owner.function.video.realplay.adpter.Grid3ItemDecoration;
import com.hikvision.owner.function.video.realplay.bean.ChannelsRes;
import com.hikvision.owner.function.video.realplay.bean.DeviceObj;
import com.hikvision.owner.function.video.realplay.bean.UpdateRecentReq;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有设备列表
 */

public class AllDeviceFragment extends MVPBaseFragment<AllDeviceContract.View2, AllDevicePresenterImpl>
        implements DeviceActionListener, AllDeviceContract.View2 {

    /**
     * Offsets for the three-column thumbnail grid; setListMode swaps them for listDecoration in
     * list mode.
     */
    Grid3ItemDecoration gridDecoration;

    Grid2ItemDecoration listDecoration;

    /**
     * Also the source for tap lookups and the empty check in both modes. This works because every
     * setItems call gives both adapters the same list.
     */
    DeviceList4GridAdapter gridAdapter;

    DeviceListAdapter listAdapter;

    @BindView(R.id.nodata)
    TextView nodata;

    @BindView(R.id.recycler_camera)
    SwipeMenuRecyclerView recyclerCamera;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.edit_search)
    ClearEditText editSearch;

    /**
     * Page 1 makes showDevices replace allDevices; any other value makes it append.
     */
    int pageIndex = 1;
    String communityId = "";

    /**
     * Direction of the latest scroll step, read when scrolling settles and then reset.
     */
    boolean scrolledDown = false;
    DeviceSelectListener listener;
    /**
     * Kept so the mark can be reapplied after each list replacement, since rows from a new
     * response are new objects with their own isPlaying flags.
     */
    DeviceObj selectedDevice;
    List<DeviceObj> searchResults = new ArrayList<>();

    boolean listMode = false;

    /**
     * Unfiltered rows from all loaded pages; filtering always starts from here.
     */
    List<DeviceObj> allDevices = new ArrayList<>();
    /**
     * Cleared after the listener hears about the first channel, so later refreshes do not select
     * again.
     */
    private boolean autoSelectPending = true;

    @Override
    protected int getLayoutId() {
        return R.layout.all_device_frg;
    }

    @Override
    protected void initView() {
        // Runs before the first refresh below so that the first load already uses the passed
        // community id.
        readArguments();
        // 默认隐藏软键盘
        if (getActivity() != null) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }

        //缩略图模式初始为3列
        recyclerCamera.setLayoutManager(new GridLayoutManager(getContext(), 3));
        int spacing = getResources().getDimensionPixelSize(R.dimen.video_grid_space);
        // The three columns set above must match the span count the decoration gets, or its modulo
        // picks the wrong column sides.
        recyclerCamera.addItemDecoration(gridDecoration = new Grid3ItemDecoration(spacing, 3));
        //列表模式两列
        listDecoration = new Grid2ItemDecoration(spacing, 2);

        gridAdapter = new DeviceList4GridAdapter(getContext());
        gridAdapter.setNotifyEnabled(true);
        listAdapter = new DeviceListAdapter(getContext());
        listAdapter.setNotifyEnabled(true);

        // Pull to refresh restarts at page 1 and asks for 999 rows, so up to 999 channels arrive
        // in one response that replaces the list.
        refreshLayout.setOnRefreshListener((refreshLayout) -> {
            editSearch.setVisibility(View.VISIBLE);
            pageIndex = 1;
            presenter.loadDevices(pageIndex, 999, communityId);
        });

        // Advancing pageIndex before the call makes showDevices append the rows. Load-more is
        // disabled below, so this runs only if that setting is switched back on.
        refreshLayout.setOnLoadMoreListener((refreshLayout) -> {
            editSearch.setVisibility(View.VISIBLE);
            pageIndex ++;
            presenter.loadDevices(pageIndex, 999, communityId);
        });

        recyclerCamera.setAutoLoadMore(false);  // 全部加载，不分页
        refreshLayout.setEnableLoadMore(false); // 不启用上拉加载
        // Triggers the refresh listener above, which issues the first load.
        refreshLayout.autoRefresh();

        recyclerCamera.setSwipeItemClickListener((view, position) -> {
            // The grid adapter's list is used in both modes; both adapters hold the same list, so
            // the position maps to the same device.
            DeviceObj selected = (DeviceObj) gridAdapter.getItems().get(position);

            //  记录最近打开
            UpdateRecentReq req = new UpdateRecentReq();
            req.setChannelId(selected.getChannelId());
            req.setCommunityId(communityId);
            presenter.updateRecent(req);

            //用户选择了新的设备
            selectDevice(selected);
            if (listener != null) {
                listener.onDeviceSelected(selected, this.getClass().getSimpleName(), position);
            }
        });

        recyclerCamera.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A positive dy is a step toward later rows; the value left here when scrolling
                // stops decides the search box.
                if (dy > 0) {
                    scrolledDown = true;
                } else {
                    scrolledDown = false;
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Example: a scroll whose last step had dy = 12 hides the box, and one ending
                    // on dy = -4 shows it. Either way the flag is reset for the next scroll.
                    if (scrolledDown) {     // 隐藏搜索框

                        if (editSearch != null) {
                            editSearch.setVisibility(View.GONE);
                        }
                        scrolledDown = false;
                    } else {
                        if (editSearch != null) {
                            editSearch.setVisibility(View.VISIBLE);
                        }
                        scrolledDown = false;
                    }
                }
            }
        });

        recyclerCamera.setAdapter(gridAdapter);

        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty box restores the full list to both adapters.
                if (TextUtils.isEmpty(editable.toString())) {
                    gridAdapter.setItems(allDevices);
                    listAdapter.setItems(allDevices);
                } else {
                    searchResults.clear();
                    // 按名称在本地过滤
                    for (DeviceObj deviceObj : allDevices) {
                        // Case-sensitive substring match on the channel name; for example, "Gate"
                        // matches "East Gate" but not "east gate".
                        if (deviceObj.getChannelName().contains(editable.toString())) {
                            searchResults.add(deviceObj);
                        }
                    }
                    gridAdapter.setItems(searchResults);
                    listAdapter.setItems(searchResults);
                }
                if (selectedDevice != null) {
                    gridAdapter.markPlaying(selectedDevice);
                    listAdapter.markPlaying(selectedDevice);
                }
                // Checked after every filter change so that a search with no hits shows the
                // no-data view.
                updateEmptyState();
            }
        });

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads whenever the visibility hint changes, on show and on hide. Before the view is
        // bound, refreshLayout is null, so early calls do nothing beyond the super call.
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * 切换为列表、缩略图模式
     * @param listMode
     */
    public void setListMode(boolean listMode) {
        this.listMode = listMode;
        if (listMode) {
            recyclerCamera.setLayoutManager(new GridLayoutManager(getContext(), 2));
            // Removing the old decoration before adding the new one keeps offsets from stacking.
            // Each adapter already holds the current list, so notifyDataSetChanged only redraws.
            recyclerCamera.removeItemDecoration(gridDecoration);
            recyclerCamera.addItemDecoration(listDecoration);
            recyclerCamera.setAdapter(listAdapter);
            listAdapter.notifyDataSetChanged();
        } else {
            recyclerCamera.setLayoutManager(new GridLayoutManager(getContext(), 3));
            recyclerCamera.removeItemDecoration(listDecoration);
            recyclerCamera.addItemDecoration(gridDecoration);
            recyclerCamera.setAdapter(gridAdapter);
            gridAdapter.notifyDataSetChanged();
        }
        updateEmptyState();
    }

    protected void readArguments() {
        if (getArguments() != null) {
            // getString returns null when the key is absent, so communityId can become null here.
            communityId = getArguments().getString("communityId");
        }
    }

    @Override
    public void showDevices(ChannelsRes res) {
        // Spinners are stopped first so they end even when the response is null or has no rows.
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore();
        }
        if (res != null && res.getData() != null && res.getData().getRows() != null) {
            // Page 1 replaces the list and later pages append; both adapters are then given
            // allDevices, or its matches when the search box holds a filter.
            if (pageIndex == 1) {
                    allDevices.clear();
                    allDevices.addAll(res.getData().getRows());
                gridAdapter.setItems(allDevices);
                listAdapter.setItems(allDevices);
            } else {
                allDevices.addAll(res.getData().getRows());
                gridAdapter.setItems(allDevices);
                listAdapter.setItems(allDevices);
            }
            String filter = editSearch.getText().toString();
            if (!TextUtils.isEmpty(filter)) {
                searchResults.clear();
                for (DeviceObj deviceObj : allDevices) {
                    if (deviceObj.getChannelName().contains(filter)) {
                        searchResults.add(deviceObj);
                    }
                }
                gridAdapter.setItems(searchResults);
                listAdapter.setItems(searchResults);
            }

            if (selectedDevice != null) {
                gridAdapter.markPlaying(selectedDevice);
                listAdapter.markPlaying(selectedDevice);
            }
            // 首次加载时主动将第一条通知给监听者
            if (listener != null && autoSelectPending && allDevices.size() > 0) {
                // Reports the first row of the full list, not of any filtered results, with
                // position 0.
                listener.onDeviceSelected(allDevices.get(0), getClass().getSimpleName(), 0);
                autoSelectPending = false;
            }
        }
        updateEmptyState();
    }

    @Override
    public void showError(String code, String msg) {
        // Like showDevices, this stops whichever spinner is running. It leaves the current lists
        // untouched before showing the message as a toast.
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore();
        }
        updateEmptyState();

        showToast(msg);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A parent fragment that implements the listener wins. Otherwise the host context is cast,
        // which throws ClassCastException if it does not implement DeviceSelectListener.
        if (getParentFragment() instanceof DeviceSelectListener) {
            listener = (DeviceSelectListener) getParentFragment();
        } else {
            listener = (DeviceSelectListener) context;
        }

    }

    /**
     * 记录用户切换了需要进行回放或直播的设备，并且在适配器中标记该项
     */
    public void selectDevice(DeviceObj device) {
        selectedDevice = device;
        // Both adapters are marked so that switching modes keeps showing the selection.
        gridAdapter.markPlaying(device);
        listAdapter.markPlaying(device);

        updateEmptyState();
    }

    /**
     * 设置当前固定社区Id
     */
    public void setCommunityId(String communityId) {
        this.communityId = communityId;
        // Resetting to page 1 makes the refresh replace the list with the new community's
        // channels; refreshLayout must already be bound.
        pageIndex = 1;
        refreshLayout.autoRefresh();
    }

    @Override
    public void onDeviceOpened(DeviceObj device) {
        // Only the grid shows online status, so the list adapter is left as is.
        gridAdapter.markOnline(device);
    }

    @Override
    public void onDeviceClosed(DeviceObj device) {
        gridAdapter.markOffline(device);
    }

    /**
     * 更新指定通道的图片地址
     * @param channelId
     * @param picUrl
     */
    public void updatePicUrl(String channelId, String picUrl) {
        // Only the grid rows show pictures, so only that adapter is updated.
        gridAdapter.updatePicUrl(channelId, picUrl);
    }

    private void updateEmptyState() {
        // The grid adapter's count stands for both modes because both adapters receive the same
        // list.
        if (gridAdapter.getItemCount() == 0) {
            nodata.setVisibility(View.VISIBLE);
        } else {
            nodata.setVisibility(View.GONE);
        }
    }
}
