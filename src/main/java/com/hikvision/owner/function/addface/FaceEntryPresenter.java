/*
 * Drives the face entry screen's three server calls: listing people for a community, fetching OSS
 * upload parameters, and saving an uploaded face record. Each method builds its own Retrofit
 * client, enqueues one asynchronous request and reports the outcome back through the attached
 * view's callbacks. Fetching OSS parameters first creates a fresh key pair and sends the public
 * half in the request. The private half stays in the callback and decrypts the returned fields
 * before the view sees them.
 */
package com.hikvision.owner.function.addface;

import android.text.TextUtils;
import android.util.Log;

import android.util.Base64;
import com.hikvision.commonlib.network.ApiConfig;
import com.hikvision.commonlib.network.BaseCallback;
import com.hikvision.commonlib.widget.toast.ToastHelper;
import com.hikvision.owner.CryptoUtil;
import com.hikvision.owner.function.addpeople.list.bean.PeopleRegisterListBean;
import com.hikvision.owner.function.addface.bean.FaceEntryReq;
import com.hikvision.owner.function.main.bean.OssBean;
import com.hikvision.owner.function.main.bean.BaseMainResponse;
import com.hikvision.owner.function.main.bean.OssFaceReq;
import com.hikvision.owner.function.mvp.BasePresenter;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.interfaces.RSAPublicKey;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class FaceEntryPresenter extends BasePresenter<FaceEntryContract.View> implements FaceEntryContract.Presenter {

    private static final String TAG = "FaceEntryPresenter";

    @Override
    public void loadPeople(String communityId, String pageNo, String pageSize) {
        // An empty or null community id stops here without any network call.
        if (TextUtils.isEmpty(communityId)) {
            ToastHelper.showToast(getView().getContext(), "");
            return;
        }

        Retrofit retrofit = ApiConfig.createRetrofit(ApiConfig.BASE_URL);
        FaceEntryApi mFaceEntryApi = retrofit.create(FaceEntryApi.class);

        Call<BaseMainResponse<PeopleRegisterListBean>> call = mFaceEntryApi.listPeople(communityId, pageNo, pageSize);
        call.enqueue(new BaseCallback<BaseMainResponse<PeopleRegisterListBean>>() {
            @Override
            public void onRequestSuccess(Call<BaseMainResponse<PeopleRegisterListBean>> call, Response<BaseMainResponse<PeopleRegisterListBean>> response, BaseMainResponse<PeopleRegisterListBean> data) {
                // A success response with no data body is reported to the view as a load failure.
                PeopleRegisterListBean person = data.getData();
                if (person != null) {
                    getView().showPeople(person);
                } else {
                    getView().onLoadFailed("-1", "");
                }
            }

            @Override
            public void onRequestError(Call<BaseMainResponse<PeopleRegisterListBean>> call, String code, String msg) {
                // BaseCallback supplies code before msg, while the view takes msg first, hence the
                // swapped order.
                getView().onLoadFailed(msg, code);
            }
        });
    }

    @Override
    public void requestOssCertificate() {
        Retrofit retrofit = ApiConfig.createRetrofit(ApiConfig.BASE_URL);
        FaceEntryApi mFaceEntryApi = retrofit.create(FaceEntryApi.class);

        final OssFaceReq ossFaceReq = new OssFaceReq();
        // Must run before getOssCertificate builds the call, because it fills the public key
        // fields of the request body; the returned private key is captured by the callback, so
        // each response is decrypted with the key pair made for its own request.
        final String privateKey = signRequest(ossFaceReq);

        Call<BaseMainResponse<OssBean>> call = mFaceEntryApi.getOssCertificate(ossFaceReq);
        call.enqueue(new BaseCallback<BaseMainResponse<OssBean>>() {
            @Override
            public void onRequestSuccess(Call<BaseMainResponse<OssBean>> call,
                                         Response<BaseMainResponse<OssBean>> response,
                                         BaseMainResponse<OssBean> data) {
                OssBean faceOSSBean = data.getData();
                if (faceOSSBean == null) {
                    getView().onOssFailed("", "");
                    return;
                }
                // Decrypts the bean in place, so the view receives plain values rather than the
                // encrypted ones from the response.
                encryptOssBean(faceOSSBean, privateKey);
                getView().showOssCertificate(faceOSSBean);
            }

            @Override
            public void onRequestError(Call<BaseMainResponse<OssBean>> call, String code, String msg) {
                getView().onOssFailed(msg, code);
            }
        });
    }

    @Override
    public void uploadFace(FaceEntryReq req) {
        Retrofit retrofit = ApiConfig.createRetrofit(ApiConfig.BASE_URL);
        FaceEntryApi faceAddApi = retrofit.create(FaceEntryApi.class);
        Call<BaseMainResponse> call = faceAddApi.uploadFace(req);

        call.enqueue(new BaseCallback<BaseMainResponse>() {
            @Override
            public void onRequestSuccess(Call<BaseMainResponse> call, Response<BaseMainResponse> response, BaseMainResponse data) {
                // Success is reported without inspecting the response body.
                getView().onUploadSuccess();
            }

            @Override
            public void onRequestError(Call<BaseMainResponse> call, String code, String msg) {
                getView().onUploadFailed(msg, code);
            }
        });

    }


    /**
     * 生成公钥私钥，将公钥写入请求参数
     *
     * @param ossFaceReq 请求参数
     * @return privateKey
     */
    private String signRequest(OssFaceReq ossFaceReq) {
        // A new key pair is made on every call; nothing is cached between requests.
        KeyPair keyPair = CryptoUtil.generateKeyPair();
        RSAPublicKey publicKey = (RSAPublicKey) keyPair.getPublic();
        PrivateKey privateKey = keyPair.getPrivate();
        BigInteger exponent = publicKey.getPublicExponent();

        // BigInteger.toByteArray gives two's complement bytes, so a modulus whose top bit is set
        // carries an extra leading zero byte, e.g. 257 bytes for a 2048-bit key. NO_WRAP keeps
        // each Base64 value on one line.
        String modulus = Base64.encodeToString(publicKey.getModulus().toByteArray(), Base64.NO_WRAP);
        // For example, an exponent of 65537 becomes the bytes 01 00 01 and the Base64 text AQAB.
        String exponentT = Base64.encodeToString(exponent.toByteArray(), Base64.NO_WRAP);
        // The private key travels as the Base64 of its encoded form, which is what
        // CryptoUtil.decrypt later receives.
        String privateKeyStr = Base64.encodeToString(privateKey.getEncoded(), Base64.NO_WRAP);

        Log.d(TAG, "modulus1:" + modulus);
        Log.d(TAG, "exponent:" + exponentT);

        ossFaceReq.setExponent(exponentT);
        ossFaceReq.setModulus(modulus);
        return privateKeyStr;
    }

    /**
     * 解密ossFaceBean中的数据
     *
     * @param faceOSSBean
     */
    private void encryptOssBean(OssBean faceOSSBean, String privateKey) {
        String accessKeyId = faceOSSBean.getAccessKeyId();
        String accessKeySecret = faceOSSBean.getAccessKeySecret();
        String bucket = faceOSSBean.getBucket();
        String endpoint = faceOSSBean.getEndpoint();
        String object = faceOSSBean.getObject();
        String endpointDownload = faceOSSBean.getEndpointDownload();

        // Each of the six fields is decrypted separately with the same private key string and
        // written back by the setters below, replacing the encrypted value on the same bean.
        accessKeyId = CryptoUtil.decrypt(accessKeyId, privateKey);
        accessKeySecret = CryptoUtil.decrypt(accessKeySecret, privateKey);
        bucket = CryptoUtil.decrypt(bucket, privateKey);
        endpoint = CryptoUtil.decrypt(endpoint, privateKey);
        object = CryptoUtil.decrypt(object, privateKey);
        endpointDownload = CryptoUtil.decrypt(endpointDownload, privateKey);

        faceOSSBean.setAccessKeyId(accessKeyId);
        faceOSSBean.setAccessKeySecret(accessKeySecret);
        faceOSSBean.setBucket(bucket);
        faceOSSBean.setEndpoint(endpoint);
        faceOSSBean.setObject(object);
        faceOSSBean.setEndpointDownload(endpointDownload);

    }
}
