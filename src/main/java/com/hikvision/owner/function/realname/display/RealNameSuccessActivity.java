/*
 * Shows the outcome of real-name verification in one of two modes, chosen by the "flag" Intent
 * extra. With SHOW_SUCCESS_FLAG it fetches the user's stored name and ID number and shows the
 * number masked. With any other flag it runs the submission chain: it makes an RSA key pair and
 * sends the public half to get OSS credentials, decrypts those credentials, uploads the front and
 * back card photos one after the other, then submits the RealNameReq from the "realNameReq" extra.
 * verified records the outcome and is posted as the "verifyisok" event when the back button closes
 * the screen.
 */
package com.hikvision.owner.function.realname.display;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.hikvision.commonlib.base.BaseActivity;
import com.hikvision.commonlib.base.BaseResObj;
import com.hikvision.commonlib.config.PrefsStore;
import com.hikvision.commonlib.network.ApiConfig;
import com.hikvision.commonlib.network.BaseCallback;
import com.hikvision.commonlib.util.AppPrefs;
import com.hikvision.owner.CryptoUtil;
import com.hikvision.owner.R;
import com.hikvision.owner.function.main.api.OssApi;
import com.hikvision.owner.function.main.bean.BaseMainResponse;
import com.hikvision.owner.function.main.bean.OssBean;
import com.hikvision.owner.function.main.bean.OssFaceReq;
import com.hikvision.owner.function.oss.OssUploader;
import com.hikvision.owner.function.realname.api.RealnameApi;
import com.hikvision.owner.function.realname.bean.RealNameReq;
import com.hikvision.owner.function.userinfo.changeuserinfo.DetailResObj;
import com.hikvision.owner.function.userinfo.changeuserinfo.UserInfoApi;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 实名认证验证结果展示
 */
public class RealNameSuccessActivity extends BaseActivity {

    @BindView(R.id.real_name)
    TextView realName;
    @BindView(R.id.finish)
    ImageView finish;
    @BindView(R.id.real_name_finish)
    TextView realNameFinish;
    @BindView(R.id.real_name_idcard_number)
    TextView realNameIdcardNumber;
    /**
     * Value of the "flag" extra that selects display-only mode; loadVerifyResult treats any other
     * value as a request to submit.
     */
    public static final String SHOW_SUCCESS_FLAG = "show_success";
    public static final String FLAG_VERIFY = "flag_verify";

    private RealNameReq realNameReq;
    private OssBean ossBean;
    private String flag;

    /**
     * Starts false and is updated by the network and upload callbacks; onViewClicked is the only
     * place that reads it.
     */
    private boolean verified = false;
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.success_act);
        ButterKnife.bind(this);
        // initData must run before loadVerifyResult, because the switch and the upload chain read
        // flag and realNameReq.
        initData(savedInstanceState);
        initView();
        loadVerifyResult();
    }

    private void loadVerifyResult() {
        // Hides the result icon while loading; showSuccess and showError make it visible again.
        finish.setVisibility(View.GONE);
        showLoading();

        switch (flag) {
            case SHOW_SUCCESS_FLAG: {
                loadRealName();
                break;
            }
            default: {
                uploadRealNameInfo();
                break;
            }
        }
    }

    /**
     * 上传实名认证信息
     */
    private void uploadRealNameInfo() {
        //处理实名认证信息
        OssApi api = ApiConfig.createRetrofit(ApiConfig.BASE_URL).create(OssApi.class);
        OssFaceReq req = new OssFaceReq();
        // The private key stays on the device, and only its public modulus and exponent go into
        // req. The final local is captured by the callback to decrypt the response.
        final String privateKey = fillRsaParams(req);
        api.getFaceCertificate(req).enqueue(new BaseCallback<BaseMainResponse<OssBean>>() {
            @Override
            public void onRequestSuccess(Call<BaseMainResponse<OssBean>> call, Response<BaseMainResponse<OssBean>> response, BaseMainResponse<OssBean> result) {
                // Without data there are no credentials for any upload, so the chain stops here
                // with the error icon and an empty message.
                if (result.getData() == null) {
                    hideLoading();
                    showError("");
                    verified = false;
                    return;
                }
                ossBean = result.getData();
                // Must run before the builder and uploadImages read these fields, because they
                // arrive RSA-encrypted; the security token is passed on as received.
                decryptOssBean(ossBean, privateKey);//对rsa解密成明文
                OssUploader ossUploader = new OssUploader.Builder()
                        .setAccessKeyId(ossBean.getAccessKeyId())
                        .setEndpoint(ossBean.getEndpoint())
                        .setAccessKeySecret(ossBean.getAccessKeySecret())
                        .setSecurityToken(ossBean.getSecurityToken()).build();
                uploadImages(ossUploader);
            }

            @Override
            public void onRequestError(Call<BaseMainResponse<OssBean>> call, String msg, String code) {
                // Shows the code and message as a toast, and the result icon stays hidden.
                hideLoading();
                showToast(code + ":" + msg);
                verified = false;
            }
        });
    }

    /**
     * 获取已实名认证的信息
     */
    private void loadRealName() {
        ApiConfig.createRetrofit(ApiConfig.BASE_URL).create(UserInfoApi.class).fetchMyCenter(
                PrefsStore.getUserId(activity)).enqueue(new BaseCallback<DetailResObj>() {
            @Override
            public void onRequestSuccess(Call<DetailResObj> call,
                                         Response<DetailResObj> response, DetailResObj detailResObj) {
                hideLoading();
                // Null data hides the spinner but leaves the icon hidden and verified unchanged.
                if (detailResObj.getData() == null) {
                    return;
                }
                showSuccess();
                realName.setText(detailResObj.getData().getName());
                //显示掩码后的证件号
                realNameIdcardNumber.setText(maskIdCard(detailResObj.getData().getPapersNumber()));
                verified = true;
            }

            @Override
            public void onRequestError(Call<DetailResObj> call, String msg, String code) {
                hideLoading();
                showError(msg);
                verified = false;
            }
        });
    }

    /**
     * 显示验证成功的UI
     */
    private void showSuccess() {
        finish.setVisibility(View.VISIBLE);
        finish.setImageResource(R.drawable.ic_128_chenggong_c);
        realNameFinish.setText("您已完成实名认证");
    }

    /**
     * 显示验证失败的UI
     */
    private void showError(String msg) {
        finish.setVisibility(View.VISIBLE);
        finish.setImageResource(R.drawable.ic_128_cuowu_c);
        realNameFinish.setText(msg);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        realNameReq = (RealNameReq) intent.getSerializableExtra("realNameReq");
        flag = intent.getStringExtra("flag");
    }

    @Override
    protected void initView() {

    }

    @OnClick(R.id.success_back)
    public void onViewClicked() {
        // Posts the current verified value before closing, so leaving before any callback has
        // succeeded reports false.
        postEvent(verified, "verifyisok");
        finish();
    }

    /**
     * uploadUuid names the object being uploaded right now and uploadStep says which card side it
     * is. The listener reads both, and they must change together in onSuccess.
     */
    private String uploadUuid;
    private String uploadStep;

    private void uploadImages(final OssUploader ossUploader) {
        if (null == ossUploader || null == ossBean) {
            showError(getString(R.string.getossfaild));
            verified = false;
            return;
        }
        //上传两张照片，所以需要一个标识符,0表示上传身份证正面，1表示上传身份证反面
        uploadStep = "0";
        ossUploader.setListener(new OssUploader.UploadListener() {
            @Override
            public void onSuccess(OSSRequest request, OSSResult result) {
                switch (uploadStep) {
                    case "0":
                        //拼装身份证正面的url
                        realNameReq.setPaperFrontUrl(String.format("%s/%s%s",
                                ossBean.getEndpointDownload(), ossBean.getObject(), uploadUuid + ".JPEG"
                        ));
                        // The step moves on before the next upload starts, so that upload's
                        // callback takes the back-side branch.
                        uploadStep = "1";
                        uploadUuid = UUID.randomUUID().toString();
                        ObjectMetadata objectMetadata = new ObjectMetadata();
                        objectMetadata.setContentType("image/jpeg");
                        // Uploads the back photo under key O + UUID + ".JPEG", with
                        // getPaperContraryUrl as the source; that field becomes the download URL
                        // only after this upload succeeds.
                        ossUploader.uploadWithMeta(
                                ossBean.getBucket(),
                                ossBean.getObject() + uploadUuid + ".JPEG",
                                realNameReq.getPaperContraryUrl(), objectMetadata);
                        break;
                    case "1":
                        //拼装身份证反面的url
                        realNameReq.setPaperContraryUrl(String.format("%s/%s%s",
                                ossBean.getEndpointDownload(), ossBean.getObject(), uploadUuid + ".JPEG"
                        ));
                        //上传数据到云相
                        submitRealName();
                        break;
                }
            }

            @Override
            public void onProgress(OSSRequest request, long currentSize,
                                   long totalSize) {

            }

            @Override
            public void onFailure(OSSRequest request, ClientException clientException,
                                  ServiceException serviceException) {
                // A failure of either upload ends the chain, with no retry and no submission.
                showUploadError("");
                verified = false;
            }
        });

        // The first UUID is drawn before the front upload starts, so step "0" in onSuccess can
        // rebuild the same object key into the front URL.
        uploadUuid = UUID.randomUUID().toString();
        ObjectMetadata objectMetadata = new ObjectMetadata();
        objectMetadata.setContentType("image/jpeg");
        //上传阿里云的是正面
        ossUploader.uploadWithMeta(
                ossBean.getBucket(),
                ossBean.getObject() + uploadUuid + ".JPEG",
                realNameReq.getPaperFrontUrl(), objectMetadata);

    }

    /**
     * 上传实名认证信息
     */
    private void submitRealName() {
        // Sends realNameReq with both card URLs filled in. On success the screen shows the name
        // and masked number, posts the name as "UpdateUserName" and stores identity certification
        // 1 for the login id.
        RealnameApi api = ApiConfig.createRetrofit(ApiConfig.BASE_URL)
                .create(RealnameApi.class);
        api.submitRealNameInfo(realNameReq).enqueue(new BaseCallback<BaseResObj>() {
            @Override
            public void onRequestSuccess(Call<BaseResObj> call,
                                         Response<BaseResObj> response, BaseResObj baseResObj) {
                verified = true;
                hideLoading();
                showSuccess();
                realName.setText(realNameReq.getName());
                postEvent(realNameReq.getName(), "UpdateUserName");
                //显示掩码后的证件号
                realNameIdcardNumber.setText(maskIdCard(realNameReq.getPaperNumber()));
                AppPrefs.setIdentityCertification(1, PrefsStore.getLoginId(activity));
            }

            @Override
            public void onRequestError(Call<BaseResObj> call, String msg, String code) {
                verified = false;
                hideLoading();
                showError(msg);
            }
        });
    }

    private void showUploadError(final String msg) {
        // Runs the view changes on the main thread through runOnUiThread, whichever thread the
        // upload listener calls back on. Unlike showError it does not change the icon's
        // visibility.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                finish.setImageResource(R.drawable.ic_128_cuowu_c);
                realNameFinish.setText(msg);
            }
        });
    }

    /**
     * 掩码改写18位证件号，保留前十位和后两位，中间*
     */
    private String maskIdCard(String idcard) {
        // Masks only values of exactly 18 characters, hiding indexes 10 to 15; e.g.
        // "ABCDEFGHIJKLMNOPQR" becomes "ABCDEFGHIJ******QR". Null and any other length come back
        // unchanged.
        if (idcard != null && idcard.length() == 18) {
            return idcard.substring(0, 10) + "******" + idcard.substring(16, 18);
        }
        return idcard;
    }

    /**
     * 填充模量，指数
     */
    private String fillRsaParams(OssFaceReq req) {
        String privateKey;
        // Makes a fresh key pair on each call, so each credential response can only be decrypted
        // with the private key this call returns.
        KeyPair signKeyPair = CryptoUtil.generateKeyPair();
        RSAPublicKey rsaPublicKey = (RSAPublicKey) signKeyPair.getPublic();
        PrivateKey rsaPrivateKey = signKeyPair.getPrivate();
        BigInteger exponent = rsaPublicKey.getPublicExponent();
        // toByteArray gives the big-endian two's-complement form, which may start with a zero byte
        // to keep the value positive; NO_WRAP keeps the Base64 on one line.
        String modulus1 = Base64.encodeToString(rsaPublicKey.getModulus().toByteArray(), Base64.NO_WRAP);
        String exponent1 = Base64.encodeToString(exponent.toByteArray(), Base64.NO_WRAP);
        // The private key's encoded bytes as Base64, which is the form decryptOssBean passes to
        // CryptoUtil.decrypt.
        privateKey = Base64.encodeToString(rsaPrivateKey.getEncoded(), Base64.NO_WRAP);
        Log.d(logTag, "modulus1:" + modulus1);
        Log.d(logTag, "exponent:" + exponent1);
        req.setExponent(exponent1);
        req.setModulus(modulus1);
        return privateKey;
    }

    /**
     * RSA解密服务端凭据成下面的明文
     */
    private void decryptOssBean(OssBean ossBean, String privateKey) {
        // Decrypts six fields one by one with the same key and writes them back into the same
        // OssBean. This replaces the encrypted values that the uploader and the URL building read
        // afterwards.
        String accessKeyId = CryptoUtil.decrypt(ossBean.getAccessKeyId(), privateKey);
        String accessKeySecret = CryptoUtil.decrypt(ossBean.getAccessKeySecret(), privateKey);
        String bucket = CryptoUtil.decrypt(ossBean.getBucket(), privateKey);
        String endpoint = CryptoUtil.decrypt(ossBean.getEndpoint(), privateKey);
        String key = CryptoUtil.decrypt(ossBean.getObject(), privateKey);
        String downEndpoint = CryptoUtil.decrypt(ossBean.getEndpointDownload(), privateKey);
        ossBean.setAccessKeyId(accessKeyId);
        ossBean.setAccessKeySecret(accessKeySecret);
        ossBean.setBucket(bucket);
        ossBean.setEndpoint(endpoint);
        ossBean.setObject(key);
        ossBean.setEndpointDownload(downEndpoint);
    }
}
