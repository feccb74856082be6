/*
 * Turns each request of the add-person screen into an asynchronous Retrofit call and forwards the
 * outcome to the attached view through one success or error callback. Every method builds its own
 * service from ApiConfig.BASE_URL, enqueues the call and keeps no fields, so the methods can be
 * called in any order. The OSS request does extra work. It creates a fresh RSA key pair and sends
 * the public half with the request. The callback keeps the private half and uses it to decode the
 * returned storage settings before the view sees them.
 */
package com.hikvision.owner.function.addpeople.add;

import android.text.TextUtils;
import android.util.Base64;

import com.hikvision.commonlib.network.ApiConfig;
import com.hikvision.commonlib.network.BaseCallback;
import com.hikvision.commonlib.widget.toast.ToastHelper;
import com.hikvision.owner.CryptoUtil;
import com.hikvision.owner.function.addface.FaceEntryApi;
import com.hikvision.owner.function.devices.add.bean.MyHouseRes;
import com.hikvision.owner.function.addpeople.add.bean.PeopleAddReq;
import com.hikvision.owner.function.addpeople.add.bean.PeopleDeleteReq;
import com.hikvision.owner.function.addpeople.add.bean.PeopleDetailRes;
import com.hikvision.owner.function.addpeople.add.bean.PeopleUpdateReq;
import com.hikvision.owner.function.main.bean.OssBean;
import com.hikvision.owner.function.main.bean.BaseMainResponse;
import com.hikvision.owner.function.main.bean.OssFaceReq;
import com.hikvision.owner.function.mvp.BasePresenter;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class PeopleAddPresenter extends BasePresenter<PeopleAddContract.RegisterView>
    implements PeopleAddContract.Presenter {

  /**
   * 获取房间列表
   */
  @Override
  public void listHouses(String communityId) {
    // An empty or null community id shows a toast and returns without sending a request, so
    // neither showHouses nor showHousesError is called in that case.
    if (TextUtils.isEmpty(communityId)) {
      ToastHelper.showToast(getView().getContext(), "");
      return;
    }
    Call<BaseMainResponse<List<MyHouseRes>>> call = ApiConfig
        .createRetrofit(ApiConfig.BASE_URL).create(PeopleService.class)
        .listHouses(communityId);
    call.enqueue(new BaseCallback<BaseMainResponse<List<MyHouseRes>>>() {
      @Override
      public void onRequestSuccess(Call<BaseMainResponse<List<MyHouseRes>>> call,
          Response<BaseMainResponse<List<MyHouseRes>>> response,
          BaseMainResponse<List<MyHouseRes>> body) {
        List<MyHouseRes> data = body.getData();
        // A successful response without data is still reported as an error, with no server message
        // or code.
        if (data != null) {
          getView().showHouses(data);
        } else {
          getView().showHousesError("", "");
        }

      }

      @Override
      public void onRequestError(Call<BaseMainResponse<List<MyHouseRes>>> call,
          String code, String msg) {
        // The callback supplies the code before the message, but the view expects the message
        // first, so every error handler in this class swaps the two.
        getView().showHousesError(msg, code);
      }
    });
  }

  /**
   * 添加人员信息
   */
  @Override
  public void addPeople(final PeopleAddReq req) {
    Call<BaseMainResponse> call = ApiConfig.createRetrofit(ApiConfig.BASE_URL)
        .create(PeopleService.class).addPeople(req);
    call.enqueue(new BaseCallback<BaseMainResponse>() {
      @Override
      public void onRequestSuccess(Call<BaseMainResponse> call,
          Response<BaseMainResponse> response, BaseMainResponse body) {
        // The response body is ignored, because reaching this callback is the whole success
        // signal.
        getView().onAddSuccess();
      }

      @Override
      public void onRequestError(Call<BaseMainResponse> call, String code, String msg) {
        getView().onAddError(msg, code);
      }
    });
  }

  /**
   * 修改人员
   */
  @Override
  public void updatePeople(PeopleUpdateReq req) {
    Call<BaseMainResponse> call = ApiConfig.createRetrofit(ApiConfig.BASE_URL)
        .create(PeopleService.class).updatePeople(req);
    call.enqueue(new BaseCallback<BaseMainResponse>() {
      @Override
      public void onRequestSuccess(Call<BaseMainResponse> call,
          Response<BaseMainResponse> response, BaseMainResponse body) {
        getView().onUpdateSuccess();
      }

      @Override
      public void onRequestError(Call<BaseMainResponse> call, String code, String msg) {
        getView().onUpdateError(msg, code);
      }
    });
  }

  /**
   * 获取 OSS 上传参数信息
   */
  @Override
  public void requestOssCertificate() {
    FaceEntryApi api = ApiConfig.createRetrofit(ApiConfig.BASE_URL).create(FaceEntryApi.class);
    OssFaceReq req = new OssFaceReq();
    // The keys are made before the call is enqueued because the public part must travel in this
    // request. The callback below captures the private key string, so each response is decoded
    // with the key from its own request.
    String rsaPrivateKey = setupRsaKeys(req);
    Call<BaseMainResponse<OssBean>> call = api.getOssCertificate(req);
    call.enqueue(new BaseCallback<BaseMainResponse<OssBean>>() {
      @Override
      public void onRequestSuccess(Call<BaseMainResponse<OssBean>> call,
          Response<BaseMainResponse<OssBean>> response,
          BaseMainResponse<OssBean> body) {
        OssBean data = body.getData();
        // Without data there is nothing to decode, so the view gets an error instead.
        if (data == null) {
          getView().onFaceOssError("", "");
          return;
        }
        // Decoding runs before showFaceOss, so the view receives the decoded field values.
        encryptOssConfig(data, rsaPrivateKey);
        getView().showFaceOss(data);
      }

      @Override
      public void onRequestError(Call<BaseMainResponse<OssBean>> call, String code,
          String msg) {
        getView().onFaceOssError(msg, code);
      }
    });
  }

  /**
   * 获取人员详情
   */
  @Override
  public void getPeopleDetail(String id) {
    Call<BaseMainResponse<PeopleDetailRes>> call = ApiConfig.createRetrofit(ApiConfig.BASE_URL)
        .create(PeopleService.class).getPeopleDetail(id);
    call.enqueue(new BaseCallback<BaseMainResponse<PeopleDetailRes>>() {
      @Override
      public void onRequestSuccess(Call<BaseMainResponse<PeopleDetailRes>> call,
          Response<BaseMainResponse<PeopleDetailRes>> response,
          BaseMainResponse<PeopleDetailRes> body) {
        PeopleDetailRes data = body.getData();
        if (data != null) {
          getView().showPeopleDetail(data);
        } else {
          getView().onPeopleDetailError("", "");
        }
      }

      @Override
      public void onRequestError(Call<BaseMainResponse<PeopleDetailRes>> call,
          String code, String msg) {
        getView().onPeopleDetailError(msg, code);
      }
    });
  }

  /**
   * 删除人员
   */
  @Override
  public void deletePeople(String id) {
    PeopleService service = ApiConfig
        .createRetrofit(ApiConfig.BASE_URL)
        .create(PeopleService.class);
    PeopleDeleteReq req = new PeopleDeleteReq();
    // The id is sent as personnelRoomId, the same key that getPeopleDetail uses for its query
    // parameter, so both methods take the same kind of id.
    req.setPersonnelRoomId(id);
    Call<BaseMainResponse> call = service.deletePeople(req);
    call.enqueue(new BaseCallback<BaseMainResponse>() {
      @Override
      public void onRequestSuccess(Call<BaseMainResponse> call, Response<BaseMainResponse> response,
          BaseMainResponse body) {
        getView().onDeleteSuccess();
      }

      @Override
      public void onRequestError(Call<BaseMainResponse> call, String code, String msg) {
        getView().onDeleteError(msg, code);
      }
    });
  }

  /**
   * 生成 RSA 密钥对,将公钥填充至 {@link OssFaceReq},返回私钥字符串
   */
  private String setupRsaKeys(OssFaceReq ossReq) {
    KeyPair keyPair = CryptoUtil.generateKeyPair();
    RSAPublicKey publicKey = (RSAPublicKey) keyPair.getPublic();
    PrivateKey privateKey = keyPair.getPrivate();
    BigInteger exponent = publicKey.getPublicExponent();
    // toByteArray gives a signed big-endian form, so a modulus whose bit length is a multiple of 8
    // gains a leading zero byte; for example, a 2048-bit modulus becomes 257 bytes. NO_WRAP keeps
    // the Base64 text on one line.
    String modulus = Base64.encodeToString(publicKey.getModulus().toByteArray(), Base64.NO_WRAP);
    // For example, an exponent of 65537 becomes the three bytes 01 00 01 and encodes as AQAB.
    String exponent1 = Base64.encodeToString(exponent.toByteArray(), Base64.NO_WRAP);
    // The private key is returned only as this Base64 string of its default encoding and is not
    // placed in the request.
    String privateKey1 = Base64.encodeToString(privateKey.getEncoded(), Base64.NO_WRAP);
    ossReq.setExponent(exponent1);
    ossReq.setModulus(modulus);
    return privateKey1;
  }

  /**
   * 用私钥处理 OSS 证书各字段
   */
  private void encryptOssConfig(OssBean ossBean, String rsaPrivateKey) {
    // Each of the six fields is passed through CryptoUtil.decrypt with the private key made by
    // setupRsaKeys, and all six are read before any is overwritten.
    String accessKeyId = CryptoUtil.decrypt(ossBean.getAccessKeyId(), rsaPrivateKey);
    String accessKeySecret = CryptoUtil.decrypt(ossBean.getAccessKeySecret(), rsaPrivateKey);
    String bucket = CryptoUtil.decrypt(ossBean.getBucket(), rsaPrivateKey);
    String endpoint = CryptoUtil.decrypt(ossBean.getEndpoint(), rsaPrivateKey);
    String object = CryptoUtil.decrypt(ossBean.getObject(), rsaPrivateKey);
    String endpointDownload = CryptoUtil.decrypt(ossBean.getEndpointDownload(), rsaPrivateKey);
    // The results are written back into the same OssBean, so the object handed to showFaceOss is
    // changed in place.
    ossBean.setAccessKeyId(accessKeyId);
    ossBean.setAccessKeySecret(accessKeySecret);
    ossBean.setBucket(bucket);
    ossBean.setEndpoint(endpoint);
    ossBean.setObject(object);
    ossBean.setEndpointDownload(endpointDownload);
  }
}
