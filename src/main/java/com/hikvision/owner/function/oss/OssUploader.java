/*
 * Wraps an OSS client to start asynchronous put-object uploads from a file path, a file path with
 * metadata, or a byte array. Progress, success and failure are passed on to an UploadListener: the
 * shared listener field for three of the upload methods, and a per-call listener for
 * uploadWithListener. The Builder creates the client from STS token credentials and fixed network
 * settings. If no client has been set, the upload methods return before starting a request, so no
 * callback ever fires.
 */
package com.hikvision.owner.function.oss;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.hikvision.commonlib.util.LogUtil;
import com.hikvision.owner.MyApplication;

public class OssUploader {

    private OSS client;
    /**
     * Holds the task of the most recent upload started; each new upload replaces it.
     */
    private OSSAsyncTask uploadTask;

    public OSSAsyncTask getUploadTask() {
        return uploadTask;
    }

    public void setClient(OSS client) {
        this.client = client;
    }

    public void setListener(UploadListener listener) {
        this.listener = listener;
    }

    /**
     * Shared by upload, uploadWithMeta and uploadBytes; may be null, and each forwarding step
     * checks for that.
     */
    private UploadListener listener;

    public OssUploader() {}

    /**
     * The progress callback is attached before the client check, but it only runs if a request is
     * actually started.
     */
    public void upload(String bucket, String objectKey, String uploadFilePath) {
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(bucket, objectKey,
                uploadFilePath);

        // 异步上传时可以设置进度回调
        put.setProgressCallback(
                new OSSProgressCallback<PutObjectRequest>() {
                    @Override
                    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                        if(listener != null){
                            listener.onProgress(request, currentSize, totalSize);
                        }
                    }
                });
        if (client == null) return;
        // On failure the listener is told first, then client and service errors are printed or
        // logged for debugging.
        uploadTask = client.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                if(listener != null){
                    listener.onSuccess(request, result);
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                if(listener != null){
                    listener.onFailure(request, clientException, serviceException);
                }
                // 请求异常
                if (clientException != null) {
                    // 本地异常如网络异常等
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    LogUtil.debug("ErrorCode:" + serviceException.getErrorCode());
                    LogUtil.debug("RequestId:" + serviceException.getRequestId());
                    LogUtil.debug("HostId:" + serviceException.getHostId());
                    LogUtil.debug("RawMessage:" + serviceException.getRawMessage());
                }
            }
        });
    }

    /**
     * Same as upload, but the request carries the given metadata, such as a content type.
     */
    public void uploadWithMeta(String bucket, String objectKey, String uploadFilePath, ObjectMetadata meta) {
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(bucket, objectKey,
                uploadFilePath, meta);

        // 异步上传时可以设置进度回调
        put.setProgressCallback(
                new OSSProgressCallback<PutObjectRequest>() {
                    @Override
                    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                        if(listener != null){
                            listener.onProgress(request, currentSize, totalSize);
                        }
                    }
                });
        if (client == null) return;
        uploadTask = client.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                if(listener != null){
                    listener.onSuccess(request, result);
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                if(listener != null){
                    listener.onFailure(request, clientException, serviceException);
                }
                // 请求异常
                if (clientException != null) {
                    // 本地异常如网络异常等
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    LogUtil.debug("ErrorCode:" + serviceException.getErrorCode());
                    LogUtil.debug("RequestId:" + serviceException.getRequestId());
                    LogUtil.debug("HostId:" + serviceException.getHostId());
                    LogUtil.debug("RawMessage:" + serviceException.getRawMessage());
                }
            }
        });
    }

    /**
     * Uses only the passed uploadListener and never the listener field, so several uploads can
     * report to different listeners.
     */
    public void uploadWithListener(String bucket, String objectKey, String uploadFilePath, ObjectMetadata meta, UploadListener uploadListener) {
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(bucket, objectKey,
                uploadFilePath, meta);

        // 异步上传时可以设置进度回调
        put.setProgressCallback(
             (request, currentSize, totalSize) -> {
                if(uploadListener != null){
                    uploadListener.onProgress(request, currentSize, totalSize);
                }
            });
        if (client == null) return;
        // Storing the task here overwrites any task kept from an earlier upload.
        uploadTask = client.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                if(uploadListener != null){
                    uploadListener.onSuccess(request, result);
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                if(uploadListener != null){
                    uploadListener.onFailure(request, clientException, serviceException);
                }
                // 请求异常
                if (clientException != null) {
                    // 本地异常如网络异常等
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    LogUtil.debug("ErrorCode:" + serviceException.getErrorCode());
                    LogUtil.debug("RequestId:" + serviceException.getRequestId());
                    LogUtil.debug("HostId:" + serviceException.getHostId());
                    LogUtil.debug("RawMessage:" + serviceException.getRawMessage());
                }
            }
        });
    }

    /**
     * Uploads from an in-memory byte array instead of a file, reporting to the shared listener
     * field.
     */
    public void uploadBytes(String bucket, String objectKey, byte[] bytes, ObjectMetadata meta) {
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(bucket, objectKey,
                bytes, meta);

        // 异步上传时可以设置进度回调
        put.setProgressCallback(
                new OSSProgressCallback<PutObjectRequest>() {
                    @Override
                    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                        if(listener != null){
                            listener.onProgress(request, currentSize, totalSize);
                        }
                    }
                });
        if (client == null) return;
        uploadTask = client.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                if(listener != null){
                    listener.onSuccess(request, result);
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                if(listener != null){
                    listener.onFailure(request, clientException, serviceException);
                }
                // 请求异常
                if (clientException != null) {
                    // 本地异常如网络异常等
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    LogUtil.debug("ErrorCode:" + serviceException.getErrorCode());
                    LogUtil.debug("RequestId:" + serviceException.getRequestId());
                    LogUtil.debug("HostId:" + serviceException.getHostId());
                    LogUtil.debug("RawMessage:" + serviceException.getRawMessage());
                }
            }
        });
    }

    /**
     * Collects the endpoint and STS credentials; any setter not called leaves its value null and
     * that null is passed on to the credential provider or client.
     */
    public static class Builder {
        private String endpoint;
        private String accessKeyId;
        private String accessKeySecret;
        private String securityToken;

        public Builder() {
        }

        public Builder setEndpoint(String endpoint) {
            this.endpoint = endpoint;
            return this;
        }

        public Builder setAccessKeyId(String accessKeyId)  {
            this.accessKeyId = accessKeyId;
            return this;
        }

        public Builder setAccessKeySecret(String accessKeySecret) {
            this.accessKeySecret = accessKeySecret;
            return this;
        }

        public Builder setSecurityToken(String securityToken) {
            this.securityToken = securityToken;
            return this;
        }

        public OssUploader build() {
            // 客户端网络配置
            ClientConfiguration conf = new ClientConfiguration();
            // 15 * 1000 is 15000 ms, so connection and socket timeouts are 15 seconds each.
            conf.setConnectionTimeout(15 * 1000);
            conf.setSocketTimeout(15 * 1000);
            // At most five requests run at once, and a failed request is retried up to three
            // times.
            conf.setMaxConcurrentRequest(5);
            conf.setMaxErrorRetry(3);
            // Turns on the OSS SDK's own logging for the process.
            OSSLog.enableLog();
            OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(
                    accessKeyId, accessKeySecret, securityToken);
            OssUploader util = new OssUploader();
            // Uses the application context so the client does not hold on to an Activity.
            util.setClient(new OSSClient(MyApplication.getInstance().getApplicationContext(), endpoint, credentialProvider, conf));
            return util;
        }
    }

    /**
     * The callbacks use the OSSRequest and OSSResult supertypes, so the put uploads above hand in
     * their PutObjectRequest and PutObjectResult through this one interface.
     */
    public interface UploadListener{
        void onProgress(OSSRequest request, long currentSize, long totalSize);
        void onFailure(OSSRequest request, ClientException clientException, ServiceException serviceException);
        void onSuccess(OSSRequest request, OSSResult result);
    }

}
