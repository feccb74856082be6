/*
 * Runs the network work behind the video-play screen and reports results to the attached View2.
 * Each flow that needs secrets first makes a new RSA key pair and sends the public modulus and
 * exponent with the request. It keeps the Base64 private key in the callback to decrypt the reply
 * through CryptoUtil. Image uploads fetch encrypted object-storage credentials, decrypt them,
 * upload through OssUploader, and then register the download URL with the backend. Snapshot
 * capture saves a frame from the EZPlayer off the main thread, compresses it and passes it to the
 * channel picture upload.
 */
package com.hikvision.owner.function.video.eye;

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
import com.hikvision.owner.function.mvp.BasePresenter;
import com.hikvision.owner.function.mvp.MvpView;
import com.hikvision.owner.function.oss.OssUploader;
import com.hikvision.owner.function.video.realplay.api.OwnerApi;
import com.hikvision.owner.function.video.realplay.bean.DeviceObj;
import com.hikvision.owner.function.video.realplay.bean.PicUrlObj;
import com.hikvision.owner.function.video.realplay.bean.UploadImageObjReq;
import com.hikvision.owner.function.video.realplay.bean.VerifyCodeReq;
import com.hikvision.owner.function.video.realplay.bean.VerifyCodeRes;
import android.util.Base64;
import com.videogo.openapi.EZPlayer;

import io.reactivex.Observable;

import java.io.File;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.util.Date;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Response;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class VideoPlayPresenter extends BasePresenter<VideoPlayContract.View2> implements VideoPlayContract.Presenter {

    private static final String TAG = "VideoPlayPresenter";

    /**
     * Bound to the Looper of the thread that builds the presenter. Upload callbacks post through
     * it, so the view calls and the follow-up backend request run on that thread.
     */
    private Handler handler;

    {
        // The no-argument Handler constructor needs a Looper on the current thread. The presenter
        // must therefore be created on the main thread or another looper thread, or construction
        // throws.
        handler = new Handler();
    }

    /**
     * Makes no network request. It returns a fresh EmptyVideoPlayView on each call, and that
     * view's callbacks all do nothing.
     */
    public VideoPlayContract.View2 requestOssCertificate() {
        return new EmptyVideoPlayView();
    }

    /**
     * Gives the base class a new no-op view from requestOssCertificate on every call; nothing is
     * cached.
     */
    @Override
    public VideoPlayContract.View2 getViewOrCreate() {
        return requestOssCertificate();
    }

    /**
     * On entry the request's bigPicUrl must hold the local file to send. It is overwritten with
     * the remote URL once the object is stored.
     */
    @Override
    public void uploadImage(UploadImageObjReq uploadReq) {
        uploadImageToOss(uploadReq);
    }

    /**
     * Asks the backend to refresh one channel's status and only logs the outcome. The view is
     * never notified.
     */
    @Override
    public void refreshChannelStatus(String channelId) {
        OwnerApi ownerApi = ApiConfig.createRetrofit(ApiConfig.apiUrl).create(OwnerApi.class);
        ownerApi.refreshChannelStatus(channelId).enqueue(new BaseCallback<BaseResObj>() {
            @Override
            public void onRequestSuccess(Call<BaseResObj> call, Response<BaseResObj> response, BaseResObj data) {
                LogUtil.debug("refreshChannelStatus  onSuccess");
            }

            @Override
            public void onRequestError(Call<BaseResObj> call, String errorCode, String errorMsg) {
                LogUtil.debug("refreshChannelStatus  onError:\n" + errorCode + "\n" + errorMsg);
            }
        });
    }

    /**
     * The reply's second field arrives encrypted with the public key sent here and is decrypted
     * with the matching private key. When first is true, the view gets onVerifyCodeResult with
     * true and the plain code. Otherwise it gets false and an empty string. A failed call gives
     * onVerifyCodeError.
     */
    @Override
    public void fetchVerifyCode(DeviceObj device) {
        String deviceCode = device.getDeviceSerial();
        OwnerApi api = ApiConfig.createRetrofit(ApiConfig.deviceUrl).create(OwnerApi.class);
        VerifyCodeReq codeReq = new VerifyCodeReq();
        codeReq.setDeviceSerial(deviceCode);
        // Must run before the request is enqueued. It writes the public modulus and exponent into
        // codeReq and returns the only copy of the private key needed to read the reply.
        String privateKeyStr = attachRsaKeys(codeReq);
        codeReq.setType(0);
        api.getVerifyCode(codeReq).enqueue(new BaseCallback<VerifyCodeRes>() {
            @Override
            public void onRequestSuccess(Call<VerifyCodeRes> call, Response<VerifyCodeRes> response, VerifyCodeRes data) {
                VerifyCodeRes.VerifyCodeData verifyCodeData = response.body().getData();
                if (verifyCodeData.getFirst()) {
                    String secondStr = verifyCodeData.getSecond();
                    String verifyCode = CryptoUtil.decrypt(secondStr, privateKeyStr);
                    Log.d(TAG, "onSuccess");
                    ((VideoPlayContract.View2) getView()).onVerifyCodeResult(true, verifyCode, device);
                } else {
                    ((VideoPlayContract.View2) getView()).onVerifyCodeResult(false, "", device);
                }
            }

            @Override
            public void onRequestError(Call<VerifyCodeRes> call, String errorCode, String errorMsg) {
                Log.d(TAG, "onError: ");
                ((VideoPlayContract.View2) getView()).onVerifyCodeError(device);
            }
        });
    }

    /**
     * Uploads the file named by uploadReq.bigPicUrl to object storage, then registers the stored
     * URL with the backend. A failed credential call, an empty credential payload, a failed upload
     * or a failed backend call each end in onUploadFailed. Full success ends in onImageUploaded
     * with the remote URL.
     */
    private void uploadImageToOss(final UploadImageObjReq uploadReq) {

        OssApi ossApi = ApiConfig.createRetrofit(ApiConfig.apiUrl).create(OssApi.class);
        final OSSEncryptParam encrypt = new OSSEncryptParam();
        encrypt.setType(0);
        // Private key kept for the callback below. The server encrypts each credential field with
        // the public half attached to encrypt.
        String privateKeyStr = attachOssRsaKeys(encrypt);
        ossApi.getOssCredentials(encrypt).enqueue(new BaseCallback<BaseMainResponse<com.hikvision.owner.function.main.bean.OssBean>>() {
            @Override
            public void onRequestSuccess(Call<BaseMainResponse<com.hikvision.owner.function.main.bean.OssBean>> call, Response<BaseMainResponse<com.hikvision.owner.function.main.bean.OssBean>> response, BaseMainResponse<com.hikvision.owner.function.main.bean.OssBean> ossBeanBaseMainResponse) {
                com.hikvision.owner.function.main.bean.OssBean data = ossBeanBaseMainResponse.getData();
                // Without credentials there is nothing to upload, so the view gets empty message
                // and code strings.
                if (data == null) {
                    ((VideoPlayContract.View2) getView()).onUploadFailed("", "");
                    return;
                }
                // Replaces the encrypted fields of data in place with their decrypted values, so
                // the getters below return plain text.
                encryptOssBean(data, privateKeyStr);
                final OssUploader uploader = new OssUploader.Builder()
                        .setAccessKeyId(data.getAccessKeyId())
                        .setEndpoint(data.getEndpoint())
                        .setAccessKeySecret(data.getAccessKeySecret())
                        .setSecurityToken(data.getSecurityToken())
                        .build();
                // One random UUID names the object for this upload and is used in both the storage
                // key and the download URL, so the two match. Example: object prefix O/, UUID U
                // and download endpoint E give the key O/U and the URL E/O/U.
                UUID uuid = UUID.randomUUID();
                if (uploader != null) {
                    uploader.setListener(new OssUploader.UploadListener() {
                        @Override
                        public void onProgress(OSSRequest ossRequest, long currentSize, long totalSize) {

                        }

                        @Override
                        public void onFailure(OSSRequest ossRequest, ClientException clientError, ServiceException serviceError) {
                            Log.d(TAG, "onFailure: ");
                            // Service errors carry a code and a message, client errors only a
                            // message, so errorCode stays null for client errors.
                            final String errorCode = serviceError != null ? serviceError.getErrorCode() : null;
                            final String errorMsg = serviceError != null ? serviceError.getMessage() : (clientError != null ? clientError.getMessage() : null);
                            // Posted to the handler so the view is called on the presenter's
                            // looper thread rather than on whatever thread invoked this listener.
                            handler.post(() -> ((VideoPlayContract.View2) getView()).onUploadFailed(errorCode, errorMsg));
                        }

                        @Override
                        public void onSuccess(OSSRequest ossRequest, OSSResult ossResult) {
                            final String bigPicUrl = String.format("%s/%s%s", data.getEndpointDownload(),
                                    data.getObject(), uuid.toString());
                            // Both the backend call and the overwrite of uploadReq.bigPicUrl
                            // happen on the handler thread, after the upload has already read the
                            // local path.
                            handler.post(() -> {
                                OwnerApi ownerApi = ApiConfig.createRetrofit(ApiConfig.apiUrl).create(OwnerApi.class);
                                // From here the request carries the remote URL instead of the
                                // local path, and onImageUploaded reports this value.
                                uploadReq.setBigPicUrl(bigPicUrl);
                                ownerApi.uploadImage(uploadReq)
                                        .enqueue(new BaseCallback<BaseResObj>() {
                                            @Override
                                            public void onRequestSuccess(Call<BaseResObj> call, Response<BaseResObj> response, BaseResObj data) {
                                                ((VideoPlayContract.View2) getView()).onImageUploaded(uploadReq.getBigPicUrl());
                                            }

                                            @Override
                                            public void onRequestError(Call<BaseResObj> call, String errorCode, String errorMsg) {

                                                ((VideoPlayContract.View2) getView()).onUploadFailed(errorMsg, errorCode);
                                            }
                                        });
                            });
                        }
                    });
                    // The upload starts 500 ms after the listener is attached, on the handler
                    // thread. Its source is whatever path bigPicUrl holds at that moment.
                    handler.postDelayed(() -> {
                        String key = data.getObject() + uuid.toString();
                        uploader.upload(data.getBucket(),
                                key,
                                uploadReq.getBigPicUrl());
                    }, 500);
                }
            }

            // If the credential request fails, the view gets onUploadFailed.
            @Override
            public void onRequestError(Call<BaseMainResponse<com.hikvision.owner.function.main.bean.OssBean>> call, String errorCode, String errorMsg) {
                ((VideoPlayContract.View2) getView()).onUploadFailed(errorMsg, errorCode);
            }
        });
    }

    /**
     * Decrypts six credential fields with the Base64 private key and writes each back into
     * ossBean: access key id, access key secret, bucket, endpoint, object prefix and download
     * endpoint. The security token is used exactly as received.
     */
    private void encryptOssBean(com.hikvision.owner.function.main.bean.OssBean ossBean, String privateKeyStr) {
        String accessKeyId = ossBean.getAccessKeyId();
        String accessKeySecret = ossBean.getAccessKeySecret();
        String bucket = ossBean.getBucket();
        String endpoint = ossBean.getEndpoint();
        String object = ossBean.getObject();
        String endPointDownload = ossBean.getEndpointDownload();
        accessKeyId = CryptoUtil.decrypt(accessKeyId, privateKeyStr);
        accessKeySecret = CryptoUtil.decrypt(accessKeySecret, privateKeyStr);
        bucket = CryptoUtil.decrypt(bucket, privateKeyStr);
        endpoint = CryptoUtil.decrypt(endpoint, privateKeyStr);
        object = CryptoUtil.decrypt(object, privateKeyStr);
        endPointDownload = CryptoUtil.decrypt(endPointDownload, privateKeyStr);
        ossBean.setAccessKeyId(accessKeyId);
        ossBean.setAccessKeySecret(accessKeySecret);
        ossBean.setBucket(bucket);
        ossBean.setEndpoint(endpoint);
        ossBean.setObject(object);
        ossBean.setEndpointDownload(endPointDownload);
    }

    /**
     * Grabs the current frame from player, saves it as a JPEG in the cover image directory,
     * compresses a copy into the offline thumbnail directory, and uploads that copy as the
     * channel's picture. Nothing happens if player or channelCode is null, if capture returns no
     * bitmap, or if saving fails, because then no path is emitted.
     */
    @SuppressLint("CheckResult")
    public void captureSnapshot(EZPlayer player, Context context, String channelCode) {
        // Capture and file write run on an io scheduler thread. The emitted path is observed on
        // the main thread, where Luban compresses it into the thumbnail directory and leaves files
        // under 100 KB uncompressed.
        new Observable<String>() {
            @Override
            protected void subscribeActual(io.reactivex.Observer<? super String> emitter) {
                if (player != null && channelCode != null) {
                    Bitmap bitmap = player.capturePicture();
                    // The file is named by the current epoch milliseconds, so two captures in the
                    // same millisecond would share one name.
                    String path = StoragePaths.getCoverImageDir() + new Date().getTime() + ".jpg";
                    // A null bitmap ends the source without emitting, so the subscriber never
                    // runs.
                    if (bitmap == null) {
                        return;
                    }
                    boolean result = ImageUtil.saveBitmap(path, bitmap);
                    if (result) {
                        emitter.onNext(path);
                    }
                }
            }
        }.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(filePath -> Luban.with(context)
                        .load(filePath)
                        .ignoreBy(100)
                        .setTargetDir(StoragePaths.getOfflineImageThumbDir())
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(File file) {
                                // Only a compressed file that exists gets uploaded; compression
                                // errors are only logged below.
                                if (file != null && file.exists()) {
                                    uploadChannelPicture(channelCode, file.getAbsolutePath());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                LogUtil.debug(e.getMessage());
                            }
                        })
                        .launch());
    }

    /**
     * Uses the same credential fetch and decryption as uploadImageToOss, with three differences.
     * The object key gets a .jpeg suffix and image/jpeg content type. The upload starts at once.
     * The download URL is stored on the channel. Only success reaches the view, through
     * onPicUploaded; each failure is dropped or only logged.
     */
    private void uploadChannelPicture(String channelCode, String filePath) {
        OssApi ossApi = ApiConfig.createRetrofit(ApiConfig.apiUrl).create(OssApi.class);
        final com.hikvision.owner.function.main.bean.OSSEncryptParam encrypt = new OSSEncryptParam();
        encrypt.setType(0);
        String privateKeyStr = attachOssRsaKeys(encrypt);
        ossApi.getOssCredentials(encrypt).enqueue(new BaseCallback<BaseMainResponse<com.hikvision.owner.function.main.bean.OssBean>>() {
            @Override
            public void onRequestSuccess(Call<BaseMainResponse<com.hikvision.owner.function.main.bean.OssBean>> call, Response<BaseMainResponse<com.hikvision.owner.function.main.bean.OssBean>> response, BaseMainResponse<com.hikvision.owner.function.main.bean.OssBean> ossBeanBaseMainResponse) {
                com.hikvision.owner.function.main.bean.OssBean data = ossBeanBaseMainResponse.getData();
                if (data == null) {
                    return;
                }
                encryptOssBean(data, privateKeyStr);
                final OssUploader uploader = new OssUploader.Builder()
                        .setAccessKeyId(data.getAccessKeyId())
                        .setEndpoint(data.getEndpoint())
                        .setAccessKeySecret(data.getAccessKeySecret())
                        .setSecurityToken(data.getSecurityToken())
                        .build();
                UUID uuid = UUID.randomUUID();
                if (uploader != null) {
                    ObjectMetadata objectMeta = new ObjectMetadata();
                    objectMeta.setContentType("image/jpeg");
                    // Key example: object prefix O/ and UUID U give O/U.jpeg, which matches the
                    // E/O/U.jpeg URL built on success.
                    uploader.uploadWithListener(data.getBucket(), data.getObject() + uuid + ".jpeg", filePath, objectMeta, new OssUploader.UploadListener() {
                        @Override
                        public void onProgress(OSSRequest ossRequest, long currentSize, long totalSize) {

                        }

                        @Override
                        public void onFailure(OSSRequest ossRequest, ClientException clientError, ServiceException serviceError) {

                        }

                        @Override
                        public void onSuccess(OSSRequest ossRequest, OSSResult ossResult) {
                            final String bigPicUrl = String.format("%s/%s%s", data.getEndpointDownload(),
                                    data.getObject(), uuid.toString() + ".jpeg");
                            // Channel-scoped path that receives the picture URL; channel C1 gives
                            // estate/device/channels/C1.
                            String uploadPicUrl = "estate/device/channels/" + channelCode;
                            OwnerApi ownerApi = ApiConfig.getRetrofit().create(OwnerApi.class);
                            PicUrlObj picUrl = new PicUrlObj();
                            picUrl.setPicUrl(bigPicUrl);
                            ownerApi.uploadPicUrl(uploadPicUrl, picUrl)
                                    .enqueue(new BaseCallback<BaseResObj>() {
                                        @Override
                                        public void onRequestSuccess(Call<BaseResObj> call, Response<BaseResObj> response, BaseResObj data) {
                                            LogUtil.debug("ossUpload:  " + bigPicUrl);

                                            ((VideoPlayContract.View2) getView()).onPicUploaded(channelCode, bigPicUrl);
                                        }

                                        @Override
                                        public void onRequestError(Call<BaseResObj> call, String errorCode, String errorMsg) {
                                            LogUtil.debug("ossUpload:  " + errorCode);
                                        }
                                    });
                        }
                    });
                }
            }

            @Override
            public void onRequestError(Call<BaseMainResponse<com.hikvision.owner.function.main.bean.OssBean>> call, String errorCode, String errorMsg) {

            }
        });
    }

    /**
     * Makes a new RSA key pair for each request and puts the public exponent and modulus on
     * codeReq as Base64 text. It returns the encoded private key in Base64 for decrypting the
     * reply. Flag 2 is Base64.NO_WRAP, so the strings contain no line breaks.
     */
    public String attachRsaKeys(VerifyCodeReq codeReq) {
        KeyPair rsaKeys = CryptoUtil.generateKeyPair();
        RSAPublicKey aPublic = (RSAPublicKey) rsaKeys.getPublic();
        PrivateKey privateKey = rsaKeys.getPrivate();
        BigInteger publicExponent = aPublic.getPublicExponent();
        // BigInteger.toByteArray gives two's complement. An n-bit modulus with its top bit set
        // therefore becomes n/8 + 1 bytes with a leading zero, for example 257 bytes for 2048
        // bits.
        byte[] modulus = aPublic.getModulus().toByteArray();
        String modulusStr = Base64.encodeToString(modulus, 2);
        String exponentStr = Base64.encodeToString(publicExponent.toByteArray(), 2);
        String privateStr = Base64.encodeToString(privateKey.getEncoded(), 2);
        codeReq.setExponentStr(exponentStr);
        codeReq.setModulusStr(modulusStr);
        return privateStr;
    }

    /**
     * Same key generation as attachRsaKeys, but writes the public parts onto an OSS credential
     * request. The returned private key is what encryptOssBean needs.
     */
    private String attachOssRsaKeys(com.hikvision.owner.function.main.bean.OSSEncryptParam encrypt) {
        KeyPair rsaKeys = CryptoUtil.generateKeyPair();
        RSAPublicKey aPublic = (RSAPublicKey) rsaKeys.getPublic();
        PrivateKey privateKey = rsaKeys.getPrivate();
        BigInteger publicExponent = aPublic.getPublicExponent();
        byte[] modulus = aPublic.getModulus().toByteArray();
        String modulusStr = Base64.encodeToString(modulus, 2);
        String exponentStr = Base64.encodeToString(publicExponent.toByteArray(), 2);
        String privateStr = Base64.encodeToString(privateKey.getEncoded(), 2);
        encrypt.setExponentStr(exponentStr);
        encrypt.setModulusStr(modulusStr);
        return privateStr;
    }
}
