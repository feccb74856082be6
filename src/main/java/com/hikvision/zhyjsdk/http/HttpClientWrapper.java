/*
 * Wraps one AsyncHttpClient set up with a persistent cookie store, a 20-second timeout, a
 * connection limit and, when requested, an SSL socket factory built from a keystore packaged as a
 * raw resource. The Android context comes from CallController, which must already hold a context
 * before any wrapper is built. post moves each request onto ApiConfig.baseUrl and sends it
 * asynchronously. Results come back only through the supplied handler.
 */
package com.hikvision.zhyjsdk.http;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;
import com.hikvision.commonlib.network.ApiConfig;
import com.hikvision.zhyjsdk.CallController;
import com.hikvision.zhyjsdk.util.DebugLog;
import com.hikvision.zhyjsdk.util.ResourceUtil;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;

import org.apache.http.client.CookieStore;
import org.apache.http.conn.ssl.SSLSocketFactory;

public class HttpClientWrapper {

    private static final String KEYSTORE_PASSWORD = "ivms8700";

    private static final String KEYSTORE_ALIAS = "ivms8700";

    private static final int TIMEOUT_MS = 20 * 1000;

    private static final int MAX_RETRIES = 3;

    private Context context;

    private final AsyncHttpClient httpClient;

    private final CookieStore cookieStore;

    private KeyStore keyStore;

    public HttpClientWrapper(boolean SSL) {
        this.context = CallController.getInstance().getContext();
        this.httpClient = new AsyncHttpClient();
        // Cookies set by one response are sent with later requests on this client, and this store
        // keeps them across app restarts.
        this.cookieStore = new PersistentCookieStore(context);
        httpClient.setCookieStore(cookieStore);
        httpClient.setTimeout(TIMEOUT_MS);
        // MAX_RETRIES is passed here as the limit on concurrent connections, not as a retry count.
        httpClient.setMaxConnections(MAX_RETRIES);
        InputStream inputStream = null;
        try {
            if (SSL) {
                // Load the keystore bundled as a raw resource and use it for HTTPS.
                keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                inputStream = context.getResources().openRawResource(
                        ResourceUtil.getRawResId(context, KEYSTORE_ALIAS));
                keyStore.load(inputStream, KEYSTORE_PASSWORD.toCharArray());

                SSLSocketFactory sslSocketFactory = new KeyStoreSSLSocketFactory(keyStore, KEYSTORE_PASSWORD);
                sslSocketFactory.setHostnameVerifier(SSLSocketFactory.ALLOW_ALL_HOSTNAME_VERIFIER);
                httpClient.setSSLSocketFactory(sslSocketFactory);
            }
        } catch (Exception e) {
            // Any failure during SSL setup is logged and swallowed, for example a missing resource
            // or a keystore that cannot be loaded. The client then keeps its default SSL handling
            // and the wrapper stays usable.
            DebugLog.logInfo(e.getMessage());
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void post(String url, RequestParams params, AsyncHttpResponseHandler handler) {
        // If params or handler is null, nothing is sent and no callback fires. A null url behaves
        // the same way, because its NullPointerException is caught below.
        if (params != null && handler != null) {
            try {
                // Platform and open-platform hosts are both reached through the one base-URL setting.
                httpClient.post(ApiConfig.baseUrl + url.replaceFirst("^\\w+://[^/]+/", ""), params, handler);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
