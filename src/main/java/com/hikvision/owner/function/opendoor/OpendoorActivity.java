/*
 * Lists the doors the user can open remotely and filters them through a menu: all doors, gates, or
 * one building's unit doors. Tapping an item sends an open command. Menu choices call
 * OpenDoorPresenter, whose callbacks return here to fill the menu or the list. A tap starts a
 * six-second countdown whose ticks paint digits on the selected item. Success, failure or timeout
 * then shows a result icon, and a delayed handler message clears it and allows the next tap. The
 * last opened door is saved per community and user and moved to the top of later lists.
 */
package com.hikvision.owner.function.opendoor;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hikvision.commonlib.config.PrefsStore;
import com.hikvision.commonlib.util.AppPrefs;
import com.hikvision.commonlib.widget.toast.ToastHelper;
import com.hikvision.owner.R;
import com.hikvision.owner.function.login.bean.CheckBuildResObj;
import com.hikvision.owner.function.mvp.MVPBaseActivity;
import com.hikvision.owner.function.opendoor.adapter.OpenDoorAdapter;
import com.hikvision.owner.function.opendoor.bean.OpenDoorRes;
import com.hikvision.owner.function.callin.bean.OpenDoorCommand;
import com.hikvision.owner.function.opendoor.view.SelectDoorView;

import java.util.ArrayList;
import java.util.List;

public class OpendoorActivity extends MVPBaseActivity<OpenDoorContract.View2, OpenDoorPresenter> implements OpenDoorContract.View2 {

    /**
     * Type codes sent with the list request: all doors, gates only, or unit doors under a parent.
     */
    public static final String TYPE_ALL = "0";
    public static final String TYPE_GATE = "1";
    public static final String TYPE_UNIT = "2";
    @BindView(R.id.open_door_list)
    RecyclerView openDoorList;
    @BindView(R.id.tv_selected_type)
    TextView mTvSelectedType;
    @BindView(R.id.ll_select_type)
    LinearLayout mLlSelectType;
    @BindView(R.id.v_select_menu)
    SelectDoorView mSelectMenuView;
    @BindView(R.id.iv_icon_arrow)
    ImageView mIvIconArrow;
    @BindView(R.id.iv_notify_delete)
    ImageView mIvNotifyDelete;
    @BindView(R.id.rl_notice)
    RelativeLayout mRlNotice;

    @BindView(R.id.rlEmpty)
    RelativeLayout rlEmpty;

    private OpenDoorAdapter adapter;
    /**
     * Held by both this activity and the adapter, so it is only changed in place and then followed
     * by notifyDataSetChanged.
     */
    private List<OpenDoorRes.OpenDoorBean> openDoorBeans = new ArrayList<>();

    /**
     * True from a tap's request until the handler resets it; taps in between are refused.
     */
    private boolean isOpening = false;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            adapter.getSelectedItem().opendoorStatus = -1;
            adapter.setSelectedDrawable((Drawable) null);
            isOpening = false;
        }
    };
    /**
     * Runs 6000 ms with a tick every 1000 ms, counting ticks from 0. The same timer is reused for
     * each attempt, so its count is set back to 0 when an attempt ends.
     */
    private OpenDoorCountDown countDownTimer = new OpenDoorCountDown(6 * 1000, 1 * 1000, 0);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.opendoor_act);
        ButterKnife.bind(this);
        initData(savedInstanceState);
        initView();
        setupSelectMenu();
        showLoading();
        // Starts on the all-doors filter. Type 1 with id 0 makes showOpenDoorList select menu item
        // 0.
        presenter.loadOpenDoorList(1, 0, "全部", TYPE_ALL, "");
    }

    @Override
    protected void initView() {
        initViews();
        centerText.setText("选择开门对象");

        // The back arrow first closes an open filter menu and only finishes the activity when the
        // menu is already hidden.
        leftImage.setOnClickListener(v -> {
            if (mSelectMenuView.getVisibility() == View.VISIBLE) {
                showSelectMenu(false);
            } else {
                finish();
            }
        });

        rightImage.setVisibility(View.GONE);
        // The notice stays visible on later visits until the user deletes it, which clears this
        // flag.
        if (AppPrefs.isOpenDoorNotifyTag()) {
            mRlNotice.setVisibility(View.VISIBLE);
        } else {
            mRlNotice.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The adapter is built over openDoorBeans before any list arrives, so later updates only
        // refill that list.
        adapter = new OpenDoorAdapter(this, openDoorBeans);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        openDoorList.setLayoutManager(layoutManager);
        openDoorList.setAdapter(adapter);

        // 设置各项的点击事件
        adapter.setOnOpenDoorClickListener((position -> {
            if (isOpening) {
                ToastHelper.showToast(this, "正在开门中，请稍后","");
                return false;
            }

            // Saves the tapped door's id under the current community and user; showOpenDoorList
            // uses it to pin that door first.
            AppPrefs.setPrefString(PrefsStore.getCommunityId(getContext()), PrefsStore.getUserId(getContext()), openDoorBeans.get(position).getId());

            // The countdown starts before the request, so digits show while the reply is pending.
            countDownTimer.start();
            OpenDoorCommand remoteControlReq = new OpenDoorCommand();
            remoteControlReq.setDeviceSerial(openDoorBeans.get(position).getId());
            remoteControlReq.setCmd("open");
            presenter.remoteOpenDoor(remoteControlReq);
            // Reached only when the tap was accepted and the open request has been sent.
            isOpening = true;
            return true;
        }));
    }

    private void setupSelectMenu() {
        // Items 0 and 1 reload the list directly and close the menu. Any other item fetches the
        // community's buildings and keeps the menu open for a building choice and then a unit
        // choice.
        mSelectMenuView.setListener(new SelectMenuListener() {
            @Override
            public void onTypeSelected(int selectedItem) {
                showLoading();
                if (selectedItem == 0) {
                    presenter.loadOpenDoorList(1, selectedItem, "全部", TYPE_ALL, "");
                    showSelectMenu(false);
                } else if (selectedItem == 1) {
                    presenter.loadOpenDoorList(1, selectedItem, "大门", TYPE_GATE, "");
                    showSelectMenu(false);
                } else {
                    // The menu stays open here; showBuildingData fills it when the reply comes
                    // back.
                    presenter.loadBuildingList(PrefsStore.getCommunityId(getContext()));
                }
            }

            @Override
            public void onBuildingSelected(int id, String parentId) {
                showLoading();
                presenter.loadUnitList(id, parentId);
            }

            @Override
            public void onUnitSelected(String name, int id, String parentId) {
                showLoading();
                // Type 3 makes showOpenDoorList mark menu item 2 and use the unit's name as the
                // label.
                presenter.loadOpenDoorList(3, id, name, TYPE_UNIT, parentId);
                showSelectMenu(false);
            }

            @Override
            public void onMenuDismissed() {
                showSelectMenu(false);
            }
        });
    }

    @Override
    public void showOpenDoorList(int type, int id, String name, List<OpenDoorRes.OpenDoorBean> list) {
        // Marks the menu item for the request that produced this list. For type 1 the id is the
        // item index (0 for all, 1 for gates); any other type marks item 2.
        hideLoading();
        mTvSelectedType.setText(name);
        if (type == 1) {
            // 请求的是全部或大门的数据，选中对应的栏目
            mSelectMenuView.setSelectedItem(id);
        } else {
            // 否则都是单元门的栏目选中
            mSelectMenuView.setSelectedItem(2);
        }

        // A null or empty result shows the empty view and returns before openDoorBeans is touched,
        // so the adapter keeps its previous items hidden behind that view.
        if (list == null || list.isEmpty()) {
            rlEmpty.setVisibility(View.VISIBLE);
            openDoorList.setVisibility(View.GONE);
            return;
        }
        rlEmpty.setVisibility(View.GONE);
        openDoorList.setVisibility(View.VISIBLE);
        // The door id saved at the last accepted tap for this community and user.
        String id2 = AppPrefs.getPrefString(PrefsStore.getCommunityId(getContext()), PrefsStore.getUserId(getContext()));
        if (!TextUtils.isEmpty(id2)) {
            // Moves the first matching door to the front and marks it commonly used. For example,
            // with [A, B, C] and a saved id equal to C's, the list becomes [C, A, B]. The break
            // ends the loop as soon as the list has been reordered.
            for (int i = 0; i < list.size(); i++) {
                OpenDoorRes.OpenDoorBean openDoorBean = list.get(i);
                if (id2.equals(openDoorBean.getId())) {
                    openDoorBean.setCommonlyUsed(true);
                    list.add(0, list.remove(i));
                    break;
                }
            }
        }
        // Refills the list in place, since the adapter holds this same list.
        openDoorBeans.clear();
        openDoorBeans.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String msg, String errorCode) {
        hideLoading();
        showToast(msg);
    }

    @Override
    public void showBuildingData(CheckBuildResObj parentResObj) {
        hideLoading();
        // Hands the buildings to the menu so the user can pick one.
        mSelectMenuView.setBuildingData(parentResObj.getData());
    }

    @Override
    public void showBuildingError(String message, String errorCode) {
        hideLoading();
        ToastHelper.showToast(this, "请求楼栋失败");
    }

    @Override
    public void showUnitData(int id, CheckBuildResObj parentResObj) {
        hideLoading();
        // The id argument is not used here.
        mSelectMenuView.setUnitData(parentResObj.getData());
    }

    @Override
    public void showUnitError(String message, String errorCode) {
        hideLoading();
        ToastHelper.showToast(this, "请求单元失败");
    }

    @Override
    public void showOpenDoorSuccess() {
        // Cancelling first stops onFinish from painting the failure icon after a success.
        // Resetting the count makes the next attempt's first tick show 1.
        countDownTimer.cancel();
        // After one second the handler clears the icon and allows taps again.
        handler.sendEmptyMessageDelayed(1, 1000);
        countDownTimer.setCount(0);
        adapter.setSelectedDrawable(ContextCompat.getDrawable(getContext(), R.drawable.img_menkai));
        if (adapter.getSelectedItem() != null) {
            adapter.getSelectedItem().opendoorStatus = 1;
        }
    }

    @Override
    public void showOpenDoorFailure(String msg, String errorCode) {
        countDownTimer.cancel();
        handler.sendEmptyMessageDelayed(1,1000);
        countDownTimer.setCount(0);
        // Same sequence as on success, but with the failure icon and status 0.
        adapter.setSelectedDrawable(ContextCompat.getDrawable(getContext(), R.drawable.img_kmshibai));
        if (adapter.getSelectedItem() != null) {
            adapter.getSelectedItem().opendoorStatus = 0;
        }
    }

    @OnClick({R.id.ll_select_type, R.id.iv_notify_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_select_type:
                toggleSelectMenu();
                break;
            case R.id.iv_notify_delete:
                AppPrefs.setOpenDoorNotifyTag(false);
                mRlNotice.setVisibility(View.GONE);
            default:
                break;
        }
    }

    private void toggleSelectMenu() {
        if (mSelectMenuView.getVisibility() == View.VISIBLE) {
            showSelectMenu(false);
        } else {
            showSelectMenu(true);
        }
    }

    /**
     * Showing the menu also resets its state and turns the arrow up; hiding it turns the arrow
     * down.
     */
    private void showSelectMenu(boolean show) {
        if (show) {
            mSelectMenuView.setVisibility(View.VISIBLE);
            mSelectMenuView.reset();
            mIvIconArrow.setBackgroundResource(R.drawable.ic_arrow_up);
        } else {
            mSelectMenuView.setVisibility(View.GONE);
            mIvIconArrow.setBackgroundResource(R.drawable.ic_arrow_down);
        }
    }

    // 开门倒计时
    class OpenDoorCountDown extends CountDownTimer {

        /**
         * Number of ticks in the current attempt. Values 1 to 5 each pick a digit picture; any
         * other value leaves the picture as it is.
         */
        private int count;

        OpenDoorCountDown(long millisInFuture, long countDownInterval, int initCount) {
            super(millisInFuture, countDownInterval);
            count = initCount;
        }

        public void setCount(int count) {
            this.count = count;
        }

        /**
         * Callback fired on regular interval.
         *  @param millisUntilFinished The amount of time until finished.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            // Increments before the switch, so the first tick after a reset to 0 shows 1.
            count++;
            switch (count) {
                case 1:
                    adapter.setSelectedDrawable(ContextCompat.getDrawable(getContext(), R.drawable.pic_shuzi_1));
                    break;
                case 2:
                    adapter.setSelectedDrawable(ContextCompat.getDrawable(getContext(), R.drawable.pic_shuzi_2));
                    break;
                case 3:
                    adapter.setSelectedDrawable(ContextCompat.getDrawable(getContext(), R.drawable.pic_shuzi_3));
                    break;
                case 4:
                    adapter.setSelectedDrawable(ContextCompat.getDrawable(getContext(), R.drawable.pic_shuzi_4));
                    break;
                case 5:
                    adapter.setSelectedDrawable(ContextCompat.getDrawable(getContext(), R.drawable.pic_shuzi_5));
                    break;
            }
        }

        /**
         * Callback fired when the time is up.
         */
        @Override
        public void onFinish() {
            // A timeout shows the failure icon and is cleared two seconds later. No failure status
            // is set on the item here.
            adapter.setSelectedDrawable(ContextCompat.getDrawable(getContext(), R.drawable.img_kmshibai));
            handler.sendEmptyMessageDelayed(1, 2000);
            count = 0;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the timer and drops pending handler messages, so neither touches the adapter after
        // the activity is gone.
        countDownTimer.cancel();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back closes an open menu first, just as the toolbar arrow does.
        if (mSelectMenuView.getVisibility() == View.VISIBLE) {
            showSelectMenu(false);
        } else {
            super.onBackPressed();
        }
    }
}
