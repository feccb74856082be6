/*
 * Presenter that makes two asynchronous Retrofit calls and passes their results to the attached
 * view. requestOssCertificate calls the logout endpoint and reports through the view's logout
 * callbacks. loadUserDetail fetches detail for an id and hands the view either the inner data bean
 * or an error message. Two private helpers form an RSA exchange: one generates a key pair, writes
 * the public modulus and exponent into a request and returns the private key as Base64; the other
 * uses that string to decrypt each field of a returned bean in place.
 */
package com.hikvision.owner.function.main.me;

import android.util.Log;

import android.util.Base64;
import com.hikvision.commonlib.base.BaseResObj;
import com.hikvision.commonlib.network.ApiConfig;
import com.hikvision.commonlib.network.BaseCallback;
import com.hikvision.owner.CryptoUtil;
import com.hikvision.owner.function.login.api.LogoutApi;
import com.hikvision.owner.function.main.bean.OssBean;
import com.hikvision.owner.function.main.bean.OssFaceReq;
import com.hikvision.owner.function.mvp.BasePresenter;
import com.hikvision.owner.function.userinfo.changeuserinfo.DetailResObj;
import com.hikvision.owner.function.userinfo.changeuserinfo.UserInfoApi;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.interfaces.RSAPublicKey;

import retrofit2.Call;
import retrofit2.Response;

public class MePresenter extends BasePresenter<MeContract.MeContractView> implements MeContract.MeContractPresenter {
    private static final String TAG = "MePresenter";

    @Override
    public void requestOssCertificate() {
        // Uses the shared instance from ApiConfig.getRetrofit(), while loadUserDetail builds one
        // for BASE_URL.
        ApiConfig.getRetrofit()
                .create(LogoutApi.class)
                .logout()
                .enqueue(new BaseCallback<BaseResObj>() {

                    @Override
                    public void onRequestSuccess(Call<BaseResObj> call, Response<BaseResObj> response, BaseResObj data) {
                        // The response body is not read; only the success callback fires.
                        getView().onLogoutSuccess();
                    }

                    @Override
                    public void onRequestError(Call<BaseResObj> call, String msg, String errorCode) {
                        getView().showLogoutError(errorCode, msg);

                    }
                });

    }

    @Override
    public void loadUserDetail(String id) {
        ApiConfig.createRetrofit(ApiConfig.BASE_URL)
                .create(UserInfoApi.class)
                .fetchMyCenter(id)
                .enqueue(new BaseCallback<DetailResObj>() {
                    @Override
                    public void onRequestSuccess(Call<DetailResObj> call, Response<DetailResObj> response, DetailResObj data) {
                        // The body and its inner data bean must both be non-null, or the view gets
                        // a fixed error string instead of the detail.
                        if (data != null && data.getData() != null) {
                            getView().showUserDetail(data.getData());
                        } else {
                            getView().showError("返回空值");
                        }
                    }

                    @Override
                    public void onRequestError(Call<DetailResObj> call, String msg, String errorCode) {
                        getView().showError(msg);
                    }
                });

    }

    private String attachRsaKeys(OssFaceReq req) {
        // A new key pair is made on every call, so the returned private key matches only the
        // modulus and exponent written into this req; the caller has to keep it to decrypt the
        // reply.
        KeyPair keyPair = CryptoUtil.generateKeyPair();
        RSAPublicKey publicKey = (RSAPublicKey) keyPair.getPublic();
        PrivateKey privateKey = keyPair.getPrivate();
        BigInteger publicExponent = publicKey.getPublicExponent();
        // Flag 2 is Base64.NO_WRAP, so the strings have no line breaks; BigInteger.toByteArray
        // gives two's complement bytes, which can start with an extra zero byte when the top bit
        // is set.
        String modulus1 = Base64.encodeToString(publicKey.getModulus().toByteArray(), 2);
        String exponent = Base64.encodeToString(publicExponent.toByteArray(), 2);
        // The encoded private key is returned to the caller and not put on the request.
        String privateToken = Base64.encodeToString(privateKey.getEncoded(), 2);
        Log.d(TAG, "modulus1:" + modulus1);
        Log.d(TAG, "exponent:" + exponent);
        req.setExponent(exponent);
        req.setModulus(modulus1);
        return privateToken;
    }

    /**
     * Each field goes through CryptoUtil.decrypt with the Base64 private key from attachRsaKeys,
     * and the result replaces that field on the same bean.
     */
    private void encryptOssBean(OssBean bean, String privateKey) {
        String ak = bean.getAccessKeyId();
        String sk = bean.getAccessKeySecret();
        String bk = bean.getBucket();
        String ep = bean.getEndpoint();
        String ob = bean.getObject();
        String ed = bean.getEndpointDownload();
        String encryptAk = CryptoUtil.decrypt(ak, privateKey);
        String encryptSk = CryptoUtil.decrypt(sk, privateKey);
        String encryptBk = CryptoUtil.decrypt(bk, privateKey);
        String encryptEp = CryptoUtil.decrypt(ep, privateKey);
        String encryptOb = CryptoUtil.decrypt(ob, privateKey);
        String encryptEd = CryptoUtil.decrypt(ed, privateKey);
        bean.setAccessKeyId(encryptAk);
        bean.setAccessKeySecret(encryptSk);
        bean.setBucket(encryptBk);
        bean.setEndpoint(encryptEp);
        bean.setObject(encryptOb);
        bean.setEndpointDownload(encryptEd);

    }

}
