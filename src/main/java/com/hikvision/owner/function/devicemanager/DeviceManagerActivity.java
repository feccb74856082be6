/*
 * Shows a web page bundled in the app's assets inside a WebView for one community and acts as that
 * page's bridge to native code. Once the page first reports full load progress, it is routed to
 * the device list. The page then calls back through the exposed interface to send HTTP requests,
 * which go to the presenter and come back through showResult. It can also open the SD-card or
 * QR-scan screens, or close the activity. A scan result becomes an addDevice route. Every call
 * into the page goes through callJs.
 */
package com.hikvision.owner.function.devicemanager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.activity.DeviceQrcodeScanAct;
import com.hikvision.owner.R;
import com.hikvision.owner.function.device.bean.building.CommunityInfo;
import com.hikvision.owner.function.devicemanager.sd_card.SDCardActivity;
import com.hikvision.owner.function.mvp.MVPBaseActivity;

public class DeviceManagerActivity extends MVPBaseActivity<DeviceManagerContract.View2, DeviceManagerPresenter> implements DeviceManagerContract.View2 {

    @BindView(R.id.webView)
    WebView webView;

    CommunityInfo community;
    /**
     * Starts at -1 and is set to 100 once the first full load is seen. That stops the initial
     * deviceList route from being pushed again.
     */
    int pageLoadProgress = -1;

    @Override
    protected void initData(Bundle bundle) {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The community arrives as a Serializable extra under the key data. Without it the method
        // returns before any layout is set, so webView is never bound; onDestroy's null check
        // covers that case.
        community = (CommunityInfo)getIntent().getSerializableExtra("data");
        if (community == null ) return;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.devicemanager_act);
        ButterKnife.bind(this);
        webView.loadUrl("file:///android_asset/web/index.html");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient(){

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Full progress can be reported more than once for one load. After the first
                // report nothing more happens here.
                if (pageLoadProgress == 100) return;
                if (newProgress==100){
                    pageLoadProgress = newProgress;
                    try {
                        // fastjson accepts the unquoted keys and single quotes of this text, and
                        // toString re-serialises it as standard double-quoted JSON. For community
                        // id 12, the page receives a deviceList component with params communityId
                        // "12".
                        JSONObject jsonObject = JSONObject.parseObject("{component:'deviceList',params:{communityId:'" + community.getId() + "'}}");
                        callJs("pushRouter", jsonObject.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // Exposes this activity's @JavascriptInterface methods to the page's scripts under the
        // name HTTP_TEST. The WebView calls those methods on a background thread, not the UI
        // thread.
        webView.addJavascriptInterface(this, "HTTP_TEST");
    }

    /**
     * Builds a javascript: URL of the form name('arg') and loads it. A null data becomes the text
     * null. Percent signs are turned into %25 because javascript: URLs are percent-decoded before
     * they run; without this, a literal % in a response could be read as an escape.
     */
    private void callJs(final String methodName,final String data) {
        // escape the argument so it stays inside the single-quoted JS string literal
        final String escaped = String.valueOf(data).replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r").replace("%", "%25");
        // callJs is reached from bridge threads and from network callbacks, while WebView methods
        // must run on the UI thread.
        runOnUiThread(() -> {
            webView.loadUrl("javascript:"+methodName+"('"+escaped+"')");
            Log.i("lmly","javascript:"+methodName+"('"+escaped+"')");
        });
    }

    @JavascriptInterface
    public void nativeHttp(String json){
        Log.i("lmly","nativeHttp:" + json);
        String type = null;
        String url=null;
        String data = null;
        try {
            // Expects an object with type, url and data. A nested data object comes back as its
            // JSON text. If parsing fails, all three stay null, and the presenter then makes no
            // request.
            JSONObject jsonObject = JSONObject.parseObject(json);
            type = jsonObject.getString("type");
            url = jsonObject.getString("url");
            data = jsonObject.getString("data");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The reply comes back asynchronously through showResult or showError, not as a return
        // value.
        presenter.request(type,url,data);

    }

    @JavascriptInterface
    public void popController(){
        // The page's only way to close this screen, since the back key is handed to the page
        // instead.
        runOnUiThread(() -> finish());
    }

    @JavascriptInterface
    public void statusHeight(){
        // Answers with a fixed status height of 0 through the page's statusHeight function.
        callJs("statusHeight","0");
    }

    @JavascriptInterface
    public void pushController(String json){
        Log.i(logTag,"pushController: "+json);
        // Any empty, unparsable or unrecognised request is ignored without a reply to the page.
        if (TextUtils.isEmpty(json)) return;
        JSONObject jsonObject = null;
        try {
            jsonObject = JSONObject.parseObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jsonObject == null) return;
        String componentStr = jsonObject.getString("component");
        if (TextUtils.isEmpty(componentStr)) return;
        // Needs data.deviceSerial and opens the SD-card screen with it under request code 10001.
        // onActivityResult acts only on 10000, so nothing is pushed back when that screen returns.
        if (componentStr.equals("SDCardController")){
            JSONObject data = jsonObject.getJSONObject("data");
            if (data==null) return;
            String deviceSerial = data.getString("deviceSerial");
            if (deviceSerial == null) return;
            Intent intent = new Intent(this, SDCardActivity.class);
            intent.putExtra("deviceSerial",deviceSerial);
            startActivityForResult(intent,10001);
        } else if (componentStr.equals("qrCodeController")) {
            Intent intent = new Intent(DeviceManagerActivity.this, DeviceQrcodeScanAct.class);
            startActivityForResult(intent, 10000);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the scanner's results are handled. An OK result with data leads to addDevice, code
        // 0 (cancel) returns the page to deviceList, and any other outcome does nothing.
        if (requestCode == 10000){
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    String serialNo = data.getStringExtra("SERIAL_NO");
                    String typeId = data.getStringExtra("TYPE_ID");
                    if (typeId != null){
                        // Keeps the text before the first whitespace, then before the first slash.
                        // For example "AB-1 x/y" becomes "AB-1", then stays "AB-1". split never
                        // returns null and always has at least one element here.
                        String[] split = typeId.split("\\s");
                        if (split != null && split.length>0)
                            typeId = split[0];
                        split = typeId.split("/");
                        if (split != null && split.length>0)
                            typeId = split[0];
                    }
                    String verifyCode = data.getStringExtra("VERIFY_CODE");
                    try {
                        JSONObject params = new JSONObject();
                        params.put("communityId", String.valueOf(community.getId()));
                        // Device fields are added unless all three extras are missing.
                        // String.valueOf turns a missing serial or verify code into the text null,
                        // while a missing type becomes an empty device name.
                        if (!(serialNo == null && typeId == null && verifyCode == null)){
                            String deviceNameParam = typeId==null?"":typeId;
                            params.put("deviceName", deviceNameParam);
                            params.put("deviceSerialNo", String.valueOf(serialNo));
                            params.put("deviceVerifyCode", String.valueOf(verifyCode));
                        }
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("component", "addDevice");
                        jsonObject.put("params", params);
                        Log.i(logTag,"onActivityResult: "+jsonObject.toString());
                        callJs("pushRouter", jsonObject.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }else if (resultCode == 0){
                try {
                    JSONObject jsonObject = JSONObject.parseObject("{component:'deviceList',params:{communityId:'"+community.getId()+"'}}");
                    callJs("pushRouter", jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    @Override
    public void showResult(String result) {
        // Forwards the raw response text unchanged to the page's nativeHttp function, escaped by
        // callJs.
        callJs("nativeHttp",result);
    }

    /**
     * Leaves the page without any reply when a request fails or returns no body.
     */
    @Override
    public void showError(String code, String errorMsg) {

    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // The WebView is blanked and its history cleared, then it is detached from its
            // LinearLayout parent before destroy. That order lets it be torn down after leaving
            // the view tree. Nulling the field stops later calls from reaching a destroyed view.
            webView.loadDataWithBaseURL(null,"", "text/html", "utf-8", null);
            webView.clearHistory();
            ((LinearLayout)webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    //    重写返回键，在webview中触发js的goBack函数
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every back press is consumed here, so the activity never closes directly on back. It
        // closes only when the page calls popController.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            webView.loadUrl("javascript:goBack()");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
