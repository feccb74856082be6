/*
 * Shows the signed-in user's rooms in a swipeable list, with pull-to-refresh, a delete flow and a
 * button to add a room. onCreate wires the list, the swipe menu and the refresh listener, then
 * calls onUpdateBuildingList, which runs presenter.queryRoom with the user id from PrefsStore. The
 * presenter answers through the four BuildingView callbacks, which stop the spinner or loading
 * indicator and update the screen. A confirmed delete calls deleteRoom and, on success, reloads
 * the list the same way, as does an event tagged "UpdateBuildingList".
 */
package com.hikvision.owner.function.building.mybuildings;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hikvision.commonlib.config.PrefsStore;
import com.hikvision.commonlib.util.ScreenUtils;
import com.hikvision.commonlib.widget.recycler.LinearDecoration;
import com.hikvision.owner.R;
import com.hikvision.owner.function.building.addbuilding.AddBuildingActivity;
import com.hikvision.owner.function.building.bean.QueryRoomResObj;
import com.hikvision.owner.function.mvp.MVPBaseActivity;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;

import org.simple.eventbus.Subscriber;

public class ChangeBuildingActivity extends MVPBaseActivity<BuildingContract.BuildingView, BuildingPresenterImpl> implements BuildingContract.BuildingView {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_device)
    SwipeMenuRecyclerView rvDevice;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    private ChangeBuildAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Holds the most recent delete dialog so that a new prompt or onDestroy can close it.
     */
    DialogPlus dialog;


    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.changebuilding_act);
        // ButterKnife.bind must run before anything below touches toolbar, rvDevice or
        // swipeRefreshLayout, which stay null until then.
        ButterKnife.bind(this);
        setupToolbar(toolbar);

        layoutManager = new LinearLayoutManager(this);
        rvDevice.setLayoutManager(layoutManager);
        adapter = new ChangeBuildAdapter(this);
        adapter.setNotifyEnabled(true);

        rvDevice.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                // Both menu items share the dp_60 width in pixels and fill the row height.
                int width = getResources().getDimensionPixelSize(R.dimen.dp_60);

                SwipeMenuItem editItem = new SwipeMenuItem(ChangeBuildingActivity.this)
                        .setBackground(R.color.list_menu_edit_bg)
                        .setText("编辑")
                        .setTextSize(16)
                        .setTextColorResource(R.color.list_menu_edit_text)
                        .setWidth(width)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                SwipeMenuItem deleteItem = new SwipeMenuItem(ChangeBuildingActivity.this)
                        .setBackground(R.color.list_menu_delete_bg)
                        .setText("删除")
                        .setTextSize(16)
                        .setTextColor(Color.WHITE)
                        .setWidth(width)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                // The order of adding fixes the menu indices: edit is 0 and delete is 1, which the
                // click listener below relies on.
                rightMenu.addMenuItem(editItem);
                rightMenu.addMenuItem(deleteItem);
            }
        });

        rvDevice.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                menuBridge.closeMenu();

                int adapterPosition = menuBridge.getAdapterPosition();
                int menuPosition = menuBridge.getPosition();

                // The adapter position indexes the adapter's own item list, so it picks the room
                // of the swiped row.
                QueryRoomResObj.RoomInfo room = adapter.getItems().get(adapterPosition);

                // Only the delete item (index 1) acts; a tap on edit just closes the menu.
                if (menuPosition == 1) {
                    showDeleteDialog(room.getRoomId());
                }
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull runs the same query as the initial load, and onQuerySuccess or
                // onQueryFailed stops the spinner.
                presenter.queryRoom(PrefsStore.getUserId(ChangeBuildingActivity.this));
            }
        });
        rvDevice.addItemDecoration(new LinearDecoration(
                Color.TRANSPARENT,
                Color.WHITE,
                ScreenUtils.dp2px(this, 10)
        ));
        rvDevice.setAdapter(adapter);

        // The initial load takes the same path as the event; the Boolean argument is ignored.
        onUpdateBuildingList(true);

    }

    /**
     * Runs for events posted with this tag, and is also called directly from onCreate and after a
     * successful delete. The spinner is shown before querying so it covers the whole request.
     */
    @Subscriber(tag = "UpdateBuildingList")
    private void onUpdateBuildingList(Boolean b) {
        swipeRefreshLayout.setRefreshing(true);
        presenter.queryRoom(PrefsStore.getUserId(this));

        /**
         * 更新门禁卡数据
         */
        postEvent(true, "UpdateCardNumbers");
    }


    private void showDeleteDialog( final String roomId) {
        // Closes any dialog still open, so two delete prompts never stack.
        dismissDeleteDialog();
        ViewHolder viewHolder = new ViewHolder(LayoutInflater.from(this).inflate(R.layout.delete_room_dialog, null));
        TextView errorMsg = (TextView) viewHolder.getInflatedView().findViewById(R.id.tv_error_msg);
        // The message warns that deleting the room may remove the user's access-control rights for
        // that community's room, and asks for confirmation.
        errorMsg.setText("删除房屋可能会使您失去进入该小区房屋的门禁权限，确认删除？");
        dialog = DialogPlus.newDialog(this)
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
                            // roomId was captured from the swiped row when the dialog was built.
                            // The loading indicator shown here is hidden again by onDeleteSuccess
                            // or onDeleteFailed.
                            case R.id.dialog_tv_yes:
                                dialog.dismiss();
                                presenter.deleteRoom(roomId);
                                showLoading();
                                break;
                        }
                    }
                })
                .create();
        dialog.show();
    }

    private void dismissDeleteDialog() {
        // The field is cleared only if the dialog was still showing; a dialog already dismissed
        // stays referenced until the next call replaces it.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a delete dialog that is still open when the activity is destroyed.
        dismissDeleteDialog();
    }

    @OnClick(R.id.addBuild)
    public void onViewClicked() {
        startActivity(new Intent(ChangeBuildingActivity.this,AddBuildingActivity.class));
    }

    //--------------------------- presenter callback------------------------------------

    @Override
    public void onQuerySuccess(QueryRoomResObj obj) {
        swipeRefreshLayout.setRefreshing(false);
        adapter.setItems(obj.getData());
    }

    @Override
    public void onQueryFailed(String errorCode, String errorMsg) {
        swipeRefreshLayout.setRefreshing(false);
        showToast(errorMsg);
        // A failed query empties the list, so rooms from an earlier query are not left on screen.
        adapter.setItems(new ArrayList<QueryRoomResObj.RoomInfo>());
    }

    @Override
    public void onDeleteSuccess() {
        hideLoading();
        // A successful delete reloads the room list and posts the card refresh event, just as a
        // manual reload does.
        onUpdateBuildingList(true);
    }

    @Override
    public void onDeleteFailed(String errorCode, String errorMsg) {
        hideLoading();
        // A failed delete keeps the current list and only shows the server message.
        showToast(errorMsg);
    }
}
