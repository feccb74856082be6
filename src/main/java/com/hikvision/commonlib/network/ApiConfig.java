/*
 * Holds the request address prefixes and a cached Retrofit instance. setBaseUrl derives every
 * prefix from one root and clears the cache, and getRetrofit then builds the instance lazily from
 * baseUrl. createRetrofit builds a fresh instance each time, after local has rewritten its address
 * onto the current root. Every client reads the stored token on each request and sends it as the
 * Authorization header.
 */
package com.hikvision.commonlib.network;

import com.hikvision.commonlib.SignatureInterceptor;
import com.hikvision.commonlib.UserAgentInterceptor;
import com.hikvision.commonlib.base.BaseApp;
import com.hikvision.commonlib.config.PrefsStore;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 接口地址与 Retrofit 的创建。所有地址都由一个根地址派生，根地址取自系统属性 owner.baseUrl。
 */
public class ApiConfig {
    /** 1 为正式环境，其他值可在登录页切换环境 */
    public static int envType = 0;
    /**
     * Read once at class load; the fallback ends in a slash, which setBaseUrl relies on when it
     * appends paths.
     */
    public static final String pbBaseUrl = System.getProperty("owner.baseUrl", "http://127.0.0.1:8080/");
    /** 另一套环境的根地址 */
    public static final String devBaseUrl = System.getProperty("owner.devBaseUrl", pbBaseUrl);

    public static String baseUrl;
    public static String BASE_URL;
    public static String systemUrl;
    public static String systemUrlAlt;
    public static String deviceUrl;
    public static String propertyUrl;
    public static String apiUrl;
    public static String HOST_URL;

    private static Retrofit retrofit;

    static {
        setBaseUrl(pbBaseUrl);
    }

    /**
     * url must end with a slash, since each prefix is a plain concatenation: for a root R,
     * deviceUrl becomes R + estate/device/ and apiUrl becomes R + v1/.
     */
    public static synchronized void setBaseUrl(String url) {
        baseUrl = url;
        BASE_URL = url + "estate/system/";
        systemUrl = url + "estate/system/";
        systemUrlAlt = url + "estate/system/";
        deviceUrl = url + "estate/device/";
        propertyUrl = url + "estate/property/";
        apiUrl = url + "v1/";
        HOST_URL = url;
        retrofit = null;
    }

    /**
     * 登录后 token 更新时丢弃缓存的实例
     */
    public static synchronized void reset() {
        retrofit = null;
    }

    public static synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = createRetrofit(baseUrl);
        }
        return retrofit;
    }

    public static Retrofit createRetrofit(String url) {
        return build(local(url), clientBuilder());
    }

    public static Retrofit createRetrofit(String url, long timestamp) {
        // OkHttp runs application interceptors in the order they were added, so
        // SignatureInterceptor sees the request after the two interceptors from clientBuilder have
        // run.
        return build(local(url), clientBuilder().addInterceptor(new SignatureInterceptor(timestamp)));
    }

    /**
     * 代码中写明的其他主机（如视频平台）同样经根地址访问，只保留路径
     */
    private static String local(String url) {
        // Cuts the current root down to scheme, host and port; a root that does not start with
        // http or https is left whole.
        String host = baseUrl.replaceFirst("^(https?://[^/]*).*$", "$1");
        // URLs already on the root host pass through unchanged. Any other URL loses its scheme and
        // host, and the remaining path is appended to baseUrl, so a URL on another host with path
        // api/x/ becomes baseUrl + api/x/.
        return url.startsWith(host) ? url : baseUrl + url.replaceFirst("^https?://[^/]*/?", "");
    }

    private static OkHttpClient.Builder clientBuilder() {
        return new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new UserAgentInterceptor())
                .addInterceptor(chain -> {
                    // The token is read on every request rather than once, and a missing or empty
                    // token sends no Authorization header.
                    String token = PrefsStore.getToken(BaseApp.getApplication());
                    Request.Builder builder = chain.request().newBuilder();
                    if (token != null && !token.isEmpty()) {
                        builder.header("Authorization", token);
                    }
                    return chain.proceed(builder.build());
                });
    }

    private static Retrofit build(String url, OkHttpClient.Builder client) {
        return new Retrofit.Builder()
                .baseUrl(url)
                .client(client.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
