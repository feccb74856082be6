/*
 * Shows one repair order. The order id arrives in the launching Intent, onCreate asks the
 * presenter to fetch the order, and the presenter answers with showDetail or onLoadFailed. The
 * fetched RepairDetailInfo is kept in a field that later taps read for the image preview, for
 * calling the handler and for revoking. The revoke action is set up only when the order status is
 * "0". Confirming a revoke sends a status change through the presenter, which answers with
 * onRevokeSuccess or onRevokeFail.
 */
package com.hikvision.owner.function.repair.detail;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.hikvision.commonlib.widget.dialog.ConfirmDialog;
import com.hikvision.commonlib.widget.toast.ToastHelper;
import com.hikvision.owner.R;
import com.hikvision.owner.function.mvp.MVPBaseActivity;
import com.hikvision.owner.function.repair.datetime.RepairUtil;
import com.hikvision.owner.function.repair.detail.bean.RepairDetailInfo;
import com.hikvision.owner.function.repair.detail.bean.RevokeOrderReq;
import com.hikvision.owner.function.repair.image.ImagesActivity;
import com.hikvision.owner.widget.dialog.ListBottomDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 报修详情
 */
public class RepairDetailActivity extends MVPBaseActivity<RepairDetailContract.DetailView, RepairDetailPresenter>
        implements RepairDetailContract.DetailView {

    /**
     * Intent extra key under which the caller passes the order id; initData reads it and onCreate
     * hands it to the presenter.
     */
    public static final String EXTRA_REPAIR_ID = "repair_id";
    /** 工单id */
    private String repairId;
    @BindView(R.id.iv_repair_order_status)
    ImageView mIvRepairStatus; // 工单状态的图片
    @BindView(R.id.tv_repair_order_status)
    TextView mTvRepairStatus; // 工单状态名字
    @BindView(R.id.tv_repair_order_status_detail)
    TextView mTvRepairStatusDetail; // 工单状态的详情
    @BindView(R.id.tv_repair_type)
    TextView mTvRepairType; // 报修类型
    @BindView(R.id.tv_repair_time)
    TextView mTvRepairTime; // 上门时间
    @BindView(R.id.tv_order_num)
    TextView mTvOrderNum; // 工单编号
    @BindView(R.id.tv_order_repair_people)
    TextView mTvOrderRepairPeople; // 受理人
    @BindView(R.id.tv_order_crete_time)
    TextView mTvOrderCreateNum; // 创建时间
    @BindView(R.id.tv_order_handle_time)
    TextView mTvOrderHandleNum; // 处理时间
    @BindView(R.id.tv_order_finish_time)
    TextView mTvOrderFinishNum; // 完成时间
    @BindView(R.id.tv_repair_detail)
    TextView mTvRepairDetail; // 详细信息
    @BindView(R.id.rl_image_picture)
    RelativeLayout mRlImagePicture;
    @BindView(R.id.rl_repair_image_1)
    RelativeLayout mRlRepairImage1;
    @BindView(R.id.rl_repair_image_2)
    RelativeLayout mRlRepairImage2;
    @BindView(R.id.rl_repair_image_3)
    RelativeLayout mRlRepairImage3;
    @BindView(R.id.iv_repair_image_1)
    ImageView mIvRepairImage1;
    @BindView(R.id.iv_repair_image_2)
    ImageView mIvRepairImage2;
    @BindView(R.id.iv_repair_image_3)
    ImageView mIvRepairImage3;
    /** 撤销工单弹窗 */
    private ConfirmDialog revokeDialog;
    /** 报修详情 */
    private RepairDetailInfo repairDetailInfo;

    /**
     * The order matters: the layout must be set before ButterKnife.bind can find the views, and
     * initData must fill repairId before loadDetail uses it.
     */
    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_detail);
        ButterKnife.bind(this);
        initData(savedInstanceState);
        initView();
        // The loading indicator is hidden again in showDetail or onLoadFailed, whichever callback
        // the request ends with.
        showLoading();
        presenter.loadDetail(repairId);
    }

    @Override protected void initView() {
        initViews();
        centerText.setText(getResources().getString(R.string.repair_detail));
        leftImage.setOnClickListener(v -> finish());
        rightImage.setVisibility(View.GONE);
    }

    /**
     * A missing Intent or extra leaves repairId null, and that null is what loadDetail receives.
     */
    @Override protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            repairId = intent.getStringExtra(EXTRA_REPAIR_ID);
        }
    }

    /**
     * Each image container opens the preview at its own position, 1 to 3; a tap on the status
     * detail line only acts for an order in progress.
     */
    @OnClick({R.id.rl_repair_image_1, R.id.rl_repair_image_2, R.id.rl_repair_image_3,
            R.id.tv_repair_order_status_detail}) public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_repair_image_1:
                previewImage(1);
                break;
            case R.id.rl_repair_image_2:
                previewImage(2);
                break;
            case R.id.rl_repair_image_3:
                previewImage(3);
                break;
            case R.id.tv_repair_order_status_detail:
                //处理中状态，拨打电话
                if ("1".equals(repairDetailInfo.getOrderStatus())) {
                    showCallDialog(repairDetailInfo.getOrderPersonPhone());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Opens ImagesActivity on the whole URL list with the tapped position and the delete flag set;
     * with no images it only logs.
     */
    private void previewImage(int pos) {
        List<String> imgList = repairDetailInfo.getRepairUrlList();
        if (imgList == null || imgList.isEmpty()) {
            Log.d(logTag, "clickImage: 暂无图片!");
        } else {
            // Copied into an ArrayList because putStringArrayListExtra accepts only that type.
            ArrayList<String> photoInfoList = new ArrayList<>();
            photoInfoList.addAll(imgList);
            Intent intent = new Intent(RepairDetailActivity.this, ImagesActivity.class);
            intent.putExtra(ImagesActivity.EXTRA_INDEX, pos);
            intent.putExtra(ImagesActivity.EXTRA_DELETE, true);
            intent.putStringArrayListExtra(ImagesActivity.EXTRA_DATA, photoInfoList);
            startActivity(intent);
        }
    }

    /**
     * Shows a bottom list with the phone number as its single option.
     */
    private void showCallDialog(String phoneNum) {
        ArrayList<String> options = new ArrayList<>();
        options.add(phoneNum);
        ListBottomDialog dialog = new ListBottomDialog(this, options);
        dialog.show();
        // There is only one option, so any selected position dials the same number.
        dialog.setListener(position -> dialPhone(phoneNum));
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to the
     * user, so no call permission is needed.
     */
    public void dialPhone(String phone) {
        Intent mIntent = new Intent(Intent.ACTION_DIAL);
        mIntent.setData(Uri.parse("tel:" + phone));
        startActivity(mIntent);
    }

    /**
     * 设置撤销按钮
     */
    private void showRevokeButton() {
        // Called only from the status "0" branch of showDetail, so the revoke action appears only
        // on a pending order.
        rightText.setVisibility(View.VISIBLE);
        rightText.setText(getResources().getString(R.string.revoke));
        rightText.setTextColor(getResources().getColor(R.color.color_313131));
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                showRevokeDialog();
            }
        });
    }

    /**
     *  显示撤销工单弹窗
     */
    private void showRevokeDialog() {
        // A new dialog is built on every tap and kept in revokeDialog so the button lambdas can
        // dismiss it.
        revokeDialog = new ConfirmDialog.Builder(this).setMessage("确定撤销该报修申请？")
                .setNegativeButton("取消", view -> {
                    if (revokeDialog != null) {
                        revokeDialog.dismiss();
                    }
                })
                .setPositiveButton("确定", view -> {
                    // Confirming closes the dialog first and then starts the revoke request.
                    if (revokeDialog != null) {
                        revokeDialog.dismiss();
                        revokeOrder();
                    }
                }).create();
        revokeDialog.show();
    }

    // 以下两个方法，前者是获取数据成功后代理的成功回调，后者是获取数据失败后的回调
    @Override public void showDetail(RepairDetailInfo info) {
        Log.d(logTag, "onGetDetailSuccess: " + info);
        hideLoading();
        // Stored so that later taps and revokeOrder can read it; the no-argument showDetail
        // renders from this field.
        repairDetailInfo = info;
        showDetail();
    }

    /**
     * Only the loading indicator is cleared; the screen keeps its empty layout and nothing is
     * retried.
     */
    @Override public void onLoadFailed() {
        hideLoading();
        Log.d(logTag, "onGetDetailFail: ");
    }

    @Override public void onRevokeSuccess() {
        hideLoading();
        ToastHelper.showToast(this, "撤销工单成功！");
        // Result code 1 is what a caller that started this screen for a result receives after a
        // successful revoke.
        setResult(1);
        finish();
    }

    @Override public void onRevokeFail() {
        hideLoading();
        ToastHelper.showToast(this, "撤销工单失败！");
    }

    /** 撤销工单 */
    private void revokeOrder() {
        RevokeOrderReq revokeOrderReq = new RevokeOrderReq();
        // Status "4" is the value showDetail renders as 已撤销 (revoked); the version is echoed from
        // the loaded detail, so this needs showDetail(info) to have run first.
        revokeOrderReq.setOrderStatus("4");
        revokeOrderReq.setVersion(repairDetailInfo.getVersion());
        // hideLoading in onRevokeSuccess or onRevokeFail closes this indicator.
        showLoading();
        presenter.revokeOrder(repairId, revokeOrderReq);
    }

    private void showDetail() {
        // Maps the status code to label, color, detail text and icon: "0" pending acceptance, "1"
        // in progress, "2" done, "3" closed, "4" revoked; any other value leaves the header as the
        // layout set it.
        if ("0".equals(repairDetailInfo.getOrderStatus())) {
            mTvRepairStatus.setText("待受理");
            mTvRepairStatus.setTextColor(getContext().getResources().getColor(R.color.color_ff1a00));
            mTvRepairStatusDetail.setText("请等待物业管理中心接受报修申请");
            mIvRepairStatus.setBackgroundResource(R.drawable.order_not_start);
            showRevokeButton();
        } else if ("1".equals(repairDetailInfo.getOrderStatus())) {
            mTvRepairStatus.setText("处理中");
            mTvRepairStatus.setTextColor(getContext().getResources().getColor(R.color.color_F5A623));
            String orderPersonPhone = repairDetailInfo.getOrderPersonPhone();
            String detail = "物业管理中心已经接收到您的报修申请，如有疑问可与物业人员联系:" + orderPersonPhone;
            SpannableString detailSpan = new SpannableString(detail);
            // Index 30 is the colon at the end of the 31-character fixed prefix, so the span runs
            // from the colon to the end of the string; with an 11-digit phone, start is 30 and end
            // is 30 + 1 + 11 = 42, the full length.
            int start = 30;
            int end = start + 1 + orderPersonPhone.length();
            detailSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#308ff0")), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvRepairStatusDetail.setText(detailSpan);
            mIvRepairStatus.setBackgroundResource(R.drawable.order_handle);
        } else if ("2".equals(repairDetailInfo.getOrderStatus())) {
            mTvRepairStatus.setText("已处理");
            mIvRepairStatus.setBackgroundResource(R.drawable.order_finish);
            mTvRepairStatus.setTextColor(
                    getContext().getResources().getColor(R.color.color_08C979));
            mTvRepairStatusDetail.setText("您的报修申请已处理完成，如有疑问请联系物业管理中心");
        } else if ("3".equals(repairDetailInfo.getOrderStatus())) {
            mTvRepairStatus.setText("已关闭");
            mTvRepairStatus.setTextColor(getContext().getResources().getColor(R.color.color_999999));
            mTvRepairStatusDetail.setText("您的报修申请已关闭");
            mIvRepairStatus.setBackgroundResource(R.drawable.order_closed);
        } else if ("4".equals(repairDetailInfo.getOrderStatus())) {
            mTvRepairStatus.setText("已撤销");
            mTvRepairStatus.setTextColor(getContext().getResources().getColor(R.color.color_999999));
            mTvRepairStatusDetail.setText("您的报修申请已撤销");
            mIvRepairStatus.setBackgroundResource(R.drawable.order_closed);
        }
        mTvRepairType.setText(repairDetailInfo.getRepairTypeName());
        mTvRepairTime.setText(repairDetailInfo.getHomeTime());
        mTvRepairDetail.setText(repairDetailInfo.getRepairDetail());

        // Only the first three URLs are shown; each present URL makes its container visible, and
        // Glide first shows a thumbnail at half the target size before the full image.
        List<String> repairUrlList = repairDetailInfo.getRepairUrlList();
        if (repairUrlList != null && repairUrlList.size() != 0) {
            for (int i = 0; i < repairUrlList.size(); i++) {
                if (i == 0) {
                    mRlRepairImage1.setVisibility(View.VISIBLE);
                    Glide.with(this).load(repairUrlList.get(i)).thumbnail(0.5f).into(mIvRepairImage1);
                } else if (i == 1) {
                    mRlRepairImage2.setVisibility(View.VISIBLE);
                    Glide.with(this).load(repairUrlList.get(i)).thumbnail(0.5f).into(mIvRepairImage2);
                } else if (i == 2) {
                    mRlRepairImage3.setVisibility(View.VISIBLE);
                    Glide.with(this).load(repairUrlList.get(i)).thumbnail(0.5f).into(mIvRepairImage3);
                }
            }
        }

        mTvOrderNum.setText("工单编号：" + repairDetailInfo.getOrderId());
        mTvOrderCreateNum.setText(
                "创建时间：" + RepairUtil.formatDate(repairDetailInfo.getOrderCreateTime()));
        // Each optional row is shown only when its value is non-empty; TextUtils.isEmpty treats
        // null and an empty string alike, and a hidden row is not made visible again here.
        if (!TextUtils.isEmpty(repairDetailInfo.getOrderAcceptTime())) {
            mTvOrderHandleNum.setText(
                    "处理时间：" + RepairUtil.formatDate(repairDetailInfo.getOrderAcceptTime()));
        } else {
            mTvOrderHandleNum.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(repairDetailInfo.getOrderPersonName())) {
            mTvOrderRepairPeople.setText("受理人员：" + repairDetailInfo.getOrderPersonName());
        } else {
            mTvOrderRepairPeople.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(repairDetailInfo.getOrderFinishTime())) {
            mTvOrderFinishNum.setText(
                    "完成时间：" + RepairUtil.formatDate(repairDetailInfo.getOrderFinishTime()));
        } else {
            mTvOrderFinishNum.setVisibility(View.GONE);
        }
    }
}
