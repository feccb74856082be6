/*
 * Runs the network requests for the user info activity and hands each outcome to the bound view.
 * Each request gets a Retrofit service from ApiConfig and enqueues an asynchronous call. In the
 * BaseCallback success or error branch it casts getView() to the view interface and calls one
 * callback. loadOssConfig is the one multi-step flow: it creates a fresh RSA key pair and sends
 * the public half with the request. It then uses the private half, kept in the closure, to decrypt
 * the returned OSS fields before passing them on.
 */
package com.hikvision.owner.function.userinfo.changeuserinfo;

import android.util.Base64;

import com.hikvision.commonlib.base.BaseResObj;
import com.hikvision.commonlib.config.PrefsStore;
import com.hikvision.commonlib.network.ApiConfig;
import com.hikvision.commonlib.network.BaseCallback;
import com.hikvision.owner.CryptoUtil;
import com.hikvision.owner.MyApplication;
import com.hikvision.owner.function.login.api.LogoutApi;
import com.hikvision.owner.function.main.api.OssApi;
import com.hikvision.owner.function.main.bean.BaseMainResponse;
import com.hikvision.owner.function.main.bean.OssBean;
import com.hikvision.owner.function.main.bean.OssFaceReq;
import com.hikvision.owner.function.mvp.BasePresenter;
import com.hikvision.owner.function.userinfo.api.PortraitApi;
import com.hikvision.owner.function.userinfo.api.UploadPortraitApi;
import com.hikvision.owner.function.userinfo.bean.GetPortraitRes;
import com.hikvision.owner.function.userinfo.bean.UploadImgReq;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.interfaces.RSAPublicKey;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ChangeUserInfoPresenterImpl extends BasePresenter<ChangeUserInfoContract.UserInfoView> implements ChangeUserInfoContract.UserInfoPresenter {
    /**
     * Returns a new NoOpChangeUserInfoView on each call, whose methods ignore every callback;
     * createChangeView is the public method that builds it.
     */
    @Override
    public ChangeUserInfoContract.UserInfoView getViewOrCreate() {
        return createChangeView();
    }
    public ChangeUserInfoContract.UserInfoView createChangeView() {
        return new NoOpChangeUserInfoView();
    }
    @Override
    public void loadDetail(String userId) {
        final Retrofit retrofit = ApiConfig.createRetrofit(ApiConfig.BASE_URL);
        UserInfoApi api = retrofit.create(UserInfoApi.class);
        // userId goes out as the userId query parameter of the POST, and the parsed DetailResObj
        // is handed to showDetail as it arrives.
        api.fetchMyCenter(userId)
                .enqueue(new BaseCallback<DetailResObj>() {
                    @Override
                    public void onRequestSuccess(Call<DetailResObj> call, Response<DetailResObj> response, DetailResObj obj) {
                            ((ChangeUserInfoContract.UserInfoView) getView()).showDetail(obj);
                    }

                    @Override
                    public void onRequestError(Call<DetailResObj> call, String msg, String code) {
                        ((ChangeUserInfoContract.UserInfoView) getView()).onDetailError(code, msg);
                    }
                });

    }
    @Override
    public void loadOssConfig(final String localPath) {
        final Retrofit retrofit = ApiConfig.createRetrofit(ApiConfig.BASE_URL);
        OssApi api = retrofit.create(OssApi.class);
        OssFaceReq ossFaceReq = new OssFaceReq();
        // Must run before the call is enqueued, because it writes the public exponent and modulus
        // into ossFaceReq. Each call makes a new key pair, and the private key lives only in this
        // final local captured by the callback, so every reply is decrypted with the key made for
        // its own request.
        final String privateKey = prepareRsaRequest(ossFaceReq);
        api.getFaceCertificate(ossFaceReq)
                .enqueue(new BaseCallback<BaseMainResponse<OssBean>>() {
                    @Override
                    public void onRequestSuccess(Call<BaseMainResponse<OssBean>> call, Response<BaseMainResponse<OssBean>> response, BaseMainResponse<OssBean> mainResponse) {
                        // decryptOssBean reads every field of the data, so missing data is
                        // reported as an error.
                        OssBean ossBean = mainResponse.getData();
                        if (ossBean == null) {
                            ((ChangeUserInfoContract.UserInfoView) getView()).onOssError("", "");
                            return;
                        }
                        // Decrypts in place, so the same ossBean object reaches onOssLoaded with
                        // plaintext fields, together with the caller's localPath.
                        decryptOssBean(ossBean, privateKey);
                        ((ChangeUserInfoContract.UserInfoView) getView()).onOssLoaded(ossBean,localPath);
                    }

                    @Override
                    public void onRequestError(Call<BaseMainResponse<OssBean>> call, String msg, String code) {
                        ((ChangeUserInfoContract.UserInfoView) getView()).onOssError( code,msg);
                    }
                });
    }

    /**
     * Encodes both public numbers with BigInteger.toByteArray, which is big-endian two's
     * complement and so adds a leading zero byte when the top bit is set: a 2048-bit modulus
     * becomes 257 bytes. For an exponent of 65537 the bytes are 0x01 0x00 0x01, which Base64
     * encodes as AQAB. NO_WRAP keeps each string on one line.
     */
    private String prepareRsaRequest(OssFaceReq ossFaceReq) {
        KeyPair keyPair = CryptoUtil.generateKeyPair();
        RSAPublicKey pub = (RSAPublicKey) keyPair.getPublic();
        PrivateKey pri = keyPair.getPrivate();
        BigInteger publicExponent = pub.getPublicExponent();
        String publicModulus = Base64.encodeToString(pub.getModulus().toByteArray(), Base64.NO_WRAP);
        String publicExponentStr = Base64.encodeToString(publicExponent.toByteArray(), Base64.NO_WRAP);
        // The private key's getEncoded bytes are Base64 encoded too, which is the form this class
        // passes to CryptoUtil.decrypt.
        String privateKey = Base64.encodeToString(pri.getEncoded(), Base64.NO_WRAP);
        ossFaceReq.setExponent(publicExponentStr);
        ossFaceReq.setModulus(publicModulus);
        return privateKey;
    }

    /**
     * All six fields are decrypted with the same private key and read before any is written back;
     * the bean is changed in place rather than copied.
     */
    private void decryptOssBean(OssBean ossBean, String privateKey) {
        String accessKeyId = CryptoUtil.decrypt(ossBean.getAccessKeyId(), privateKey);
        String accessKeySecret = CryptoUtil.decrypt(ossBean.getAccessKeySecret(), privateKey);
        String bucket = CryptoUtil.decrypt(ossBean.getBucket(), privateKey);
        String endPoint = CryptoUtil.decrypt(ossBean.getEndpoint(), privateKey);
        String objectStr = CryptoUtil.decrypt(ossBean.getObject(), privateKey);
        String downloadPoint = CryptoUtil.decrypt(ossBean.getEndpointDownload(), privateKey);
        ossBean.setAccessKeyId(accessKeyId);
        ossBean.setAccessKeySecret(accessKeySecret);
        ossBean.setBucket(bucket);
        ossBean.setEndpoint(endPoint);
        ossBean.setObject(objectStr);
        ossBean.setEndpointDownload(downloadPoint);
    }
    @Override
    public void saveUserInfo(String name, String nickname, int gender, String phone, String email, String birthday, int isCertification) {
        final Retrofit retrofit = ApiConfig.createRetrofit(ApiConfig.BASE_URL);
        UserInfoApi api = retrofit.create(UserInfoApi.class);
        EditSaveReqObj editSaveReqObj = new EditSaveReqObj();
        editSaveReqObj.setName(name);
        editSaveReqObj.setPhone(phone);
        // personnelId comes from the user id stored in PrefsStore, not from a parameter, while
        // gender and isCertification pass through unchanged.
        editSaveReqObj.setPersonnelId(PrefsStore.getUserId( MyApplication.getInstance()));
        editSaveReqObj.setGender(gender);
        editSaveReqObj.setEmail(email);
        editSaveReqObj.setNickname(nickname);
        editSaveReqObj.setBirthday(birthday);
        editSaveReqObj.setIsCertification(isCertification);
        // The response body is not read on success; the view learns only that the save went
        // through.
        api.saveMyCenter(editSaveReqObj).enqueue(new BaseCallback<BaseResObj>() {
            @Override
            public void onRequestSuccess(Call<BaseResObj> call, Response<BaseResObj> response, BaseResObj repObj) {
                    ((ChangeUserInfoContract.UserInfoView) getView()).onSaveSuccess();
            }
            @Override
            public void onRequestError(Call<BaseResObj> call, String msg, String code) {
                ((ChangeUserInfoContract.UserInfoView) getView()).onSaveError(code, msg);
            }
        });
    }

    /**
     * Sends LogoutApi.logout using ApiConfig.getRetrofit rather than createRetrofit, and reports
     * through the logout callbacks.
     */
    @Override
    public void requestOssCertificate() {
        final Retrofit retrofit = ApiConfig.getRetrofit();
        LogoutApi api = retrofit.create(LogoutApi.class);
        api.logout().enqueue(new BaseCallback<BaseResObj>() {
            @Override
            public void onRequestSuccess(Call<BaseResObj> call, Response<BaseResObj> response, BaseResObj repObj) {
                ((ChangeUserInfoContract.UserInfoView) getView()).onLogoutSuccess();
            }

            @Override
            public void onRequestError(Call<BaseResObj> call, String msg, String code) {
                ((ChangeUserInfoContract.UserInfoView) getView()).onLogoutError(code, msg);
            }
        });
    }


    /**
     * Upload failures and portrait fetch failures both go to onAvatarError, so that callback alone
     * does not say which request failed.
     */
    @Override
    public void uploadPortrait(UploadImgReq uploadImgReq) {
        final Retrofit retrofit = ApiConfig.createRetrofit(ApiConfig.BASE_URL);
        UploadPortraitApi api = retrofit.create(UploadPortraitApi.class);
        api.updatePortrait(uploadImgReq).enqueue(new BaseCallback< BaseResObj>() {
            @Override
            public void onRequestSuccess(Call<BaseResObj> call, Response<BaseResObj> response, BaseResObj repObj) {
                ((ChangeUserInfoContract.UserInfoView) getView()).onUploadSuccess();
            }

            @Override
            public void onRequestError(Call<BaseResObj> call, String msg, String code) {
                ((ChangeUserInfoContract.UserInfoView) getView()).onAvatarError(code,msg);
            }
        });
        }

    /**
     * The GetPortraitRes body is handed to showPortrait without any checks.
     */
    @Override
    public void loadPortrait() {
        final Retrofit retrofit = ApiConfig.createRetrofit(ApiConfig.BASE_URL);
        PortraitApi api = retrofit.create(PortraitApi.class);
        api.getPortrait().enqueue(new BaseCallback< GetPortraitRes>() {
            @Override
            public void onRequestSuccess(Call<GetPortraitRes> call, Response<GetPortraitRes> response, GetPortraitRes repObj) {
                ((ChangeUserInfoContract.UserInfoView) getView()).showPortrait(repObj);
            }

            @Override
            public void onRequestError(Call<GetPortraitRes> call, String msg, String code) {
                ((ChangeUserInfoContract.UserInfoView) getView()).onAvatarError(code,msg);
            }
        });
    }

}
