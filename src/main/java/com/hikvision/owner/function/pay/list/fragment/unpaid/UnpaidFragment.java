/*
 * Lists the current community's unpaid bills and carries out payment of one through WeChat.
 * Tapping a row's pay action opens PayBottomDialog; confirming it asks the presenter for payment
 * parameters, which onPayInfoLoaded turns into a PayReq sent to the WeChat SDK. The outcome comes
 * back as an EventBus event tagged "payResult", which starts a status query for selectedOrderId.
 * On success PaySuccessActivity opens; otherwise a retry dialog can reopen the pay dialog for
 * selectedPosition, and both paths reload the list. Coming back cancelled from the detail or
 * success screen reloads this list and marks the paid list in PayListActivity for a refresh.
 */
package com.hikvision.owner.function.pay.list.fragment.unpaid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.hikvision.commonlib.config.PrefsStore;
import com.hikvision.commonlib.widget.toast.ToastHelper;
import com.hikvision.owner.R;
import com.hikvision.owner.function.mvp.MVPBaseFragment;
import com.hikvision.owner.function.pay.detail.PayDetailActivity;
import com.hikvision.owner.function.pay.list.PayListActivity;
import com.hikvision.owner.function.pay.list.fragment.unpaid.adapter.UnpaidAdapter;
import com.hikvision.owner.function.pay.list.fragment.unpaid.bean.PayBean;
import com.hikvision.owner.function.pay.list.fragment.unpaid.bean.PayInfo;
import com.hikvision.owner.function.pay.list.fragment.unpaid.bean.PayStatusRes;
import com.hikvision.owner.function.pay.list.widget.SpacesItemDecoration;
import com.hikvision.owner.function.pay.result.PaySuccessActivity;
import com.hikvision.owner.widget.dialog.PayBottomDialog;
import com.hikvision.owner.widget.dialog.PayFailDialog;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class UnpaidFragment extends MVPBaseFragment<PayContract.ViewContract, PayPresenter>
        implements PayContract.ViewContract {

    @BindView(R.id.rv_unpaid)
    SwipeMenuRecyclerView mRvUnpaid;
    @BindView(R.id.srl_unpaid)
    SwipeRefreshLayout mSrlUnpaid;
    @BindView(R.id.rl_unpaid_empty)
    RelativeLayout mRlEmpty;

    private UnpaidAdapter adapter;
    /**
     * Holds the list last given to the adapter, which the click handlers index by position; it
     * stays null until the first non-null load.
     */
    private List<PayBean> payBeans;
    private IWXAPI wxApi;
    /**
     * The order whose status is checked after a payResult event. It is set when the pay dialog is
     * confirmed and cleared when a detail screen opens.
     */
    private String selectedOrderId;
    /**
     * -1 means no pay action has been tapped yet, and in that case the retry dialog does nothing.
     */
    private int selectedPosition = -1; // 缴费弹窗重新唤起时使用
    /**
     * Read once in initView and passed to the detail screen; refreshBills reads the community id
     * again on each call.
     */
    private String communityId;

    @Override
    protected void initData() {
        // This handle is registered once here and reused for every payment request.
        wxApi = WXAPIFactory.createWXAPI(getContext(), null);
        wxApi.registerApp("");
    }

    @Override
    protected void initView() {
        communityId = PrefsStore.getCommunityId(getContext());
        adapter = new UnpaidAdapter();
        mRvUnpaid.addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(12), false));
        mRvUnpaid.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvUnpaid.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_unpaid;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This registration pairs with the unregister in onDestroy; without it payResult events
        // never reach onPayResult.
        EventBus.getDefault().register(this);
        // bindListeners uses mSrlUnpaid and adapter, so both must already be set.
        bindListeners();
        showLoading(); // 首次进入，展示一次
        refreshBills();
    }

    private void bindListeners() {
        mSrlUnpaid.setOnRefreshListener(() -> refreshBills());
        adapter.setOnItemActionListener(new UnpaidAdapter.OnItemActionListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getContext(), PayDetailActivity.class);
                intent.putExtra("community_id", communityId);
                intent.putExtra("order_id", payBeans.get(position).getId());
                // With the selection cleared, a payResult event that arrives while the detail
                // screen is open starts no status query.
                selectedOrderId = null;
                // onActivityResult checks for request code 257 to reload the list on return.
                startActivityForResult(intent, 257);
            }

            @Override
            public void onPayClick(int position) {
                // Kept so that the retry dialog can reopen payment for the same row.
                selectedPosition = position;
                PayBean bean = payBeans.get(position);
                showPayDialog(bean);
            }
        });
    }

    public void refreshBills() {
        // Reads the community id from preferences on each call and sends an empty conditionTime.
        presenter.loadBills(PrefsStore.getCommunityId(getContext()), "");
    }

    private void showPayDialog(PayBean bean) {
        PayBottomDialog payDialog = new PayBottomDialog(getContext(), bean.getAmountPaid(), bean.getId());
        payDialog.setListener(value -> {
            // The order id is stored only on confirm, so a later payResult event checks the bill
            // whose payment was last started.
            selectedOrderId = bean.getId();
            presenter.loadPayInfo(selectedOrderId);
            // onPayInfoLoaded or onPayInfoFailed hides this indicator again.
            showLoading();
        });
        payDialog.show();
    }

    @Subscriber(tag = "payResult")
    public void onPayResult(Object o) {
        // Only String payloads count, and their content is never read, so every result leads to
        // the same status query.
        if (o instanceof String) {
            String result = (String) o;
            // When no order is selected, for example after opening a detail screen, the event is
            // ignored.
            if (selectedOrderId != null) {
                presenter.loadPayStatus(selectedOrderId);
            }
        }
    }

    @Override
    public void onBillsLoaded(List<PayBean> bills) {
        hideLoading();
        mSrlUnpaid.setRefreshing(false);
        // A null list leaves the earlier list and the empty view as they were.
        if (bills != null) {
            payBeans = bills;
            adapter.setItems(bills);
            // Example: zero bills shows the empty layout; one or more bills hide it.
            if (bills.size() != 0) {
                mRlEmpty.setVisibility(View.GONE);
            } else {
                mRlEmpty.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onBillsFailed(String message) {
        hideLoading();
        mSrlUnpaid.setRefreshing(false);
        if (!TextUtils.isEmpty(message)) {
            ToastHelper.showToast(getContext(), message);
        } else {
            ToastHelper.showToast(getContext(), "");
        }
        // The empty layout shows only if no bills were loaded before, so a failed refresh keeps
        // the earlier rows on screen.
        if (payBeans == null || payBeans.size() == 0) {
            mRlEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPayInfoLoaded(PayInfo info) {
        hideLoading();
        // This check runs before info is read, so without WeChat installed nothing is sent even
        // when the parameters are valid.
        if (!isWxInstalled(getContext())) {
            ToastHelper.showToast(getContext(), "");
            return;
        }
        // Parameters without a prepay id are treated as unusable, and no request is sent.
        if (info != null && !TextUtils.isEmpty(info.getPrepayId())) {
            PayReq req = new PayReq();
            req.appId = info.getAppId();
            req.partnerId = info.getPartnerId();
            req.prepayId = info.getPrepayId();
            req.packageValue = info.getPackageValue();
            req.nonceStr = info.getNonceStr();
            req.timeStamp = info.getTimeStamp();
            req.sign = info.getSign();
            // The outcome is not returned here; it arrives later as the payResult event.
            wxApi.sendReq(req);
        } else {
            ToastHelper.showToast(getContext(), "");
        }
    }

    @Override
    public void onPayInfoFailed(String message) {
        hideLoading();
        if (!TextUtils.isEmpty(message)) {
            ToastHelper.showToast(getContext(), message);
        } else {
            ToastHelper.showToast(getContext(), "");
        }
    }

    @Override
    public void onPayStatusLoaded(PayStatusRes status) {
        if (status == null) {
            // 查询结果为空，权当失败处理
            ToastHelper.showToast(getContext(), "");
        } else {
            if (status.getPayStatus() == 4) {
                // 查询结果为成功，跳转至成功页面
                Intent intent = new Intent(getContext(), PaySuccessActivity.class);
                intent.putExtra("bill_num", status.getBillNum());
                intent.putExtra("bill_name", status.getBillName());
                intent.putExtra("amount_paid", status.getAmountPaid());
                // onActivityResult checks for request code 259 to reload the list on return.
                startActivityForResult(intent, 259);
            } else {
                // 未成功
                showResetDialog();
            }
            showLoading(); // 显示一次等待效果，等重新加载得到结果后再展示界面
            refreshBills();
        }
    }

    @Override
    public void onActionFailed() {
        // Every failure of the status query shows the same toast and then reloads the list.
        ToastHelper.showToast(getContext(), "");
        showLoading(); // 显示一次等待效果，等重新加载得到结果后再展示界面
        refreshBills();
    }

    private void showResetDialog() {
        PayFailDialog failDialog = new PayFailDialog(getContext());
        failDialog.setListener(new PayFailDialog.FailClickListener() {
            @Override
            public void onCancel() {
                Log.d(TAG, "onCancel");
            }

            @Override
            public void onConfirm() {
                Log.d(TAG, "onResetPay: ");
                // -1 means no pay action was tapped since this fragment was created, so there is
                // no bill to retry.
                if (selectedPosition == -1) {
                    return;
                }
                // Indexes the current payBeans, which the reload started in onPayStatusLoaded may
                // already have replaced.
                PayBean bean = payBeans.get(selectedPosition);
                showPayDialog(bean);
            }
        });
        failDialog.show();
    }

    public boolean isWxInstalled(Context context) {
        // A separate handle is built just for this check instead of reusing wxApi.
        IWXAPI check = WXAPIFactory.createWXAPI(context, null);
        check.registerApp(""); //注册到微信
        return check.isWXAppInstalled();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 若从订单详情中返回，需要刷新未缴费列表
        if (requestCode == 257 && resultCode == Activity.RESULT_CANCELED) {
            // The cast needs the fragment to be hosted by PayListActivity; any other host throws
            // ClassCastException.
            refreshBills();
            ((PayListActivity) getContext()).markNeedsPaidRefresh();
        } else if (requestCode == 259 && resultCode == Activity.RESULT_CANCELED) {
            // The same reload and mark happen when the success screen returns cancelled.
            refreshBills();
            ((PayListActivity) getContext()).markNeedsPaidRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the register in onActivityCreated, so events stop reaching a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }
}
