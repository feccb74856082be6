/*
 * Shows the first account-cancellation step. It reads the phone number passed in as the
 * "user_phone" extra, puts it into the tip text, and lets the user continue only after ticking the
 * agreement icon. onCreate binds the views before initData runs, because initData writes into the
 * bound tip view. Tapping the agreement text opens the web agreement page. The submit button
 * starts CancelReasonActivity and forwards the same phone number under the same key.
 */
package com.hikvision.owner.function.userinfo.security.cancelagreement;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hikvision.owner.R;
import com.hikvision.owner.function.mvp.MVPBaseActivity;
import com.hikvision.owner.function.userinfo.security.cancelreason.CancelReasonActivity;
import com.hikvision.owner.function.userinfo.security.web.CancelAgreementWebActivity;

/**
 * 注销账号协议
 **/
public class CancelAgreementActivity extends MVPBaseActivity<CancelAgreementContract.View, CancelAgreementPresenter> implements CancelAgreementContract.View {

    @BindView(R.id.tv_refuse_tip)
    TextView mTvRefuseTip;
    @BindView(R.id.iv_select)
    ImageView mIvSelect;
    @BindView(R.id.bt_submit)
    Button mBtSubmit;

    /**
     * Phone number from the launching intent. It is forwarded unchanged to the reason step.
     */
    private String userPhone;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_agreement);
        // Must run before initData, which sets text on mTvRefuseTip; before binding, that field is
        // still null.
        ButterKnife.bind(this);
        initData(savedInstanceState);
        initView();
    }

    @Override
    protected void initView() {
        initTitleBar();
        centerText.setText("注销账号");
        rightImage.setVisibility(View.GONE);
        leftImage.setOnClickListener(v -> finish());
        // Submit starts disabled and is enabled only while the agreement icon is selected.
        mBtSubmit.setEnabled(false);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            userPhone = intent.getStringExtra("user_phone");
        }
        // A null intent or a missing or empty extra ends the screen with a toast. finish() does
        // not stop onCreate, so initView still runs afterwards.
        if (TextUtils.isEmpty(userPhone)) {
            showToast("数据异常");
            finish();
            return;
        }
        mTvRefuseTip.setText("将手机号" + userPhone + "所绑定的账号注销");

    }

    @OnClick({R.id.bt_submit, R.id.tv_agreement, R.id.iv_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_agreement:
                //注销协议页面
                startActivity(new Intent(context, CancelAgreementWebActivity.class));
                break;
            case R.id.iv_select:
                // The icon's selected state acts as the checkbox. Each tap flips it and sets the
                // submit button's enabled state to match, so submit is usable only while the box
                // is ticked.
                if (mIvSelect.isSelected()) {
                    mIvSelect.setSelected(false);
                    mBtSubmit.setEnabled(false);
                } else {
                    mIvSelect.setSelected(true);
                    mBtSubmit.setEnabled(true);
                }
                break;
            case R.id.bt_submit:
                //下一步
                Intent intent = new Intent();
                intent.setClass(this, CancelReasonActivity.class);
                intent.putExtra("user_phone", userPhone);
                startActivity(intent);
                break;
        }
    }

}
