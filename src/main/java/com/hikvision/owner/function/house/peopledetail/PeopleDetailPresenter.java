/*
 * Implements the person-detail presenter: each request builds a PeopleApi client on
 * ApiConfig.systemUrlAlt, enqueues one call and forwards the result to the attached view. Load,
 * delete, add and update pass the server data or a success signal straight through. The OssBean
 * request instead creates a fresh RSA key pair and sends the public half with the request. It
 * keeps the private half only inside that call's callback, which decrypts the returned fields
 * before handing the bean to the view. Every error path calls the view's onRequestError.
 */
package com.hikvision.owner.function.house.peopledetail;

import android.util.Base64;
import android.util.Log;

import com.hikvision.commonlib.network.ApiConfig;
import com.hikvision.commonlib.network.BaseCallback;
import com.hikvision.owner.CryptoUtil;
import com.hikvision.owner.function.house.peopledetail.api.PeopleApi;
import com.hikvision.owner.function.house.peopledetail.bean.PeopleAddBean;
import com.hikvision.owner.function.house.peopledetail.bean.PeopleDeleteBean;
import com.hikvision.owner.function.house.peopledetail.bean.PeopleDetailBean;
import com.hikvision.owner.function.main.bean.OssBean;
import com.hikvision.owner.function.house.peopledetail.bean.PeopleUpdateBean;
import com.hikvision.owner.function.main.bean.BaseMainResponse;
import com.hikvision.owner.function.main.bean.OssFaceReq;
import com.hikvision.owner.function.mvp.BasePresenter;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.interfaces.RSAPublicKey;

import retrofit2.Call;
import retrofit2.Response;

public class PeopleDetailPresenter extends BasePresenter<PeopleDetailContract.PeopleDetailView>
        implements PeopleDetailContract.PeopleDetailPresenterContract {

    private static final String TAG = "PeopledetailPresenter";

    @Override
    public void loadPeopleDetail(String peopleId) {
        // ApiConfig.createRetrofit is called again on every request, because the presenter keeps
        // no client field.
        PeopleApi peopleApi = ApiConfig.createRetrofit(ApiConfig.systemUrlAlt).create(PeopleApi.class);
        peopleApi.getSimpleDetail(peopleId).enqueue(new BaseCallback<BaseMainResponse<PeopleDetailBean>>() {
            @Override
            public void onRequestSuccess(Call<BaseMainResponse<PeopleDetailBean>> call, Response<BaseMainResponse<PeopleDetailBean>> response,
                                            BaseMainResponse<PeopleDetailBean> data) {
                getView().showPeopleDetail(data.getData());
            }

            @Override
            public void onRequestError(Call<BaseMainResponse<PeopleDetailBean>> call, String code, String msg) {
                // BaseCallback supplies the code and then the message, while the view takes them
                // in the opposite order, hence the swap.
                getView().onRequestError(msg, code);
            }
        });
    }

    @Override
    public void deletePeople(String personnelRoomId) {
        PeopleApi peopleApi = ApiConfig.createRetrofit(ApiConfig.systemUrlAlt).create(PeopleApi.class);
        // The id is passed to deletePeople wrapped in a PeopleDeleteBean, not as a bare string.
        PeopleDeleteBean bean = new PeopleDeleteBean();
        bean.setPersonnelRoomId(personnelRoomId);
        Call<BaseMainResponse> call = peopleApi.deletePeople(bean);
        call.enqueue(new BaseCallback<BaseMainResponse>() {
            @Override
            public void onRequestSuccess(Call<BaseMainResponse> call, Response<BaseMainResponse> response,
                                            BaseMainResponse data) {
                // data is not read here; reaching onRequestSuccess is enough to report the delete.
                getView().onDeleteSuccess();
            }

            @Override
            public void onRequestError(Call<BaseMainResponse> call, String code, String msg) {
                getView().onRequestError(msg, code);
            }
        });
    }

    @Override
    public void addPeople(PeopleAddBean bean) {
        PeopleApi peopleApi = ApiConfig.createRetrofit(ApiConfig.systemUrlAlt).create(PeopleApi.class);
        Call<BaseMainResponse> call = peopleApi.addPeople(bean);
        call.enqueue(new BaseCallback<BaseMainResponse>() {
            @Override
            public void onRequestSuccess(Call<BaseMainResponse> call, Response<BaseMainResponse> response,
                                            BaseMainResponse data) {
                getView().onAddSuccess();
            }

            @Override
            public void onRequestError(Call<BaseMainResponse> call, String code, String msg) {
                getView().onRequestError(msg, code);
            }
        });
    }

    @Override
    public void updatePeople(PeopleUpdateBean bean) {
        PeopleApi peopleApi = ApiConfig.createRetrofit(ApiConfig.systemUrlAlt).create(PeopleApi.class);
        Call<BaseMainResponse> call = peopleApi.updatePeople(bean);
        call.enqueue(new BaseCallback<BaseMainResponse>() {
            @Override
            public void onRequestSuccess(Call<BaseMainResponse> call, Response<BaseMainResponse> response,
                                            BaseMainResponse data) {
                getView().onUpdateSuccess();
            }

            @Override
            public void onRequestError(Call<BaseMainResponse> call, String code, String msg) {
                getView().onRequestError(msg, code);
            }
        });
    }

    @Override
    public void requestOssCertificate() {
        // Start time for three elapsed-millisecond logs: after building the call, on response, and
        // after decryption.
        long time0 = System.currentTimeMillis();
        PeopleApi peopleApi = ApiConfig.createRetrofit(ApiConfig.systemUrlAlt).create(PeopleApi.class);
        OssFaceReq peopleReq = new OssFaceReq();
        // Must run before the call is built. It writes the modulus and exponent into peopleReq,
        // and its return value is the only copy of the private key, kept for the callback.
        String privateKey = setupRsaKeys(peopleReq);

        Call<BaseMainResponse<OssBean>> call = peopleApi.uploadFaceCertificate(peopleReq);
        Log.d(TAG, "getOssConfig: time1= " + (System.currentTimeMillis() - time0));

        call.enqueue(new BaseCallback<BaseMainResponse<OssBean>>() {
            @Override
            public void onRequestSuccess(Call<BaseMainResponse<OssBean>> call,
                                            Response<BaseMainResponse<OssBean>> response, BaseMainResponse<OssBean> data) {
                Log.d(TAG, "getOssConfig: time2= " + (System.currentTimeMillis() - time0));
                OssBean bean = data.getData();
                // A successful response without data is reported as an error with an empty message
                // and code, so the view never receives a null OssBean.
                if (bean == null) {
                    getView().onRequestError("", "");
                    return;
                }

                // Decrypts in place with the key created for this same request; a key from any
                // other call would not match the public half sent here.
                encryptOssConfig(bean, privateKey);
                getView().showOssConfig(bean);
                Log.d(TAG, "getOssConfig: time3= " + (System.currentTimeMillis() - time0));
            }

            @Override
            public void onRequestError(Call<BaseMainResponse<OssBean>> call, String code, String msg) {
                getView().onRequestError(msg, code);
            }
        });
    }

    //生成密钥对，把公钥的模数和公共指数写入请求，返回编码后的私钥：用于解密
    private String setupRsaKeys(OssFaceReq peopleReq) {
        // CryptoUtil decides the key size, and a new pair is made on each call.
        KeyPair kp = CryptoUtil.generateKeyPair();
        RSAPublicKey puk = (RSAPublicKey) kp.getPublic();
        PrivateKey pri = kp.getPrivate();
        BigInteger pubExp = puk.getPublicExponent();

        // toByteArray gives the signed big-endian form. An n-bit modulus has its top bit set, so
        // it gains a leading zero byte and is n/8 + 1 bytes long, for example 257 bytes for 2048
        // bits. NO_WRAP keeps the Base64 on one line.
        String modulus1 = Base64.encodeToString(puk.getModulus().toByteArray(), Base64.NO_WRAP);
        // With exponent 65537 this is the three bytes 01 00 01, which encode as AQAB.
        String exponent = Base64.encodeToString(pubExp.toByteArray(), Base64.NO_WRAP);
        // getEncoded returns the standard PKCS#8 encoding of an RSA private key, and this Base64
        // string is what decrypt receives in encryptOssConfig.
        String privateKeyStr = Base64.encodeToString(pri.getEncoded(), Base64.NO_WRAP);

        Log.d(TAG, "modulus1:" + modulus1);
        Log.d(TAG, "exponent:" + exponent);

        peopleReq.setExponent(exponent);    //传入公共指数
        peopleReq.setModulus(modulus1);     //传入公钥模数
        return privateKeyStr;                //编码后的私钥，用于解密服务器传入的加密内容
    }

    /**
     * Replaces each of the six fields in place with CryptoUtil.decryptByPrivateKey of its value under the
     * private key from setupRsaKeys. All six must therefore come back encrypted for the public key
     * sent in that same request.
     */
    private void encryptOssConfig(OssBean bean, String privateKey) {
        //解密服务器传入的加密内容
        String accessKeyId = CryptoUtil.decrypt(bean.getAccessKeyId(), privateKey);
        String accessKeySecret = CryptoUtil.decrypt(bean.getAccessKeySecret(), privateKey);
        String bucker = CryptoUtil.decrypt(bean.getBucket(), privateKey);
        String endpoint = CryptoUtil.decrypt(bean.getEndpoint(), privateKey);
        String object = CryptoUtil.decrypt(bean.getObject(), privateKey);
        String endpointDownload = CryptoUtil.decrypt(bean.getEndpointDownload(), privateKey);

        // The setters run only after all six values are decrypted, so the bean is written only
        // once every decrypt call has returned.
        bean.setAccessKeyId(accessKeyId);
        bean.setAccessKeySecret(accessKeySecret);
        bean.setBucket(bucker);
        bean.setEndpoint(endpoint);
        bean.setObject(object);
        bean.setEndpointDownload(endpointDownload);
    }

}
