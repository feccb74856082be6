/*
 * Shows a QR code image for the current community. On creation it binds views, sets up the title
 * bar and asks MyqrPresenter to load the code for the community id read from PrefsStore. The
 * presenter answers through showQrCode or showError. Both hide the loading indicator, then either
 * draw the returned string as a bitmap or fall back to a placeholder drawable. Tapping qrimv or
 * ll_shuaxin shows the loading indicator and repeats the same request.
 */
package com.hikvision.owner.function.userinfo.myqr;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hikvision.commonlib.config.PrefsStore;
import com.hikvision.commonlib.util.QrCodeUtil;
import com.hikvision.owner.R;
import com.hikvision.owner.function.mvp.MVPBaseActivity;
import com.hikvision.owner.function.userinfo.bean.QRResBean;

public class MyqrActivity extends MVPBaseActivity<MyqrContract.View2, MyqrPresenter> implements MyqrContract.View2{
    @BindView(R.id.qrimv)
    ImageView qrimv;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myqr);
        // ButterKnife.bind must come after setContentView, because it looks up qrimv and the
        // clickable views in the layout just inflated.
        ButterKnife.bind(this);
        initData(savedInstanceState);
        setupViews();

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    protected void setupViews() {
        initTitleBar();
        centerText.setText("我的二维码");
        rightImage.setVisibility(View.GONE);
        leftImage.setOnClickListener(view -> finish());
        presenter.loadQrCode(PrefsStore.getCommunityId(MyqrActivity.this));
    }

    @Override
    public void showQrCode(QRResBean bean) {
        hideLoading();
        qrimv.setImageBitmap(QrCodeUtil.createQrCode(bean.getQrCode(), 480, 480));
    }

    @Override
    public void showError(String errorCode, String errorMsg) {
        hideLoading();
        // Only this exact code adds a toast. Every failure, this one included, still replaces the
        // image with the empty placeholder.
        if("20010535".equals(errorCode)) {
            showToast("暂时没有门禁卡");
        }
        qrimv.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ic_qrempty));
    }

    @OnClick({R.id.qrimv, R.id.ll_shuaxin})
    public void onViewClicked() {
        showLoading();
        presenter.loadQrCode(PrefsStore.getCommunityId(MyqrActivity.this));
    }
}
