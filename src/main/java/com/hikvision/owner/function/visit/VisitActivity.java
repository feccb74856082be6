/*
 * Shows the current user's visit reservations for the stored community as a paged, pull-to-refresh
 * list, and lets the user open, reorder, show a QR code for, delete or create one. Loads go
 * through VisitPresenter.loadVisits, and the results come back into showVisitList or
 * showLoadError, which merge rows into the shared visits list and switch between the list and the
 * empty-visit view. pageNo and lastPage are paging state shared by refresh, load-more, the
 * event-bus reload and the delete flow. Before VisitDetailActivity is opened, the chosen row is
 * kept in selectedVisit and is posted to it only after the detail screen announces itself on the
 * event bus.
 */
package com.hikvision.owner.function.visit;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hikvision.commonlib.config.PrefsStore;
import com.hikvision.commonlib.util.CommonUtils;
import com.hikvision.commonlib.util.LogUtil;
import com.hikvision.commonlib.util.LoadingDialogHelper;
import com.hikvision.commonlib.widget.toast.ToastHelper;
import com.hikvision.owner.R;
import com.hikvision.owner.function.house.list.HouseActivity;
import com.hikvision.owner.function.mvp.MVPBaseActivity;
import com.hikvision.owner.function.visit.adapter.VisitAdapter;
import com.hikvision.owner.function.visit.bean.VisitResPBean;
import com.hikvision.owner.function.visit.visitdetail.QRActivity;
import com.hikvision.owner.function.visit.visitdetail.VisitDetailActivity;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.simple.eventbus.Subscriber;

/**
 * This Activity manages all the visit requests( reservation) that has been submitted by the current app user.
 *
 */
public class VisitActivity extends MVPBaseActivity<VisitContract.View2, VisitPresenter> implements VisitContract.View2{

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.root)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.visit_list)
    SwipeMenuRecyclerView listview;
    @BindView(R.id.empty_house)
    LinearLayout emptyHouseView_ll;
    @BindView(R.id.empty_visit)
    LinearLayout emptyVisitView_ll;
    @BindView(R.id.add_house)
    Button addHouse_btn;
    @BindView(R.id.add_visit)
    Button addVisit_btn;
    @BindView(R.id.addvisit)
    ImageView addVisit_imv;
    private VisitAdapter adapter;
    private DialogPlus deleteDialog;
    private VisitResPBean.RowsBean selectedVisit; //the visit posted via eventbus once the detail screen is created

    /**
     * Backing list shared with the adapter. The click and delete handlers index into it by adapter
     * position, so it must hold the same rows the adapter shows. After a first-page load it is
     * replaced by the server's list object rather than refilled.
     */
    private List<VisitResPBean.RowsBean> visits = new ArrayList<>();
    /**
     * The trailing Z pattern expects a numeric zone offset such as +0800. A leave time in any
     * other form fails to parse and is treated as expired by isLeaveTimePassed.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
    /**
     * A 1-based page number. Load-more raises it before requesting, and the empty-page and error
     * paths step it back, so it tracks the last page actually shown. Example: at page 3, load-more
     * asks for 4; an empty reply returns it to 3 and sets lastPage.
     */
    private int pageNo = 1;
    /**
     * Set from the server's isLastPage flag or by an empty later page. While it is true, load-more
     * only shows a toast and stops its spinner.
     */
    private boolean lastPage = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitlist);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        setupToolbar(toolbar);

        // All placeholders start hidden; showVisitList or showLoadError decide which one appears
        // once the first response arrives.
        emptyHouseView_ll.setVisibility(View.GONE);
        emptyVisitView_ll.setVisibility(View.GONE);
        addVisit_imv.setVisibility(View.GONE);


        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh always restarts from page 1 with lastPage cleared. With no
                // stored community id, it stops the spinner and shows the empty-visit view instead
                // of calling the server.
                pageNo = 1;
                lastPage = false;
                String communityId = PrefsStore.getCommunityId(VisitActivity.this);
                if (!CommonUtils.isBlank(communityId)) {
                    presenter.loadVisits(communityId,pageNo);
                } else {
                    swipeRefreshLayout.finishRefresh();
                    detachView();
                }
            }
        });

        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (lastPage) {
                    ToastHelper.showToast(VisitActivity.this, getString(R.string.islastpage),"");
                    swipeRefreshLayout.finishLoadMore();
                } else {
                    String communityId = PrefsStore.getCommunityId(VisitActivity.this);
                    if (!CommonUtils.isBlank(communityId)) {
                        // The page is advanced before the request; showVisitList or showLoadError
                        // step it back if that page brings nothing.
                        pageNo++;
                        presenter.loadVisits(communityId,pageNo);
                    } else {
                        pageNo = 1;
                        lastPage = false;
                        swipeRefreshLayout.finishLoadMore();
                        detachView();
                    }
                }

            }
        });

        listview.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {

                //right slide menu item
                SwipeMenuItem deleteItem = new SwipeMenuItem(VisitActivity.this);
                deleteItem.setBackground(R.color.list_menu_delete_bg);
                deleteItem.setText("删除");
                deleteItem.setTextColorResource(R.color.list_menu_edit_bg);
                deleteItem.setTextSize(18);
                deleteItem.setWidth(getResources().getDimensionPixelSize(R.dimen.dp_80));
                deleteItem.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
                rightMenu.addMenuItem(deleteItem);
            }
        });

        listview.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                // The position is read before the menu closes. The dialog captures it and uses it
                // later, when the delete is confirmed.
                int position = menuBridge.getAdapterPosition();
                menuBridge.closeMenu();
                showDeleteDialog(position);


            }
        });

        listview.setSwipeItemClickListener(new SwipeItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                //jump to VisitDetailActivity according to the visitor auth status
                VisitResPBean.RowsBean clickedVisit = visits.get(position);
                if (clickedVisit != null) {
                    // Rows whose leave time has passed, or cannot be parsed, ignore taps. A blank
                    // leave time counts as not passed, so those rows stay clickable.
                    if (!isLeaveTimePassed(clickedVisit.getVisitorLeaveTime())) {

                        // Authorised visits open the detail screen with type 1005 and all others
                        // with 1004. In both cases selectedVisit is set first, because the detail
                        // screen only receives the row over the event bus after it starts.
                        if ("SUCCESS".equals(clickedVisit.getVisitorAuthStatus())) {
                            selectedVisit = clickedVisit; //save a copy of the selected visitor, used for eventBus method
                            Intent intent = new Intent();
                            intent.putExtra(VisitDetailActivity.EXTRA_TYPE, 1005);
                            intent.setClass(VisitActivity.this, VisitDetailActivity.class);
                            startActivity(intent);
                        } else {
                            //save a copy of the selected visitor, further used for eventBus method
                            selectedVisit = clickedVisit;
                            Intent intent = new Intent();
                            intent.putExtra(VisitDetailActivity.EXTRA_TYPE, 1004);
                            intent.setClass(VisitActivity.this, VisitDetailActivity.class);
                            startActivity(intent);
                        }
                    }
                }
            }
        });


        // The adapter shares the visits list, and its callbacks serve the per-row reorder and
        // QR-code buttons, each of which also records the row in selectedVisit.
        adapter = new VisitAdapter(this, visits, new VisitAdapter.OnVisitActionListener() {
            @Override
            public void onReorder(VisitResPBean.RowsBean itemData) {
                if (itemData != null) {
                    //save a copy of the selected visitor, used for eventbus method
                    selectedVisit = itemData;
                    Intent intent = new Intent();
                    intent.putExtra(VisitDetailActivity.EXTRA_TYPE, 1004);
                    intent.setClass(VisitActivity.this, VisitDetailActivity.class);
                    startActivity(intent);
                }
            }

            @Override
            public void onShowQrCode(VisitResPBean.RowsBean itemData) {
                if (itemData != null) {
                    //save a copy of the selected visitor, used for eventbus method
                    selectedVisit = itemData;
                    //store the data in the next intent
                    Intent intent = new Intent();
                    intent.putExtra(QRActivity.dataKey, itemData.getQrCode());
                    intent.putExtra(QRActivity.timeKey, itemData.getVisitorLeaveTime());
                    // The address is the community name followed directly by the room name, with
                    // no separator between them.
                    intent.putExtra(QRActivity.addressKey, itemData.getDestCommunityName() + itemData.getDestRoomName());
                    intent.putExtra(QRActivity.reservationKey, itemData.getVisitorReservationId());
                    intent.setClass(VisitActivity.this, QRActivity.class);
                    startActivity(intent);
                }
            }
        });

        listview.setLayoutManager(new LinearLayoutManager(this));
        listview.setAdapter(adapter);
    }

    /**
     * eventbus method to reload the current page of visits
     *
     * @param flag
     */
    @Subscriber(tag = "refreshVisit")
    private void onRefreshVisit(Object flag) {
        // Reloads whatever page pageNo currently points to, and passes the stored community id
        // without the blank check the other load paths make.
        presenter.loadVisits(PrefsStore.getCommunityId(this), pageNo);
    }

    /**
     * eventbus method to post the selected visitData once the detail screen has started
     *
     * @param startFlag
     */
    @Subscriber(tag = "VisitdetailisCreate")
    private void onVisitDetailCreated(Object startFlag) {
        // Handshake with the detail screen: it posts "start" under this tag once created, and only
        // then is the remembered row sent back under the "visitdetail" tag. When the screen is
        // opened to create a visit, selectedVisit is null and nothing is posted.
        if ("start".equals(startFlag)) {
            if (selectedVisit != null) {
                postEvent(selectedVisit, "visitdetail");
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the list is reloaded from page 1 after the
        // detail or QR screens close.
        String communityId = PrefsStore.getCommunityId(this);
        if (!CommonUtils.isBlank(communityId)) {
            pageNo = 1;
            lastPage = false;
            presenter.loadVisits(communityId,pageNo);
        } else {
            pageNo = 1;
            lastPage = false;
            detachView();
        }
    }

    /**
     * Returns true when the parsed leave time is earlier than now. A blank value returns false,
     * and a value that fails to parse returns true. The default zone is set before each parse, but
     * the Z pattern takes the offset from the string itself.
     */
    private boolean isLeaveTimePassed(String leaveTime){

        boolean isExpired = false;

        if(CommonUtils.isBlank(leaveTime)){
            return isExpired;
        }
        try {
            dateFormat.setTimeZone(TimeZone.getDefault());
            Date date = dateFormat.parse(leaveTime);
            Date currentDate = new Date();
            if(currentDate.getTime() > date.getTime()){
                isExpired = true;
            }else{
                isExpired = false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            //an unparseable leave time counts as expired
            isExpired = true;
        }
        return isExpired;
    }



    /**
     * Builds a new confirmation dialog each time, first dismissing any dialog still showing. On
     * confirm, the row found at the captured index in visits is deleted, so the list must not
     * change in between. The loading indicator started here is cancelled in requestOssCertificate
     * or onDeleteError.
     */
    private void showDeleteDialog(final int position) {
        //prepare the deletedialog
        dismissDeleteDialog();
        ViewHolder viewHolder = new ViewHolder(LayoutInflater.from(VisitActivity.this).inflate(R.layout.delete_room_dialog, null));
        TextView tvmsg = (TextView) viewHolder.getInflatedView().findViewById(R.id.tv_error_msg);
        tvmsg.setText("确认删除访客记录？");
        deleteDialog = DialogPlus.newDialog(this)
                .setCancelable(true)
                .setContentHolder(viewHolder)
                .setGravity(Gravity.CENTER)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            case R.id.dialog_tv_cancel:
                                dialog.dismiss();
                                break;
                            case R.id.dialog_tv_yes:
                                dialog.dismiss();
                                showLoading();
                                presenter.deleteVisit(visits.get(position));
                                break;

                        }
                    }
                })
                .create();

        deleteDialog.show();
    }

    private void dismissDeleteDialog() {
        // The reference is dropped only when the dialog was still showing; otherwise the old
        // instance is simply replaced by the next newDialog.
        if (deleteDialog != null && deleteDialog.isShowing()) {
            deleteDialog.dismiss();
            deleteDialog = null;
        }
    }

    private void showContent() {
        emptyHouseView_ll.setVisibility(View.GONE);
        emptyVisitView_ll.setVisibility(View.GONE);
        addVisit_imv.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the empty-visit placeholder and hides the floating add icon. The list contents are not
     * touched here.
     */
    private void detachView() {

        emptyHouseView_ll.setVisibility(View.GONE);
        emptyVisitView_ll.setVisibility(View.VISIBLE);
        addVisit_imv.setVisibility(View.GONE);
    }

    /**
     * Clicks arrive through the generated binding's debounced listeners. Adding a house opens
     * HouseActivity and closes this screen. Both add-visit controls clear selectedVisit and open
     * the detail screen with type 1003, so the event-bus handshake posts nothing.
     */
    @OnClick({R.id.add_house, R.id.add_visit,R.id.addvisit})
    public void onViewClick(View view) {

        switch (view.getId()) {
            case R.id.add_house:
                Intent intent = new Intent();
                intent.setClass(this, HouseActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.add_visit:
            case R.id.addvisit:
                //start the intent for VisitDetailActivity
                selectedVisit = null;
                Intent vintent = new Intent();
                vintent.putExtra(VisitDetailActivity.EXTRA_TYPE, 1003);
                vintent.setClass(this, VisitDetailActivity.class);
                startActivity(vintent);
                break;
        }

    }

    @Override
    public void showVisitList(VisitResPBean visitResPBean) {
        // Both spinners are stopped, whichever of refresh, load-more or a plain reload produced
        // this response.
        swipeRefreshLayout.finishRefresh();
        swipeRefreshLayout.finishLoadMore();
        // A null or empty first page clears the list and shows the empty-visit view. An empty
        // later page keeps the rows shown and ends paging.
        if (visitResPBean == null || visitResPBean.getRows() == null || visitResPBean.getRows().size() == 0) {
            // An empty later page means paging has ended: the page number is rolled back, lastPage
            // is set and the rows already shown stay.
            if (pageNo > 1) {
                pageNo--;
                lastPage = true;
                return;
            }
            visits.clear();
            adapter.setRows(visits);
            adapter.notifyDataSetChanged();

            lastPage = false;
            pageNo = 1;
            detachView();
        } else {
            // A first page replaces the list object and a later page appends to it. The adapter is
            // handed the current list either way, so it and visits stay the same object.
            lastPage = visitResPBean.isLastPage();
            if (pageNo == 1) {
                visits = visitResPBean.getRows();
            } else {
                visits.addAll(visitResPBean.getRows());
            }
            adapter.setRows(visits);
            adapter.notifyDataSetChanged();


            showContent();

        }
    }

    @Override
    public void showLoadError(String errorMessage, String errorCode) {
        swipeRefreshLayout.finishRefresh();
        swipeRefreshLayout.finishLoadMore();
        LogUtil.debug("code: " + errorMessage + "  msg; " + errorCode);
        // Rolls back a load-more increment, so the next load-more asks for the same page again;
        // then the empty-visit view is shown.
        if (pageNo > 1) {
            pageNo--;
        }
        detachView();


    }

    /**
     * The presenter calls this after a successful delete. It cancels the loading dialog started at
     * confirmation and reloads from page 1, so the removed row disappears.
     */
    @Override
    public void requestOssCertificate() {
        LoadingDialogHelper.cancel();

        String communityId = PrefsStore.getCommunityId(this);
        pageNo=1;
        lastPage=false;
        presenter.loadVisits(communityId,pageNo);

    }

    @Override
    public void onDeleteError(String errorMessage, String errorCode) {
        LoadingDialogHelper.cancel();
        ToastHelper.showToast(this, "删除记录失败：" + errorCode + "  code: " + errorMessage, "");
    }
}
