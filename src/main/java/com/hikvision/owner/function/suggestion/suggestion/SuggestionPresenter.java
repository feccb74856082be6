/*
 * Submits suggestions and fetches object-storage credentials for the suggestion screen. It reports
 * each outcome to a SuggestionContract.View2 that it gets from getView(). Fetching credentials is
 * a round trip: prepareKeyRequest creates a fresh RSA key pair, puts the public modulus and
 * exponent in the request and keeps the Base64 private key in a local that the callback captures.
 * When the reply arrives, encryptOssBean runs each credential field through CryptoUtil.decrypt
 * with that key before the bean goes to the view. Both requests are asynchronous Retrofit calls,
 * so the view methods run later, from the callbacks.
 */
package com.hikvision.owner.function.suggestion.suggestion;

import android.util.Base64;

import com.hikvision.commonlib.network.ApiConfig;
import com.hikvision.commonlib.network.BaseCallback;
import com.hikvision.owner.CryptoUtil;
import com.hikvision.owner.function.main.bean.BaseMainResponse;
import com.hikvision.owner.function.main.bean.OssBean;
import com.hikvision.owner.function.main.bean.OssFaceReq;
import com.hikvision.owner.function.mvp.BasePresenter;
import com.hikvision.owner.function.suggestion.api.SuggestionApi;
import com.hikvision.owner.function.suggestion.bean.SuggestionAddReq;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.interfaces.RSAPublicKey;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class SuggestionPresenter extends BasePresenter<SuggestionContract.View2> implements SuggestionContract.Presenter{


    /**
     * Returns a new view from createEmptyView, not an attached view.
     */
    @Override
    public SuggestionContract.View2 getViewOrCreate() {
        return createEmptyView();
    }


    public SuggestionContract.View2 createEmptyView() {
        return new EmptySuggestionView();
    }

    /**
     * Posts addBean to the property service. Success is reported without reading the returned
     * body, and an error passes on only the message text.
     */
    @Override
    public void submitSuggestion(SuggestionAddReq addBean) {
        ApiConfig.createRetrofit(ApiConfig.propertyUrl)
                .create(SuggestionApi.class)
                .submitSuggestion(addBean)
                .enqueue(new BaseCallback<BaseMainResponse>() {
                    @Override
                    public void onRequestSuccess(Call<BaseMainResponse> call, Response<BaseMainResponse> response, BaseMainResponse returnBean) {

                        ((SuggestionContract.View2) getView()).onSubmitSuccess();
                    }

                    @Override
                    public void onRequestError(Call<BaseMainResponse> call, String error, String errorCode) {
                        ((SuggestionContract.View2) getView()).onSubmitError(error);
                    }
                });
    }


    @Override
    public void requestOssCertificate() {
        // Uses the alternate system base URL, unlike submitSuggestion, which uses the property
        // URL.
        Retrofit retrofit1 = ApiConfig.createRetrofit(ApiConfig.systemUrlAlt);
        SuggestionApi appApi1 = retrofit1.create(SuggestionApi.class);
        final OssFaceReq req = new OssFaceReq();
        // A key pair is generated on each call, before the request is sent, so the private key
        // captured here matches the modulus and exponent placed in req.
        final String key = prepareKeyRequest(req);
        appApi1.uploadFaceCertificate(req)
                .enqueue(new BaseCallback<BaseMainResponse<OssBean>>() {
                    @Override
                    public void onRequestSuccess(Call<BaseMainResponse<OssBean>> call, Response<BaseMainResponse<OssBean>> response, BaseMainResponse<OssBean> returnBean) {
                        final OssBean data = returnBean.getData();
                        // A reply without data is reported as an error with an empty message and
                        // never reaches encryptOssBean.
                        if (data == null) {
                            ((SuggestionContract.View2) getView()).onOssError("");
                            return;
                        }
                        // The fields are replaced in place, so the view receives the same bean
                        // holding the decrypted values.
                        encryptOssBean(data,key);
                        ((SuggestionContract.View2) getView()).onOssBeanReady(data);
                    }

                    @Override
                    public void onRequestError(Call<BaseMainResponse<OssBean>> call, String error, String errorCode) {
                        ((SuggestionContract.View2) getView()).onOssError(error);
                    }
                });
    }

    /**
     * Puts the public modulus and exponent into req, each as BigInteger.toByteArray() (big-endian
     * two's complement) encoded as Base64 with NO_WRAP. For example, an exponent of 65537 gives
     * the three bytes 01 00 01. Returns the private key's getEncoded() bytes encoded the same way.
     */
    private String prepareKeyRequest(OssFaceReq req) {
        KeyPair r = CryptoUtil.generateKeyPair();
        RSAPublicKey pubkey = (RSAPublicKey)r.getPublic();//公钥
        PrivateKey privKey=r.getPrivate();
        BigInteger exponent = pubkey.getPublicExponent();//公钥指数，RSA加密的时候会使用到
        String modulus = Base64.encodeToString(pubkey.getModulus().toByteArray(), Base64.NO_WRAP);
        String exponent0 = Base64.encodeToString(exponent.toByteArray(), Base64.NO_WRAP);
        String privkey = Base64.encodeToString(privKey.getEncoded(), Base64.NO_WRAP);
        req.setExponent(exponent0);
        req.setModulus(modulus);
        // Only the private key is returned; the public half is kept only inside req.
        return privkey;
    }

    /**
     * Passes all six credential fields through CryptoUtil.decrypt with the Base64 private key,
     * then overwrites each field on data with its result. All six decrypt calls run before any
     * setter, so a failure part way leaves data unchanged.
     */
    private void encryptOssBean(OssBean data,String key) {
        String accessKeyId = CryptoUtil.decrypt(data.getAccessKeyId(), key);
        String accessKeySecret = CryptoUtil.decrypt(data.getAccessKeySecret(), key);
        String bucket = CryptoUtil.decrypt(data.getBucket(), key);
        String endpoint = CryptoUtil.decrypt(data.getEndpoint(), key);
        String object = CryptoUtil.decrypt(data.getObject(), key);
        String endpointDownload = CryptoUtil.decrypt(data.getEndpointDownload(), key);
        data.setAccessKeyId(accessKeyId);
        data.setAccessKeySecret(accessKeySecret);
        data.setBucket(bucket);
        data.setEndpoint(endpoint);
        data.setObject(object);
        data.setEndpointDownload(endpointDownload);
    }
}
