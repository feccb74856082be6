/*
 * Carries out the HTTP requests that the device-management page asks for. request picks a
 * DeviceApi method from the verb and from whether JSON data is present, sends it asynchronously to
 * the configured API host, and passes the raw response text to the view's showResult or a message
 * to its showError. getViewOrCreate hands out a fresh no-op view.
 */
package com.hikvision.owner.function.devicemanager;

import android.text.TextUtils;
import android.util.Log;

import com.hikvision.commonlib.network.ApiConfig;
import com.hikvision.owner.function.mvp.BasePresenter;
import com.hikvision.owner.function.mvp.MvpView;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeviceManagerPresenter extends BasePresenter<DeviceManagerContract.View2> implements DeviceManagerContract.Presenter {
    @Override
    public DeviceManagerContract.View2 getViewOrCreate() {
        return requestOssCertificate();
    }

    /**
     * Returns a new EmptyDeviceManagerView on every call; nothing is cached.
     */
    public DeviceManagerContract.View2 requestOssCertificate() {
        return new EmptyDeviceManagerView();
    }

    @Override
    public void request(String type, String url, String data) {

        Call<ResponseBody> netServiceCall = null;
        // Removes every "/v1/" from the configured API address. For example, "host/v1/" becomes
        // "host", so the page's url must carry its own version path, and fullUrl is that path
        // appended to the host.
        String baseUrl = ApiConfig.apiUrl.replace("/v1/", "");
        String fullUrl = baseUrl+url;
        DeviceApi deviceApi = ApiConfig.createRetrofit(baseUrl).create(DeviceApi.class);
        // Verbs match only in lower case. A null or unknown type, such as "GET", leaves the call
        // null and the method returns without telling the view.
        if (type != null) {
            if (type.equals("get")) {
                // An empty data string or an empty object "{}" chooses the bodyless variant.
                // Anything else is sent unchanged as an application/json body.
                if (TextUtils.isEmpty(data) || data.equals("{}"))
                    netServiceCall = deviceApi.get(fullUrl);
                else {
                    RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), data);
                    netServiceCall = deviceApi.getWithBody(fullUrl,requestBody);
                }
            }else if(type.equals("post")) {
                if (TextUtils.isEmpty(data) || data.equals("{}"))
                    netServiceCall = deviceApi.post(fullUrl);
                else {
                    netServiceCall = deviceApi.postWithBody(fullUrl,RequestBody.create(MediaType.parse("application/json"), data));
                }
            } else if (type.equals("patch")){
                if (TextUtils.isEmpty(data) || data.equals("{}"))
                    netServiceCall = deviceApi.patch(fullUrl);
                else {
                    netServiceCall = deviceApi.patchWithBody(fullUrl,RequestBody.create(MediaType.parse("application/json"), data));
                }
            } else if (type.equals("put")){
                if (TextUtils.isEmpty(data) || data.equals("{}"))
                    netServiceCall = deviceApi.put(fullUrl);
                else {
                    netServiceCall = deviceApi.putWithBody(fullUrl,RequestBody.create(MediaType.parse("application/json"), data));
                }
            } else if (type.equals("delete")){
                if (TextUtils.isEmpty(data) || data.equals("{}"))
                    netServiceCall = deviceApi.delete(fullUrl);
                else {
                    netServiceCall = deviceApi.deleteWithBody(fullUrl,RequestBody.create(MediaType.parse("application/json"), data));
                }
            }
        }

        if (netServiceCall == null) return;

        netServiceCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Retrofit gives a null body() for non-2xx responses, so HTTP error statuses also
                // end up here as a fixed null-response message.
                if (response == null || response.body() == null){
                    ((DeviceManagerContract.View2) getView()).showError("","服务端返回为null");
                    return;
                }
                String string = null;
                try {
                    // bytes() reads the whole body and closes it, and the String uses the platform
                    // default charset. If reading fails, string stays null and the error branch
                    // below runs.
                    string = new String(response.body().bytes());
                    Log.i("lmly",string);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (string != null){
                    ((DeviceManagerContract.View2) getView()).showResult(string);
                }else
                    ((DeviceManagerContract.View2) getView()).showError("","服务端返回为null");


            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network failures and timeouts pass only the exception message on to the view,
                // with an empty code.
                Log.i("lmly","");
                ((DeviceManagerContract.View2) getView()).showError("",t.getMessage());

            }
        });

    }
}
