/*
 * Screen listing the user's registered houses. onCreate binds views, then builds the adapter and
 * list handlers, then sets up the title bar; every onResume reloads through the presenter when the
 * user is certified, and the presenter answers through showHouses or showLoadError. The houses
 * list is the shared state: the adapter draws it, and both item clicks and delete confirmation
 * look rows up in it by position. Uncertified users see a placeholder whose button leads to
 * certification instead of adding a house.
 */
package com.hikvision.owner.function.house.list;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hikvision.commonlib.util.ScreenUtils;
import com.hikvision.commonlib.widget.recycler.LinearDecoration;
import com.hikvision.commonlib.widget.toast.ToastHelper;
import com.hikvision.owner.NavUtils;
import com.hikvision.owner.R;
import com.hikvision.owner.function.house.HouseConstants;
import com.hikvision.owner.function.house.add.AddHouseActivity;
import com.hikvision.owner.function.house.list.adapter.HouseAdapter1;
import com.hikvision.owner.function.main.bean.HouseRes;
import com.hikvision.owner.function.mvp.MVPBaseActivity;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 房屋登记
 */
public class HouseActivity extends MVPBaseActivity<HouseListContract.HouseListView, HouseListPresenterImpl>
        implements HouseListContract.HouseListView {
    @BindView(R.id.house_plus_btn)
    TextView housePlusBtn;
    @BindView(R.id.house_plus_rl)
    RelativeLayout housePlusRl;
    @BindView(R.id.house_list)
    SwipeMenuRecyclerView houseList;
    @BindView(R.id.house_list_refresh)
    SwipeRefreshLayout houseListRefresh;

    @BindView(R.id.add_new_house_btn)
    TextView addNewHouseBtn;
    @BindView(R.id.add_img_rl)
    RelativeLayout add_img_rl;//未实名认证显示
    @BindView(R.id.tvIdentity)
    TextView tvIdentity;
    @BindView(R.id.ivCenter)
    ImageView ivCenter;
    @BindView(R.id.tv_house_num)
    TextView tvHouseNum;

    private HouseAdapter1 adapter;
    /**
     * Refilled in place by showHouses rather than reassigned, since this same instance was handed
     * to the adapter and is read by position in the click and delete handlers.
     */
    private List<HouseRes.HomeBean> houses = new ArrayList<>();
    /**
     * Set from the launching intent; when true, closing the page reports RESULT_OK to the caller.
     */
    private boolean resultRequired;
    /**
     * Last delete dialog shown, kept so a new one can close it first.
     */
    private DialogPlus dialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.house_act);
        // Binding must happen before initData, which uses houseList immediately.
        ButterKnife.bind(this);
        initData(savedInstanceState);
        initViews();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent i = getIntent();
        if (i != null) {
            resultRequired = i.getBooleanExtra(HouseConstants.GUIDE_ADD_HOUSE_TAG, false);
        }
        // The third argument is the adapter's delete callback: it receives a row position and
        // opens the confirmation dialog.
        adapter = new HouseAdapter1(this, houses, this::showDeleteDialog);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        houseList.setLayoutManager(layoutManager);
        // 查看条目
        houseList.setSwipeItemClickListener((itemView, position) -> {
            HouseRes.HomeBean item = houses.get(position);
            Intent intent = new Intent(HouseActivity.this, AddHouseActivity.class);
            // Opens AddHouseActivity in view mode (type 1) for the tapped house, passing its room
            // id, order id and renew state.
            intent.putExtra(HouseConstants.HOUSE_TYPE,1); // 0:新增;1:查看
            intent.putExtra(HouseConstants.HOUSE_ID, item.getRoomId());
            intent.putExtra(HouseConstants.ORDER_ID, item.getOrderId());
            intent.putExtra(HouseConstants.RENEW_STATE, item.getRenewState());
            startActivity(intent);
        });
        // Transparent spacer decoration; the 16 dp value is converted to pixels for the current
        // screen.
        houseList.addItemDecoration(new LinearDecoration(Color.TRANSPARENT, -1, ScreenUtils.dp2px(this, 16)));
        houseList.setAdapter(adapter);
    }

    @Override
    protected void initViews() {
        initTitleBar();
        leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePage();
            }
        });
        centerText.setText("房屋登记");
        rightImage.setVisibility(View.GONE);
        rightText.setText("删除房屋");
        rightText.setTextColor(Color.BLACK);
        // Pull-to-refresh reloads the list; the spinner is stopped again in showHouses or
        // showLoadError.
        houseListRefresh.setOnRefreshListener(() -> presenter.requestOssCertificate());

        // Uncertified: hide the delete toggle, show the certification image and hint, and relabel
        // the add button so its click goes to certification.
        if (!NavUtils.isCertified(HouseActivity.this)) {
            rightText.setVisibility(View.GONE);
            ivCenter.setImageResource(R.drawable.img_480_smrz);
            add_img_rl.setVisibility(View.VISIBLE);
            tvIdentity.setVisibility(View.VISIBLE);
            addNewHouseBtn.setText("开始实名认证");
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display and on each return, such as after AddHouseActivity closes, so the
        // list is refreshed; uncertified users trigger no request.
        if (NavUtils.isCertified(HouseActivity.this)) {
            showLoading();
            presenter.requestOssCertificate();
        }
    }

    private void showDeleteDialog(int position) {
        // Closes any dialog still open so only one confirmation is on screen.
        dismissDialog();
        ViewHolder viewHolder = new ViewHolder(LayoutInflater.from(this).inflate(R.layout.delete_room_dialog, null));
        TextView textView = viewHolder.getInflatedView().findViewById(R.id.tv_error_msg);
        textView.setText("删除房屋可能会使您失去进入该小区房屋的门禁权限，确认删除？");
        dialog = DialogPlus.newDialog(this)
                .setCancelable(true)
                .setContentHolder(viewHolder)
                .setGravity(Gravity.CENTER)
                .setOnClickListener((dialog1, view) -> {
                    switch (view.getId()) {
                        case R.id.dialog_tv_cancel:
                            dialog1.dismiss();
                            break;
                        case R.id.dialog_tv_yes:
                            dialog1.dismiss();
                            showLoading();
                            // Reads the house at the position captured when the dialog opened; the
                            // presenter chooses the room-only or room-and-order delete by whether
                            // the order id is blank.
                            presenter.deleteHouse(houses.get(position).getRoomId(),
                                    houses.get(position).getOrderId());
                            break;

                        default:
                            break;
                    }
                })
                .create();
        dialog.show();
    }

    private void dismissDialog() {
        // Clears the field only when the dialog was showing; a dialog already closed by its own
        // buttons stays referenced until the next call.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @OnClick({R.id.house_plus_btn, R.id.toolbar_right_tv, R.id.add_new_house_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_new_house_btn://实名认证
                // Certification is checked again at click time: certified users open
                // AddHouseActivity in add mode (type 0), others get a toast and the certification
                // page.
                if (NavUtils.isCertified(getContext())) {
                    Intent intent = new Intent(HouseActivity.this, AddHouseActivity.class);
                    intent.putExtra(HouseConstants.HOUSE_TYPE,0);
                    startActivity(intent);
                } else {
                    ToastHelper.showToast(getContext(), getContext().getResources().getString(R.string.go_to_certification));
                    NavUtils.gotoCertification(this);
                }
                break;
            // Opens add mode directly, without checking certification.
            case R.id.house_plus_btn:
                // 跳转添加房屋activity
                Intent intent1 = new Intent(HouseActivity.this, AddHouseActivity.class);
                intent1.putExtra(HouseConstants.HOUSE_TYPE,0);
                startActivity(intent1);
                break;
            case R.id.toolbar_right_tv: // 切换编辑状态
                if (adapter == null) return;
                // Toggles delete mode, redraws every row, and swaps the toolbar label between the
                // done and delete texts.
                adapter.setDeleteMode(!adapter.isDeleteMode());
                adapter.notifyDataSetChanged();
                rightText.setText(adapter.isDeleteMode() ? "完成" : "删除房屋");
                break;
        }
    }

    // 显示房屋列表
    @Override
    public void showHouses(List<HouseRes.HomeBean> houseList) {
        hideLoading();
        // Ends a pull-to-refresh if this load came from one.
        if (houseListRefresh.isRefreshing()) {
            houseListRefresh.setRefreshing(false);
        }

        // A null or empty list shows the empty placeholder instead of the list; with three houses
        // the header reads "全部房屋 (3)".
        if (houseList != null && houseList.size() > 0) {
            housePlusRl.setVisibility(View.VISIBLE);
            add_img_rl.setVisibility(View.GONE);
            this.houseList.setVisibility(View.VISIBLE);
            houseListRefresh.setVisibility(View.VISIBLE);
            String tv_num = "全部房屋 ("+ houseList.size()+")";
            tvHouseNum.setText(tv_num);
            tvHouseNum.setVisibility(View.VISIBLE);
        } else {
            // 没有房屋显示占位和添加
            housePlusRl.setVisibility(View.GONE);
            this.houseList.setVisibility(View.GONE);
            houseListRefresh.setVisibility(View.GONE);
            add_img_rl.setVisibility(View.VISIBLE);
            tvHouseNum.setVisibility(View.GONE);
        }
        this.houses.clear();
        if (houseList != null) {
            this.houses.addAll(houseList);
        }
        // Redraws rows from the refilled houses list.
        adapter.notifyDataSetChanged();
        // 没有房屋，编辑按钮也隐藏
        if (this.houses.isEmpty()) {
            rightText.setVisibility(View.GONE);
        } else {
            rightText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoadError(String errorCode, String errorMsg) {
        if (houseListRefresh.isRefreshing()) {
            houseListRefresh.setRefreshing(false);
        }
        hideLoading();
        // Falls back to a default message when the error text is empty.
        showToast(TextUtils.isEmpty(errorMsg) ? "获取房屋列表失败" : errorMsg);
    }

    @Override
    public void onDeleteSuccess() {
        // Loading stays shown here; the reload's showHouses or showLoadError hides it.
        presenter.requestOssCertificate();
    }

    @Override
    public void showDeleteError(String errorCode, String errorMsg) {
        hideLoading();
        showToast(errorMsg);
    }

    @Override
    public void onBackPressed() {
        // Back goes through closePage so the result is set the same way as with the toolbar back
        // icon.
        closePage();
    }

    private void closePage() {
        if (resultRequired) {
            setResult(Activity.RESULT_OK);
        }
        finish();
    }
}
