/*
 * Drives the screen for adding a resident to a room or editing and deleting an existing one, with
 * an optional face picture that is uploaded to OSS before the record is saved. A non-null peopleId
 * in the intent selects edit mode, which loads the record through the presenter; otherwise the
 * form starts with defaults. The peopleDetail bean is the shared working model: dialogs and date
 * pickers write choices into it, and submit copies the typed text into it before validating and
 * building the add or update request. With a local picture, submit compresses it with Luban (at
 * most twice), uploads it, and only then validates and sends the request. OSS credentials are
 * requested in initData, and uploads wait on showOssConfig having built the uploader.
 */
package com.hikvision.owner.function.house.peopledetail;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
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
import com.hikvision.commonlib.config.PrefsStore;
import com.hikvision.commonlib.config.StoragePaths;
import com.hikvision.commonlib.util.CommonUtils;
import com.hikvision.commonlib.util.DateUtils;
import com.hikvision.commonlib.util.FileUtils2;
import com.hikvision.commonlib.util.LogUtil;
import com.hikvision.commonlib.util.ValidateUtils;
import com.hikvision.commonlib.widget.dialog.BottomDialog;
import com.hikvision.commonlib.widget.dialog.ConfirmDialog;
import com.hikvision.commonlib.widget.dialog.DatePickerDialog;
import com.hikvision.commonlib.widget.filter.MaxLengthFilter;
import com.hikvision.commonlib.widget.filter.SpecialCharFilter;
import com.hikvision.owner.R;
import com.hikvision.owner.function.face.face_add.FaceAddActivity;
import com.hikvision.owner.function.face.face_look.FaceActivity;
import com.hikvision.owner.function.house.peopledetail.bean.PeopleAddBean;
import com.hikvision.owner.function.house.peopledetail.bean.PeopleDetailBean;
import com.hikvision.owner.function.main.bean.OssBean;
import com.hikvision.owner.function.house.peopledetail.bean.PeopleUpdateBean;
import com.hikvision.owner.function.mvp.MVPBaseActivity;
import com.hikvision.owner.function.oss.OssUploader;
import com.hikvision.owner.function.userinfo.album.act.AlbumAct;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class PeopledetailActivity extends MVPBaseActivity<PeopleDetailContract.PeopleDetailView, PeopleDetailPresenter>
        implements PeopleDetailContract.PeopleDetailView {

    /**
     * Shows either the face URL from a loaded record or a picture the user just picked or
     * captured.
     */
    @BindView(R.id.faceimg)
    ImageView faceimg;  //人脸照片

    @BindView(R.id.tv_name)
    EditText tvName;    //性名

    /**
     * Checked for every gender value other than 0, as set by setGender.
     */
    @BindView(R.id.gender1)
    RadioButton gender1;
    /**
     * Checked only when the gender value is 0.
     */
    @BindView(R.id.gender2)
    RadioButton gender2;

    @BindView(R.id.tv_phone)
    EditText tvPhone;   //电话

    @BindView(R.id.rl_zhengjiantype)
    RelativeLayout rlZhengjiantype;    //证件类型

    @BindView(R.id.tv_zhengjiantype)
    TextView tvZhengjiantype;   //证件类型显示

    /**
     * Disabled in add mode until a credential type is chosen, because the type dialog is what
     * re-enables it.
     */
    @BindView(R.id.tv_zhengjianhaoma)
    EditText tvZhengjianhaoma;   //证件号码

    @BindView(R.id.rl_birthday)
    RelativeLayout rlBirthday;      //生日

    @BindView(R.id.tv_birthday)
    TextView tvBirthday;

    @BindView(R.id.rl_ruzhushijian)
    RelativeLayout rlRuzhushijian;      //入住时间

    @BindView(R.id.tv_ruzhushijian)
    TextView tvRuzhushijian;

    @BindView(R.id.tv_shenfentype)
    TextView tvShenfentype;

    /**
     * Shown only for personnel type 2. In that case rlRuzhushijian is hidden, and the start date
     * here and the check-in row both edit checkInDate.
     */
    @BindView(R.id.ll_zulinshijian)
    LinearLayout llZulinshijian;    //租赁时间,身份类型：租客：显示
    @BindView(R.id.tv_zulinshijianstart)
    TextView tvZulinshijianstart;   //租赁时间
    @BindView(R.id.tv_zulinshijianend)
    TextView tvZulinshijianend;         //租赁时间
    @BindView(R.id.submit)
    Button btSubmit;
    /**
     * Non-null only in edit mode. It is read only as the add/edit switch, while personnelRoomId is
     * what load and delete send.
     */
    String peopleId;
    String personnelRoomId;
    /**
     * Taken from the intent and copied into both add and update requests.
     */
    String roomId;

    /**
     * Intent extra keys that a caller must use to pass the three ids read in initData.
     */
    public static String peopleIdExtra = "peopleId";
    public static String roomIdExtra = "roomId";
    public static String personnelRoomIdExtra = "personnelRoomId";
    //弹出框
    ConfirmDialog confirmDialog;
    /**
     * Working model of the form. In add mode credential and personnel type start at -1, which
     * validateForm treats as not yet chosen. Its localPicUrl holds a picked picture that has not
     * been uploaded.
     */
    PeopleDetailBean peopleDetail;
    /**
     * Stays null until showOssConfig runs, and uploadFaceToOss refuses to upload while it is null.
     */
    OssUploader ossClient;
    OssBean ossBean;
    private static final int cameraPermissionRequest = 1;
    private static final int faceAddRequest = 2001;
    private static final int albumRequest = 2002;
    /**
     * Set in openCamera before the capture screen starts, then adopted as the picture path in
     * onActivityResult.
     */
    private String capturePath;// 拍照保存地址
    /**
     * Created lazily and reused by all four date rows; each call to showDatePicker replaces its
     * listener.
     */
    DatePickerDialog datePicker;
    /**
     * Reassigned on every dialog click, so item lambdas dismiss the current instance.
     */
    BottomDialog bottomDialog;
    /**
     * Format for dates shown in text views and read back from the picker.
     */
    @SuppressLint("SimpleDateFormat")
    DateFormat displayDateFormat = new SimpleDateFormat("yyyy/MM/dd");

    /**
     * Format of the date strings the bean carries; loaded dates are parsed with it and re-shown
     * with displayDateFormat.
     */
    @SuppressLint("SimpleDateFormat")
    DateFormat storageDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Views are bound before initData and initView run, because initView writes to them.
        // initData runs first because initView reads peopleId and setGender writes into
        // peopleDetail.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_peopledetail);
        ButterKnife.bind(this);
        initData(savedInstanceState);
        initView();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        peopleId = getIntent().getStringExtra(peopleIdExtra);
        roomId = getIntent().getStringExtra(roomIdExtra);
        personnelRoomId = getIntent().getStringExtra(personnelRoomIdExtra);

        //初始化数据
        peopleDetail = new PeopleDetailBean();
        // The -1 markers make validateForm reject a submit until both types are picked in their
        // dialogs.
        peopleDetail.setCredentialType(-1);
        peopleDetail.setPersonnelType(-1);

        // Asynchronous. The answer arrives in showOssConfig, or in onRequestError on failure.
        presenter.requestOssCertificate(); // 获取oss凭证

    }

    @Override
    protected void initView() {
        initTitleBar();
        // Edit mode adds a delete action and loads the record; add mode fills defaults instead.
        if (peopleId != null) {
            centerText.setText("编辑人员");
            //显示 删除 按钮
            rightText.setVisibility(View.VISIBLE);
            rightText.setText("删除");
            rightText.setTextColor(ContextCompat.getColor(this, R.color.toolbar_right));
            rightText.setOnClickListener(v -> {
                confirmDialog = new ConfirmDialog.Builder(PeopledetailActivity.this)
                        .setTitle("删除人员").setMessage("确定删除人员？")
                        .setNegativeButton("取消", v1 -> {
                            if (confirmDialog != null) {
                                confirmDialog.dismiss();
                            }
                        }).setPositiveButton("确认", v1 -> {// 执行删除操作
                            if (confirmDialog != null) {
                                confirmDialog.dismiss();
                            }
                            // The outcome comes back through onDeleteSuccess or onRequestError,
                            // and both hide the loading view.
                            showLoading(); // 显示进度条
                            ((PeopleDetailPresenter) presenter).deletePeople(personnelRoomId);
                        }).create();
                confirmDialog.show();

            });
            // Hidden again in showPeopleDetail or onRequestError.
            showLoading();
            presenter.loadPeopleDetail(personnelRoomId);
        } else {
            centerText.setText("添加人员");
            // 添加操作 无删除按钮
            rightText.setVisibility(View.GONE);
            // Add mode defaults to gender 1 and today's birthday. The text shows the display
            // format, while the bean receives DateUtils.formatDateTime output.
            setGender(1);
            // 默认系统当前时间
            tvBirthday.setText(displayDateFormat.format(new Date()));
            peopleDetail.setBirthday(DateUtils.formatDateTime(new Date()));
            // Kept disabled until a credential type is picked.
            tvZhengjianhaoma.setEnabled(false);
        }
        rightImage.setVisibility(View.GONE);

        // Leaving through the toolbar back icon asks for confirmation, because nothing typed is
        // kept.
        leftImage.setOnClickListener(v -> {
            confirmDialog = new ConfirmDialog.Builder(PeopledetailActivity.this)
                    .setTitle("退出").setMessage("退出将无法保存已填写内容")
                    .setNegativeButton("取消", v1 -> {
                        if (confirmDialog != null) {
                            confirmDialog.dismiss();
                        }
                    }).setPositiveButton("确认", v1 -> {
                        if (confirmDialog != null) {
                            confirmDialog.dismiss();
                        }
                        finish();
                    }).create();
            confirmDialog.show();
        });

        // Names are filtered for special characters and capped through MaxLengthFilter with a
        // limit of 16.
        tvName.setFilters(new InputFilter[]{new SpecialCharFilter(), new MaxLengthFilter(16, tvName)});
    }

    /**
     * 显示人员
     *
     * @param detail
     */
    private void showPeopleDetail2(PeopleDetailBean detail) {
        // A null result replaces the working model with a fresh bean without the -1 markers, and
        // leaves the form untouched.
        if (detail == null) {
            peopleDetail = new PeopleDetailBean();
            return;
        }
        // The server bean becomes the working model, so later edits and its personnelRoomId flow
        // into buildUpdateBean.
        peopleDetail = detail;
        tvName.setText(detail.getInhabitantName());
        tvZhengjiantype.setText(credentialTypeName(detail.getCredentialType()));
        tvZhengjianhaoma.setText(detail.getCredentialNumber());
        tvPhone.setText(detail.getMobile());
        tvShenfentype.setText(personnelTypeName(detail.getPersonnelType()));

        // 租赁时间根据类型显示租客:显示
        if (detail.getPersonnelType() == 2) {
            llZulinshijian.setVisibility(View.VISIBLE);
            rlRuzhushijian.setVisibility(View.GONE);

            Date start = null;
            Date end = null;
            // A date that fails to parse only logs, and its text view is left empty.
            try {
                start = detail.getCheckInDate() == null ? null : storageDateFormat.parse(detail.getCheckInDate());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            try {
                end = detail.getCheckOutDate() == null ? null : storageDateFormat.parse(detail.getCheckOutDate());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            tvZulinshijianstart.setText(start == null ? "" : displayDateFormat.format(start));
            tvZulinshijianend.setText(end == null ? "" : displayDateFormat.format(end));

        } else {
            llZulinshijian.setVisibility(View.GONE);
            rlRuzhushijian.setVisibility(View.VISIBLE);
            // 入住时间
            Date temp = null;
            try {
                temp = detail.getCheckInDate() == null ? null : storageDateFormat.parse(detail.getCheckInDate());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            tvRuzhushijian.setText(temp == null ? "" : displayDateFormat.format(temp));
        }

        // 设置性别
        setGender(detail.getGender());
        //日期设置 yyyy/MM/dd
        Date temp = null;
        try {
            if (detail.getBirthday() != null) {
                temp = storageDateFormat.parse(detail.getBirthday());
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        tvBirthday.setText(temp == null ? "" : displayDateFormat.format(temp));

        // Glide is called only for a non-blank URL, so a record without a face keeps the current
        // image.
        if (!CommonUtils.isBlank(detail.getFaceUrl())) {
            loadFaceImage(detail.getFaceUrl());
        }
        // 执行字段是否可以编辑的限制
        setFieldsEditable(detail.getIsCertification());
    }

    private void loadFaceImage(String localPicUrl) {
        // Accepts both a remote URL and a local file path, and loads a half-size thumbnail first.
        Glide.with(this)
                .load(localPicUrl)
                .thumbnail(0.5f)
                .into(faceimg);
    }

    /**
     * 初始化oss上传组件
     *
     * @param ossBean
     */
    private void initOssClient(OssBean ossBean) {
        // Only the credentials and endpoint go into the client. Bucket, object prefix and download
        // endpoint are read from ossBean at upload time, so both fields must be set.
        ossClient = new OssUploader.Builder()
                .setSecurityToken(ossBean.getSecurityToken())
                .setAccessKeySecret(ossBean.getAccessKeySecret())
                .setAccessKeyId(ossBean.getAccessKeyId())
                .setEndpoint(ossBean.getEndpoint())
                .build();
    }

    /**
     * 设置性别
     *
     * @param gender
     */
    private void setGender(int gender) {
        // Writing into the bean here is what lets submit see the choice; the radio buttons are not
        // read later.
        peopleDetail.setGender(gender);
        if (gender == 0) {
            gender2.setChecked(true);
            gender1.setChecked(false);
        } else {
            gender2.setChecked(false);
            gender1.setChecked(true);
        }
    }

    @Override
    public void showPeopleDetail(PeopleDetailBean resultInfo) {
        // Pairs with the loading view shown when the load started in initView.
        hideLoading();
        showPeopleDetail2(resultInfo);
    }

    @Override
    public void onDeleteSuccess() {
        hideLoading();
        showToast("删除成功");
        // The refreshPeople event lets other screens reload the list. The submit button stays
        // disabled because the screen finishes.
        postEvent("", "refreshPeople");
        finish();
    }

    @Override
    public void onAddSuccess() {
        hideLoading();
        showToast("增加人员成功");
        postEvent("", "refreshPeople");
        finish();
    }

    @Override
    public void onUpdateSuccess() {
        hideLoading();
        showToast("更新人员信息成功");
        postEvent("", "refreshPeople");
        finish();
    }

    @Override
    public void showOssConfig(OssBean bean) {
        // Stored before the client is built, because the upload callbacks read bucket, object and
        // download endpoint from it.
        this.ossBean = bean;
        initOssClient(bean);
    }

    @Override
    public void onRequestError(String code, String msg) {
        hideLoading();
        showToast(msg);
        btSubmit.setEnabled(true);
        LogUtil.debug("code:" + code + "  msg:" + msg);
    }

    /**
     * All flags are computed up front, then the first failure in a fixed order is shown as a
     * toast. Name, phone and credential number are read from the text fields; types and dates are
     * read from peopleDetail, so pickers must have written there.
     */
    private boolean validateForm() {

        boolean isName = tvName.getText() != null && !CommonUtils.isBlank(tvName.getText().toString());// 性名
        boolean isNameValid = tvName.getText() != null && ValidateUtils.isValidName(tvName.getText().toString());
        boolean isPhone = tvPhone.getText() != null && !CommonUtils.isBlank(tvPhone.getText().toString());
        boolean isPhoneValid = tvPhone.getText() != null && ValidateUtils.isValidPhone(tvPhone.getText().toString());
        boolean isCredentioanlNumber = tvZhengjianhaoma.getText() != null && !CommonUtils.isBlank(tvZhengjianhaoma.getText().toString());
        boolean isCreden = peopleDetail.getCredentialType() != -1;
        boolean isShenfe = peopleDetail.getPersonnelType() != -1;
        // A check-in date is required for every personnel type.
        boolean isCheckInDate = !CommonUtils.isBlank(peopleDetail.getCheckInDate());
        // False only when the type is 2 and checkOutDate is blank. For example, type 3 with a
        // blank end date passes.
        boolean isCheckOutDate = peopleDetail.getPersonnelType() == 2
                && CommonUtils.isBlank(peopleDetail.getCheckOutDate()) ? false : true;

        if (!isName) {
            showToast("名称不可为空");
            return false;
        }
        if (!isNameValid) {
            showToast("名称包含非法字符");
            return false;
        }
        if (!isPhone) {
            showToast("手机号不可为空");
            return false;
        }
        if (!isPhoneValid) {
            showToast("手机号输入不规范");
            return false;
        }
        if (!isCredentioanlNumber) {
            showToast("证件号码不可为空");
            return false;
        }
        if (!isCreden) {
            showToast("请选择证件类型");
            return false;
        }

        if (!isShenfe) {
            showToast("请选择身份类型");
            return false;
        }

        if (!isCheckInDate) {
            showToast("开始时间不可为空");
            return false;
        }
        if (!isCheckOutDate) {
            showToast("结束时间不可为空");
            return false;
        }

        return true;
    }

    /**
     * Reads peopleDetail, so the typed values must have been copied in first, as both submit paths
     * do.
     */
    private PeopleAddBean buildAddBean() {
        PeopleAddBean addBean = new PeopleAddBean();
        addBean.setBirthday(peopleDetail.getBirthday());
        addBean.setCheckInDate(peopleDetail.getCheckInDate());
        // Only the add request carries the community id, taken from saved preferences.
        addBean.setCommunityId(PrefsStore.getCommunityId(this));
        addBean.setCredentialNumber(peopleDetail.getCredentialNumber());
        addBean.setCredentialType(peopleDetail.getCredentialType());
        addBean.setFaceUrl(peopleDetail.getFaceUrl());
        addBean.setGender(peopleDetail.getGender());
        addBean.setMobile(peopleDetail.getMobile());
        addBean.setName(peopleDetail.getInhabitantName());
        addBean.setPersonnelType(peopleDetail.getPersonnelType());
        // An end date is sent only for tenants; for any other type it is cleared even if one was
        // picked earlier.
        if (peopleDetail.getPersonnelType() == 2) {
            addBean.setCheckOutDate(peopleDetail.getCheckOutDate());
        } else {
            addBean.setCheckOutDate(null);
        }

        addBean.setRoomId(roomId);

        return addBean;
    }

    /**
     * Same copy as buildAddBean without the community id, plus the record id.
     */
    private PeopleUpdateBean buildUpdateBean() {
        PeopleUpdateBean updateBean = new PeopleUpdateBean();
        updateBean.setBirthday(peopleDetail.getBirthday());
        updateBean.setCheckInDate(peopleDetail.getCheckInDate());
        updateBean.setCredentialNumber(peopleDetail.getCredentialNumber());
        updateBean.setCredentialType(peopleDetail.getCredentialType());
        updateBean.setFaceUrl(peopleDetail.getFaceUrl());
        updateBean.setGender(peopleDetail.getGender());
        updateBean.setMobile(peopleDetail.getMobile());
        updateBean.setName(peopleDetail.getInhabitantName());
        updateBean.setPersonnelType(peopleDetail.getPersonnelType());
        if (peopleDetail.getPersonnelType() == 2) {
            updateBean.setCheckOutDate(peopleDetail.getCheckOutDate());
        } else {
            updateBean.setCheckOutDate(null);
        }

        updateBean.setRoomId(roomId);

        // Taken from the loaded record, not from the intent extra, so a failed load leaves it as
        // whatever the fresh bean holds.
        updateBean.setPersonnelRoomId(peopleDetail.getPersonnelRoomId());
        return updateBean;
    }

    /**
     * 打开相册
     */
    private void openAlbum() {
        // Opens the album screen with single selection; onActivityResult reads the result under
        // albumRequest.
        Intent picIntent = new Intent();
        picIntent.setClass(this, AlbumAct.class);
        picIntent.putExtra("thuBigFolder",
                StoragePaths.getOfflineImageDir());
        picIntent.putExtra("thuSmallFolder",
                StoragePaths.getOfflineImageThumbDir());
        picIntent.putExtra("isMulti", false);
        // 跳转相册
        startActivityForResult(picIntent, albumRequest);
    }

    private void openCamera() {
        // Without permission this only asks for it and returns. onRequestPermissionsResult calls
        // back into this method when the permission is granted.
        boolean isAuthorized = ContextCompat.checkSelfPermission(PeopledetailActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        if (!isAuthorized) {
            ActivityCompat.requestPermissions(
                    PeopledetailActivity.this,
                    new String[]{Manifest.permission.CAMERA},
                    cameraPermissionRequest);
            return;
        }
        // The file name is the current time in milliseconds, which keeps successive captures
        // distinct.
        capturePath = StoragePaths.getOfflineImageDir() + "/" + (new Date().getTime()) + ".jpg";
        Intent intent = new Intent();
        intent.putExtra("neeBack", true);
        intent.setClass(this, FaceAddActivity.class);
        // The path is passed as a plain String rather than a Uri.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, capturePath);
        startActivityForResult(intent, faceAddRequest);
    }

    /**
     * 日期选择对话框
     *
     * @param currentTime        当前日历时间 格式"yyyy/MM/dd"
     * @param onDateSelectedListener
     */
    private void showDatePicker(String currentTime, DatePickerDialog.OnDateSelectedListener onDateSelectedListener) {
        // On the first call the picker starts at today and currentTime is ignored. Later calls
        // move it to the date shown in the tapped row.
        if (datePicker == null) {
            Calendar calendar = Calendar.getInstance(Locale.CHINA);
            int year = calendar.get(Calendar.YEAR);
            // Calendar months are zero-based, so index 0 becomes month 1 for the picker.
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);

            datePicker = new DatePickerDialog(this, year, month, day);
            datePicker.setCanceledOnTouchOutside(true);
            Window window = datePicker.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
            }
            datePicker.setMonthGone(false);
            datePicker.setDayGone(false);
            datePicker.setYearGone(false);

        } else {
            datePicker.setDate(currentTime, "yyyy/MM/dd");
        }
        // Replaced on every call because one dialog serves four different rows.
        datePicker.setOnSelectListener(onDateSelectedListener);
        datePicker.show();
    }


    /**
     * 上传oss
     *
     * @param filePath
     * @param name
     */
    private void uploadFaceToOss(String filePath, String name) {
        // Credentials have not arrived or failed to load. Submit is re-enabled so that the user
        // can retry.
        if (ossClient == null) {
            showToast(getString(R.string.getossfaild));
            btSubmit.setEnabled(true);
            return;
        }
        // 设定要上传的资源的contentType等信息
        ObjectMetadata meta = new ObjectMetadata();
        // 指定上传的内容类型
        meta.setContentType("image/jpeg");
        // Object key is the object prefix, then name, then ".JPEG". With prefix "a/" and name "x",
        // the key is "a/x.JPEG".
        ossClient.uploadWithListener(ossBean.getBucket(), ossBean.getObject() + name + ".JPEG", filePath, meta, new OssUploader.UploadListener() {
            @Override
            public void onProgress(OSSRequest request, long currentSize, long totalSize) {
            }

            @Override
            public void onSuccess(OSSRequest request, OSSResult result) {
                // The listener callbacks may arrive off the main thread, and the form is touched
                // here, so the work is posted to the UI thread.
                runOnUiThread(() -> {
                    // The URL below needs ossBean. When it is null this returns, and submit stays
                    // disabled.
                    if (ossBean == null) {
                        return;
                    }
                    // Download URL joins endpointDownload, a slash and the same key used for the
                    // upload, for example "<endpointDownload>/a/x.JPEG".
                    String faceUrl = String.format("%s/%s%s", ossBean.getEndpointDownload(), ossBean.getObject(), name + ".JPEG");
                    // The typed name, phone and credential number are copied into peopleDetail
                    // before validation, because the request beans are built from there.
                    peopleDetail.setInhabitantName(String.valueOf(tvName.getText()));
                    peopleDetail.setMobile(String.valueOf(tvPhone.getText()));
                    peopleDetail.setCredentialNumber(String.valueOf(tvZhengjianhaoma.getText()));
                    if (peopleId != null) {//修改行为
                        // 修改数据
                        if (validateForm()) {
                            showLoading();
                            PeopleUpdateBean updateBean = buildUpdateBean();
                            // Overrides the faceUrl copied from peopleDetail with the newly
                            // uploaded picture.
                            updateBean.setFaceUrl(faceUrl);
                            presenter.updatePeople(updateBean);
                        } else {
                            btSubmit.setEnabled(true);
                        }
                    } else {
                        if (validateForm()) {
                            showLoading();
                            PeopleAddBean addBean = buildAddBean();
                            addBean.setFaceUrl(faceUrl);
                            presenter.addPeople(addBean);
                        } else {
                            btSubmit.setEnabled(true);
                        }
                    }

                    LogUtil.debug("OSS上传成功:" + faceUrl);
                });
            }

            @Override
            public void onFailure(OSSRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // Failure only re-enables submit; no message is shown.
                runOnUiThread(() -> btSubmit.setEnabled(true));
            }
        });
    }

    /**
     * 设置字段是否可以编辑
     *
     * @param isCertification 认证状态
     */
    private void setFieldsEditable(int isCertification) {
        // Value 0 leaves everything editable and 1 locks all of these fields. Any other value,
        // such as 2, locks name and phone only. Type and date rows for tenancy are never locked
        // here.
        boolean phoneNameEnable = isCertification == 0;
        tvPhone.setEnabled(phoneNameEnable);
        tvName.setEnabled(phoneNameEnable);
        boolean myEnable = isCertification != 1;
        gender1.setEnabled(myEnable);
        gender2.setEnabled(myEnable);
        rlZhengjiantype.setEnabled(myEnable);
        tvZhengjiantype.setEnabled(myEnable);
        tvZhengjianhaoma.setEnabled(myEnable);
        rlBirthday.setEnabled(myEnable);
        tvBirthday.setEnabled(myEnable);

    }

    @OnClick({R.id.faceimg, R.id.gender1, R.id.gender2, R.id.rl_zhengjiantype,R.id.rl_shenfentype,
            R.id.rl_birthday, R.id.rl_zulinshijianstart, R.id.rl_zulinshijianend, R.id.rl_ruzhushijian, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.faceimg:// 拍照或者相册
                // Position 0 is the album and any other position is the camera.
                bottomDialog = BottomDialog.newInstance((parent, itemView, position, id) -> {
                    if (position == 0) {//相册
                        openAlbum();
                    } else {
                        openCamera();
                    }
                    bottomDialog.dismiss();
                }, "相册", "拍照");
                bottomDialog.show(getSupportFragmentManager(), getClass().getName());
                break;
            case R.id.gender1:
                setGender(1);
                break;
            case R.id.gender2:
                setGender(0);
                break;
            case R.id.rl_shenfentype:// 身份类型
                bottomDialog = BottomDialog.newInstance((parent, itemView, position, id) -> {
                    // Dialog position maps to type by adding 2, so the first item gives 2 and the
                    // second gives 3. Only 2 shows the lease range.
                    peopleDetail.setPersonnelType(position + 2);
                    tvShenfentype.setText(personnelTypeName(position + 2));
                    if (position == 0) {
                        llZulinshijian.setVisibility(View.VISIBLE);
                        rlRuzhushijian.setVisibility(View.GONE);
                    } else {
                        llZulinshijian.setVisibility(View.GONE);
                        rlRuzhushijian.setVisibility(View.VISIBLE);
                    }
                    bottomDialog.dismiss();
                }, "租客", "家属");
                bottomDialog.show(getSupportFragmentManager(), getClass().getName());
                break;

            case R.id.rl_zhengjiantype:// 证件类型弹出框
                bottomDialog = BottomDialog.newInstance((parent, itemView, position, id) -> {
                    // Position plus 1 gives 1, 2 or 3. Choosing any type unlocks the number field.
                    peopleDetail.setCredentialType(position + 1);
                    tvZhengjiantype.setText(credentialTypeName(position + 1));
                    tvZhengjianhaoma.setEnabled(true);
                    bottomDialog.dismiss();
                }, "身份证", "护照", "其他");
                bottomDialog.show(getSupportFragmentManager(), getClass().getName());
                break;
            case R.id.rl_birthday://生日
                showDatePicker(tvBirthday.getText().toString(), (tag, year, month, day) -> {
                    // Month and day are zero-padded, so month 3 and day 5 become 03 and 05. The
                    // text is parsed back with displayDateFormat so that the bean gets
                    // DateUtils.formatDateTime output.
                    String dataFacade = String.format(Locale.CHINA, "%d/%02d/%02d",
                            year, month, day);
                    tvBirthday.setText(dataFacade);
                    String temp;
                    try {
                        temp = DateUtils.formatDateTime(displayDateFormat.parse(dataFacade));
                        peopleDetail.setBirthday(temp);
                    } catch (ParseException e) {
                        // If the text cannot be parsed, the bean falls back to today while the
                        // text view keeps the chosen date.
                        peopleDetail.setBirthday(DateUtils.formatDateTime(new Date()));
                        e.printStackTrace();
                    }
                    datePicker.dismiss();
                });

                break;
            case R.id.rl_ruzhushijian:// 入住时间
                showDatePicker(tvRuzhushijian.getText().toString(), (tag, year, month, day) -> {
                    // 填充数据
                    String dataFacade = String.format(Locale.CHINA, "%d/%02d/%02d",
                            year, month, day);
                    tvRuzhushijian.setText(dataFacade);
                    // The bean stores the dash form, which showPeopleDetail2 expects when a record
                    // is shown again.
                    dataFacade = String.format(Locale.CHINA, "%d-%02d-%02d",
                            year, month, day);
                    peopleDetail.setCheckInDate(dataFacade);
                    datePicker.dismiss();
                });
                break;
            case R.id.rl_zulinshijianstart: //租赁时间
                showDatePicker(tvZulinshijianstart.getText().toString(), (tag, year, month, day) -> {
                    // 填充数据
                    String dataFacade = String.format(Locale.CHINA, "%d/%02d/%02d",
                            year, month, day);
                    tvZulinshijianstart.setText(dataFacade);
                    dataFacade = String.format(Locale.CHINA, "%d-%02d-%02d",
                            year, month, day);
                    // Lease start shares checkInDate with the check-in row, so whichever row was
                    // set last wins.
                    peopleDetail.setCheckInDate(dataFacade);
                    datePicker.dismiss();
                });

                break;
            case R.id.rl_zulinshijianend:
                showDatePicker(tvZulinshijianend.getText().toString(), (tag, year, month, day) -> {
                    // 填充数据
                    String dataFacade = String.format(Locale.CHINA, "%d/%02d/%02d",
                            year, month, day);
                    tvZulinshijianend.setText(dataFacade);
                    dataFacade = String.format(Locale.CHINA, "%d-%02d-%02d",
                            year, month, day);
                    peopleDetail.setCheckOutDate(dataFacade);
                    datePicker.dismiss();
                });
                break;
            case R.id.submit://提交
                // Every failure branch below, and onRequestError, re-enables this button.
                btSubmit.setEnabled(false); // 防重复提交
                // 提交到Oss
                if (!CommonUtils.isBlank(peopleDetail.localPicUrl)) {
                    // Luban skips files up to 200 KB. The result is checked again, and a file
                    // still over the limit gets one more pass before upload.
                    Luban.with(this).load(peopleDetail.localPicUrl)
                            .ignoreBy(200).setTargetDir(StoragePaths.getOfflineImageDir()).setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                            LogUtil.debug("图片压缩开始:");
                        }

                        @Override
                        public void onSuccess(File file) {
                            LogUtil.debug("图片压缩成功:" + file.getAbsolutePath());
                            if (needsCompression(file.getAbsolutePath(), 200)) {
                                compressAgain(file.getAbsolutePath());
                            } else {
                                // A random UUID names the object, so repeated submits never
                                // overwrite an earlier upload.
                                uploadFaceToOss(file.getAbsolutePath(), UUID.randomUUID().toString());
                                Log.d(logTag, "图片压缩成功: 不需要二次压缩");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtil.debug("图片压缩失败:" + e.getMessage());
                            btSubmit.setEnabled(true);
                        }
                    }).launch();
                } else {
                    // Without a new picture the typed values are copied in here. The face URL is
                    // set to an empty string, so the request carries no face URL.
                    peopleDetail.setInhabitantName(String.valueOf(tvName.getText()));
                    peopleDetail.setMobile(String.valueOf(tvPhone.getText()));
                    peopleDetail.setCredentialNumber(String.valueOf(tvZhengjianhaoma.getText()));
                    peopleDetail.setFaceUrl("");
                    if (peopleId != null) {//修改行为
                        // 修改数据
                        if (validateForm()) {
                            showLoading();
                            presenter.updatePeople(buildUpdateBean());
                        } else {
                            btSubmit.setEnabled(true);
                        }
                    } else {
                        if (validateForm()) {
                            showLoading();
                            presenter.addPeople(buildAddBean());
                        } else {
                            btSubmit.setEnabled(true);
                        }
                    }
                }
                break;
        }
    }

    // 压缩之前需要判断是否需要压缩
    private boolean needsCompression(String srcPath, int minFileSize) {
        // The size is in KB, and shifting by 10 multiplies by 1024, so 200 means more than 204800
        // bytes. A missing file returns false, and a non-positive limit always returns true.
        if (minFileSize > 0) {
            File file = new File(srcPath);
            if (!file.exists()) {
                return false;
            }
            return file.length() > (minFileSize << 10);
        }
        return true;
    }

    private void compressAgain(String absolutePath) {
        // Second and last pass. The result is uploaded whatever its size, so there is no loop.
        Luban.with(this).load(absolutePath).ignoreBy(200).setTargetDir(StoragePaths.getOfflineImageDir()).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
                LogUtil.debug("图片压缩开始:");
            }

            @Override
            public void onSuccess(File file) {
                LogUtil.debug("2次图片压缩成功:" + file.getAbsolutePath());
                uploadFaceToOss(file.getAbsolutePath(), UUID.randomUUID().toString());
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.debug("2次图片压缩失败:" + e.getMessage());
                btSubmit.setEnabled(true);
            }
        }).launch();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The album result is read only on RESULT_OK. The first path is used only when that file
        // exists.
        if (requestCode == PeopledetailActivity.albumRequest && resultCode == RESULT_OK) {
            ArrayList<String> result = data.getStringArrayListExtra("origin_pictrues");
            if (result == null || result.size() == 0) {
                return;
            }
            String filePath = result.get(0);
            if (FileUtils2.fileExists(filePath)) {
                peopleDetail.localPicUrl = filePath;
                loadFaceImage(peopleDetail.localPicUrl);
            }
        } else if (requestCode == faceAddRequest) { // 来自相机返回
            if (data != null) {
                // The action extra defaults to 1, and a value of 11 keeps the previous picture
                // even on RESULT_OK.
                int backType = data.getIntExtra(FaceActivity.EXTRA_ACTION, 1);
                if (resultCode == Activity.RESULT_OK && backType != 11) {
                    // capturePath is adopted without checking that the file was written.
                    peopleDetail.localPicUrl = capturePath;
                    loadFaceImage(peopleDetail.localPicUrl);
                }
            } else {
                if (resultCode == Activity.RESULT_OK) {
                    peopleDetail.localPicUrl = capturePath;
                    loadFaceImage(peopleDetail.localPicUrl);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code is not checked, and openCamera runs for each granted entry. Only the
        // camera is ever requested, so that is at most once.
        for (int i : grantResults) {
            if (i == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            }
        }
    }

    /**
     * 证件类型获取名字
     *
     * @param type
     * @return
     */
    private String credentialTypeName(int type) {
        // Any value other than 1 or 2, including the -1 marker, shows as the third label.
        if (type == 1) {
            return "身份证";
        } else if (type == 2) {
            return "护照";
        } else {
            return "其他";
        }
    }

    /**
     * 身份类型获取名字
     *
     * @param type
     * @return
     */
    private String personnelTypeName(int type) {
        // Only 2 maps to the tenant label; every other value, including -1, shows as family.
        return type == 2 ? "租客" : "家属";
    }
}
