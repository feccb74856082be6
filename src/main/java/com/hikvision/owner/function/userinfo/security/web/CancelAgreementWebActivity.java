/*
 * Shows the logoff agreement as a web page inside a WebView. onCreate binds the view and runs
 * initView, which sets up the title bar, builds the page address and starts loading it with a
 * progress indicator. A WebChromeClient hides the indicator once loading reaches 100. The WebView
 * is destroyed when the activity is destroyed.
 */
package com.hikvision.owner.function.userinfo.security.web;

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

public class CancelAgreementWebActivity extends MVPBaseActivity<CancelAgreementContract.CancelAgreementView, CancelAgreementPresenterImpl>
    implements CancelAgreementContract.CancelAgreementView {


  @BindView(R.id.webView)
  WebView webView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.protocalweb_act);
    ButterKnife.bind(this);
    initData(savedInstanceState);
    initView();
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
  }

  @Override
  protected void initView() {
    initTitleBar();
    leftImage.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    rightImage.setVisibility(View.GONE);
    rightArrow.setVisibility(View.GONE);
    centerText.setText("用户注销协议");

    String url;
    // Both candidate strings share the same part from "portal/" onward, and only that part is kept
    // below. So envType does not change the path, and the host comes from ApiConfig.HOST_URL.
    if (ApiConfig.envType==1) {
      url = "https://www.estate-service.example/portal/index.html#/logoutAgreement";
    } else {
      url = "https://pb.estate-service.example/portal/index.html#/logoutAgreement";
    }
    showLoading();
    // The loading indicator is shown before the load starts and is hidden only by the progress
    // callback below.
    webView.loadUrl(ApiConfig.HOST_URL + url.substring(url.indexOf("portal/")));

    WebSettings webSettings = webView.getSettings();
    webSettings.setJavaScriptEnabled(true);  //支持js哟
    webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);  //从网络拉取数据
    webView.setWebChromeClient(new WebChromeClient(){
      @Override
      public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);

        // Progress can arrive off the main thread, so hideLoading is posted to the UI thread.
        if (newProgress >= 100) {
          runOnUiThread(new Runnable() {
            @Override
            public void run() {
              hideLoading();
            }
          });
        }
      }
    });
    // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to an
    // external browser.
    webView.setWebViewClient(new WebViewClient());
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // destroy releases the WebView's resources, and the field is then cleared.
    webView.destroy();
    webView = null;
  }
}
