/*
 * Drives one form used to add a house, view or resubmit a house application, and renew a tenancy,
 * with the mode taken from the pageMode intent extra. initData reads the extras and then either
 * seeds defaults (add), fills fields from the passed HomeBean (renewal), or asks the presenter for
 * the house detail, whose callback fills the fields and locks or unlocks them by audit state. User
 * edits land in shared fields (houseId, identityIndex, checkInDate, checkOutDate, communityId)
 * that submit validates and packs into an AddHouseReq, sent through one of three presenter calls
 * chosen by mode. Presenter callbacks close the page on success, and a conflict failure opens a
 * dialog whose choice resubmits.
 */
package com.hikvision.owner.function.house.add;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hikvision.commonlib.config.PrefsStore;
import com.hikvision.commonlib.widget.toast.ToastHelper;
import com.hikvision.owner.NavUtils;
import com.hikvision.owner.R;
import com.hikvision.owner.function.addpeople.choicehouse.HouseChoiceActivity;
import com.hikvision.owner.function.addpeople.widget.TextSelectView;
import com.hikvision.owner.function.house.HouseConstants;
import com.hikvision.owner.function.house.add.bean.AddHouseReq;
import com.hikvision.owner.function.house.housedetail.bean.HouseDetailRes;
import com.hikvision.owner.function.house.rule.HouseCallRuleActivity;
import com.hikvision.owner.function.main.bean.HouseRes;
import com.hikvision.owner.function.mvp.MVPBaseActivity;
import com.hikvision.owner.function.repair.datetime.TimeWheelDialog;
import com.hikvision.owner.widget.dialog.ListBottomDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 添加或编辑房屋页面
 * pageMode:
 * 0: 添加房屋
 * 1, 2: 房屋详情
 * 3: 续租
 */

public class AddHouseActivity extends MVPBaseActivity<AddHouseContract.View2, AddHousePresenter>
        implements AddHouseContract.View2 {


    @BindView(R.id.et_refuse_reason)
    TextView mTvRefuseReanson;
    @BindView(R.id.tv_refuse_title)
    TextView mTvRefuseTitle;
    @BindView(R.id.v_line1)
    View mVLine1;
    @BindView(R.id.tv_add_house)
    TextView mTvAddHouse;
    @BindView(R.id.rl_add_house_status)
    RelativeLayout mRlAddHouseStatus;
    @BindView(R.id.tv_community)
    TextView mTvCommunity;
    @BindView(R.id.rl_community)
    RelativeLayout mRlCommunity;
    @BindView(R.id.iv_house_arrow)
    ImageView mIvHouseArrow;
    @BindView(R.id.tv_house_choice)
    TextView mTvHouseChoice;
    @BindView(R.id.rl_house)
    RelativeLayout mRlHouse;
    @BindView(R.id.tv_identity_select_view)
    TextSelectView mIdentitySelectView;
    @BindView(R.id.tv_check_in_time)
    TextView mTvCheckInTime;
    @BindView(R.id.iv_check_in_arrow)
    ImageView mIvCheckInArrow;
    @BindView(R.id.tv_check_in_choice)
    TextView mTvCheckInChoice;
    @BindView(R.id.rl_check_in_time)
    RelativeLayout mRlCheckInTime;
    @BindView(R.id.tv_check_out_time)
    TextView mTvCheckOutTime;
    @BindView(R.id.iv_check_out_arrow)
    ImageView mIvCheckOutArrow;
    @BindView(R.id.tv_check_out_choice)
    TextView mTvCheckOutChoice;
    @BindView(R.id.rl_check_out_time)
    RelativeLayout mRlCheckOutTime;
    @BindView(R.id.rl_call_rule)
    RelativeLayout mRlCallRule;
    @BindView(R.id.bt_submit)
    Button mBtSubmit;

    /**
     * Chosen once from the intent extra (default 0) and read by nearly every method to pick data
     * source, title and presenter call; modes other than 0 to 3 make initViews finish the page.
     */
    private int pageMode;
    /**
     * Set from the intent, then overwritten by the detail or HomeBean in modes 1 to 3, or by the
     * house picker result; submit refuses to send while it is empty.
     */
    private String houseId;//房屋id
    /**
     * Read from the ORDER_ID extra and passed with houseId to loadHouseDetail in modes 1 and 2.
     */
    private String houseLabel;
    private int sourceType;
    /**
     * Renewal data handed over by the caller; in mode 3 it supplies community, room, identity,
     * dates and the order id sent with the renewal.
     */
    private HouseRes.HomeBean homeBean;
    /**
     * Stays null until the presenter delivers the detail, so submit in modes 1 and 2 stops with a
     * toast if it is still missing.
     */
    private HouseDetailRes.HouseDetailBean houseDetail;
    /**
     * Filled from the detail in modes 1 and 2; otherwise validateInput falls back to the stored
     * community id.
     */
    private String communityId;
    /**
     * Created on first tap and reused, so the dialog keeps its listener across openings.
     */
    private TimeWheelDialog checkInPicker;
    private TimeWheelDialog checkOutPicker;

    /**
     * Starts at -1 so updateCheckTimeVisibility hides both date rows until a mode sets an
     * identity; the detail's personType 1, 3 and 2 maps to indexes 0, 1 and 2.
     */
    private int identityIndex = -1;//身份,也是列表选择的位置; 0: 业主 1: 家属 2: 租客
    private String checkInDate;
    private String checkOutDate;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_house);
        // Binding must come before initData because mode 3 fills views inside initData through
        // initReletMode.
        ButterKnife.bind(AddHouseActivity.this);
        initData(savedInstanceState);
        initViews();
        initListeners();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        List<String> itemList = new ArrayList<>();
        itemList.add("业主");
        itemList.add("家属");
        itemList.add("租客");
        Intent intent = getIntent();
        if (intent != null) {
            pageMode = intent.getIntExtra(HouseConstants.HOUSE_TYPE, 0);
            houseId = intent.getStringExtra(HouseConstants.HOUSE_ID);
            houseLabel = intent.getStringExtra(HouseConstants.ORDER_ID);
            sourceType = intent.getIntExtra(HouseConstants.RENEW_STATE, 0);
            homeBean = (HouseRes.HomeBean) intent.getSerializableExtra(HouseConstants.HOUSE_DATA);
        }
        // Add mode defaults to owner and to today's date in yyyy-MM-dd form, the same dash format
        // that formatDate rewrites and validateInput compares as text.
        if (pageMode == 0) {
            identityIndex = 0;//新增房屋时, 默认身份为业主
            checkInDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
        } else if (pageMode == 3) {
            initReletMode();
        } else if (pageMode == 1 || pageMode == 2) {
            // Mode 1 and 2 fields are filled later, when the presenter calls showHouseDetail or
            // onLoadDetailFailed, both of which hide this loading view.
            showLoading();
            presenter.loadHouseDetail(houseId, houseLabel);
        }

        // identityIndex must already be final here, since it is both the preselected item and the
        // input to the date-row layout below.
        mIdentitySelectView.setItems(itemList, identityIndex);// 设置3种身份选项
        //default hide CheckTime
        updateCheckTimeVisibility(identityIndex);
    }

    @Override
    protected void initViews() {
        initTitleBar();
        String title;
        if (pageMode == 0) {
            title = getResources().getString(R.string.add_house);
            // Only add mode fills the community name here; mode 3 already did it in initReletMode
            // and modes 1 and 2 do it when the detail arrives.
            setCommunityInfo();
        } else if (pageMode == 1
                || pageMode == 2) {
            title = getResources().getString(R.string.house_detail);
        } else if (pageMode == 3) {
            title = getResources().getString(R.string.house_relet);
        } else {
            ToastHelper.showToast(this, "");
            finish();
            return;
        }
        centerText.setText(title);
        leftImage.setOnClickListener(v -> {
            finish();
        });
        rightText.setVisibility(View.GONE);
        rightImage.setVisibility(View.GONE);

    }

    private void initListeners() {
        mIdentitySelectView.setOnItemClickListener(new TextSelectView.OnTextItemClickListener() {
            @Override
            public void onTabClick(int selectIndex) {
                Log.d(logTag, "onClick: " + selectIndex);
                // Storing the index is what submit and validateInput later use to choose
                // personType and which dates are required.
                identityIndex = selectIndex;
                updateCheckTimeVisibility(selectIndex);

            }
        });
    }

    @OnClick({R.id.rl_check_in_time, R.id.rl_check_out_time,
            R.id.rl_house, R.id.rl_call_rule, R.id.bt_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_check_in_time:
                showCheckInPicker();
                break;
            case R.id.rl_check_out_time:
                showCheckOutPicker();
                break;
            case R.id.rl_house:
                //选择房屋
                Intent intent = new Intent(this, HouseChoiceActivity.class);
                // The picked house returns through onActivityResult under the same request code.
                startActivityForResult(intent, HouseConstants.REQUEST_ADD_HOUSE);
                break;
            case R.id.rl_call_rule:
                gotoCallRule();
                break;
            case R.id.bt_submit:
                // -1 marks a first submission, before any owner-conflict choice has been made.
                submit(-1);
                break;
        }
    }

    private void showCheckInPicker() {
        if (checkInPicker == null) {
            checkInPicker = new TimeWheelDialog(getContext());
            checkInPicker.setResultListener((data, id) -> {
                Log.d(logTag, "showStartDataPikerDialog: " + data);
                // The raw picker value is kept for the request and comparison, while the view
                // shows it through formatDate.
                checkInDate = data;
                mTvCheckInChoice.setText(formatDate(checkInDate));
                mTvCheckInChoice.setTextColor(getResources().getColor(R.color.color_B3000000));
            });
        }
        checkInPicker.show();
    }

    private void showCheckOutPicker() {
        if (checkOutPicker == null) {
            checkOutPicker = new TimeWheelDialog(getContext());
            checkOutPicker.setResultListener((data, id) -> {
                Log.d(logTag, "onDataPikerSelected: " + data);
                checkOutDate = data;
                mTvCheckOutChoice.setText(formatDate(checkOutDate));
                mTvCheckOutChoice.setTextColor(getResources().getColor(R.color.color_B3000000));
            });
        }
        checkOutPicker.show();
    }

    private void gotoCallRule() {
        // The call-rule page needs a room id, so the tap is ignored until a house is known.
        if (this.houseId == null) {
            Log.d(logTag, "gotoCallRule: houseId is null");
            return;
        }
        Intent intent = new Intent(this, HouseCallRuleActivity.class);
        intent.putExtra("intent_room_id", this.houseId);
        startActivity(intent);
    }

    /**
     * 提交表单到服务器
     *
     * @param newPersonType 业主冲突时选择的处理方式(0,1,2)，首次提交时传递-1
     */
    private void submit(int newPersonType) {
        // Loading is shown only after validation passes, so a rejected form never leaves a spinner
        // that needs hiding.
        if (!validateInput()) {
            return;
        }
        showLoading();
        AddHouseReq req = new AddHouseReq();
        int personType;
        if (identityIndex == 0) {//业主
            // For an owner, the first submit (-1) and dialog choices 1 and 2 send personType 1,
            // while choice 0 (keep the existing owner, join as family) sends 3, the family type.
            personType = newPersonType != 0 ? 1 : 3;
        } else if (identityIndex == 1) {//家属
            personType = 3;
        } else {//租客
            personType = 2;
        }
        // The handling code sent is the dialog choice for 1 or 2; both a first submit and choice 0
        // send "0".
        if (newPersonType != -1 && newPersonType != 0) {
            req.setOwnerHandle(String.valueOf(newPersonType));
        } else {
            req.setOwnerHandle("0");
        }
        req.setPersonType(personType);
        req.setCheckInDate(checkInDate);
        // Only tenants send an end date; owners and family send just the check-in date.
        if (identityIndex == 2) {
            req.setCheckOutDate(checkOutDate);
        }
        req.setCommunityId(communityId);
        // Mode picks the call: renewal sends the HomeBean order id, modes 1 and 2 resubmit under
        // the detail's order id with room id and version, and anything else adds a new house.
        if (pageMode == 3) {
            if (homeBean == null) {
                Log.d(logTag, "submit: detailInfo is null");
                // Loading was already shown above, so each early return here has to hide it again.
                hideLoading();
                showToast("");
                return;
            }
            req.setOrderId(homeBean.getOrderId());
            presenter.renewHouse(this.houseId, req);
        } else if (pageMode == 1
                || pageMode == 2) {
            if (houseDetail == null) {
                Log.d(logTag, "submit: detailInfo is null");
                hideLoading();
                showToast("");
                return;
            }
            int version = houseDetail.getVersion();
            req.setRoomId(this.houseId);
            req.setVersion(version);
            presenter.resubmitHouse(houseDetail.getOrderId(), req);
        } else {//添加房屋
            presenter.updateHouse(this.houseId, req);
        }
    }

    /**
     * Checks run in form order and stop at the first failure, showing one toast for it; any
     * identity other than 0 or 1 takes the tenant branch and needs both dates.
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(communityId)) {
            // Falls back to the community stored in preferences and keeps it in the field, so it
            // is also what submit sends.
            communityId = PrefsStore.getCommunityId(this);
        }
        if (TextUtils.isEmpty(communityId)) {
            showToast("小区不能为空");
            return false;
        }
        if (TextUtils.isEmpty(houseId)) {
            showToast("楼栋房号不能为空");
            return false;
        }
        if (identityIndex == 0 || identityIndex == 1) {
            if (TextUtils.isEmpty(checkInDate)) {
                showToast("请填写入住时间");
                return false;
            }
        } else {
            if (TextUtils.isEmpty(checkInDate)) {
                showToast("请选择租赁开始时间");
                return false;
            }
            if (TextUtils.isEmpty(checkOutDate)) {
                showToast("请选择租赁结束时间");
                return false;
            }
            // Dates are compared as strings, which orders them correctly only while both share a
            // fixed-width zero-padded year-month-day form; an end equal to the start is rejected
            // too.
            if (checkOutDate.compareTo(checkInDate) <= 0) {
                showToast("结束时间不能早于或等于开始时间");
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick changes the house; a cancelled picker leaves the previous houseId
        // and label untouched.
        if (requestCode == HouseConstants.REQUEST_ADD_HOUSE && resultCode == RESULT_OK) {
            String houseId = data.getStringExtra(HouseConstants.HOUSE_ID);
            String houseName = data.getStringExtra(HouseConstants.HOUSE_NAME);
            this.houseId = houseId;
            mTvHouseChoice.setText(houseName);
            mTvHouseChoice.setTextColor(getResources().getColor(R.color.color_B3000000));
        }
    }

    /**
     * 用回调显示dialog框
     */
    private void showOwnerConflictDialog(String msg) {

        List<String> list = new ArrayList<>();

        // The three options map by position to the newPersonType values 0, 1 and 2 that submit
        // turns into personType and owner handling.
        String message = msg
                + " \n 请从下面三种处理方式中选择一种：";
        list.add(" 保留原有业主，自己以家属身份入住 ");
        list.add(" 原有业主改为家属，自己以业主身份入住");
        list.add(" 从房屋中删除原业主，自己以业主身份入住");
        ListBottomDialog dialog = new ListBottomDialog(AddHouseActivity.this, message, list);
        dialog.show();
        // A tap resubmits the whole form through submit, so validation and request building run
        // again with the chosen handling.
        dialog.setListener(position -> {
            submit(position);
            dialog.dismiss();
        });
    }

    @Override
    public void onUpdateSuccess() {
        hideLoading();
        showToast("新增房屋成功");
        // The two events and RESULT_OK let other screens and the caller refresh after the house is
        // added.
        postEvent(true, "UpdateBuildingList");
        postEvent(true, "UpdateCardNumbers");
        setResult(RESULT_OK);
        finish();
    }

    /**
     * 只处理冲突，其他错误统一提示
     */
    @Override
    public void onRenewFailed(String code, String message) {
        hideLoading();
        // One specific code is treated as an owner conflict and opens the choice dialog; any other
        // code just shows the server message.
        if ("".equals(code)) {
            showOwnerConflictDialog(message);
        } else {
            showToast(TextUtils.isEmpty(message) ? "" : message);
        }
    }

    @Override
    public void onResubmitSuccess() {
        hideLoading();
        showToast("重新提交成功");
        postEvent(true, "UpdateBuildingList");
        postEvent(true, "UpdateCardNumbers");
        setResult(RESULT_OK);
        finish();
    }

    /**
     * 重新提交失败
     */
    @Override
    public void onResubmitFailed(String code, String message) {
        hideLoading();
        // Resubmission failures use the same conflict routing as onRenewFailed.
        if ("".equals(code)) {
            showOwnerConflictDialog(message);
        } else {
            showToast(TextUtils.isEmpty(message) ? "" : message);
        }
    }

    @Override
    public void onRenewSuccess() {
        showToast("提交续租成功");
        finish();
    }

    @Override
    public void onUpdateFailed(String code, String message) {
        hideLoading();
        showToast(TextUtils.isEmpty(message) ? "" : message);
    }

    @Override
    public void showHouseDetail(HouseDetailRes detail) {
        hideLoading();
        // A null response hides loading but leaves the fields empty and only shows a toast.
        if (detail != null) {
            showHouseDetail2(detail);
        } else {
            showToast("");
        }
    }

    @Override
    public void onLoadDetailFailed(String code, String message) {
        hideLoading();
        showToast(TextUtils.isEmpty(message) ? "" : message);
    }

    private void showHouseDetail2(HouseDetailRes detail) {
        // houseDetail must be set first, since every setter below reads it; ruleChanged is true
        // only for a rejected application, which makes the fields editable and shows the resubmit
        // button.
        houseDetail = detail.getData();
        boolean ruleChanged = isAuditRejected();
        setCommunityInfo();
        setHouseInfo(ruleChanged);
        // Identity is set before the dates because setCheckTimeInfo lays out the date rows from
        // identityIndex.
        setIdentityInfo(ruleChanged);
        setCheckTimeInfo(ruleChanged);
        // Unlike setAuditStatus and the reject reason, the call-rule row and submit button depend
        // on both identity and audit state, so they come last.
        setAuditStatus();
        showRejectReason();
        setCallRuleVisibility();
        setSubmitVisible(ruleChanged);
    }

    private void initReletMode() {
        // Renewal locks house and identity but keeps the dates editable, so only the tenancy
        // period can change.
        boolean ruleChanged = false;
        setCommunityInfo();
        setHouseInfo(ruleChanged);
        setIdentityInfo(ruleChanged);
        setCheckTimeInfo(true);
    }

    private boolean isAuditRejected() {
        int auditState = houseDetail.getAuditState();
        // States 1 and 3 are the owner and property rejections shown by setAuditStatus.
        return auditState == 1
                || auditState == 3;
    }

    private void setCommunityInfo() {
        if (pageMode == 0) {
            String communityName = PrefsStore.getCommunityName(this);
            mTvCommunity.setText(NavUtils.valueOrDash(communityName));
        } else if (pageMode == 1
                || pageMode == 2) {
            // This branch also copies the community id, so a resubmission goes to the
            // application's own community instead of the stored one.
            if (houseDetail != null) {
                communityId = houseDetail.getCommunityId();
                mTvCommunity.setText(NavUtils.valueOrDash(houseDetail.getCommunity()));
            }
        } else if (pageMode == 3) {
            if (homeBean != null) {
                mTvCommunity.setText(NavUtils.valueOrDash(homeBean.getCommunity()));
            }
        }
    }

    private void setHouseInfo(boolean enabled) {
        // Expects homeBean in mode 3 and houseDetail otherwise to be non-null, since both are read
        // without checks.
        mRlHouse.setClickable(enabled);
        if (pageMode == 3) {
            houseId = homeBean.getRoomId();
            mTvHouseChoice.setText(NavUtils.valueOrDash(homeBean.getRoom()));
        } else {
            // Replaces any houseId from the intent with the detail's room id, which submit then
            // sends.
            houseId = houseDetail.getRoomId();
            mTvHouseChoice.setText(NavUtils.valueOrDash(houseDetail.getRoom()));
        }
        mTvHouseChoice.setTextColor(getResources().getColor(R.color.color_B3000000));
        if (enabled) {
            mIvHouseArrow.setVisibility(View.VISIBLE);
        } else {
            mIvHouseArrow.setVisibility(View.INVISIBLE);
        }
    }

    private void setIdentityInfo(boolean enabled) {
        mIdentitySelectView.setItemClickable(enabled);
        int personType;
        if (pageMode == 3) {
            personType = homeBean.getPersonType();
        } else {
            personType = houseDetail.getPersonType();
        }

        //0: 业主 1: 家属 2: 租客
        if (personType == 1) {
            identityIndex = 0;
        } else if (personType == 3) {
            identityIndex = 1;
        } else if (personType == 2) {
            identityIndex = 2;
        }
        mIdentitySelectView.setSelectView(identityIndex);
    }

    private void setAuditStatus() {
        int auditState = houseDetail.getAuditState();
        mVLine1.setVisibility(View.VISIBLE);
        mRlAddHouseStatus.setVisibility(View.VISIBLE);
        // Unknown audit states keep the dash placeholder in the default text color.
        String state = "- -";
        int color = getResources().getColor(R.color.color_B3000000);
        if (auditState == 0) {
            state = "待业主审核";
            color = Color.parseColor("#5897F2");
        } else if (auditState == 1) {//业主审核未通过
            state = "业主审核未通过";
            color = Color.parseColor("#FF4D4F");
        } else if (auditState == 2) {
            state = "待物业审核";
            color = Color.parseColor("#5897F2");
        } else if (auditState == 3) {//物业审核未通过
            state = "物业审核未通过";
            color = Color.parseColor("#FF4D4F");
        } else if (auditState == 4) {
            state = "审核通过";
            color = Color.parseColor("#08C979");
        }
        mTvAddHouse.setText(state);
        mTvAddHouse.setTextColor(color);
    }

    private void showRejectReason() {
        int auditState = houseDetail.getAuditState();
        // The reason is shown only for the two rejected states and only when it is not empty;
        // otherwise its views keep their layout visibility.
        if (auditState == 1 || auditState == 3) {
            String reason = houseDetail.getRejectReason();
            if (!TextUtils.isEmpty(reason)) {
                mTvRefuseTitle.setVisibility(View.VISIBLE);
                mTvRefuseReanson.setVisibility(View.VISIBLE);
                mTvRefuseReanson.setText(reason);
            }
        }
    }

    private void setCheckTimeInfo(boolean enabled) {
        // Locking the rows also covers the pickers, since they open only from these row taps.
        mRlCheckInTime.setClickable(enabled);
        mRlCheckOutTime.setClickable(enabled);
        if (pageMode == 3) {
            checkInDate = homeBean.getCheckInDate();
            checkOutDate = homeBean.getCheckOutDate();
        } else {
            checkInDate = houseDetail.getCheckInDate();
            checkOutDate = houseDetail.getCheckOutDate();
        }
        // Redraws the rows so the loaded dates appear in the layout that matches the current
        // identity.
        updateCheckTimeVisibility(identityIndex);
        if (enabled) {
            mIvCheckInArrow.setVisibility(View.VISIBLE);
            mIvCheckOutArrow.setVisibility(View.VISIBLE);
        } else {
            mIvCheckInArrow.setVisibility(View.INVISIBLE);
            mIvCheckOutArrow.setVisibility(View.INVISIBLE);
        }
    }

    private void setCallRuleVisibility() {
        int personType = houseDetail.getPersonType();
        int state = houseDetail.getAuditState();
        //只有业主且审核状态为4时才显示呼叫规则
        if (personType == 1 && state == 4) {
            mRlCallRule.setVisibility(View.VISIBLE);
        } else {
            mRlCallRule.setVisibility(View.GONE);
        }
    }
    private void setSubmitVisible(boolean visible) {
        // Only rejected applications get the resubmit button; for any other audit state it is
        // removed from the layout.
        if (visible) {
            mBtSubmit.setVisibility(View.VISIBLE);
            mBtSubmit.setText("重新提交");
        } else {
            mBtSubmit.setVisibility(View.GONE);
        }
    }

    /**
     * 0: 业主 1: 家属 2: 租客
     */
    private void updateCheckTimeVisibility(int index) {
        // Owners and family see only the check-in row; tenants see both rows with lease labels;
        // any other index, such as the initial -1, hides both.
        if (index == 0 || index == 1) {//业主或家属
            mRlCheckInTime.setVisibility(View.VISIBLE);
            mRlCheckOutTime.setVisibility(View.GONE);
            mTvCheckInTime.setText("");
            mTvCheckInChoice.setText(formatDate(checkInDate));
        } else if (index == 2) {//租客
            mRlCheckInTime.setVisibility(View.VISIBLE);
            mRlCheckOutTime.setVisibility(View.VISIBLE);
            mTvCheckInTime.setText("租赁开始时间");
            mTvCheckOutTime.setText("租赁结束时间");
            mTvCheckInChoice.setText(formatDate(checkInDate));
            // With no end date yet the tenant sees a prompt, and the darker text color is applied
            // only once a real date is shown.
            if (TextUtils.isEmpty(checkOutDate)) {
                mTvCheckOutChoice.setText("选择租赁结束时间");
            } else {
                mTvCheckOutChoice.setText(formatDate(checkOutDate));
                mTvCheckOutChoice.setTextColor(getResources().getColor(R.color.color_B3000000));
            }
        } else {
            mRlCheckInTime.setVisibility(View.GONE);
            mRlCheckOutTime.setVisibility(View.GONE);
        }
    }

    /**
     * 使用"/"代替"-"
     */
    private String formatDate(String date) {
        // Null and empty input both give an empty string; otherwise every dash becomes a slash, so
        // yyyy-MM-dd displays as yyyy/MM/dd.
        if (TextUtils.isEmpty(date)) {
            return "";
        } else {
            return date.replace("-", "/");
        }
    }
}
