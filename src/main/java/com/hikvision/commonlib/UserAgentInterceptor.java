/*
 * OkHttp interceptor that swaps each request's User-Agent header for the platform's default user
 * agent, then continues the chain. It reads the user agent from WebSettings, or from the
 * http.agent property on older systems or when that call fails. Characters outside printable ASCII
 * are escaped so OkHttp accepts the header value.
 */
package com.hikvision.commonlib;

import android.os.Build;
import android.webkit.WebSettings;

import com.hikvision.commonlib.base.BaseApp;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Description：
 * 用系统默认的 User-Agent 替换请求头中的 User-Agent，ASCII 可打印范围以外的字符转成 Unicode 转义序列。
 */
public class UserAgentInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request originalRequest = chain.request();
        String userAgent = buildUserAgent();

        // The old header is removed first, so addHeader leaves exactly one User-Agent rather than
        // appending a second.
        Request requestWithUserAgent = originalRequest.newBuilder()
                .removeHeader("User-Agent")
                .addHeader("User-Agent", userAgent)
                .build();
        return chain.proceed(requestWithUserAgent);
    }

    private static String buildUserAgent() {
        String userAgentstr;
        // WebSettings.getDefaultUserAgent is available from API 17 onward, so earlier versions go
        // straight to the system property.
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
