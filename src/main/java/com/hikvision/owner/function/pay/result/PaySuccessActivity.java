/*
 * Shows the payment-success screen. onCreate inflates the layout, binds the two text views, sets
 * up the title bar, then fills the views from the launching Intent's bill_name and amount_paid
 * extras. An empty or missing extra leaves that view's layout text in place.
 */
package com.hikvision.owner.function.pay.result;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hikvision.commonlib.base.BaseActivity;
import com.hikvision.owner.R;

/**
 * 缴费 支付成功页面
 */

public class PaySuccessActivity extends BaseActivity {
    @BindView(R.id.tv_pay_success_id)
    TextView mTvPayId;
    @BindView(R.id.tv_pay_success_actual_price)
    TextView mTvPayPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        // Binding must come before initData, because initData writes to the bound text views.
        ButterKnife.bind(this);
        initView();
        initData(savedInstanceState);
        //设置结果码为0
        setResult(0);
    }

    @Override
    protected void initView() {
        initViews();
        centerText.setText("");
        // The back icon only closes the screen; the result code set in onCreate is what the caller
        // receives.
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
            String billName = intent.getStringExtra("bill_name"); // 未缴名称
            String amountPaid = intent.getStringExtra("amount_paid"); // 总价
            if (!TextUtils.isEmpty(billName)) {
                mTvPayId.setText(billName);
            }
            if (!TextUtils.isEmpty(amountPaid)) {
                // The empty-string prefix only turns the value into text; the amount is shown as
                // received, with no formatting.
                mTvPayPrice.setText("" + amountPaid);
            }
        }
    }
}
