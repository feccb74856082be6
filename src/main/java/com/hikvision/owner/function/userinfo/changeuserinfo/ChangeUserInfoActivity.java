/*
 * Shows the signed-in user's profile, lets the user edit it field by field, and uploads a new
 * avatar. The profile arrives from the presenter through showDetail, which fills the text views
 * and the shared userData object. Each field row opens an editor screen, and edited values come
 * back through the UpdateUSerInfo event or through onActivityResult. The avatar flow runs in this
 * order: pick or shoot a photo, compress it with Luban, fetch OSS credentials, upload the file,
 * register its download URL with the presenter, then reload the portrait. The toolbar's right
 * button sends the collected values to the presenter to be saved.
 */
package com.hikvision.owner.function.userinfo.changeuserinfo;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.LayoutRes;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.hikvision.commonlib.config.PrefsStore;
import com.hikvision.commonlib.config.StoragePaths;
import com.hikvision.commonlib.util.ActivityStack;
import com.hikvision.commonlib.util.AppPrefs;
import com.hikvision.commonlib.util.ValidateUtils;
import com.hikvision.commonlib.widget.dialog.DatePickerDialog;
import com.hikvision.commonlib.widget.toast.ToastHelper;
import com.hikvision.owner.NavUtils;
import com.hikvision.owner.R;
import com.hikvision.owner.config.glide.GlideContextTransform;
import com.hikvision.owner.function.login.LoginActivity;
import com.hikvision.owner.function.main.bean.OssBean;
import com.hikvision.owner.function.mvp.MVPBaseActivity;
import com.hikvision.owner.function.oss.OssUploader;
import com.hikvision.owner.function.userinfo.album.act.AlbumAct;
import com.hikvision.owner.function.userinfo.bean.GetPortraitRes;
import com.hikvision.owner.function.userinfo.bean.UploadImgReq;
import com.hikvision.owner.function.userinfo.security.accountsecurity.AccountSecurityActivity;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import org.simple.eventbus.Subscriber;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 个人详细信息
 */
public class ChangeUserInfoActivity extends MVPBaseActivity<ChangeUserInfoContract.UserInfoView, ChangeUserInfoPresenterImpl> implements ChangeUserInfoContract.UserInfoView {
    /**
     * Request codes for the album and camera screens, matched in onActivityResult; request code 1
     * is used separately for the account-security screen.
     */
    private static final int ALBUM_REQUEST_CODE = 10;//相册请求码
    private static final int CAMERA_REQUEST_CODE = 11;//拍照请求码

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView alarmTitle;
    @BindView(R.id.iv_toolbar_right)
    ImageView imageView2;

    @BindView(R.id.user_avatar_img)
    ImageView user_avatar_img;

    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.real_name)
    TextView real_name;
    @BindView(R.id.tv_name)
    TextView name;
    @BindView(R.id.sex)
    TextView sex;
    @BindView(R.id.ni_name)
    TextView niName;
    @BindView(R.id.email)
    TextView email;
    @BindView(R.id.birthday)
    TextView birthdayTv;

    @BindView(R.id.naxt1)
    ImageView naxt1;
    @BindView(R.id.naxt2)
    ImageView naxt2;
    @BindView(R.id.naxt3)
    ImageView naxt3;
    @BindView(R.id.naxt4)
    ImageView naxt4;
    @BindView(R.id.naxt5)
    ImageView naxt5;

    @BindView(R.id.rl_account)
    RelativeLayout accountRow;
    @BindView(R.id.rl_name)
    RelativeLayout nameRow;
    @BindView(R.id.rl_sex)
    RelativeLayout sexRow;
    @BindView(R.id.rl_nick_name)
    RelativeLayout nickNameRow;
    @BindView(R.id.rl_email)
    RelativeLayout emailRow;
    @BindView(R.id.rl_birthday)
    RelativeLayout rl_birthday;

    /**
     * Created lazily on the first birthday click and reused afterwards, so its selection listener
     * is replaced on each opening.
     */
    private DatePickerDialog birthdayDialog;
    @BindView(R.id.exit)
    TextView exit;
    @BindView(R.id.rl_avatar)
    RelativeLayout rl_avatar;
    @BindView(R.id.birthday_next3)
    ImageView birthday_next3;

    /**
     * Set by openCamera before the camera starts and read back in onActivityResult to find the
     * captured file.
     */
    private Uri photoUri = null;
    private String photoFileName = null;
    /**
     * detailRes keeps the whole response while userData holds its data part; the edit handlers and
     * the save button read and update userData.
     */
    private DetailResObj detailRes;
    private DialogPlus bottomDialog;
    DetailResObj.DataBean userData;
    /**
     * Kept in a field because the OSS upload listener reads its download endpoint and object
     * prefix after the upload finishes.
     */
    private OssBean ossBean;//oss访问资源
    /**
     * Random UUID base name for the current upload, shared between the upload call and its success
     * callback.
     */
    private String uploadFileName;
    /**
     * Only assigned when a date is picked in the dialog, so it stays null until then even if the
     * server sent a birthday.
     */
    private String birthday;//生日格式 1998-01-01

    @Override
    protected void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.changeuserinfo_act);
        ButterKnife.bind(this);
        setupToolbar(toolbar);
        showLoading();
        presenter.loadDetail(PrefsStore.getUserId(this));
        initData(savedInstanceState);
        updateFieldEditability();
    }

    /**
     * Reads the certification states saved in preferences for this login id, so rows are locked
     * before the server detail arrives.
     */
    private void updateFieldEditability() {
        String loginId = PrefsStore.getLoginId(this);
        int nameStatus = AppPrefs.getIdentityCertification(loginId);
        int phoneStatus = AppPrefs.getPhoneCertification(loginId);
        // 根据认证状态锁定不可编辑的字段，并隐藏对应箭头
        if (nameStatus == 1) {
            nameRow.setClickable(false);
            sexRow.setClickable(false);
            rl_birthday.setClickable(false);
            naxt2.setVisibility(View.INVISIBLE);
            naxt3.setVisibility(View.INVISIBLE);
            birthday_next3.setVisibility(View.INVISIBLE);
        } else if (phoneStatus == 2) {
            nameRow.setClickable(false);
            naxt2.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @OnClick(R.id.iv_toolbar_right)
    public void onImageView2Clicked() {
        if(userData== null) {
            showToast("本地数据正确，请重新获取用户信息");
            return;
        }
        // An email that fails validation blocks the whole save, not only the email field.
        boolean isValid = ValidateUtils.isEmail(userData.getEmail());
        if(!isValid) {
            showToast("邮箱不合法");
            return;
        }
        presenter.saveUserInfo(userData.getName(),userData.getNickname(),userData.getGender(),userData.getPhone(),
                userData.getEmail(),birthdayTv.getText().toString(),userData.getIsCertification());
        // The loading indicator is hidden by onSaveSuccess or onSaveError.
        showLoading();
    }

    @OnClick(R.id.rl_account)
    public void onR1Clicked() {
        if(userData== null) {
            return;
        }
        Intent intent = new Intent(this,ChangeInfoGongAct.class);
        intent.putExtra("type",1);
        intent.putExtra("phone",userData.getPhone());
        intent.putExtra("title","更改手机号");
        startActivity(intent);
    }

    @OnClick(R.id.rl_name)
    public void onR2Clicked() {
        if(userData== null) {
            return;
        }
        Intent intent = new Intent(this,ChangeInfoGongAct.class);
        intent.putExtra("type",2);
        intent.putExtra("name",userData.getName());
        intent.putExtra("title","姓名");
        startActivity(intent);
    }

    @OnClick(R.id.rl_sex)
    public void onR3Clicked() {
        if(userData== null) {
            return;
        }
        Intent intent = new Intent(this,ChangeInfoGongAct.class);
        intent.putExtra("type",3);
        // Gender is sent as a string, for example 1 becomes "1".
        intent.putExtra("sex",userData.getGender() + "");
        intent.putExtra("title","性别");
        startActivity(intent);
    }

    @OnClick(R.id.rl_nick_name)
    public void onR4Clicked() {
        if(userData== null) {
            return;
        }
        Intent intent = new Intent(this,ChangeInfoGongAct.class);
        intent.putExtra("type",5);
        intent.putExtra("nicheng",userData.getNickname());
        intent.putExtra("title","昵称");
        startActivity(intent);

    }

    @OnClick(R.id.rl_email)
    public void onR5Clicked() {
        if(userData== null) {
            return;
        }
        Intent intent = new Intent(this,ChangeInfoGongAct.class);
        intent.putExtra("type",4);
        intent.putExtra("email",userData.getEmail());
        intent.putExtra("title","邮箱");
        startActivity(intent);
    }

    @OnClick(R.id.rl_security)
    public void onR6Clicked() {
        if(userData== null) {
            return;
        }
        Intent intent = new Intent(this, AccountSecurityActivity.class);
        intent.putExtra("user_info", userData);
        startActivityForResult(intent, 1);

    }

    @OnClick(R.id.rl_avatar)
    public void onRl_avatarClicked() {
        showBottomDialog(R.layout.bottom_dialog);
    }
    @OnClick(R.id.rl_real_name)
    public void onRl_realName() {
        NavUtils.gotoCertification(this);
    }

    @OnClick(R.id.rl_birthday)
    public void onRl_BirthdayClicked() {
        showBirthdayPicker(birthday, (source, year, month, dayOfMonth) -> {
            // Date counts years from 1900 and months from 0, so picking 1998, 1, 1 gives Date(98,
            // 0, 1), that is 1 January 1998.
            Date date = new Date(year - 1900, month - 1, dayOfMonth);
            Date today = new Date();
            // Picking today passes, because its midnight is earlier than the current time, while
            // any later day is rejected and the dialog stays open.
            if (date.getTime() > today.getTime()) {
                ToastHelper.showToast(ChangeUserInfoActivity.this, "生日选择不正确，重新选择", "");
                return;
            }
            // Stored as yyyy-MM-dd with zero padding, for example 1998-01-01, which is the pattern
            // showBirthdayPicker parses on later openings.
            birthday = String.format(Locale.CHINA, "%d-%02d-%02d", year, month, dayOfMonth);
            birthdayTv.setText(birthday);
            birthdayDialog.dismiss();
        });
    }

    @Subscriber(tag = "verifyisok")
    private void onVerifiedEvent(boolean isOk) {
        if (NavUtils.isCertified(this)) {
            real_name.setText("已实名");
        }
    }

    private void showBottomDialog(@LayoutRes int bottom_dialog) {
        // Any earlier sheet is dismissed and dropped, so each click builds a new one from the
        // given layout.
        if (null != bottomDialog) {
            bottomDialog.dismiss();
            bottomDialog = null;
        }
        ViewHolder viewHolder = new ViewHolder(bottom_dialog);
        bottomDialog = DialogPlus.newDialog(this)
            .setContentHolder(viewHolder)
            .setCancelable(true)
            .setGravity(Gravity.BOTTOM)
            .setOnClickListener((dialogPlus, view) -> {
                switch (view.getId()) {
                    case R.id.bottom_tvCamera:
                        openCamera();
                        break;
                    case R.id.bottom_tvAlbum:
                        openAlbum();
                        break;
                    case R.id.bottom_bigImg:
                        // With no detail loaded, the big-image screen gets an empty URL and gender
                        // 1.
                        Intent intent = new Intent(activity, BigImgActivity.class);
                        String url = "";
                        int gender = 1;
                        if (null != detailRes && null != detailRes.getData()) {
                            url = detailRes.getData().getPhotoUrl();
                            gender = detailRes.getData().getGender();
                        }
                        intent.putExtra("url", url);
                        intent.putExtra("sex", gender);
                        startActivity(intent);
                        break;
                    case R.id.bottom_tvCancel:
                        bottomDialog.dismiss();
                        break;
                }

                // Whichever item was tapped, the sheet is closed afterwards if it is still
                // showing.
                if (null != bottomDialog && bottomDialog.isShowing()) {
                    bottomDialog.dismiss();
                }
            }).create();
        bottomDialog.show();
    }

    @OnClick(R.id.exit)
    public void onExitClicked() {
        // Shows loading after the presenter request, and the matching callback hides it.
        presenter.requestOssCertificate();
        showLoading();
    }

    @Override
    public void showDetail(DetailResObj resObj) {
        // The response is stored even when it is null, and views are filled only when it has data.
        this.detailRes = resObj;
        hideLoading();
        if (null != resObj && null != resObj.getData()) {
            userData = resObj.getData();

            phone.setText(resObj.getData().getPhone());
            name.setText(resObj.getData().getName());
            sex.setText(resObj.getData().getGender() == 1 ? "男" : "女");
            niName.setText(resObj.getData().getNickname());
            email.setText(resObj.getData().getEmail());
            birthdayTv.setText(resObj.getData().getBirthday());

            // The phone number from the server is also saved to preferences.
            PrefsStore.setPhone(this,resObj.getData().getPhone());

            // With no photo URL, a drawable chosen by gender is loaded: gender 1 gives the male
            // image and any other value the female one; the same choice is the placeholder.
            Object o = TextUtils.isEmpty(resObj.getData().getPhotoUrl()) ? resObj.getData().getGender() == 1 ? R.drawable.img_avatar_man_c : R.drawable.img_avatar_woman_c : resObj.getData().getPhotoUrl();
            Glide.with(this).load(o).transform(new GlideContextTransform(this))
                .placeholder(resObj.getData().getGender() == 1 ? R.drawable.img_avatar_man_c : R.drawable.img_avatar_woman_c)
                .into(user_avatar_img);
            if(NavUtils.isCertified(this)) {
                real_name.setText("已实名");
            } else {
                real_name.setText("未实名");
            }
        }
    }

    @Override
    public void onDetailError(String code, String error) {
        hideLoading();
        showToast(error);
    }

    @Override
    public void onSaveSuccess() {
        hideLoading();
        // finish() only queues closing, so the name view can still be read below; the trimmed name
        // is broadcast and saved to preferences.
        finish();
        String name1 = name.getText().toString().trim();
        postEvent(name1, "UpdateUserName");
        PrefsStore.setName(this, name1);
        showToast("修改个人信息成功");
    }

    @Override
    public void onSaveError(String code, String msg) {
        hideLoading();
        showToast(msg);
    }

    @Override
    public void onLogoutSuccess() {
        PrefsStore.clearAll(this);
        showToast("退出登录成功");
        hideLoading();
        ActivityStack.getInstance().finishAll();
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @Override
    public void onLogoutError(String code, String msg) {
        //登出失败也按成功处理
        onLogoutSuccess();
    }

    @Override
    public void onUploadSuccess() {
        // After the portrait URL is registered, the portrait is fetched again so that showPortrait
        // shows the new image.
        presenter.loadPortrait();
    }

    @Override
    public void onRequestFailed(String code, String msg) {
        hideLoading();
        showToast(code + ":" + msg);
    }

    /**
     * Grows by one on each portrait load, so every load uses a new Glide signature.
     */
    int portraitLoadCount;

    @Override
    public void showPortrait(GetPortraitRes data) {
        hideLoading();
        // A response without data leaves the current avatar and the counter as they are.
        if (null == data.getData()) {
            return;
        }
        portraitLoadCount++;
        String url = data.getData().getPortraitUrl();
        // 以递增计数作为签名，避免加载到缓存的旧头像
        Glide.with(this).load(url)
                .signature(new StringSignature("" + portraitLoadCount))
                .transform(new GlideContextTransform(this))
                .into(user_avatar_img);
    }

    @Override
    public void onAvatarError(String code, String msg) {
        hideLoading();
        showToast(code + ":" + msg);
    }

    @Override
    public void onOssLoaded(OssBean ossBean, String imgPath) {
        hideLoading();
        if (null == ossBean) {
            return;
        }
        this.ossBean = ossBean;
        OssUploader build = new OssUploader.Builder()
                .setAccessKeyId(ossBean.getAccessKeyId())
                .setEndpoint(ossBean.getEndpoint())
                .setAccessKeySecret(ossBean.getAccessKeySecret())
                .setSecurityToken(ossBean.getSecurityToken())
                .build();

        uploadToOss(build, imgPath);
    }

    @Override
    public void onOssError(String code, String msg) {
        hideLoading();
        showToast(code + ":" + msg);
    }

    /**
     * Code 1 also fetches the full detail again. For code 3, any message other than "1" stores
     * gender 0.
     */
    @Subscriber(tag = "UpdateUSerInfo")
    public void onUserInfoUpdated(ResponseStatus status) {
        if (null != status) {
            if (status.code == 1) {
                userData.setPhone( status.message);
                phone.setText(status.message);
                presenter.loadDetail(PrefsStore.getUserId(this));
            }else if (status.code == 2) {
                userData.setName( status.message);
                name.setText(status.message);
            }else if (status.code == 3) {
                // Any message other than "1" is shown as female, matching the gender label in
                // showDetail.
                userData.setGender(  status.message.equals("1") ? 1 : 0);
                sex.setText( status.message.equals("1") ? "男" : "女");
            }else if (status.code == 4) {
                userData.setEmail( status.message);
                email.setText(status.message);
            }else if (status.code == 5) {
                userData.setNickname( status.message);
                niName.setText(status.message);
            }
        }
    }

    /**
     * Asks the album screen for a single picture and gives it the offline image folders for full
     * images and thumbnails.
     */
    private void openAlbum() {
        Intent intent = new Intent();
        intent.setClass(this, AlbumAct.class);
        intent.putExtra("thuBigFolder", StoragePaths.getOfflineImageDir());
        intent.putExtra("thuSmallFolder", StoragePaths.getOfflineImageThumbDir());
        intent.putExtra("isMulti", false);
        startActivityForResult(intent, ALBUM_REQUEST_CODE);
    }

    private void openCamera() {
        // Without camera permission it asks for it with code 1, and onRequestPermissionsResult
        // calls this method again once it is granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            try {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The output file is only created when external storage is mounted; otherwise file
                // stays null and the camera is not started.
                String state = Environment.getExternalStorageState();
                File file = null;
                String path = StoragePaths.getOfflineImageDir();
                if (Environment.MEDIA_MOUNTED.equals(state)) {
                    File parent = new File(path);
                    if (!parent.exists()) {
                        parent.mkdirs();
                    }
                    // The file is named after the current time in milliseconds with a .JPEG
                    // suffix, inside the offline image directory.
                    photoFileName = System.currentTimeMillis() + ".JPEG";
                    file = new File(path + "/" + photoFileName);
                }
                if (null != file) {
                    photoUri = Uri.fromFile(file);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                    startActivityForResult(intent, CAMERA_REQUEST_CODE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 comes from the account-security screen, which may return a changed email
        // under "user_email"; an empty value is ignored.
        if(requestCode == 1) {
            if (resultCode == RESULT_OK && null != data) {
                String email = data.getStringExtra("user_email");
                if (!TextUtils.isEmpty(email)) {
                    userData.setEmail(email);
                    this.email.setText(email);
                }
            }
            return;
        }
        // For album and camera results the sheet is closed first, even when the user cancelled.
        if (null != bottomDialog && bottomDialog.isShowing()) {
            bottomDialog.dismiss();
        }
        if (resultCode != RESULT_OK) {
            return;
        }
        String imgPath = "";
        switch (requestCode) {
            case ALBUM_REQUEST_CODE:
                // Only the first of the returned pictures is used, and an empty or missing list
                // stops the flow.
                ArrayList<String> pictures = data.getStringArrayListExtra("origin_pictrues");
                if (null != pictures && pictures.size() != 0) {
                    imgPath = pictures.get(0);
                } else {
                    return;
                }
                break;
            case CAMERA_REQUEST_CODE:
                // The camera path comes from the URI prepared in openCamera, because the camera
                // writes to that file rather than returning it.
                if (null != photoUri && !TextUtils.isEmpty(photoFileName)) {
                    imgPath = photoUri.getPath();
                } else {
                    return;
                }
                break;
            default:
                return;
        }
        // Luban writes the compressed copy to the offline image directory and leaves images below
        // the ignoreBy threshold of 500 (Luban counts in kilobytes) uncompressed.
        Luban.with(this)
                .load(imgPath)
                .setTargetDir(StoragePaths.getOfflineImageDir())
                .ignoreBy(500)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // Only an existing output file moves the flow on; compression errors are
                        // ignored and no upload happens.
                        if (null != file && file.exists()) {
                            savePhotoUrl(file.getAbsolutePath());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                })
                .launch();
    }

    private void savePhotoUrl(String imgUrl) {
        // Points the cached detail at the local file before the OSS configuration is requested for
        // that path.
        if (null != detailRes && null != detailRes.getData()) {
            detailRes.getData().setPhotoUrl(imgUrl);
        }
        presenter.loadOssConfig(imgUrl);
    }

    private void uploadToOss(OssUploader ossUploader, String imgPath) {
        // The listener is set before the upload starts; its callbacks return to the UI thread
        // because they touch views and the presenter.
        ossUploader.setListener(new OssUploader.UploadListener() {
            @Override
            public void onSuccess(OSSRequest ossRequest, OSSResult ossResult) {
                runOnUiThread(() -> {
                    if (null == ossBean) {
                        return;
                    }
                    // For download endpoint E, object prefix p/ and UUID u, the URL is E/p/u.JPEG,
                    // which matches the key uploaded below.
                    String url = String.format("%s/%s%s", ossBean.getEndpointDownload(), ossBean.getObject(), uploadFileName + ".JPEG");
                    UploadImgReq bean = new UploadImgReq();
                    bean.setPhoto(url);
                    presenter.uploadPortrait(bean);
                });
            }

            @Override
            public void onFailure(OSSRequest ossRequest, ClientException e, ServiceException e1) {

                runOnUiThread(() -> {
                    hideLoading();
                    // Shows the service error's message when there is one, and the client error's
                    // message otherwise.
                    showToast(e1 != null ? e1.getMessage() : e.getMessage());
                });
            }

            @Override
            public void onProgress(OSSRequest ossRequest, long l, long l1) {

            }
        });

        showLoading();
        // A new UUID is drawn for every upload, so each avatar gets its own object key instead of
        // overwriting the last one.
        uploadFileName = UUID.randomUUID().toString();
        ObjectMetadata objectMetadata = new ObjectMetadata();
        objectMetadata.setContentType("image/jpeg");
        // The object key is the prefix from the credentials followed directly by the UUID and
        // .JPEG, so the prefix must carry its own separator.
        ossUploader.uploadWithMeta(ossBean.getBucket(), ossBean.getObject() + uploadFileName + ".JPEG", imgPath, objectMetadata);
    }

    private void showBirthdayPicker(String date, DatePickerDialog.OnDateSelectedListener callback) {
        // The first opening starts at today's date, with the Calendar month shifted to one-based;
        // later openings reset to the stored birthday string.
        if (birthdayDialog == null) {
            Calendar c = Calendar.getInstance(Locale.CHINA);
            int currentYear = c.get(Calendar.YEAR);
            int currentMonth = c.get(Calendar.MONTH) + 1;
            int currentDay = c.get(Calendar.DAY_OF_MONTH);


            birthdayDialog = new DatePickerDialog(this, currentYear, currentMonth, currentDay);
            birthdayDialog.setCanceledOnTouchOutside(true);
            Window window = birthdayDialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
            }
        } else {
            birthdayDialog.setDate(date, "yyyy-MM-dd");
        }
        // The listener is replaced each time, so the dialog always reports to the latest callback.
        birthdayDialog.setOnSelectListener(callback);
        birthdayDialog.show();
    }
}
