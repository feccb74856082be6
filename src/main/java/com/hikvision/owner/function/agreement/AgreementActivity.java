/*
 * Shows the agreement text with two tappable passages, each opening ProtocalWebActivity, and lets
 * the user refuse, which closes the screen, or agree. Agreeing builds an AgreementReq from the
 * username and password taken from the launching Intent and hands it to the presenter. The
 * presenter reports back through onAgreeSuccess, which finishes with RESULT_OK, or onAgreeFailed,
 * which shows a toast. In onCreate, views must be bound before initView runs, and initView must
 * create the spans before bindSpans attaches their listeners.
 */
package com.hikvision.owner.function.agreement;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hikvision.commonlib.util.CommonUtils;
import com.hikvision.commonlib.widget.toast.ToastHelper;
import com.hikvision.owner.R;
import com.hikvision.owner.function.agreement.bean.AgreementReq;
import com.hikvision.owner.function.agreement.constant.AgreementExtras;
import com.hikvision.owner.function.agreement.span.AgreementClickSpan;
import com.hikvision.owner.function.mvp.MVPBaseActivity;
import com.hikvision.owner.function.register.protocalweb.ProtocalWebActivity;

/**
 * 协议授权页面
 */

public class AgreementActivity extends
        MVPBaseActivity<AgreementContract.AgreementView, AgreementPresenterImpl>
        implements AgreementContract.AgreementView {
    /**
     * 用户名
     */
    private String username;
    /**
     * 密码
     */
    private String password;

    /**
     * Holds the agreement text; initView makes two ranges of it clickable.
     */
    @BindView(R.id.tv_agreement_content)
    TextView mTvContent;
    /**
     * 拒绝或不同意按钮
     */
    @BindView(R.id.tv_refuse)
    TextView mTvRefuse;
    /**
     * 同意按钮
     */
    @BindView(R.id.tv_agree)
    TextView mTvAgree;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        ButterKnife.bind(this);
        // The order matters: initView uses mTvContent, so views are bound first, and bindSpans
        // runs last because it dereferences the spans that initView creates, so calling it earlier
        // would throw a NullPointerException.
        initData(savedInstanceState);
        initView();
        bindSpans();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // With no Intent, both fields stay null, and submitAgreement would then send a null
        // username and pass null into CommonUtils.sha256.
        if (intent != null) {
            username = intent.getStringExtra(AgreementExtras.EXTRA_USERNAME);
            password = intent.getStringExtra(AgreementExtras.EXTRA_PASSWORD);
        }
    }

    /**
     * Both spans are created in initView and receive their click listeners later in bindSpans.
     */
    private AgreementClickSpan firstSpan;
    private AgreementClickSpan secondSpan;

    @Override
    protected void initView() {
        String string = getResources().getString(R.string.agreement_content);
        SpannableStringBuilder builder = new SpannableStringBuilder(string);
        firstSpan = new AgreementClickSpan(Color.parseColor("#2D7FF9"));
        secondSpan = new AgreementClickSpan(Color.parseColor("#2D7FF9"));
        // The offsets are character indices into agreement_content: the first span covers indices
        // 34 to 43 and the second 44 to 53, ten characters each. The string must therefore be at
        // least 54 characters long or setSpan throws an IndexOutOfBoundsException, and any edit to
        // that text needs these offsets moved to match.
        builder.setSpan(firstSpan, 34, 44, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(secondSpan, 44, 54, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what delivers taps on the text to the spans' onClick; without it
        // the spans are drawn but never clicked.
        mTvContent.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight hides the background that would otherwise flash over a tapped
        // span.
        mTvContent.setHighlightColor(getResources().getColor(R.color.transparent));
        mTvContent.setText(builder);
    }

    private void bindSpans() {
        firstSpan.setListener(() -> startActivity(new Intent(context, ProtocalWebActivity.class)));
        secondSpan.setListener(() -> {
            Intent intent = new Intent(context, ProtocalWebActivity.class);
            // This boolean extra is the only difference between the second span's launch and the
            // first's.
            intent.putExtra("secret_type", true);
            startActivity(intent);
        });
    }

    @OnClick({R.id.tv_refuse, R.id.tv_agree})
    public void OnViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_refuse:
                // Refusing finishes without calling setResult, so the caller receives the default
                // RESULT_CANCELED.
                finish();
                break;
            case R.id.tv_agree:
                submitAgreement();
                break;
            default:
                break;
        }
    }

    private void submitAgreement() {
        // The loading indicator stays visible until one of the view callbacks calls hideLoading.
        showLoading();
        AgreementReq req = new AgreementReq();
        req.setUsername(username);
        // The password is passed through CommonUtils.sha256 before it goes into the request, while
        // the username is sent as received.
        req.setPassword(CommonUtils.sha256(password));
        // Client id, login type and personnel type are fixed strings sent with every submission.
        req.setClientId("0");
        req.setLoginType("0");
        req.setPersonnelType("1");
        presenter.submitAgreement(req);
    }

    @Override
    public void onAgreeSuccess() {
        hideLoading();
        // RESULT_OK lets the launching screen tell an accepted agreement apart from a refusal.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onAgreeFailed(String result, String errorCode) {
        hideLoading();
        // A null or empty errorCode still produces a toast, but with empty text.
        if (!TextUtils.isEmpty(errorCode)) {
            ToastHelper.showToast(AgreementActivity.this, errorCode);
        } else ToastHelper.showToast(AgreementActivity.this, "");
    }
}
