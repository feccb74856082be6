/*
 * Drives BaseCallback through real HTTP calls against a local test server started by
 * Stand.start(), recording each outcome in a shared three-slot array of kind, message and code.
 * run() clears the kind, enqueues the call and waits until a callback fills it, so each assertion
 * reads the latest call. The first test separates a server success, an error reported by the
 * server, an HTTP 404 and a failed connection. The second checks that a stored token reaches the
 * server on logout.
 */
package com.hikvision.commonlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.hikvision.commonlib.base.BaseApp;
import com.hikvision.commonlib.base.BaseResObj;
import com.hikvision.commonlib.config.PrefsStore;
import com.hikvision.commonlib.network.ApiConfig;
import com.hikvision.commonlib.network.BaseCallback;
import com.hikvision.commonlib.util.CommonUtils;
import com.hikvision.owner.support.Stand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class BaseCallbackTest {
    interface Api {
        @POST("estate/system/homepage/login")
        Call<BaseResObj> login(@Body Map<String, Object> body);

        @GET("estate/system/homepage/app/logout")
        Call<BaseResObj> logout();

        @GET("estate/system/nothing/here")
        Call<BaseResObj> unknown();
    }

    /**
     * Slots 1 and 2 are written only on errors, so after a success they still hold an earlier
     * error's values.
     */
    private final String[] result = new String[3];

    private <T> BaseCallback<T> record() {
        return new BaseCallback<T>() {
            @Override
            public void onRequestSuccess(Call<T> call, Response<T> response, T body) {
                result[0] = "success";
            }

            @Override
            public void onRequestError(Call<T> call, String message, String code) {
                result[0] = "error";
                result[1] = message;
                result[2] = code;
            }
        };
    }

    private void run(Call<BaseResObj> call) {
        // Only slot 0 is cleared, because the wait condition watches only it.
        result[0] = null;
        call.enqueue(record());
        Stand.await(() -> result[0] != null);
    }

    private Map<String, Object> login(String password) {
        Map<String, Object> body = new HashMap<>();
        body.put("username", "13800000000");
        // The password is sent hashed; PasswordRulesTest pins the output format of
        // CommonUtils.sha256.
        body.put("password", CommonUtils.sha256(password));
        return body;
    }

    @Test
    public void splitsSuccessFromServerAndTransportErrors() {
        Stand.start();
        Api api = ApiConfig.getRetrofit().create(Api.class);

        run(api.login(login("Abc12345")));
        assertEquals("success", result[0]);

        run(api.login(login("wrong")));
        assertEquals("error", result[0]);
        assertEquals("用户名或密码输入错误", result[1]);
        // The message and code come from the server's response body, not from the HTTP status.
        assertEquals("980106", result[2]);

        // An unknown path gives HTTP 404, which arrives in onRequestError with the status as its
        // code.
        run(api.unknown());
        assertEquals("404", result[2]);

        // A base URL where nothing listens makes the call fail before any response, which
        // BaseCallback reports as "-1". The Api is created again from getRetrofit() so the call
        // uses the new URL.
        ApiConfig.setBaseUrl("http://127.0.0.1:1/");
        run(ApiConfig.getRetrofit().create(Api.class).unknown());
        assertEquals("-1", result[2]);
    }

    @Test
    public void sendsTheStoredLoginToken() {
        StandInServer server = Stand.start();
        Api api = ApiConfig.getRetrofit().create(Api.class);
        run(api.login(login("Abc12345")));
        // Takes the token the server issued for the login above and stores it where the app's
        // requests pick it up.
        String issued = server.state().tokens.keySet().iterator().next();
        PrefsStore.setToken(BaseApp.getApplication(), issued);

        run(api.logout());

        assertEquals("success", result[0]);
        // The server drops the token's user only if the logout request carried that token.
        assertNull(server.state().userByToken(issued));
    }
}
