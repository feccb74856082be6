/*
 * Shows either the privacy policy or the usage rules in a WebView, chosen by a boolean intent
 * extra. onCreate binds the views, then reads the extra in initData, and only after that builds
 * the page in initViews, because the title and address depend on the extra. showLoading is called
 * before the request and hideLoading once progress reaches 100. The WebView is destroyed together
 * with the activity.
 */
package com.hikvision.owner.function.register.protocalweb;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hikvision.commonlib.network.ApiConfig;
import com.hikvision.owner.R;
import com.hikvision.owner.function.mvp.MVPBaseActivity;

public class ProtocalWebActivity extends
        MVPBaseActivity<ProtocalWebContract.ProtocalWebView, ProtocalWebPresenterImpl>
        implements ProtocalWebContract.ProtocalWebView {
    /**
     * Intent extra key: true selects the privacy policy, while false or absent selects the usage
     * rules.
     */
    public static final String EXTRA_SECRET_TYPE = "secret_type";

    @BindView(R.id.webView)
    WebView webView;
    View loadingView;
    View errorView;

    /**
     * 是否为“隐私政策”
     */
    private boolean secretType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.protocalweb_act);
        ButterKnife.bind(this);
        // These two views are looked up by hand, and both are hidden in initViews before loading
        // starts.
        loadingView = findViewById(R.id.loading_view);
        errorView = findViewById(R.id.error_view);
        initData(savedInstanceState);
        initViews();
    }

    /**
     * 获取数据
     * @param savedInstanceState
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // With no intent, secretType keeps its default false, so the usage rules page is shown.
        if (null != intent) {
            secretType = intent.getBooleanExtra(EXTRA_SECRET_TYPE,false);
        }
    }

    /**
     * 界面初始化
     */
    @Override
    protected void initViews() {
        // 初始化标题栏
        initTitleBar();
        leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);

        String url;
        if(secretType) {
            centerText.setText("安居通隐私政策");
            // The chosen literal contributes only its part from "portal/" onward; the host comes
            // from ApiConfig.HOST_URL below.
            url = (ApiConfig.envType == 1) ? "https://www.estate-service.example/portal/index.html#/privacyAgreement"
                    : "https://pb.estate-service.example/portal/index.html#/privacyAgreement";
        } else {
            centerText.setText("安居通使用规则");
            url = (ApiConfig.envType == 1) ? "https://www.estate-service.example/portal/index.html#/userAgreement"
                    : "https://pb.estate-service.example/portal/index.html#/userAgreement";
        }
        showLoading();
        // For the privacy branch, the request goes to HOST_URL followed by the portal path ending
        // in the privacyAgreement fragment. indexOf finds "portal/" in all four literals, so
        // substring never receives -1.
        webView.loadUrl(ApiConfig.HOST_URL + url.substring(url.indexOf("portal/")));

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // LOAD_NO_CACHE makes each visit fetch the page from the network instead of reusing a
        // cached copy.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress >= 100){
                    // The progress callback hands hideLoading to the UI thread before it touches
                    // any views.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                        }
                    });
                }
            }
        });

        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // passing it to another app.
        webView.setWebViewClient(new WebViewClient());

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed after the activity's own teardown; nulling the field keeps
        // later code from reaching the destroyed view.
        webView.destroy();
        webView=null;
    }
}
