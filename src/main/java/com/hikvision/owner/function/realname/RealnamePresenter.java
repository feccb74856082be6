/*
 * Sends an identity verification result to a remote recognition endpoint, parses the JSON reply
 * into IdCardInfo, and reports the outcome to the view with the same front or back flag. On an
 * HTTP 200 reply, response code 60511 gives the usage-limit error. Otherwise a reply complete for
 * that side goes to showResult, an incomplete one gives the incomplete error, and any exception
 * during reading or checking gives the parse-failed error. A non-200 status or a network failure
 * gives the recognition-failed error.
 */
package com.hikvision.owner.function.realname;

import android.util.Log;

import com.hikvision.commonlib.network.ApiConfig;
import com.hikvision.owner.function.mvp.BasePresenter;
import com.hikvision.owner.function.realname.api.RealnameApi;
import com.hikvision.owner.function.realname.bean.IdCardInfo;
import com.hikvision.owner.function.realname.bean.VerifyResult;

import java.util.Iterator;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RealnamePresenter extends BasePresenter<RealnameContract.View> implements RealnameContract.Presenter {

	private static final String TAG = "RealnamePresenter";

    /**
     * Each call returns a new EmptyRealnameView, never an attached view.
     */
    @Override
    public RealnameContract.View getViewOrCreate() {
        return createEmptyView();
    }

    public RealnameContract.View createEmptyView() {
        return new EmptyRealnameView();
    }

    @Override
    public void identify(final VerifyResult result, final boolean front) {
        // The five fields of the VerifyResult are passed through unchanged as request parameters.
        ApiConfig.createRetrofit("https://open.ys7.com/api/lapp/").
                create(RealnameApi.class).
                recognizeIdCard(result.getRequestId(), result.getResultCode(), result.getResultMessage(), result.isSuccess(), result.getResultData())
                .enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.code() == 200) {
                    try {
                        // The whole body is read into a String using the platform default charset.
                        // A null body throws here, and the catch below reports the parse-failed
                        // error.
                        String result = new String(response.body().bytes());
                        IdCardInfo idCardInfo  = parseResponse(result);
                        // This is checked before completeness because parseResponse swallows JSON
                        // errors. A reply that has a code but no "data" still yields an IdCardInfo
                        // whose code is set and whose fields are empty.
                        if ("60511".equals(idCardInfo.getCode())) {
                            ((RealnameContract.View) getView()).showError(front, "身份证识别次数达到上限");
                            return;
                        }

                        if (idCardInfo.isComplete(front)) {
                            ((RealnameContract.View) getView()).showResult(front, idCardInfo);
                        } else {
                            ((RealnameContract.View) getView()).showError(front, "身份证信息未能完全识别");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ((RealnameContract.View) getView()).showError(front, "身份证解析失败");
                    }
                }
                else {
                    ((RealnameContract.View) getView()).showError(front, "身份证识别失败");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ((RealnameContract.View) getView()).showError(front, "身份证识别失败");
            }
        });
    }

    /**
     * Reads the top-level "code" first, then walks data.words and copies each recognised label
     * into the matching setter. On a JSONException the partly filled object is still returned. For
     * example, a reply without "data" returns an object with only the code set.
     */
    private IdCardInfo parseResponse(String result) {
        IdCardInfo idCardInfo = new IdCardInfo();
        try {

            JSONObject o = new JSONObject(result);

            idCardInfo.setCode(o.optString("code"));

            JSONObject data = o.getJSONObject("data");
            JSONObject words = data.getJSONObject("words");

            Iterator<String> it = words.keys();
            while (it.hasNext()) {
                String key = it.next();
                // Values are read with optString, so non-string values are stored in their string
                // form.
                String value = words.optString(key);

                if (key.equals("住址")) {
                    idCardInfo.setAddress(value);
                } else if (key.equals("公民身份号码")) {
                    idCardInfo.setIdCard(value);
                } else if (key.equals("出生")) {
                    idCardInfo.setBirthday(value);
                } else if (key.equals("姓名")) {
                    idCardInfo.setName(value);
                } else if (key.equals("性别")) {
                    idCardInfo.setGender(value);
                } else if (key.equals("民族")) {
                    idCardInfo.setNation(value);
                } else if (key.equals("失效日期")) {
                    idCardInfo.setExpiration(value);
                } else if (key.equals("签发日期")) {
                    idCardInfo.setIssue(value);
                } else if (key.equals("签发机关")) {
                    idCardInfo.setSigning(value);
                }
                else {
                    // Unrecognised labels are logged and skipped, leaving their fields unset.
                    Log.d(TAG, "无法识别");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return idCardInfo;
    }
}
