/*
 * Drives the network work behind the video-play screen: it refreshes a channel's status, fetches
 * and decrypts a device verify code, uploads a high-definition snapshot, and captures, compresses
 * and uploads a channel cover picture. Each request that returns secrets first gets a fresh RSA
 * key pair. The Base64 public modulus and exponent go with the request, and the encoded private
 * key is kept to decrypt the reply. Both OSS uploads follow one chain: fetch encrypted
 * credentials, decrypt them in place, build an OssUploader, upload under a random UUID name, then
 * report the download URL to the API. Results reach the view through getView().
 */
package com.hikvision.owner.function.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.ServiceException;
import android.util.Base64;
import com.hikvision.commonlib.base.BaseResObj;
import com.hikvision.commonlib.config.StoragePaths;
import com.hikvision.commonlib.network.ApiConfig;
import com.hikvision.commonlib.network.BaseCallback;
import com.hikvision.commonlib.util.ImageUtil;
import com.hikvision.commonlib.util.LogUtil;
import com.hikvision.owner.CryptoUtil;
import com.hikvision.owner.function.main.api.OssApi;
import com.hikvision.owner.function.main.bean.BaseMainResponse;
import com.hikvision.owner.function.main.bean.OSSEncryptParam;
import com.hikvision.owner.function.main.bean.OssBean;
import com.hikvision.owner.function.mvp.BasePresenter;
import com.hikvision.owner.function.mvp.MvpView;
import com.hikvision.owner.function.oss.OssUploader;
import com.hikvision.owner.function.video.realplay.api.OwnerApi;
import com.hikvision.owner.function.video.realplay.bean.DeviceObj;
import com.hikvision.owner.function.video.realplay.bean.PicUrlObj;
import com.hikvision.owner.function.video.realplay.bean.UploadImageObjReq;
import com.hikvision.owner.function.video.realplay.bean.VerifyCodeReq;
import com.hikvision.owner.function.video.realplay.bean.VerifyCodeRes;
import com.videogo.openapi.EZPlayer;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.util.Date;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class VideoPlayPresenter extends BasePresenter<VideoPlayContract.VideoPlayView> implements VideoPlayContract.VideoPlayPresenter {

    private static final String TAG = "VideoPlayPresenter";
    /**
     * Bound to the looper of the thread that builds the presenter; uploadBigPic posts the delayed
     * upload start and the uploader callbacks through it.
     */
    private Handler handler = new Handler();

    /**
     * Delegates to requestOssCertificate, so each call returns a new adapter rather than a cached
     * view.
     */
    @Override
    public VideoPlayContract.VideoPlayView getViewOrCreate() {
        return requestOssCertificate();
    }

    /**
     * Makes no request: it builds and returns a fresh VideoPlayViewAdapter each time it is called.
     */
    public VideoPlayContract.VideoPlayView requestOssCertificate() {


        VideoPlayContract.VideoPlayView view = new VideoPlayViewAdapter();

        return view;
    }

    /**
     * The request's bigPicUrl must hold the local file path to upload; after a successful upload
     * it is overwritten with the remote download URL.
     */
    @Override
    public void uploadImage(UploadImageObjReq uploadImageObjReq) {

        //上传高清图片
        uploadBigPic(uploadImageObjReq);

    }


    /**
     * Asks the API to refresh the status of the channel with this id; both outcomes are only
     * logged and the view is never notified.
     */
    @Override
    public void loadDeviceById(String id) {

        Retrofit retrofit = ApiConfig.createRetrofit(ApiConfig.apiUrl);
        OwnerApi ownerApi = retrofit.create(OwnerApi.class);

        Call<BaseResObj> call = ownerApi.refreshChannelStatus(id);

        call.enqueue(new BaseCallback<BaseResObj>() {
            @Override
            public void onRequestSuccess(Call<BaseResObj> call, Response<BaseResObj> response, BaseResObj baseResObj) {
                LogUtil.debug("refreshChannelStatus  onSuccess");
            }

            @Override
            public void onRequestError(Call<BaseResObj> call, String errCode, String errMsg) {
                LogUtil.debug("refreshChannelStatus  onError:\n" + errCode + "\n" + errMsg);

            }
        });

    }


    /**
     * The reply's second field is encrypted with the public key sent here, so the private key from
     * fillVerifyCodeKeys is captured for the callback. When first is true the decrypted code goes
     * to onDeviceResult(true, code, device). When it is false the view gets onDeviceResult(false,
     * "", device). A request error calls showDevice(device) instead.
     */
    @Override
    public void loadDevice(final DeviceObj device) {

        final String deviceSerial = device.getDeviceSerial();

        // Uses deviceUrl, while every other call in this class goes to apiUrl or the shared
        // Retrofit.
        Retrofit retrofit = ApiConfig.createRetrofit(ApiConfig.deviceUrl);

        OwnerApi ownerApi = retrofit.create(OwnerApi.class);

        VerifyCodeReq verifyCodeReq = new VerifyCodeReq();
        verifyCodeReq.setDeviceSerial(deviceSerial);
        // Must run before the call is built: it writes the public key into the request and returns
        // the only copy of the matching private key.
        final String privateKey = fillVerifyCodeKeys(verifyCodeReq);
        verifyCodeReq.setType(0);

        Call<VerifyCodeRes> call = ownerApi.getVerifyCode(verifyCodeReq);

        call.enqueue(new BaseCallback<VerifyCodeRes>() {
            @Override
            public void onRequestSuccess(Call<VerifyCodeRes> call, Response<VerifyCodeRes> response, VerifyCodeRes baseResObj) {

                VerifyCodeRes.VerifyCodeData verifyCodeData = response.body().getData();

                if (verifyCodeData.getFirst()) {

                    //解密
                    String unreadableCode = CryptoUtil.decrypt(verifyCodeData.getSecond(), privateKey);
                    Log.d(TAG, "onSuccess: ");

                    ((VideoPlayContract.VideoPlayView) getView()).onDeviceResult(true, unreadableCode, device);

                } else {

                    ((VideoPlayContract.VideoPlayView) getView()).onDeviceResult(false, "", device);
                }


            }

            @Override
            public void onRequestError(Call<VerifyCodeRes> call, String errCode, String errMsg) {
                Log.d(TAG, "onError: ");

                ((VideoPlayContract.VideoPlayView) getView()).showDevice(device);


            }
        });


    }


    /**
     * Fetches encrypted credentials and decrypts them. It then uploads the file named by
     * req.getBigPicUrl() to key object + UUID. Finally it sends req to the API with bigPicUrl
     * replaced by the download URL. The source path is read when the delayed task runs, before
     * setBigPicUrl overwrites it. Credential errors, upload failures and API errors all reach the
     * view through showDialog(errMsg, errCode).
     */
    private void uploadBigPic(final UploadImageObjReq req) {

        Retrofit retrofit = ApiConfig.createRetrofit(ApiConfig.apiUrl);
        OssApi ossApi = retrofit.create(OssApi.class);

        OSSEncryptParam ossEncryptParam = new OSSEncryptParam();
        ossEncryptParam.setType(0);

        // A new key pair per credential request; only this private key can decrypt the reply's
        // fields.
        final String privateKey = fillOssKeys(ossEncryptParam);

        Call<BaseMainResponse<OssBean>> ossCall = ossApi.getOssCredentials(ossEncryptParam);

        ossCall.enqueue(new BaseCallback<BaseMainResponse<OssBean>>() {
            @Override
            public void onRequestSuccess(Call<BaseMainResponse<OssBean>> call, Response<BaseMainResponse<OssBean>> response, BaseMainResponse<OssBean> baseMainResponse) {
                final OssBean data = baseMainResponse.getData();

                // Decrypts in place, so every getter read afterwards returns plaintext; the
                // security token is not touched and is passed on as received.
                decryptOssBean(data, privateKey);

                final OssUploader uploader = new OssUploader.Builder()
                        .setAccessKeyId(data.getAccessKeyId())
                        .setEndpoint(data.getEndpoint())
                        .setAccessKeySecret(data.getAccessKeySecret())
                        .setSecurityToken(data.getSecurityToken())
                        .build();


                // Random object suffix: with object prefix "p/" and name "n" the upload key is
                // "p/n", and the download URL below is built from the same two parts.
                final String name = UUID.randomUUID().toString();

                if (uploader != null) {

                    uploader.setListener(new OssUploader.UploadListener() {
                        @Override
                        public void onSuccess(OSSRequest request, OSSResult result) {

                            // No separator is added between object and name, matching the upload
                            // key: endpointDownload "E", object "p/" and name "n" give "E/p/n".
                            final String picUrl = String.format("%s/%s%s", data.getEndpointDownload(), data.getObject(), name);

                            // Posted so that the API call and the view updates run on the
                            // Handler's looper.
                            handler.post(() -> {

                                Retrofit retrofit = ApiConfig.createRetrofit(ApiConfig.apiUrl);
                                OwnerApi ownerApi = retrofit.create(OwnerApi.class);

                                // imgReq is the same object as req, not a copy, so setBigPicUrl
                                // also changes the caller's request.
                                final UploadImageObjReq imgReq = req;
                                imgReq.setBigPicUrl(picUrl);

                                Call<BaseResObj> call = ownerApi.uploadImage(imgReq);

                                call.enqueue(new BaseCallback<BaseResObj>() {
                                    @Override
                                    public void onRequestSuccess(Call<BaseResObj> call, Response<BaseResObj> response, BaseResObj baseResObj) {

                                        ((VideoPlayContract.VideoPlayView) getView()).showMessage(imgReq.getBigPicUrl());

                                    }

                                    @Override
                                    public void onRequestError(Call<BaseResObj> call, String errCode, String errMsg) {

                                        ((VideoPlayContract.VideoPlayView) getView()).showDialog(errMsg, errCode);

                                    }
                                });


                            });


                        }

                        @Override
                        public void onFailure(OSSRequest request, ClientException clientException, ServiceException serviceException) {
                            Log.d(TAG, "onFailure: ");
                            // Prefers the service exception. errMsg is null only when both
                            // exceptions are null, and errCode is null unless the service side
                            // failed.
                            final Exception error = serviceException != null ? serviceException : clientException;
                            final String errMsg = error != null ? error.getMessage() : null;
                            final String errCode = serviceException != null ? serviceException.getErrorCode() : null;
                            handler.post(() -> ((VideoPlayContract.VideoPlayView) getView()).showDialog(errMsg, errCode));
                        }

                        @Override
                        public void onProgress(OSSRequest request, long l, long l1) {

                        }
                    });

                    //延迟执行
                    handler.postDelayed(() -> uploader.upload(data.getBucket(), data.getObject() + name, req.getBigPicUrl()), 500);

                }

            }

            @Override
            public void onRequestError(Call<BaseMainResponse<OssBean>> call, String errCode, String errMsg) {

                ((VideoPlayContract.VideoPlayView) getView()).showDialog(errMsg, errCode);

            }

        });


    }

    /**
     * Replaces six encrypted fields with their plaintext; the security token and any other fields
     * are left as they are. The private key must be the one whose public half was sent with the
     * request that produced this bean.
     */
    private void decryptOssBean(OssBean ossBean, String privateKey) {

        final String accessKeyId = CryptoUtil.decrypt(ossBean.getAccessKeyId(), privateKey);
        final String accessKeySecret = CryptoUtil.decrypt(ossBean.getAccessKeySecret(), privateKey);
        final String bucket = CryptoUtil.decrypt(ossBean.getBucket(), privateKey);
        final String endpoint = CryptoUtil.decrypt(ossBean.getEndpoint(), privateKey);
        final String object = CryptoUtil.decrypt(ossBean.getObject(), privateKey);
        final String endpointDownload = CryptoUtil.decrypt(ossBean.getEndpointDownload(), privateKey);
        ossBean.setAccessKeyId(accessKeyId);
        ossBean.setAccessKeySecret(accessKeySecret);
        ossBean.setBucket(bucket);
        ossBean.setEndpoint(endpoint);
        ossBean.setObject(object);
        ossBean.setEndpointDownload(endpointDownload);
    }

    /**
     * Grabs a frame on the io scheduler and saves it as a JPEG in the cover image dir. Then, on
     * the main thread, Luban compresses it into the offline thumbnail dir, leaving files at or
     * below 100 KB uncompressed, and the result is passed to uploadChannelPic. Nothing is emitted
     * and no upload happens if player or channelId is null, the capture returns null, or saving
     * fails.
     */
    @SuppressLint("CheckResult")
    public void capturePic(EZPlayer player, final Context context, final String channelId){

        new Observable<String>() {
            @Override
            protected void subscribeActual(Observer<? super String> e) {
                if (player != null && channelId != null) {
                    Bitmap bitmap = player.capturePicture();
                    // The name is the current time in milliseconds, so two captures within the
                    // same millisecond share a path.
                    String imgPath = StoragePaths.getCoverImageDir() + new Date().getTime() + ".jpg";
                    if (bitmap == null) {
                        return;
                    }
                    if (ImageUtil.saveBitmap(imgPath, bitmap)) {
                        e.onNext(imgPath);
                    }
                }
            }
        }
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> Luban.with(context).load(s)
                        .ignoreBy(100)
                        .setTargetDir(StoragePaths.getOfflineImageThumbDir())
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(File file) {
                                // Only a file that exists is uploaded; compression errors are only
                                // logged.
                                if (file != null && file.exists()) {


                                    uploadChannelPic(channelId, file.getAbsolutePath());

                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                LogUtil.debug(e.getMessage());
                            }
                        }).launch());

    }


    /**
     * Runs the same credential chain as uploadBigPic, with these differences: the key and URL get
     * a ".jpeg" suffix and the image/jpeg content type, and uploadWithListener starts at once
     * without the Handler. The URL is then saved against the channel via uploadPicUrl at
     * estate/device/channels/{channelId}. Credential errors, upload failures and progress are
     * ignored. Only a successful save reaches the view, through showError(channelId, picUrl).
     */
    private void uploadChannelPic(final String channelId, final String filePath) {

        Retrofit retrofit = ApiConfig.createRetrofit(ApiConfig.apiUrl);
        OssApi ossApi = retrofit.create(OssApi.class);

        OSSEncryptParam ossEncryptParam = new OSSEncryptParam();
        ossEncryptParam.setType(0);

        final String privateKey = fillOssKeys(ossEncryptParam);

        Call<BaseMainResponse<OssBean>> ossCall = ossApi.getOssCredentials(ossEncryptParam);

        ossCall.enqueue(new BaseCallback<BaseMainResponse<OssBean>>() {
            @Override
            public void onRequestSuccess(Call<BaseMainResponse<OssBean>> call, Response<BaseMainResponse<OssBean>> response, BaseMainResponse<OssBean> baseMainResponse) {

                final OssBean data = baseMainResponse.getData();
                decryptOssBean(data, privateKey);

                final OssUploader uploader = new OssUploader.Builder()
                        .setAccessKeyId(data.getAccessKeyId())
                        .setEndpoint(data.getEndpoint())
                        .setAccessKeySecret(data.getAccessKeySecret())
                        .setSecurityToken(data.getSecurityToken())
                        .build();


                final String name = UUID.randomUUID().toString();

                if (uploader != null) {

                    ObjectMetadata metadata = new ObjectMetadata();
                    metadata.setContentType("image/jpeg");

                    uploader.uploadWithListener(data.getBucket(), data.getObject() + name + ".jpeg", filePath, metadata ,new OssUploader.UploadListener() {
                        @Override
                        public void onSuccess(OSSRequest request, OSSResult result) {
                            // Same shape as in uploadBigPic: endpointDownload "E", object "p/" and
                            // name "n" give "E/p/n.jpeg".
                            final String picUrl = String.format("%s/%s%s", data.getEndpointDownload(), data.getObject(), name + ".jpeg");

                            final String url = "estate/device/channels/" + channelId;
                            // Uses the shared ApiConfig.getRetrofit() instead of building one from
                            // apiUrl.
                            final Retrofit retrofit1 = ApiConfig.getRetrofit();
                            final OwnerApi ownerApi = retrofit1.create(OwnerApi.class);
                            PicUrlObj picUrlObj = new PicUrlObj();
                            picUrlObj.setPicUrl(picUrl);

                            Call<BaseResObj> call = ownerApi.uploadPicUrl(url, picUrlObj);

                            call.enqueue(new BaseCallback<BaseResObj>() {
                                @Override
                                public void onRequestSuccess(Call<BaseResObj> call, Response<BaseResObj> response, BaseResObj baseResObj) {

                                    LogUtil.debug("ossUpload:  " + picUrl);
                                    ((VideoPlayContract.VideoPlayView) getView()).showError(channelId, picUrl);

                                }

                                @Override
                                public void onRequestError(Call<BaseResObj> call, String errCode, String errMsg) {
                                    LogUtil.debug("ossUpload:  " + errCode);
                                }

                            });
                        }

                        @Override
                        public void onProgress(OSSRequest request, long currentSize, long totalSize) {

                        }

                        @Override
                        public void onFailure(OSSRequest request, ClientException clientException, ServiceException serviceException) {

                        }
                    });

                }


            }

            @Override
            public void onRequestError(Call<BaseMainResponse<OssBean>> call, String errCode, String errMsg) {

            }

        });


    }


    /**
     * Generates a new RSA key pair and writes the public exponent and modulus into the request as
     * Base64 with flag 2 (NO_WRAP, so no line breaks). It returns the private key's encoded form
     * in Base64, which the caller keeps to decrypt the reply. BigInteger.toByteArray is
     * two's-complement, so a modulus whose top bit is set gains a leading zero byte before
     * encoding.
     */
    public String  fillVerifyCodeKeys(VerifyCodeReq DataRequest) {

        KeyPair keyPair = CryptoUtil.generateKeyPair();
        RSAPublicKey publicKey = (RSAPublicKey) keyPair.getPublic();
        PrivateKey privateKey = keyPair.getPrivate();
        BigInteger exponent = publicKey.getPublicExponent();
        BigInteger modulus = publicKey.getModulus();

        //对公钥进行编码
        final String modulusEncode = Base64.encodeToString(modulus.toByteArray(), 2);
        final String exponenEncode = Base64.encodeToString(exponent.toByteArray(), 2);
        //对私钥进行编码
        final String privateKeyEncode = Base64.encodeToString(privateKey.getEncoded(), 2);
        DataRequest.setExponentStr(exponenEncode);
        DataRequest.setModulusStr(modulusEncode);

        return privateKeyEncode;

    }

    /**
     * Same key generation and encoding as fillVerifyCodeKeys but for OSSEncryptParam; each call
     * yields a new pair, so its private key only decrypts replies to the request it filled.
     */
    private String fillOssKeys(OSSEncryptParam dataRequest){

        final KeyPair keyPair = CryptoUtil.generateKeyPair();
        final RSAPublicKey publicKey = (RSAPublicKey) keyPair.getPublic();
        final PrivateKey privateKey = keyPair.getPrivate();
        final BigInteger exponent = publicKey.getPublicExponent();
        final BigInteger modulus = publicKey.getModulus();

        //对公钥进行编码
        final String modulusEncode = Base64.encodeToString(modulus.toByteArray(), 2);
        final String exponenEncode = Base64.encodeToString(exponent.toByteArray(), 2);
        //对私钥进行编码
        final String privateKeyEncode = Base64.encodeToString(privateKey.getEncoded(), 2);

        dataRequest.setExponentStr(exponenEncode);
        dataRequest.setModulusStr(modulusEncode);

        return privateKeyEncode;

    }
}
