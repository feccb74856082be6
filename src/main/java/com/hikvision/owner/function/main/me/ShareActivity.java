/*
 * Screen that shows a QR code for the owner APK download address and can share that code as an
 * image. onCreate binds the views through the generated ButterKnife binding before initView runs.
 * initView sets up the inherited title bar and draws a 480 by 480 code into qrimv. Each of the
 * four share buttons builds the bitmap again, wraps it in a UMImage and passes it to a Umeng
 * ShareAction for one platform.
 */
package com.hikvision.owner.function.main.me;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hikvision.commonlib.base.BaseActivity;
import com.hikvision.commonlib.network.ApiConfig;
import com.hikvision.commonlib.util.QrCodeUtil;
import com.hikvision.owner.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareActivity extends BaseActivity {


    @BindView(R.id.qrimv)
    ImageView qrimv;
    /**
     * Built once per instance from ApiConfig.HOST_URL; the code on screen and the shared image
     * both encode this string.
     */
    String shareUrl = ApiConfig.HOST_URL + "downloadApkForOwner";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // Binding has to come before initView, which uses qrimv.
        ButterKnife.bind(this);
        initData(savedInstanceState);
        initView();
    }

    @Override
    protected void initData(Bundle saveInstanceState) {

    }

    @Override
    protected void initView() {
        // initViews is inherited from BaseActivity, as are the title-bar fields centerText,
        // rightImage and leftImage used next.
        initViews();
        centerText.setText("分享");
        rightImage.setVisibility(View.GONE);
        leftImage.setOnClickListener(view -> finish());
        qrimv.setImageBitmap(QrCodeUtil.createQrCode(shareUrl, 480, 480));
    }


    @OnClick({R.id.wx,  R.id.friend,R.id.qq,R.id.sms})
    public void onViewClicked(View view) {
        // A new bitmap is created on every click instead of reusing the one on screen.
        Bitmap bitmap = QrCodeUtil.createQrCode(shareUrl, 480, 480);
        UMImage image = new UMImage(this, bitmap);

        switch (view.getId()) {
            case R.id.wx:
                // With a null callback, the share's success, error or cancel result is not
                // observed.
                new ShareAction(this).withMedia(image)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(null)
                        .share();
                break;
            case R.id.friend:
                new ShareAction(this).withMedia(image)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(null)
                        .share();
                break;
            case R.id.qq:
                new ShareAction(this).withMedia(image)
                        .setPlatform(SHARE_MEDIA.QQ)
                        .setCallback(null)
                        .share();
                break;
            case R.id.sms:
                new ShareAction(this).withMedia(image)
                        .setPlatform(SHARE_MEDIA.SMS)
                        .setCallback(null)
                        .share();
                break;


        }
    }
}
