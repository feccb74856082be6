/*
 * Collects an online repair order: a visit date, a repair type, a room, a detail text of at most
 * 100 characters, and up to three photos from the album or the camera. On submit, the input is
 * validated first. With no photos the order goes straight to the presenter. Otherwise each photo
 * is compressed and uploaded to OSS with the credentials the presenter delivered earlier, and the
 * order is sent only after every upload has reported back successfully. The presenter's results
 * return through the RepairView callbacks at the bottom of the class.
 */
package com.hikvision.owner.function.repair;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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
import com.hikvision.commonlib.config.PrefsStore;
import com.hikvision.commonlib.config.StoragePaths;
import com.hikvision.commonlib.util.FileUtils2;
import com.hikvision.commonlib.util.LogUtil;
import com.hikvision.commonlib.util.CommonUtils;
import com.hikvision.commonlib.util.LoadingDialogHelper;
import com.hikvision.commonlib.widget.toast.ToastHelper;
import com.hikvision.commonlib.widget.dialog.BottomDialog;
import com.hikvision.owner.R;
import com.hikvision.owner.function.oss.OssUploader;
import com.hikvision.owner.function.mvp.MVPBaseActivity;
import com.hikvision.owner.function.main.bean.OssBean;
import com.hikvision.owner.function.repair.bean.RepairOrderReqObj;
import com.hikvision.owner.function.repair.bean.TypeRes;
import com.hikvision.owner.function.repair.datetime.TimeWheelDialog;
import com.hikvision.owner.function.repair.image.ImagesActivity;
import com.hikvision.owner.function.repair.me.MyRepairActivity;
import com.hikvision.owner.function.userinfo.album.act.AlbumAct;
import com.hikvision.owner.function.visit.bean.ChooseRoomBean;
import com.hikvision.owner.function.visit.chooseroom.ChooseRoomAct;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.simple.eventbus.Subscriber;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * @desc : 在线报修
 */

public class RepairActivity extends MVPBaseActivity<RepairContract.RepairView, RepairPresenterImpl> implements RepairContract.RepairView {
    private static final String TAG = "FaceEntryActivity";
    /**
     * Request codes that onActivityResult uses to tell the preview, camera and album results
     * apart.
     */
    private static final int REQUEST_CODE_IMAGES = 1001;    //图片预览
    private static final int REQUEST_CODE_CAMERA = 2001;   //拍照
    private static final int REQUEST_CODE_ALBUM = 2002;   //相册
    BottomDialog mBottomDialog;
    @BindView(R.id.rl_repair_image_1)
    RelativeLayout mRlImage1;
    @BindView(R.id.rl_repair_image_2)
    RelativeLayout mRlImage2;
    @BindView(R.id.rl_repair_image_3)
    RelativeLayout mRlImage3;
    @BindView(R.id.rl_repair_image_plus)
    RelativeLayout mRlImagePlus;
    @BindView(R.id.rl_house_num)
    RelativeLayout mRlHouseNum;
    @BindView(R.id.iv_image_1)
    ImageView mIvImage1;
    @BindView(R.id.iv_image_2)
    ImageView mIvImage2;
    @BindView(R.id.iv_image_3)
    ImageView mIvImage3;
    @BindView(R.id.tv_house_num)
    TextView mTvHouseNum;
    @BindView(R.id.tv_repair_time)
    TextView mTvRepairTime;
    @BindView(R.id.tv_selected_type)
    TextView mTvSelectedType;
    @BindView(R.id.et_repair_detail)
    EditText mEtRepairDetail;
    @BindView(R.id.tv_repair_detail_size)
    TextView mTvRepairDetailSize;
    private List<TypeRes> mRepairTypes;
    private String mHomeTime;
    private ChooseRoomBean mChosenRoom;
    private OssBean mOssBean;
    /**
     * Upload counters are shared between the compression and upload callbacks. onImageUploadFinish
     * resets both to zero once every image of a batch has reported.
     */
    private volatile int mUploadSuccessCount;
    private volatile int mUploadFinishCount;
    private OssUploader mOssClient;
    /**
     * Target file for the current camera capture. It is kept so onActivityResult can add the same
     * path once the camera returns RESULT_OK.
     */
    private String mCameraImagePath;
    /**
     * Download links of the uploaded images, filled one per successful upload and attached to the
     * order only when non-empty.
     */
    private List<RepairOrderReqObj.RepairImage> mRepairImages = new ArrayList<>();
    /**
     * Index into mRepairTypes, or -1 while no type is chosen; checkInput rejects submission at -1.
     */
    private int mSelectedTypeIndex = -1;
    private int mMaxDetailLength = 100;
    /**
     * Local paths of the chosen photos, in display order. Only the first three are shown, and the
     * add button is hidden when exactly three are present.
     */
    private ArrayList<String> mImagePaths = new ArrayList<>();
    private List<RelativeLayout> mImageLayouts = new ArrayList<>();
    private List<ImageView> mImageViews = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_repair);
        // Views must be bound before initData, which writes today's date into mTvRepairTime.
        ButterKnife.bind(this);
        initData(savedInstanceState);
        initTitleBar();
        addDetailTextWatcher();
        // Types are loaded silently here, so no picker pops up at startup; showRepairTypes only
        // preselects the first type.
        presenter.loadRepairTypes(true);
        presenter.loadOssCertificate();
        presenter.requestOssCertificate();
    }


    @Override
    protected void initTitleBar() {
        initViews();
        centerText.setText(getResources().getString(R.string.device_repair));
        leftImage.setOnClickListener(v -> finish());
        rightImage.setVisibility(View.GONE);
        rightText.setVisibility(View.VISIBLE);
        rightText.setText(getResources().getString(R.string.my_repair));
        rightText.setTextColor(getResources().getColor(R.color.color_313131));
        rightText.setOnClickListener(v -> startActivity(new Intent(this, MyRepairActivity.class)));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        //当前日期
        mHomeTime = new SimpleDateFormat("yyyy/MM/dd").format(new Date(System.currentTimeMillis())) + "";
        mTvRepairTime.setText(mHomeTime);
    }

    /**
     * Keeps the detail text at most mMaxDetailLength characters and mirrors its length in the
     * counter. For example, pasting 105 characters cuts the text to 100 and shows "100/100". The
     * setText call fires this watcher again, and that second pass, now exactly 100 long, takes the
     * else branch. The cursor is moved to the end in both branches.
     */
    private void addDetailTextWatcher() {
        mEtRepairDetail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String detailDes = mEtRepairDetail.getText().toString();
                if (TextUtils.isEmpty(detailDes)) {
                    mTvRepairDetailSize.setText("0/" + mMaxDetailLength);
                    return;
                }
                if (detailDes.length() > mMaxDetailLength) {
                    String newDes = detailDes.substring(0, mMaxDetailLength);
                    mEtRepairDetail.setText(newDes);
                    mTvRepairDetailSize.setText(mMaxDetailLength + "/" + mMaxDetailLength);
                    mEtRepairDetail.setSelection(mMaxDetailLength);
                } else {
                    mTvRepairDetailSize.setText(detailDes.length() + "/" + mMaxDetailLength);
                    mEtRepairDetail.setSelection(detailDes.length());
                }
            }
        });
    }

    /**
     * Preview clicks pass the 1-based slot number 1–3 to ImagesActivity, while delete clicks pass
     * the 0-based index into mImagePaths.
     */
    @OnClick({R.id.rl_repair_time, R.id.rl_repair_type, R.id.rl_repair_image_1, R.id.rl_repair_image_2,
            R.id.rl_repair_image_3, R.id.rl_repair_image_plus, R.id.rl_house_num, R.id.iv_delete_image_1,
            R.id.iv_delete_image_2, R.id.iv_delete_image_3, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_repair_time:
                showTimePicker();
                break;
            case R.id.rl_repair_type:
                showRepairTypePicker();
                break;
            case R.id.rl_repair_image_1:
                openImagePreview(1);
                break;
            case R.id.rl_repair_image_2:
                openImagePreview(2);
                break;
            case R.id.rl_repair_image_3:
                openImagePreview(3);
                break;
            case R.id.rl_repair_image_plus:
                showImageSourceDialog();
                break;
            case R.id.rl_house_num:
                startActivity(new Intent(this, ChooseRoomAct.class));
                break;
            case R.id.iv_delete_image_1:
                removeImage(0);
                break;
            case R.id.iv_delete_image_2:
                removeImage(1);
                break;
            case R.id.iv_delete_image_3:
                removeImage(2);
                break;
            case R.id.submit:
                // checkInput has already shown its own toast when it returns false.
                if (!checkInput()) {
                    break;
                }
                //无图,无需上传图片
                if (mImagePaths.size() == 0) {
                    submitRepair();
                    return;
                }
                //解析到报修图片上传凭证
                if (mOssBean != null) {
                    showLoading();
                    // Links from an earlier attempt whose submission failed are not sent again.
                    mRepairImages.clear();
                    initOssClient(mOssBean);
                    uploadImages();
                } else {
                    ToastHelper.showToast(RepairActivity.this, "");
                }
                break;
        }
    }

    /**
     * Only starts one asynchronous compress-then-upload per path. Completion is tracked in
     * onImageUploadFinish, which compares its counters against mImagePaths.size().
     */
    private void uploadImages() {
        for (int i = 0; i < mImagePaths.size(); i++) {
            compressAndUpload(mImagePaths.get(i));
        }
    }

    /**
     * Receives the room chosen in ChooseRoomAct through the event bus tag "chooseHouseNum". Other
     * payload types are ignored, and the label is shown as building-unit-room.
     */
    @Subscriber(tag = "chooseHouseNum")
    public void onChooseHouseNum(Object obj) {
        if (obj instanceof ChooseRoomBean) {
            mChosenRoom = (ChooseRoomBean) obj;
            mTvHouseNum.setText(mChosenRoom.getBuilding() + "-" + mChosenRoom.getUnit() + "-" + mChosenRoom.getRoom());
        }
    }

    /**
     * Checks in a fixed order and stops at the first failure: type chosen, date present, detail
     * non-empty after trimming, and then no characters that CommonUtils.hasInvalidChars rejects.
     */
    private boolean checkInput() {
        if (mSelectedTypeIndex == -1) {
            ToastHelper.showToast(this, "");
            return false;
        }
        if (TextUtils.isEmpty(mHomeTime)) {
            ToastHelper.showToast(this, "");
            return false;
        }
        String repairDetail = mEtRepairDetail.getText().toString().trim();
        if (TextUtils.isEmpty(repairDetail)) {
            ToastHelper.showToast(this, "");
            return false;
        }
        if (!TextUtils.isEmpty(repairDetail) && CommonUtils.hasInvalidChars(String.valueOf(repairDetail))) {
            ToastHelper.showToast(RepairActivity.this, "", "");
            return false;
        }
        return true;
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Any view attached to the window gives the token hideSoftInputFromWindow needs.
            imm.hideSoftInputFromWindow(mRlImage1.getWindowToken(), 0);
        }
    }

    //提交报修.
    private void submitRepair() {
        RepairOrderReqObj requestBody = new RepairOrderReqObj();
        requestBody.setCommunityId(PrefsStore.getCommunityId(this));
        if (mChosenRoom != null) {
            requestBody.setRoomId(mChosenRoom.getRoomId());
        }
        requestBody.setRoomName(mTvHouseNum.getText().toString());
        requestBody.setHomeTime(mHomeTime);
        if (mRepairImages.size() != 0) {
            requestBody.setImageList(mRepairImages);
        }
        requestBody.setRepairType(mRepairTypes.get(mSelectedTypeIndex).getId());
        requestBody.setRepairDetail(mEtRepairDetail.getText().toString().trim());
        showLoading();
        presenter.submitRepair(requestBody);
    }

    //显示维修类型
    private void showRepairTypePicker() {
        // When types are missing, a non-silent reload is started, and showRepairTypes reopens this
        // picker once the list arrives.
        if (mRepairTypes == null || mRepairTypes.size() == 0) {
            showLoading();
            presenter.loadRepairTypes(false);
            return;
        }
        hideKeyboard();
        TimeWheelDialog repairType = new TimeWheelDialog(this);
        // Mode 4 of the wheel dialog lists the repair types. The result listener gets the shown
        // text and the chosen position, and that position is stored as the index into
        // mRepairTypes.
        repairType.setItems(4, mRepairTypes);
        repairType.showMode(4);
        repairType.setResultListener(new TimeWheelDialog.OnResultListener2() {
            @Override
            public void onResult(String value, int mType) {
                mSelectedTypeIndex = mType;
                mTvSelectedType.setText(value);
                Log.d(TAG, "onDataPikerSelected: " + value);
            }
        });
    }

    //显示入户时间选择
    private void showTimePicker() {
        TimeWheelDialog timeWheelDialog = new TimeWheelDialog(this);
        List<String> strings = Arrays.asList("", "", "", "", "", "", "", "", "", "", "", "");
        // Mode 5 with the twelve entries of this list. The picked text replaces mHomeTime
        // wholesale, the default being today's date from initData.
        timeWheelDialog.setItems(5, strings);
        timeWheelDialog.showMode(5);
        timeWheelDialog.setResultListener((value, mType) -> {
            Log.d(TAG, "onDataPikerSelected: " + value);
            mHomeTime = value;
            mTvRepairTime.setText(mHomeTime);
        });
    }

    //选择图片来源
    private void showImageSourceDialog() {
        // Position 0 is the first label, the album; any other position opens the camera. The
        // dialog is dismissed after either choice.
        mBottomDialog = BottomDialog.newInstance((root, layout, position, itemId) -> {
            if (position == 0) {
                openAlbum();
            } else {
                openCamera();
            }
            mBottomDialog.dismiss();
        }, "相册", "拍照");
        mBottomDialog.show(getSupportFragmentManager(), getClass().getName());
    }

    //打开相册
    private void openAlbum() {
        Intent intent = new Intent();
        intent.setClass(this, AlbumAct.class);
        intent.putExtra("", StoragePaths.getOfflineImageDir());
        intent.putExtra("thuSmallFolder", StoragePaths.getOfflineImageThumbDir());
        // Single selection: onActivityResult only reads the first returned path.
        intent.putExtra("isMulti", false);
        startActivityForResult(intent, REQUEST_CODE_ALBUM);
    }


    //打开相机
    private void openCamera() {
        boolean hasCameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        // Without permission only the request is made. onRequestPermissionsResult calls openCamera
        // again once access is granted, and that second call reaches the capture branch.
        if (!hasCameraPermission) {
            // 请求摄像头权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
        } else {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The file is named by the current time in milliseconds, so successive captures get
            // distinct names.
            mCameraImagePath = StoragePaths.getOfflineImageDir() + "/" + new Date().getTime() + ".jpg";
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mCameraImagePath)));
            startActivityForResult(cameraIntent, REQUEST_CODE_CAMERA);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code is not checked, and one openCamera call is made per granted entry.
        // Since openCamera asks for the camera permission alone, at most one call follows from it.
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_GRANTED) {
                //获取到权限
                openCamera();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An album result is added only when it holds at least one path and the first path exists
        // on disk; otherwise the list stays unchanged.
        if (requestCode == REQUEST_CODE_ALBUM && resultCode == RESULT_OK) {
            //相册
            ArrayList<String> paths = data.getStringArrayListExtra("origin_pictrues");
            if ((paths == null) || (paths.size() == 0))
                return;
            String absolutePath = paths.get(0);
            if (!FileUtils2.fileExists(absolutePath))
                return;
            mImagePaths.add(absolutePath);
            refreshImagePreviews();
        } else if (requestCode == REQUEST_CODE_CAMERA) {
            //相机
            if (resultCode == RESULT_OK) {
                mImagePaths.add(mCameraImagePath);
                refreshImagePreviews();
            }
        } else if (requestCode == REQUEST_CODE_IMAGES && resultCode == 1 && data != null) {
            //预览的图片回来刷新
            mImagePaths = data.getStringArrayListExtra(ImagesActivity.EXTRA_DATA);
            refreshImagePreviews();
        }
    }

    //初始化OSS客户端
    private void initOssClient(OssBean ossBean) {
        mOssClient = new OssUploader.Builder().
                setSecurityToken(ossBean.getSecurityToken())
                .setAccessKeySecret(ossBean.getAccessKeySecret())
                .setAccessKeyId(ossBean.getAccessKeyId())
                .setEndpoint(ossBean.getEndpoint())
                .build();
    }

    //为每张保存的图片生成对应的随机上传名称并压缩
    private void compressAndUpload(String filePath) {
        Luban.with(this)
                .load(filePath)                   // 传入要压缩的图片
                .ignoreBy(500)                  // 忽略不压缩图片的大小
                .setTargetDir(StoragePaths.getOfflineImageDir())
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                        LogUtil.debug("图片压缩开始:");
                    }

                    @Override
                    public void onSuccess(File file) {
                        LogUtil.debug("图片压缩成功:" + file.getAbsolutePath());
                        uploadToOss(file.getAbsolutePath(), UUID.randomUUID().toString());
                    }

                    @Override
                    public void onError(Throwable e) {
                        onImageUploadFinish(false, "");
                        LogUtil.debug("" + e.getMessage());
                    }
                }).launch();    //启动压缩
    }

    private void uploadToOss(String filePath, String fileName) {
        ObjectMetadata metadata = new ObjectMetadata();
        metadata.setContentType("image/jpeg");
        // The object key is the bean's object prefix plus the UUID plus ".JPEG", in the bucket
        // given by the bean.
        mOssClient.uploadWithListener(mOssBean.getBucket(), mOssBean.getObject() + fileName + ".JPEG", filePath, metadata, new OssUploader.UploadListener() {
            @Override
            public void onProgress(OSSRequest request, long currentSize, long totalSize) {

            }

            @Override
            public void onSuccess(OSSRequest request, OSSResult result) {
                // Upload callbacks are posted to the UI thread before the shared counters and
                // image list are touched.
                runOnUiThread(() -> {
                    if (mOssBean == null)
                        return;
                    // The download link mirrors the object key. With download endpoint E, prefix P
                    // and name N it is "E/PN.JPEG".
                    String bucketUrl = String.format("%s/%s%s", mOssBean.getEndpointDownload(), mOssBean.getObject(), fileName + ".JPEG");
                    Log.i("faceUpload", "" + bucketUrl);
                    onImageUploadFinish(true, bucketUrl);
                });
            }

            @Override
            public void onFailure(OSSRequest request, ClientException clientException, ServiceException serviceException) {
                runOnUiThread(() -> {
                    if (serviceException != null)
                        serviceException.getErrorCode();
                    onImageUploadFinish(false, "");
                });
            }
        });
    }

    /**
     * Counts one finished image per call; synchronized keeps the two counters and mRepairImages
     * consistent. When the finished count reaches mImagePaths.size(), the batch is decided. For
     * example, with 3 images and 2 successes, the third call sees finish=3 and success=2, clears
     * the collected links and shows a toast. Submission happens only when all succeed. Both
     * counters are then reset so the next submit starts from zero.
     */
    private synchronized void onImageUploadFinish(boolean isSuccess, String bucketUrl) {
        if (isSuccess) {
            mUploadSuccessCount++;
            RepairOrderReqObj.RepairImage repairImage = new RepairOrderReqObj.RepairImage();
            repairImage.setImgUrl(bucketUrl);
            mRepairImages.add(repairImage);
        }
        mUploadFinishCount++;
        if (mUploadFinishCount == mImagePaths.size()) {
            if (mUploadSuccessCount == mImagePaths.size()) {
                Log.d(TAG, "onImageUploadFinish: 全部成功");
                submitRepair();
            } else {
                //清空图片链接
                mRepairImages.clear();
                Log.d(TAG, "onImageUploadFinish: 上传失败");
                ToastHelper.showToast(this, "");
            }
            mUploadSuccessCount = 0;
            mUploadFinishCount = 0;
            hideLoading();
        } else {
            Log.d(TAG, "onImageUploadFinish   mImageUploadFinishSize: " + mUploadFinishCount + ",mImageUploadSuccessSize:" + mUploadSuccessCount);
            Log.d(TAG, "onImageUploadFinish   path: " + bucketUrl);
        }
    }

    //刷新图片预览列表
    private void refreshImagePreviews() {
        // Slot views are gathered lazily, because the ButterKnife fields are only bound in
        // onCreate.
        initImageLists();
        for (int i = 0; i < 3; i++) {
            RelativeLayout relativeLayout = mImageLayouts.get(i);
            // Slot i is shown only while a path exists at index i. Glide loads a half-size
            // thumbnail first.
            if (mImagePaths.size() > i) {
                relativeLayout.setVisibility(View.VISIBLE);
                ImageView imageView = mImageViews.get(i);
                Glide.with(this).load(mImagePaths.get(i)).thumbnail(0.5f).into(imageView);
            } else {
                relativeLayout.setVisibility(View.GONE);
            }
            // The add button is hidden only at exactly three images.
            if (mImagePaths.size() == 3) {
                mRlImagePlus.setVisibility(View.GONE);
            } else {
                mRlImagePlus.setVisibility(View.VISIBLE);
            }
        }
    }

    //预览图片
    private void openImagePreview(int index) {
        Intent intent = new Intent(this, ImagesActivity.class);
        intent.putExtra(ImagesActivity.EXTRA_INDEX, index);
        intent.putStringArrayListExtra(ImagesActivity.EXTRA_DATA, mImagePaths);
        startActivityForResult(intent, REQUEST_CODE_IMAGES);
    }

    //删除图片
    private void removeImage(int index) {
        // Only visible slots offer a delete button, so the index always exists in mImagePaths.
        mImagePaths.remove(index);
        refreshImagePreviews();
    }

    /**
     * Fills the slot lists once in slot order 1, 2, 3, so list index i matches mImagePaths index
     * i.
     */
    private void initImageLists() {
        if (mImageLayouts.size() == 0) {
            mImageLayouts.add(mRlImage1);
            mImageLayouts.add(mRlImage2);
            mImageLayouts.add(mRlImage3);
        }
        if (mImageViews.size() == 0) {
            mImageViews.add(mIvImage1);
            mImageViews.add(mIvImage2);
            mImageViews.add(mIvImage3);
        }
    }


    @Override
    public void showRepairTypes(List<TypeRes> typeList, boolean isSilentlyLoad) {
        Log.d(TAG, "onGetRepairTypeSuccess: " + typeList.toString());
        hideLoading();
        mRepairTypes = typeList;
        if (!typeList.isEmpty()) {
            if (!isSilentlyLoad) {
                showRepairTypePicker();
            }
            if (mSelectedTypeIndex == -1) {
                mSelectedTypeIndex = 0;
                mTvSelectedType.setText(typeList.get(0).getTypeName());
            }
        } else {
            if (!isSilentlyLoad) {
                ToastHelper.showToast(this, "");
            }
        }
    }

    @Override
    public void setLoading(boolean isSuccess) {
        hideLoading();
        if (!isSuccess) {
            ToastHelper.showToast(this, "");
        }
        Log.d(TAG, "onGetRepairTypeFail: ");
    }

    @Override
    public void showOssCertificate(OssBean bean) {
        // Kept for the next submit, where it seeds the OSS client and the object keys and links.
        mOssBean = bean;
        Log.d(TAG, "onGetOssSuccess: ");
    }

    @Override
    public void loadOssCertificate() {
        // A failed credential load is only logged; the missing bean is reported when the user
        // submits photos.
        Log.d(TAG, "onGetOssTypeFail: ");
    }

    @Override
    public void showSubmitSuccess() {
        Log.d(TAG, "onSubmitSuccess: ");
        ToastHelper.showToast(RepairActivity.this, "");
        hideLoading();
        // After success the form closes and the user's repair list opens.
        startActivity(new Intent(this, MyRepairActivity.class));
        finish();
    }

    @Override
    public void showSubmitError() {
        Log.d(TAG, "onSubmitFail: ");
        // The uploaded links remain in mRepairImages; the next submit with photos clears them
        // before uploading again.
        hideLoading();
        ToastHelper.showToast(RepairActivity.this, "");
    }

    @Override
    public void showRooms(List<ChooseRoomBean> roomList) {
        // The first room of the list becomes the default choice until one arrives through the
        // "chooseHouseNum" event.
        if (roomList != null && roomList.size() > 0) {
            mChosenRoom = roomList.get(0);
            mTvHouseNum.setText(mChosenRoom.getBuilding() + "-" + mChosenRoom.getUnit() + "-" + mChosenRoom.getRoom());
        }
    }

    @Override
    public void showRoomError(String errorCode, String message) {
        // Closes the loading dialog and shows the server message in a toast.
        LoadingDialogHelper.cancel();
        ToastHelper.showToast(this, "" + message, "");
    }

}
