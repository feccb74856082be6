/*
 * Shows one bill, identified by the order id passed in the Intent, and lets the user pay it
 * through WeChat. On creation it reads the id, asks the presenter for the bill and fills the views
 * in showPayDetail, switching the layout between paid and unpaid states. Paying runs from the
 * bottom dialog to presenter.getPayInfo, then onPayInfo, then a WeChat PayReq. The outcome arrives
 * as an EventBus event tagged payResult, which starts a status query; its answer opens the success
 * screen or a retry dialog, and the bill is reloaded. The fields orderId and payDetail are the
 * shared state the handlers check before acting.
 */
package com.hikvision.owner.function.pay.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hikvision.commonlib.config.PrefsStore;
import com.hikvision.commonlib.widget.toast.ToastHelper;
import com.hikvision.owner.R;
import com.hikvision.owner.function.mvp.MVPBaseActivity;
import com.hikvision.owner.function.pay.PayExtraKeys;
import com.hikvision.owner.function.pay.detail.bean.PayDetailBean;
import com.hikvision.owner.function.pay.list.fragment.unpaid.bean.PayInfo;
import com.hikvision.owner.function.pay.list.fragment.unpaid.bean.PayStatusRes;
import com.hikvision.owner.function.pay.result.PaySuccessActivity;
import com.hikvision.owner.function.pay.sub.PaySubDetailActivity;
import com.hikvision.owner.widget.dialog.PayBottomDialog;
import com.hikvision.owner.widget.dialog.PayFailDialog;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * description：缴费明细
 * <p>
 */

public class PayDetailActivity extends MVPBaseActivity<PayDetailContract.PayDetailViewContract, PayDetailPresenter>
        implements PayDetailContract.PayDetailViewContract {


    @BindView(R.id.rl_go_detail)
    RelativeLayout mRlDetail;

    @BindView(R.id.rl_detail_bg)
    RelativeLayout mRlDetailBg;

    @BindView(R.id.tv_pay_detail_title)
    TextView mTvDetailTitle;

    @BindView(R.id.tv_pay_detail_status)
    TextView mTvPayDetailStatus;

    @BindView(R.id.tv_pay_detail_description)
    TextView mTvPayDetailDescription;

    @BindView(R.id.tv_order_id)
    TextView mTvOrderId;

    @BindView(R.id.tv_order_time)
    TextView mTvOrderTime;

    @BindView(R.id.tv_order_total_price)
    TextView mTvTotalPrice;

    @BindView(R.id.tv_order_preferential_price)
    TextView mTvPreferentialPrice;

    @BindView(R.id.tv_order_actual_price)
    TextView mTvActualPrice;

    @BindView(R.id.tv_order_pay_time)
    TextView mTvPayTime;

    @BindView(R.id.tv_order_pay_way)
    TextView mTvPayWay;

    @BindView(R.id.tv_pay_detail_pay)
    TextView mTvPay;

    @BindView(R.id.v_line3)
    View mVLine;

    @BindView(R.id.tv_pay_tip)
    TextView mTvPayTip;

    @BindView(R.id.tv_order_pay_time_title)
    TextView mTvPayTimeTitle;

    @BindView(R.id.tv_order_pay_way_title)
    TextView mTvPayWayTitle;

    @BindView(R.id.tv_order_total_price_title)
    TextView mTvTotalPriceTitle;

    @BindView(R.id.tv_order_preferential_price_title)
    TextView mTvPreferentialPriceTitle;

    @BindView(R.id.tv_order_actual_price_title)
    TextView mTvActualPriceTitle;

    /**
     * Created once in initData so it exists before any reply reaches onPayInfo, which uses it to
     * send the payment request; isWxInstalled builds its own instance instead.
     */
    private IWXAPI wxApi;

    /**
     * Stays null until a load returns data, and goes back to null when a later load returns none;
     * the detail click and showPayDialog both refuse to proceed while it is null.
     */
    private PayDetailBean payDetail;
    //账单id
    private String orderId = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_detail);
        ButterKnife.bind(this);
        // initData must run before loadPayDetail because the request uses orderId, and
        // setContentView must come before ButterKnife.bind so the bound ids can be found.
        initData(savedInstanceState);
        initView();
        loadPayDetail();
    }

    @Override
    protected void initView() {
        initViews();
        centerText.setText("");
        leftImage.setOnClickListener(v -> finish());
        rightImage.setVisibility(View.GONE);
        rightText.setVisibility(View.GONE);
        // Registering lets onPayResult receive the payResult event; onDestroy unregisters so
        // delivery stops once the screen is gone.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            // getStringExtra gives null when the extra is absent, which replaces the empty
            // default; later checks use TextUtils.isEmpty, which treats null and empty alike.
            orderId = intent.getStringExtra(PayExtraKeys.orderIdKey);
        }
        wxApi = WXAPIFactory.createWXAPI(getContext(), null);
        wxApi.registerApp("");
    }

    @OnClick({R.id.rl_go_detail, R.id.tv_pay_detail_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            // 查看账单详情
            case R.id.rl_go_detail:
                // Opening the breakdown needs both an id and a loaded detail, because the amount
                // passed on comes from payDetail; that amount paid travels under totalPriceKey.
                if (!TextUtils.isEmpty(orderId) && payDetail != null) {
                    Intent intent = new Intent(getContext(), PaySubDetailActivity.class);
                    intent.putExtra(PayExtraKeys.orderIdKey, orderId);
                    intent.putExtra(PayExtraKeys.totalPriceKey, payDetail.getAmountPaid());
                    startActivity(intent);
                }

                break;

            // 支付操作
            case R.id.tv_pay_detail_pay:
                // Only the id is checked here; showPayDialog itself stops with a toast if the
                // detail has not loaded.
                if (!TextUtils.isEmpty(orderId)) {
                    showPayDialog();
                }
                break;

            default:
        }
    }

    /**
     * 获取账单详情
     */
    public void loadPayDetail() {
        // The spinner shown here is hidden by whichever of showPayDetail or showError the
        // presenter calls back.
        showLoading();
        presenter.getPayDetail(PrefsStore.getCommunityId(getContext())
                , orderId);
    }


    /**
     * 展示支付dialog
     */
    private void showPayDialog() {
        if (payDetail == null) {
            ToastHelper.showToast(getContext(), "");
            return;
        }
        // The dialog gets the amount and bill id from the loaded detail; the value its listener
        // reports is handed to presenter.getPayInfo, whose reply comes back through onPayInfo or
        // showPayError.
        PayBottomDialog payBottomDialog = new PayBottomDialog(this, payDetail.getAmountPaid(),
                payDetail.getId());
        payBottomDialog.setListener(payType -> {

            // 调取微信支付接口
            presenter.getPayInfo(payType);
        });
        payBottomDialog.show();
    }


    /**
     * 缴费账单详情
     *
     * @param payDetailBean 账单详情数据
     */
    @Override
    public void showPayDetail(PayDetailBean payDetailBean) {
        hideLoading();
        // Assigned before the null check, so an empty reply also clears any earlier detail and
        // blocks paying until a later load succeeds.
        this.payDetail = payDetailBean;
        if (payDetailBean == null) {
            ToastHelper.showToast(this, "");
            return;
        }
        bindPayDetail(payDetailBean);
    }

    /**
     * 获取数据失败
     *
     * @param msg
     */
    @Override
    public void showError(String msg) {
        hideLoading();
        if (!TextUtils.isEmpty(msg)) {
            ToastHelper.showToast(this, msg);
        } else {
            ToastHelper.showToast(this, "");
        }
    }


    // 请求微信支付信息成功，调起微信支付接口
    @Override
    public void onPayInfo(PayInfo payInfo) {
        hideLoading();
        // 是否安装微信
        if (!isWxInstalled(getContext())) {
            ToastHelper.showToast(getContext(), "");
            return;
        }
        if (payInfo == null || TextUtils.isEmpty(payInfo.getPrepayId())) {
            ToastHelper.showToast(getContext(), "");
            return;
        }
        // Each PayReq field is copied unchanged from the server's PayInfo; the outcome of sendReq
        // is not read here, and this screen re-checks the bill only when onPayResult fires.
        PayReq req = new PayReq();
        req.appId = payInfo.getAppId();
        req.partnerId = payInfo.getPartnerId();
        req.prepayId = payInfo.getPrepayId();
        req.packageValue = payInfo.getPackageValue();
        req.nonceStr = payInfo.getNonceStr();
        req.timeStamp = payInfo.getTimeStamp();
        req.sign = payInfo.getSign();
        wxApi.sendReq(req);
    }


    // 显示支付错误信息
    @Override
    public void showPayError(String msg) {
        hideLoading();
        if (!TextUtils.isEmpty(msg)) {
            ToastHelper.showToast(getContext(), msg);
        } else {
            ToastHelper.showToast(getContext(), "");
        }
    }

    /**
     * Status 4 counts as paid: payment time, method and divider show, the pay button and tip hide,
     * and the card grows to 529dp. Any other status hides those rows, shows the pay button and
     * tip, and uses 448dp.
     */
    private void bindPayDetail(PayDetailBean payDetailBean) {
        // 已支付的账单
        if (payDetailBean.getStatus() == 4) {
            mTvPayDetailStatus.setText("");
            mTvPayDetailStatus.setBackgroundResource(R.drawable.shape_pay_detail_stauts_paid_bg);
            mTvPayDetailStatus.setTextColor(Color.parseColor("#08C979"));
            mTvPayTimeTitle.setVisibility(View.VISIBLE);
            mTvPayTime.setVisibility(View.VISIBLE);
            mTvPayWayTitle.setVisibility(View.VISIBLE);
            mTvPayWay.setVisibility(View.VISIBLE);
            mVLine.setVisibility(View.VISIBLE);

            mTvPay.setVisibility(View.GONE);
            mTvPayTip.setVisibility(View.GONE);


            mTvPayTime.setText(payDetailBean.getUpdateTime());
            String payType = payDetailBean.getPayType();

            // The payType codes "1" to "6" each have their own branch; any other value, including
            // null, falls to the final else because calling equals on the literal accepts null.
            if ("1".equals(payType)) {
                mTvPayWay.setText("");
            } else if ("2".equals(payType)) {
                mTvPayWay.setText("");
            } else if ("3".equals(payType)) {
                mTvPayWay.setText("");
            } else if ("4".equals(payType)) {
                mTvPayWay.setText("");
            } else if ("5".equals(payType)) {
                mTvPayWay.setText("");
            } else if ("6".equals(payType)) {
                mTvPayWay.setText("");
            } else {
                mTvPayWay.setText("");
            }

            mTvTotalPriceTitle.setText("");
            mTvPreferentialPriceTitle.setText("");
            mTvActualPriceTitle.setText("");
            // DensityUtil.dp2px turns the dp height into pixels, and setLayoutParams is called
            // again so the card lays out with the new height.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mRlDetailBg.getLayoutParams();
            params.height = DensityUtil.dp2px(529);
            mRlDetailBg.setLayoutParams(params);
        } else {
            // 未支付账单状态信息
            mTvPayDetailStatus.setText("");
            mTvPayDetailStatus.setBackgroundResource(R.drawable.shape_pay_detail_stauts_unpaid_bg);
            mTvPayDetailStatus.setTextColor(Color.parseColor("#F5A623"));
            mTvPayTime.setVisibility(View.GONE);
            mTvPayTimeTitle.setVisibility(View.GONE);

            mTvPayWay.setVisibility(View.GONE);
            mTvPayWayTitle.setVisibility(View.GONE);
            mVLine.setVisibility(View.GONE);
            mTvPay.setVisibility(View.VISIBLE);
            mTvPayTip.setVisibility(View.VISIBLE);
            mTvTotalPriceTitle.setText("");
            mTvPreferentialPriceTitle.setText("");
            mTvActualPriceTitle.setText("");
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mRlDetailBg.getLayoutParams();
            params.height = DensityUtil.dp2px(448);
            mRlDetailBg.setLayoutParams(params);
        }
        // These rows appear in both states, so they are filled after the branch.
        mTvDetailTitle.setText(payDetailBean.getBillName());
        mTvPayDetailDescription.setText(payDetailBean.getBuildUnitRoomName());

        mTvOrderId.setText(payDetailBean.getBillNum());
        mTvOrderTime.setText(payDetailBean.getCreateTime());
        mTvTotalPrice.setText(payDetailBean.getTotalFee());
        mTvPreferentialPrice.setText(payDetailBean.getDiscountAmount());

        mTvActualPrice.setText(payDetailBean.getAmountPaid());
    }


    @Subscriber(tag = "payResult")
    public void onPayResult(Object obj) {
        // Only a String payload starts a status re-query, and only when an order id is known;
        // other payloads are ignored.
        if (obj instanceof String) {
            String code = (String) obj;

            // 重新要求账单状态
            if (!TextUtils.isEmpty(orderId)) {
                presenter.getPayStatus(orderId);
            }
        }
    }


    /**
     * 获取账单支付状态
     *
     * @param data
     */
    @Override
    public void onPayStatus(PayStatusRes data) {
        if (data == null) {
            ToastHelper.showToast(getContext(), "");
            return;
        }

        // Payment status 4 opens the success screen for a result, so onActivityResult can react to
        // how it closes; any other status offers a retry.
        if (data.getPayStatus() == 4) {
            Intent intent = new Intent(getContext(), PaySuccessActivity.class);
            intent.putExtra(PayExtraKeys.billNumKey, data.getBillNum());
            intent.putExtra(PayExtraKeys.amountPaidKey, data.getAmountPaid());
            intent.putExtra(PayExtraKeys.billNameKey, data.getBillName());
            startActivityForResult(intent, PayExtraKeys.requestCodePayResult);
        } else {
            showResetPayDialog();
        }
        // Both outcomes reload the bill so the card switches to its current paid or unpaid layout.
        showLoading();
        loadPayDetail();// 再次刷新界面
    }

    @Override
    public void onPayStatusError(String msg) {
        // A failed status query is treated like an unpaid result: a retry dialog plus a reload.
        showResetPayDialog();
        showLoading();
        loadPayDetail();// 再次刷新界面
    }


    private void showResetPayDialog() {
        PayFailDialog payFailDialog = new PayFailDialog(getContext());
        payFailDialog.setListener(new PayFailDialog.FailClickListener() {
            @Override
            public void onCancel() {
                // 取消支付
                Log.d(logTag, "onCancel");
            }

            @Override
            public void onConfirm() {
                // 再次支付
                Log.d(logTag, "onResetPay: ");
                // Retrying reuses showPayDialog, which again requires a loaded payDetail.
                showPayDialog();
            }
        });
        payFailDialog.show();
    }

    public boolean isWxInstalled(final Context context) {
        // A fresh API instance is created on every call rather than reusing wxApi.
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, null);
        iwxapi.registerApp("");
        return iwxapi.isWXAppInstalled();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the success screen closes with RESULT_CANCELED, this screen passes the same result
        // to its own caller and finishes; other results leave it open.
        if (requestCode == PayExtraKeys.requestCodePayResult) {
            if (resultCode == RESULT_CANCELED) {
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
