/*
 * Shows the bills that belong to one order. initData reads order_id and total_price from the
 * Intent, shows the total and attaches an empty PayDetailAdapter. onCreate then shows the loading
 * indicator and asks the presenter for the bills of the stored community and that order. The
 * presenter answers through showDetailList or showError, and both hide the loading indicator
 * before updating the screen.
 */
package com.hikvision.owner.function.pay.sub;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hikvision.commonlib.config.PrefsStore;
import com.hikvision.commonlib.widget.toast.ToastHelper;
import com.hikvision.owner.R;
import com.hikvision.owner.function.mvp.MVPBaseActivity;
import com.hikvision.owner.function.pay.sub.adapter.PayDetailAdapter;
import com.hikvision.owner.function.pay.sub.bean.PaySubDetailBean;

import java.util.List;

/**
 * 缴费 子订单详情
 */

public class PaySubDetailActivity extends MVPBaseActivity<PaySubDetailContract.View2, PaySubDetailPresenter> implements PaySubDetailContract.View2 {
    @BindView(R.id.rv_sub_detail)
    RecyclerView mRvDetail;
    @BindView(R.id.tv_sub_detail_price)
    TextView mTvPrice;
    @BindView(R.id.fl_list)
    FrameLayout mFlList;
    private PayDetailAdapter adapter;
    /**
     * Replaced by the Intent extra in initData; it becomes null when the extra is absent.
     */
    private String orderId = ""; // 订单id
    private String totalPrice = ""; // 总金额

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_sub_detail);
        ButterKnife.bind(this);
        // initData runs before the request is sent because the request needs orderId, and the list
        // needs its adapter before results arrive.
        initData(savedInstanceState);
        initView();
        showLoading();
        presenter.loadDetails(PrefsStore.getCommunityId(getContext()), orderId);
    }

    @Override
    protected void initView() {
        initViews();
        centerText.setText("");
        leftImage.setOnClickListener(v -> {
            finish();
        });
        rightImage.setVisibility(View.GONE);
        rightText.setVisibility(View.GONE);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            orderId = intent.getStringExtra("order_id");
            totalPrice = intent.getStringExtra("total_price");
        }
        if (!TextUtils.isEmpty(totalPrice)) {
            mTvPrice.setText("" + totalPrice);
        }
        mRvDetail.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new PayDetailAdapter();
        mRvDetail.setAdapter(adapter);
    }

    @Override
    public void showDetailList(List<PaySubDetailBean> detailList) { // 显示订单详情
        hideLoading();
        if (detailList != null) {
            // With more than one bill, the frame and the list are stretched to fill their parents
            // instead of keeping their layout heights, which gives a longer list room to scroll.
            // With zero or one bill, the layout heights stay as they are. The casts expect the
            // frame to sit in a RelativeLayout and the list in that FrameLayout.
            if (detailList.size() > 1) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mFlList.getLayoutParams();
                layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                mFlList.setLayoutParams(layoutParams);
                FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) mRvDetail.getLayoutParams();
                layoutParams1.height = FrameLayout.LayoutParams.MATCH_PARENT;
                mRvDetail.setLayoutParams(layoutParams1);
            }
            adapter.setItems(detailList);
        } else {
            // A null list still ends loading, but it leaves the adapter's items unchanged and
            // shows a toast with empty text.
            ToastHelper.showToast(PaySubDetailActivity.this, "");
        }
    }

    @Override
    public void showError(String msg) {
        hideLoading();
        // A missing or empty message falls back to a toast with empty text, so an error always
        // produces some feedback.
        if (!TextUtils.isEmpty(msg)) {
            ToastHelper.showToast(PaySubDetailActivity.this, msg);
        } else {
            ToastHelper.showToast(PaySubDetailActivity.this, "");
        }
    }
}
