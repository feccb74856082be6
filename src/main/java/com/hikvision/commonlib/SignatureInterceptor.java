/*
 * OkHttp interceptor that rewrites each outgoing request before passing it down the chain. It adds
 * an "xhs" header, an HMAC-SHA256 value computed by HmacSha256Util from the constructor timestamp
 * and a fixed key string. It also swaps the User-Agent for the platform default, escaped to
 * printable ASCII.
 */
package com.hikvision.commonlib;

import android.os.Build;
import android.webkit.WebSettings;

import com.hikvision.commonlib.base.BaseApp;
import com.hikvision.commonlib.util.HmacSha256Util;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Description：给请求加上签名头 xhs，并替换 User-Agent。
 */

public class SignatureInterceptor implements Interceptor {

    /**
     * Fixed at construction and never updated, so every request through one instance carries the
     * same xhs value.
     */
    private long timestamp;
    public SignatureInterceptor(long timestamp) {
        this.timestamp = timestamp;
    }
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        // Recomputed on every request, although its inputs never change.
        String signatureStr = assembleHeaderInfo(timestamp);
        // header() replaces any existing xhs value. User-Agent is removed before addHeader so
        // exactly one User-Agent remains.
        Request requestWithUserAgent = originalRequest.newBuilder()
                .header("xhs", signatureStr)
                .removeHeader("User-Agent")
                .addHeader("User-Agent", buildUserAgent())
                .build();
        return chain.proceed(requestWithUserAgent);
    }

    private String assembleHeaderInfo(long timestamp) {

        String accesskeyid = "YOUR_ACCESS_KEY";
        String constructStr = String.valueOf(timestamp);

        return HmacSha256Util.hmacSha256(constructStr, accesskeyid);

    }

    /**
     * 系统默认 User-Agent，ASCII 可打印范围以外的字符转成 Unicode 转义序列。
     */
    private static String buildUserAgent() {
        String userAgentstr;
        // WebSettings.getDefaultUserAgent exists from API 17 (JELLY_BEAN_MR1). Older devices, and
        // any failure of that call, fall back to the http.agent system property.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                userAgentstr =  WebSettings.getDefaultUserAgent(BaseApp.getApplication());
            } catch (Exception e) {
                userAgentstr =  System.getProperty("http.agent");
            }
        } else {

            userAgentstr =  System.getProperty("http.agent");
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0, length = userAgentstr.length(); i < length; i++) {
            char c = userAgentstr.charAt(i);
            if (c <= '\u001f' || c >= '\u007f') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }


}
