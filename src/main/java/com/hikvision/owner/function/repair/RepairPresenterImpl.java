/*
 * Runs the network calls behind the repair screen and passes each outcome to the attached view.
 * Each public method creates its Retrofit service from ApiConfig, enqueues one request and reports
 * back through BaseCallback's success or error hook. The certificate flow keeps state across
 * calls: loadOssCertificate first makes a new RSA key pair and sends its public half with the
 * request. The private half, kept in a field, then decrypts the returned fields before the view
 * sees them. The room and repair-type requests need a community id in PrefsStore and do nothing
 * without one.
 */
package com.hikvision.owner.function.repair;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import android.util.Base64;
import com.hikvision.commonlib.config.PrefsStore;
import com.hikvision.commonlib.network.ApiConfig;
import com.hikvision.commonlib.network.BaseCallback;
import com.hikvision.owner.CryptoUtil;
import com.hikvision.owner.function.community.bean.CommunityId;
import com.hikvision.owner.function.main.bean.BaseMainResponse;
import com.hikvision.owner.function.mvp.BasePresenter;
import com.hikvision.owner.function.main.bean.OssBean;
import com.hikvision.owner.function.repair.bean.RepairOrderReqObj;
import com.hikvision.owner.function.repair.bean.TypeRes;
import com.hikvision.owner.function.visit.api.PersonalRoomApi;
import com.hikvision.owner.function.visit.bean.ChooseRoomBean;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * @ClassName RepairPresenterImpl
 * @Description 正式实现类
 */
public class RepairPresenterImpl extends BasePresenter<RepairContract.RepairView> implements
    RepairContract.RepairPresenter {

  private static final String TAG = "FaceEntryPresenter";

  /**
   * Base64 strings of the latest key pair; each loadOssCertificate call overwrites them before
   * sending, and its success handler reads privateKey when the response arrives.
   */
  private String modulus;
  private String exponent;
  private String privateKey;

  @Override
  public void loadRepairTypes(final boolean loading) {
    RepairApi repairApi = ApiConfig.getRetrofit().create(RepairApi.class);
    // getView() is dereferenced at once, so a view must be attached when this is called.
    final Context context = getView().getContext();
    String communityId = PrefsStore.getCommunityId(context);
    // With no stored community id, returns without a request or any view callback.
    if (TextUtils.isEmpty(communityId)) {
      return;
    }
    repairApi.listRepairTypes(communityId)
        .enqueue(new BaseCallback<BaseMainResponse<List<TypeRes>>>() {
          @Override
          public void onRequestSuccess(Call<BaseMainResponse<List<TypeRes>>> call, Response<BaseMainResponse<List<TypeRes>>> response,
                                       BaseMainResponse<List<TypeRes>> data) {
            List<TypeRes> typeList = data.getData();
            // The loading flag received by this method is handed back with the list.
            getView().showRepairTypes(typeList, loading);
          }

          @Override
          public void onRequestError(Call<BaseMainResponse<List<TypeRes>>> call, String errorCode, String message) {
            // On failure only the loading flag reaches the view; the error code and message are
            // not passed on.
            getView().setLoading(loading);
          }
        });
  }

  @Override
  public void requestOssCertificate() {
    Context context = getView().getContext();
    String communityId = PrefsStore.getCommunityId(context);
    if (TextUtils.isEmpty(communityId)) {
      return;
    }
    // This query takes the community id inside a request body, not as a query parameter.
    CommunityId req = new CommunityId();
    req.setCommunityId(communityId);
    ApiConfig.getRetrofit().create(PersonalRoomApi.class)
        .queryPersonalRooms(req)
        .enqueue(new BaseCallback<BaseMainResponse<List<ChooseRoomBean>>>() {
          @Override
          public void onRequestSuccess(Call<BaseMainResponse<List<ChooseRoomBean>>> call,
                                       Response<BaseMainResponse<List<ChooseRoomBean>>> response,
                                       BaseMainResponse<List<ChooseRoomBean>> data) {
            List<ChooseRoomBean> bean = data.getData();
            getView().showRooms(bean);
          }

          @Override
          public void onRequestError(Call<BaseMainResponse<List<ChooseRoomBean>>> call, String errorCode, String message) {
            getView().showRoomError(message, errorCode);
          }
        });
  }

  @Override
  public void loadOssCertificate() {
    RepairApi repairApi = ApiConfig.getRetrofit().create(RepairApi.class);
    // Must run before the request, because it fills the exponent and modulus fields sent as query
    // parameters.
    generateKeyPair();
    repairApi.getOssCertificate("repairs", exponent, modulus)
        .enqueue(new BaseCallback<BaseMainResponse<OssBean>>() {
          @Override
          public void onRequestSuccess(Call<BaseMainResponse<OssBean>> call,
                                       Response<BaseMainResponse<OssBean>> response,
                                       BaseMainResponse<OssBean> data) {
            OssBean ossBean = data.getData();
            // A success with no data is handled like a failure: both paths call the view's
            // loadOssCertificate.
            if (ossBean == null) {
              getView().loadOssCertificate();
              return;
            }
            // Decrypts in place with the private key of the most recent pair, so the view receives
            // the plain values.
            encryptBean(ossBean, privateKey);
            getView().showOssCertificate(ossBean);
          }

          @Override
          public void onRequestError(Call<BaseMainResponse<OssBean>> call, String errorCode, String message) {
            getView().loadOssCertificate();
          }
        });
  }

  @Override
  public void submitRepair(RepairOrderReqObj reqObj) {
    ApiConfig.getRetrofit().create(RepairApi.class)
        .submitRepair(reqObj).enqueue(new BaseCallback<BaseMainResponse>() {
      @Override
      public void onRequestSuccess(Call<BaseMainResponse> call, Response<BaseMainResponse> response, BaseMainResponse data) {
        // Only a body with code 0 counts as success; a null body or any other code reports an
        // error.
        if (data != null && data.getCode() == 0) {
          getView().showSubmitSuccess();
        } else {
          getView().showSubmitError();
        }
      }

      @Override
      public void onRequestError(Call<BaseMainResponse> call, String errorCode, String message) {
        getView().showSubmitError();
      }
    });
  }

  /**
   * BigInteger.toByteArray gives big-endian two's complement bytes, so a modulus whose top bit is
   * set gets a leading zero byte: 256 value bytes become 257 before Base64. NO_WRAP keeps each
   * string on one line for use as a query parameter.
   */
  private void generateKeyPair() {
    KeyPair kp = CryptoUtil.generateKeyPair();
    //公钥
    RSAPublicKey publicKey = (RSAPublicKey) kp.getPublic();
    //私钥
    PrivateKey privateKeyJava = kp.getPrivate();
    BigInteger publicExponent = publicKey.getPublicExponent();
    modulus = Base64.encodeToString(publicKey.getModulus().toByteArray(), Base64.NO_WRAP);
    exponent = Base64.encodeToString(publicExponent.toByteArray(), Base64.NO_WRAP);
    // The private key is kept as its getEncoded bytes in Base64, the form passed to
    // CryptoUtil.decrypt.
    privateKey = Base64.encodeToString(privateKeyJava.getEncoded(), Base64.NO_WRAP);
    Log.d(TAG, "modulus1:" + modulus);
    Log.d(TAG, "exponent:" + exponent);
  }

  /**
   * oss bean 解密
   */
  private void encryptBean(OssBean bean, String privateKey) {
    // Each of the six fields is decrypted separately with the same key and written back onto the
    // caller's bean rather than onto a copy.
    String accessKeyId = CryptoUtil.decrypt(bean.getAccessKeyId(), privateKey);
    String accessKeySecret = CryptoUtil.decrypt(bean.getAccessKeySecret(),
        privateKey);
    String bucket = CryptoUtil.decrypt(bean.getBucket(), privateKey);
    String endPoint = CryptoUtil.decrypt(bean.getEndpoint(), privateKey);
    String objectKey = CryptoUtil.decrypt(bean.getObject(), privateKey);
    String endpointDownload = CryptoUtil.decrypt(bean.getEndpointDownload(), privateKey);

    // All decrypts finish before any setter runs, so if one decrypt throws, no field of the bean
    // has been changed.
    bean.setAccessKeyId(accessKeyId);
    bean.setAccessKeySecret(accessKeySecret);
    bean.setBucket(bucket);
    bean.setEndpoint(endPoint);
    bean.setObject(objectKey);
    bean.setEndpointDownload(endpointDownload);
  }
}
