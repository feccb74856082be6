/*
 * Drives ID-card real-name verification. The user photographs or picks the front and back of a
 * card, an OCR client reads each image, and the recognized fields fill the form. A tap on a card
 * side stores cropType and opens a bottom dialog. The camera result, or the gallery result after a
 * crop screen, returns through onActivityResult into recognizeIdCard. When OCR reports error code
 * 17, the image is instead encoded as Base64 and handed to the presenter, and showResult or
 * showError updates the same shared paths and verified flags. updateSubmitButton enables submit
 * only when both paths and both flags are set.
 */
package com.hikvision.owner.function.realname;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.bumptech.glide.Glide;
import com.hikvision.commonlib.config.PrefsStore;
import com.hikvision.commonlib.config.StoragePaths;
import com.hikvision.commonlib.util.AppPrefs;
import com.hikvision.commonlib.util.CommonUtils;
import com.hikvision.commonlib.util.FileUtils2;
import com.hikvision.commonlib.util.LoadingDialogHelper;
import com.hikvision.commonlib.util.ThreadUtils;
import com.hikvision.commonlib.widget.dialog.ConfirmDialog;
import com.hikvision.commonlib.widget.edittext.ClearEditText;
import com.hikvision.commonlib.widget.toast.ToastHelper;
import com.hikvision.owner.R;
import com.hikvision.owner.config.glide.RoundedCornerTransform;
import com.hikvision.owner.function.mvp.MVPBaseActivity;
import com.hikvision.owner.function.realname.bean.IdCardInfo;
import com.hikvision.owner.function.realname.bean.RealNameReq;
import com.hikvision.owner.function.realname.bean.VerifyResult;
import com.hikvision.owner.function.realname.display.RealNameSuccessActivity;
import com.hikvision.owner.function.realname.idcardphoto.IdCardPhotActivity;
import com.hikvision.owner.function.realname.phonerealname.PhoneRealNameActivity;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The presenter is called only from uploadImage. Everything else, including the direct OCR calls,
 * form filling and navigation, runs in this activity.
 */
public class RealnameAddActivity extends MVPBaseActivity<RealnameContract.View, RealnamePresenter> implements
        RealnameContract.View {

    /* 身份证扫描 */
    private OCR ocrClient;
    /* 是否ocr初始化成功 */
    private boolean ocrInitialized = false;

    @BindView(R.id.toolbar_left) ImageView toolbarLeft;
    @BindView(R.id.toolbar_center) TextView toolbarCenter;
    @BindView(R.id.mToolbar) Toolbar mToolbar;
    @BindView(R.id.toolbar_down) ImageView toolbarDown;
    @BindView(R.id.toolbar_right_tv) TextView toolbarRightTv;
    @BindView(R.id.toolbar_right) ImageView toolbarRight;
    @BindView(R.id.ivFrontIDCard) ImageView ivFrontIDCard;
    @BindView(R.id.ivBackIDCard) ImageView ivBackIDCard;
    @BindView(R.id.ivResultFront) ImageView ivResultFront;
    @BindView(R.id.ivResultBack) ImageView ivResultBack;
    @BindView(R.id.tvFront) TextView tvFront;
    @BindView(R.id.tvBack) TextView tvBack;
    @BindView(R.id.edit_name) ClearEditText editName;
    @BindView(R.id.edtSex) ClearEditText edtSex;
    @BindView(R.id.real_name_submit) Button realNameSubmit;
    @BindView(R.id.rlBlack) RelativeLayout rlBlack;
    @BindView(R.id.edtBirthday) ClearEditText edtBirthday;
    @BindView(R.id.et_cert_number) ClearEditText etCertNumber;
    @BindView(R.id.llFront) LinearLayout llFront;
    @BindView(R.id.llBack) LinearLayout llBack;
    @BindView(R.id.rl_birthday) RelativeLayout rlBirthday;
    @BindView(R.id.rl_sex) RelativeLayout rlSex;
    @BindView(R.id.rl_cert_number) RelativeLayout rlCertNumber;
    @BindView(R.id.tv_other) TextView tvOther;

    /* 底部dialog（拍摄身份证和从相册获取） */
    private DialogPlus bottomDialog;
    /* 当前裁剪类型 */
    private int cropType;
    /* 跳转到拍摄身份证页面 */
    private static final int REQUEST_PICK_IMAGE = 10;
    /**
     * Request codes for onActivityResult. Each distinct value selects one branch there, so a new
     * code must not reuse any of these values.
     */
    private static final int REQUEST_ID_CARD_PHOTO = 11;
    private static final int REQUEST_CROP = 12;
    private static final int REQUEST_FINISH = 13;

    /* 身份证正反面路径 */
    private String backImagePath;
    /**
     * Stored when recognition starts for a side. Cleared to null on failures in onResult, onError,
     * the catch blocks and showError. Submit sends these paths as the card image fields of
     * RealNameReq.
     */
    private String frontImagePath;
    /* ocr识别后的信息 */
    private IdCardInfo idCardInfo;
    /** 是否验证成功 */
    private boolean frontVerified;
    /**
     * Set true only after a side is accepted, which for the back includes the expiry check. Both
     * start false in onCreate, and both must be true for submit to enable.
     */
    private boolean backVerified;
    /**
     * Built on first use and reused for later shows.
     */
    private ConfirmDialog notVerifiedDialog;



    /**
     * setContentView must run before ButterKnife.bind, and bind before initView, because initView
     * attaches listeners to the bound views. The flags are reset before OCR setup begins.
     */
    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_realname);
        ButterKnife.bind(this);

        frontVerified = false;
        backVerified = false;

        initView();
        initData(savedInstanceState);
    }

    /**
     * The right toolbar icon and tvOther both lead to chooseVerifyMethod. When
     * getPhoneCertification returns 2 for the login id, both are hidden; any other value shows the
     * icon.
     */
    @Override protected void initView() {
        initViews();
        centerText.setText(R.string.realname_verify);
        leftImage.setOnClickListener(clickListener);
        ivFrontIDCard.setOnClickListener(clickListener);
        ivBackIDCard.setOnClickListener(clickListener);
        realNameSubmit.setOnClickListener(clickListener);
        llFront.setOnClickListener(clickListener);
        llBack.setOnClickListener(clickListener);
        tvOther.setOnClickListener(clickListener);
        editName.setClearIconVisible(false);

        rightImage.setBackgroundResource(R.drawable.change_authentication);
        rightImage.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                chooseVerifyMethod();
            }
        });
        // 只允许身份证认证时隐藏其他认证方式
        if (AppPrefs.getPhoneCertification(PrefsStore.getLoginId(this)) == 2) {
            tvOther.setVisibility(View.GONE);
            rightImage.setVisibility(View.GONE);
        } else {
            rightImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fetches the OCR access token asynchronously behind a loading dialog. ocrInitialized stays
     * false until onResult sets it, so taps on either card side are refused with a toast before
     * the token arrives or after it fails. The error path posts its UI work through
     * ThreadUtils.post, while the success path cancels the dialog directly.
     */
    @Override protected void initData(Bundle savedInstanceState) {
        ocrClient = OCR.getInstance();
        if (ocrClient != null) {
            LoadingDialogHelper.show(this, "正在初始化身份识别...");

            ocrClient.initAccessToken(new OnResultListener<AccessToken>() {
                @Override public void onResult(AccessToken result) {
                    ocrInitialized = true;
                    Log.i(logTag, "onResult: ");
                    LoadingDialogHelper.cancel();
                }

                @Override public void onError(final OCRError error) {
                    ocrInitialized = false;
                    Log.i(logTag, "onError: " + error.getMessage());
                    ThreadUtils.post(() -> {
                        LoadingDialogHelper.cancel();
                        ToastHelper.showToast(activity, "OCR初始化失败:" + error.getMessage(), "");
                    });
                }
            }, getApplicationContext());

        }
    }

    /**
     * One listener serves every tappable view and tells them apart by identity. A card image and
     * its surrounding layout map to the same side. cropType (1 front, 2 back) is stored here and
     * read later by startIdCardPhoto and the gallery crop request.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override public void onClick(View v) {
            if (v == ivBackIDCard || v == llBack) {
                if (!ocrInitialized) {
                    ToastHelper.showToast(RealnameAddActivity.this, "OCR初始化失败，无法识别", "");
                    return;
                }
                cropType = 2;// 反面
                showBottomDialog(R.layout.bottom_dialog_item2);
            } else if (v == ivFrontIDCard || v == llFront) {
                if (!ocrInitialized) {
                    ToastHelper.showToast(RealnameAddActivity.this, "OCR初始化失败，无法识别", "");
                    return;
                }
                cropType = 1;// 正面
                showBottomDialog(R.layout.bottom_dialog_item2);
            } else if (v == leftImage) {

                finish();
            } else if (v == realNameSubmit) {
                // Submit relies on idCardInfo from an accepted front recognition. The edited name
                // replaces the recognized one before the request is built.
                if (editName == null || CommonUtils.isBlank(editName.getText().toString().trim())) {
                    showToast("姓名输入有误");
                    return;
                }
                idCardInfo.setName(editName.getText().toString());

                RealNameReq req = new RealNameReq();
                req.setName(idCardInfo.getName().toString());
                // 男 maps to 1 and 女 maps to 0. Any other text leaves the request's gender unset.
                if ("男".equals(idCardInfo.getGender().toString())) {
                    req.setGender(1);
                } else if ("女".equals(idCardInfo.getGender().toString())) {
                    req.setGender(0);
                }
                req.setPaperNumber(idCardInfo.getIdCard());
                String birthday = idCardInfo.getBirthday().toString();
                // The birthday must be exactly eight characters in yyyyMMdd order. The substrings
                // below insert dashes after the fourth and sixth characters to give yyyy-MM-dd.
                // Any other length stops submission with a toast.
                if (TextUtils.isEmpty(birthday) || birthday.length() != 8) {
                    ToastHelper.showToast(activity, "生日格式异常：" + birthday, "");
                    return;
                }
                if (TextUtils.isEmpty(req.getName())) {
                    ToastHelper.showToast(activity, "用户名不能为空", "");
                    return;
                }
                req.setBirthday(birthday.substring(0, 4) +"-"+ birthday.substring(4, 6) +"-"+ birthday
                        .substring(6,8));
                req.setPaperFrontUrl(frontImagePath);
                req.setPaperContraryUrl(backImagePath);
                // The request travels to RealNameSuccessActivity as a Serializable or Parcelable
                // extra tagged flag_verify. This screen then finishes, so back navigation does not
                // return to it.
                Intent intent = new Intent(activity, RealNameSuccessActivity.class);
                intent.putExtra("realNameReq",req);
                intent.putExtra("flag","flag_verify");
                startActivity(intent);
                finish();
            } else if (v == tvOther) {
                chooseVerifyMethod();
            }
        }
    };

    /** 选择认证方式：拍照或者手机号验证 */
    private void chooseVerifyMethod() {
        // If a community id exists and its authentication config is 1, the user must confirm in a
        // dialog before switching. Any other config, or an empty community id, opens phone
        // verification immediately.
        String communityId = PrefsStore.getCommunityId(this);
        if (!TextUtils.isEmpty(communityId)) {
            if (AppPrefs.getAuthenticationConfig(communityId) == 1) {
                showNotVerifiedDialog();
            } else {
                startPhoneRealname();
            }
        } else {
            // 社区id为空时，“其他方式”、“切换认证”、“继续认证”都直接跳到手机认证
            startPhoneRealname();
        }
    }

    /** 跳转到手机号认证界面，销毁当前界面 */
    private void startPhoneRealname() {
        // finish removes this screen from the back stack, so leaving phone verification does not
        // land back on the card flow.
        startActivity(new Intent(this, PhoneRealNameActivity.class ));
        finish();
    }

    /**
     * Dismisses any earlier dialog and builds a new one on every call, so at most one is shown.
     * After any click, including album and camera, the dialog closes if still showing. The chosen
     * side is not passed in; it is read from cropType.
     */
    private void showBottomDialog(@LayoutRes int resId) {
        if (bottomDialog != null) {
            bottomDialog.dismiss();
            bottomDialog = null;
        }
        ViewHolder holder = new ViewHolder(resId);
        bottomDialog = DialogPlus.newDialog(this)
                .setContentHolder(holder)
                .setCancelable(true)
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener((dialog, view) -> {
                    switch (view.getId()) {
                        case R.id.bottom_tvAlbum:// 相册
                            pickAlbumImage();
                            break;
                        case R.id.bottom_tvCamera:// 拍照
                            startIdCardPhoto();
                            break;
                        case R.id.bottom_tvCancel:// 取消
                            bottomDialog.dismiss();
                            break;
                    }

                    if (bottomDialog != null && bottomDialog.isShowing()) {
                        bottomDialog.dismiss();
                    }
                })
                .create();

        bottomDialog.show();
    }

    /**
     * The side is passed as crop_type so the photo screen can hand it back with its result.
     */
    private void startIdCardPhoto() {
        Intent intent = new Intent(this, IdCardPhotActivity.class);
        intent.putExtra("crop_type", cropType);
        startActivityForResult(intent, REQUEST_ID_CARD_PHOTO);
    }

    private void pickAlbumImage() {
        // The picked image's Uri is resolved to a file path in onActivityResult before cropping.
        Intent getAlbumIntent = new Intent(Intent.ACTION_PICK);
        getAlbumIntent.setType("image/*");
        startActivityForResult(getAlbumIntent, REQUEST_PICK_IMAGE);
    }

    /**
     * Resolves a gallery Uri to a file path by querying the content resolver for the MediaStore
     * DATA column. Falls back to uri.getPath() when the query throws or returns null, when the
     * column is absent, or when the cursor has no rows. The cursor is closed before returning.
     */
    private String getPathFromUri(Uri uri) {
        String path = null;
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(uri, null, null, null, null);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (cursor == null) {
            path = uri.getPath();
        } else {
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            path = (idx >= 0 && cursor.moveToFirst()) ? cursor.getString(idx) : uri.getPath();
            cursor.close();
        }
        return path;
    }

    /**
     * Camera results go straight to recognition. Gallery results first pass through CropActivity,
     * whose result comes back under REQUEST_CROP. The side travels as an extra at each step, so
     * recognition uses the side carried in the result.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_ID_CARD_PHOTO:// 拍照返回
                if (bottomDialog != null && bottomDialog.isShowing()) {
                    bottomDialog.dismiss();
                }
                if (resultCode != RESULT_OK) {
                    return;
                }
                // The photo screen returns the side and the saved image path under crop_type and
                // ori_path.
                int cropType1 = data.getIntExtra("crop_type", 0);
                String oriPath = data.getStringExtra("ori_path");
                recognizeIdCard(cropType1, oriPath);
                break;
            case REQUEST_PICK_IMAGE:// 选择相册返回
                if (bottomDialog != null && bottomDialog.isShowing()) {
                    bottomDialog.dismiss();
                }
                if (resultCode != RESULT_OK) {
                    return;
                }
                String path = getPathFromUri(data.getData());
                Log.i(logTag, "onActivityResult: 相册返回" + path);
                // Only an existing file is cropped. The crop output goes to the offline image
                // directory, named by the current time in milliseconds plus a .jpeg suffix.
                if (FileUtils2.fileExists(path)) {
                    Intent intent = new Intent(activity, CropActivity.class);
                    intent.putExtra("ori_path", path);
                    intent.putExtra("crop_path", StoragePaths.getOfflineImageDir() + "/" + System
                            .currentTimeMillis() + ".jpeg");
                    intent.putExtra("crop_type", cropType);
                    startActivityForResult(intent, REQUEST_CROP);
                } else {
                    showToast("文件不存在");
                }
                break;
            case REQUEST_CROP:// 裁剪返回
                if (resultCode != Activity.RESULT_OK || data == null) {
                    return;
                }
                // The crop screen returns the side under contentType, not crop_type. An absent
                // extra yields 0, which matches no case in recognizeIdCard, so nothing is
                // recognized.
                int cropType = data.getIntExtra("contentType", 0);
                String cropPath = data.getStringExtra("crop_path");
                recognizeIdCard(cropType, cropPath);
                break;
            case REQUEST_FINISH:
                if (resultCode != RESULT_OK) {
                    return;
                }
                // RESULT_OK for this request closes the screen; any other result keeps it open.
                finish();
                break;
        }
    }

    /**
     * Runs OCR for one side: 1 is front, 2 is back, and other values do nothing. The path is
     * stored first so the Glide preview and retryRecognize can use it. Direct OCR results update
     * the form here. Error code 17 hands the image to retryRecognize, which keeps a loading dialog
     * up and continues through the presenter.
     */
    private void recognizeIdCard(int cropType, final String path) {
        switch (cropType) {
            case 1:
                frontImagePath = path;
                // 获取文件
                IDCardParams param = new IDCardParams();
                param.setImageFile(new File(path));
                // 设置身份证正反面
                param.setIdCardSide("front");
                // 设置方向检测
                param.setDetectDirection(true);
                param.setImageQuality(20);
                LoadingDialogHelper.show(activity, "正在识别");
                if (ocrClient != null) {
                    try {
                        ocrClient.recognizeIDCard(param, new OnResultListener<IDCardResult>() {
                            @Override public void onResult(IDCardResult result) {
                                LoadingDialogHelper.cancel();

                                // The front counts as recognized only if name, gender, birthday
                                // and ID number are all present and non-empty. A partial read is
                                // treated as a failure and clears the path and flag.
                                if (result != null
                                        && result.getName() != null
                                        && result.getGender() != null
                                        && result.getBirthday() != null
                                        && result.getIdNumber() != null
                                        && !TextUtils.isEmpty(result.getName().toString())
                                        && !TextUtils.isEmpty(result.getGender().toString())
                                        && !TextUtils.isEmpty(result.getBirthday().toString())
                                        && !TextUtils.isEmpty(result.getIdNumber().toString())) {
                                    rlBlack.setVisibility(View.GONE);
                                    ivResultFront.setVisibility(View.VISIBLE);
                                    tvFront.setText("上传成功");
                                    tvFront.setTextColor(Color.parseColor("#ffffff"));
                                    IdCardInfo info = new IdCardInfo();
                                    info.setName(result.getName().toString());
                                    info.setGender(result.getGender().toString());
                                    info.setIdCard(result.getIdNumber().toString());
                                    info.setBirthday(result.getBirthday().toString());
                                    // idCardInfo keeps the raw birthday string that submit later
                                    // checks for eight characters. The birthday field shows the
                                    // slash form produced by formatBirthday.
                                    idCardInfo = info;

                                    editName.setText(result.getName().toString());
                                    edtBirthday.setText(formatBirthday(result.getBirthday().toString()));
                                    edtSex.setText(result.getGender().toString());
                                    etCertNumber.setText(result.getIdNumber().toString());
                                    frontVerified = true;

                                    Glide.with(activity).load(path).transform(new RoundedCornerTransform(activity)).into(ivFrontIDCard);
                                    updateSubmitButton();
                                } else {
                                    showToast(getString(R.string.realname_idcard_verify_fail));
                                    frontImagePath = null;
                                    frontVerified = false;
                                    updateSubmitButton();
                                }
                            }

                            @Override public void onError(OCRError error) {
                                Log.d(logTag, "onError: " + error.getErrorCode());
                                Log.d(logTag, "onError: ===" + error.getMessage());
                                // This error code does not fail the side. The loading dialog is
                                // not cancelled here, and the image is sent again through
                                // retryRecognize and the presenter.
                                if (error.getErrorCode() == 17) {
                                    retryRecognize(cropType, path);
                                    return;
                                }
                                LoadingDialogHelper.cancel();
                                runOnUiThread(new Runnable() {
                                    @Override public void run() {
                                        showToast(getString(R.string.realname_idcard_verify_fail) +
                                                " 原因：" +
                                                error.getMessage());
                                    }
                                });
                                frontImagePath = null;
                                frontVerified = false;
                                updateSubmitButton();
                            }
                        });
                    } catch (final Exception e) {
                        LoadingDialogHelper.cancel();
                        runOnUiThread(new Runnable() {
                            @Override public void run() {
                                showToast(getString(R.string.realname_idcard_verify_fail) +
                                        " 原因:" + e.getMessage());
                            }
                        });
                        frontImagePath = null;
                        updateSubmitButton();
                    }
                    return;
                }
                // Reached only when ocrClient is null. The dialog closes, a toast is shown, and
                // submit is recomputed from the current paths and flags.
                LoadingDialogHelper.cancel();
                runOnUiThread(new Runnable() {
                    @Override public void run() {
                        showToast("SDK初始化失败");
                    }
                });
                updateSubmitButton();

                break;
            case 2:
                backImagePath = path;
                // 获取文件
                IDCardParams param1 = new IDCardParams();
                param1.setImageFile(new File(path));
                // 设置身份证正反面
                param1.setIdCardSide("back");
                // 设置方向检测
                param1.setDetectDirection(true);
                param1.setImageQuality(20);
                LoadingDialogHelper.show(activity, "正在识别");
                if (ocrClient != null) {
                    try {
                        ocrClient.recognizeIDCard(param1, new OnResultListener<IDCardResult>() {
                            @Override public void onResult(IDCardResult result) {
                                // The back is accepted only when sign date, expiry date and
                                // issuing authority all have non-blank words. The expiry date is
                                // then checked before the side is marked verified.
                                LoadingDialogHelper.cancel();

                                // 判断图片反面是否正确
                                if (result != null && result.getSignDate() != null && !CommonUtils
                                        .isBlank
                                        (result.getSignDate()
                                        .getWords()) && result.getExpiryDate() != null && !CommonUtils
                                        .isBlank(result
                                        .getExpiryDate()
                                        .getWords()) && result.getIssueAuthority() != null && !CommonUtils
                                        .isBlank(result
                                        .getIssueAuthority()
                                        .getWords())) {
                                    // An expired card shows a toast and clears the back path and
                                    // flag, so submit is disabled.
                                    if (isExpired(result)) {
                                        runOnUiThread(new Runnable() {
                                            @Override public void run() {
                                                showToast("身份证已过期");
                                            }
                                        });//身份证过期
                                        backImagePath = null;
                                        backVerified = false;
                                        updateSubmitButton();
                                        return;
                                    }
                                    rlBlack.setVisibility(View.GONE);
                                    ivResultBack.setVisibility(View.VISIBLE);
                                    tvBack.setText("上传成功");
                                    tvBack.setTextColor(Color.parseColor("#ffffff"));
                                    backVerified = true;
                                    Glide.with(activity).load(path).transform(new RoundedCornerTransform(activity)).into(ivBackIDCard);
                                    updateSubmitButton();
                                } else {
                                    showToast(getString(R.string.realname_idcard_verify_fail));
                                    backImagePath = null;
                                    backVerified = false;
                                    updateSubmitButton();
                                }
                            }

                            @Override public void onError(OCRError error) {
                                // Same error-17 handoff as for the front side.
                                if (error.getErrorCode() == 17) {
                                    retryRecognize(cropType, path);
                                    return;
                                }
                                LoadingDialogHelper.cancel();
                                runOnUiThread(new Runnable() {
                                    @Override public void run() {
                                        showToast(getString(R.string.realname_idcard_verify_fail) +
                                                " 原因：" +
                                                error.getMessage());
                                    }
                                });
                                backImagePath = null;
                                backVerified = false;
                                updateSubmitButton();
                            }
                        });
                    } catch (final Exception e) {
                        LoadingDialogHelper.cancel();
                        runOnUiThread(new Runnable() {
                            @Override public void run() {
                                showToast(getString(R.string.realname_idcard_verify_fail) +
                                        " 原因：" +
                                        e.getMessage());
                            }
                        });
                        backImagePath = null;
                        updateSubmitButton();
                    }
                    return;
                }
                LoadingDialogHelper.cancel();
                runOnUiThread(new Runnable() {
                    @Override public void run() {
                        showToast("SDK初始化失败");
                    }
                });
                updateSubmitButton();

                break;
        }
    }

    /**
     * Parses the OCR expiry text as yyyyMMdd and reports expired when that date's midnight is
     * before now. An expiry equal to today's date parses to today's midnight, which is already
     * past, so it counts as expired. Empty or unparseable text returns false.
     */
    @SuppressLint("SimpleDateFormat")
    private boolean isExpired(IDCardResult result) {
        String expiration = result.getExpiryDate().toString();
        if (!TextUtils.isEmpty(expiration)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            try {
                Date date = sdf.parse(expiration);
                Date now = new Date();
                Log.d(logTag, "expiration: " + date.before(now));
                if (date.before(now)) {
                    return true;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Same rule as the IDCardResult overload, applied to the expiration string carried by
     * IdCardInfo. showResult uses it for the back side.
     */
    @SuppressLint("SimpleDateFormat")
    private boolean isExpired(String expiration) {
        Log.d(logTag, "expiration: " + expiration);
        if (!TextUtils.isEmpty(expiration)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            try {
                Date date = sdf.parse(expiration);
                Date now = new Date();
                Log.d(logTag, "expiration: " + date.before(now));
                if (date.before(now)) {
                    return true;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Shows the loading dialog, stores the path for the side again, then compresses and uploads.
     * isFront is true for side 1 and false for side 2. Any other side only shows the dialog.
     */
    private void retryRecognize(int cropType, String path) {
        LoadingDialogHelper.show(activity, "正在识别");
        switch (cropType) {
            case 1:
                frontImagePath = path;
                compressAndUpload(path, true);

                break;
            case 2:
                backImagePath = path;
                compressAndUpload(path, false);
                break;
        }
    }

    /**
     * Chooses an encoding from the decoded bounds, checking height before width. Images taller
     * than 2160 pixels are downsampled, images narrower than 800 are decoded and re-encoded, and
     * anything else is sent as the file's raw bytes. The first decode reads bounds only, so no
     * pixels are loaded.
     */
    private void compressAndUpload(String path, final boolean isFront) {
        //只是解析图片大小
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int i = options.outHeight;
        int width1 = options.outWidth;
        Log.d(logTag, "checkImageSize: w=" + width1 + ",h=" + i);

        if (i > 2160) {
            final BitmapFactory.Options options1 = new BitmapFactory.Options();
            options1.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options1);
            int width = options1.outWidth;
            int height = options1.outHeight;

            options1.inDither = false;
            options1.inPreferredConfig = Bitmap.Config.ARGB_8888;
            options1.inSampleSize = 1;

            if (width != 0 && height != 0) {
                // Integer division gives the sample factor. A height of 4000 yields 2, decoding
                // about 2000 pixels tall, while heights from 2161 to 3799 yield 1 and keep full
                // size.
                options1.inSampleSize = height / 1900;
            }
            options1.inJustDecodeBounds = false;

            Bitmap bitmap = BitmapFactory.decodeFile(path, options1);
            String imgCode2 = bitmapToBase64(bitmap);

            uploadImage(imgCode2, isFront);
        } else if (width1 < 800) {
            final BitmapFactory.Options options2 = new BitmapFactory.Options();
            options2.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options2);
            int width = options2.outWidth;
            int height = options2.outHeight;

            options2.inDither = false;
            options2.inPreferredConfig = Bitmap.Config.ARGB_8888;
            options2.inSampleSize = 1;

            if (width != 0 && height != 0) {
                // For a width under 800 this division is 0, and BitmapFactory treats any sample
                // size of 1 or less as 1. The bitmap is therefore decoded at full size and only
                // re-encoded as JPEG.
                options2.inSampleSize = width / 1000;
            }
            options2.inJustDecodeBounds = false;

            Bitmap bitmap2 = BitmapFactory.decodeFile(path, options2);
            String imgCode3 = bitmapToBase64(bitmap2);

            uploadImage(imgCode3, isFront);
        } else {
            // Images 800 or wider and at most 2160 tall skip decoding. Their original file bytes
            // are encoded unchanged.
            String imgCode = encodeFileToBase64(path);
            uploadImage(imgCode, isFront);
        }
    }

    /**
     * Packs the Base64 image into a VerifyResult. The image goes in resultMessage, the stored
     * access token from AppPrefs in requestId, and the side flag in success (true for front). The
     * same flag is also passed separately to presenter.identify.
     */
    private void uploadImage(String imagePath, boolean isSide) {
        VerifyResult verifyResult = new VerifyResult();
        verifyResult.setRequestId(AppPrefs.getEzAccessToken());
        verifyResult.setResultCode(1);
        verifyResult.setResultMessage(imagePath);
        verifyResult.setSuccess(isSide);
        verifyResult.setResultData("");

        presenter.identify(verifyResult, isSide);
    }

    /**
     * Reads the whole file into a buffer sized by available() and encodes it with NO_WRAP, so the
     * string has no line breaks. Returns null for an empty path or when opening or reading throws.
     * The stream is closed in finally in every case.
     */
    private String encodeFileToBase64(String path) {
        String result = null;
        if (TextUtils.isEmpty(path)) {
            return result;
        }

        InputStream in = null;
        try {
            in = new FileInputStream(path);
            byte[] data = new byte[in.available()];
            in.read(data);
            result = Base64.encodeToString(data, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * Compresses the bitmap at JPEG quality 100 into memory and returns Base64 text without line
     * breaks. A null bitmap, such as one from a failed decode, yields null. Closing a
     * ByteArrayOutputStream has no effect, so toByteArray after close still returns the bytes.
     */
    private static String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                baos.flush();
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.NO_WRAP);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Contract callback in which the boolean selects the side. True fills the front fields from
     * info and previews frontImagePath. False applies the expiry check and previews backImagePath.
     * Both previews use the paths stored by retryRecognize.
     */
    @Override public void showResult(boolean isSuccess, IdCardInfo info) {
        LoadingDialogHelper.cancel();

        if (isSuccess) {//正面
            ivResultFront.setVisibility(View.VISIBLE);
            tvFront.setTextColor(Color.parseColor("#ffffff"));
            idCardInfo = info;
            editName.setText(info.getName());
            edtBirthday.setText(formatBirthday(info.getBirthday()));
            edtSex.setText(info.getGender());
            etCertNumber.setText(info.getIdCard());
            frontVerified = true;
            tvFront.setText("上传成功");

            Glide.with(activity).load(frontImagePath).transform(new RoundedCornerTransform(activity)).into(ivFrontIDCard);
            updateSubmitButton();
        } else {//反面
            String expiration = info.getExpiration();
            Log.d(logTag, "expiration: " + expiration);
            // An expired back clears the back path and flag, so submit is disabled.
            if (isExpired(expiration)) {
                runOnUiThread(new Runnable() {
                    @Override public void run() {
                        showToast("身份证已过期");
                    }
                });//身份证过期
                backImagePath = null;
                backVerified = false;
                updateSubmitButton();
                return;
            }
            ivResultBack.setVisibility(View.VISIBLE);
            tvBack.setTextColor(Color.parseColor("#ffffff"));
            backVerified = true;
            tvBack.setText("上传成功");
            Glide.with(activity).load(backImagePath).transform(new RoundedCornerTransform(activity)).into(ivBackIDCard);
        }
        // The placeholder overlay is hidden once either side is accepted here. An expired back
        // returns earlier and leaves the overlay unchanged.
        rlBlack.setVisibility(View.GONE);

        updateSubmitButton();
    }

    /**
     * Closes the loading dialog, shows the reason and clears the path of the failed side, which
     * keeps submit disabled.
     */
    @Override public void showError(boolean isSide, String result) {
        LoadingDialogHelper.cancel();
        showToast(getString(R.string.realname_idcard_verify_fail) + " 原因：" + result);
        if (isSide) {
            frontImagePath = null;
        } else {
            backImagePath = null;
        }
        updateSubmitButton();
    }

    /**
     * Enabled only when both paths are non-empty and both flags are true. The recognition and
     * result handlers call this after each change so the button reflects the latest state.
     */
    private void updateSubmitButton() {
        realNameSubmit.setEnabled(!TextUtils.isEmpty(backImagePath)
                && !TextUtils.isEmpty(frontImagePath)
                && backVerified && frontVerified);
    }

    /** 身份证未验证弹框 */
    private void showNotVerifiedDialog() {
        // Cannot be cancelled by touching outside. 否 only dismisses it, while 是 opens phone
        // verification and finishes this screen through startPhoneRealname.
        if (notVerifiedDialog == null) {
            notVerifiedDialog = new ConfirmDialog.Builder(this)
                    .setCancelable(false)
                    .setMessage("当前社区未身份证认证，切换认证后仍需进行身份证认证，是否继续")
                    .setNegativeButton("否", new ConfirmDialog.OnDialogButtonListener() {
                        @Override public void onClick(View view) {
                            if (notVerifiedDialog != null) {
                                notVerifiedDialog.dismiss();
                            }
                        }
                    })
                    .setPositiveButton("是", new ConfirmDialog.OnDialogButtonListener() {
                        @Override public void onClick(View view) {
                            startPhoneRealname();
                        }
                    })
                    .create();
        }
        notVerifiedDialog.show();
    }

    @SuppressLint("SimpleDateFormat")
    private String formatBirthday(String oldTime) {
        String newTime = "";
        if (TextUtils.isEmpty(oldTime)) {
            return "- -";
        }

        try {
            SimpleDateFormat sf = new SimpleDateFormat("yyyyMMdd");// 待转换的格式
            Date date = sf.parse(oldTime);
            SimpleDateFormat sf2 = new SimpleDateFormat("yyyy/MM/dd");
            newTime = sf2.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return oldTime;
        }
        return newTime;
    }
}
