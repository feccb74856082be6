/*
 * Screen where the user writes a suggestion or complaint and attaches up to three pictures before
 * submitting. On start it asks the presenter for object storage credentials, and onOssBeanReady
 * builds an uploader from them. The camera is refused until that has happened. Each captured or
 * picked picture is compressed, stored in the pictures list at the slot chosen in the bottom
 * dialog, and shown in one of three image views. On submit each picture is uploaded under a random
 * UUID name; once every used slot holds a download URL, a request carrying the text, room details
 * and URLs goes out through the presenter.
 */
package com.hikvision.owner.function.suggestion.suggestion;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.bumptech.glide.Glide;
import com.hikvision.commonlib.config.PrefsStore;
import com.hikvision.commonlib.config.StoragePaths;
import com.hikvision.commonlib.util.CommonUtils;
import com.hikvision.commonlib.util.FileUtils2;
import com.hikvision.commonlib.util.LogUtil;
import com.hikvision.commonlib.util.LoadingDialogHelper;
import com.hikvision.commonlib.widget.filter.MaxLengthFilter;
import com.hikvision.commonlib.widget.filter.SpecialCharFilter;
import com.hikvision.commonlib.widget.toast.ToastHelper;
import com.hikvision.owner.R;
import com.hikvision.owner.function.main.bean.OssBean;
import com.hikvision.owner.function.mvp.MVPBaseActivity;
import com.hikvision.owner.function.oss.OssUploader;
import com.hikvision.owner.function.suggestion.View.ImageViewDetailActivity;
import com.hikvision.owner.function.suggestion.bean.SuggestionAddReq;
import com.hikvision.owner.function.userinfo.album.act.AlbumAct;
import com.hikvision.owner.function.visit.bean.ChooseRoomBean;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * The activity is its own View2, so the presenter's callbacks arrive on this instance.
 */
public class SuggestionActivity extends MVPBaseActivity<SuggestionContract.View2, SuggestionPresenter>
    implements SuggestionContract.View2 {

    /**
     * These are three picture slots. The slot just after the last picture shows the add icon and
     * opens the pick dialog; a filled slot opens the detail viewer.
     */
    @BindView(R.id.img0)
    ImageView img0;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.img2)
    ImageView img2;
    /**
     * Parsed from the intent's room JSON when that extra is not blank. It supplies the unit, room
     * and person type for the request.
     */
    private ChooseRoomBean room;
    /**
     * Local paths of the chosen pictures in slot order. The list is replaced wholesale by the list
     * the detail screen returns.
     */
    List<String> pictures;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.suggestion_et)
    EditText suggestionEt;
    @BindView(R.id.text_size)
    TextView textSize;
    @BindView(R.id.submit)
    Button submit;

    /**
     * The bottom pick dialog currently shown, if any. Opening a new one dismisses the old one
     * first.
     */
    private DialogPlus dialog;
    /**
     * Slot that the next captured or picked picture goes into. showBottomDialog sets it, and it is
     * also appended to the camera file name.
     */
    int currentIndex = 0;

    /**
     * onActivityResult routes results by the last three codes. The permission callback does not
     * check its code.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 1;
    private static final int REQUEST_CAMERA = 2001;
    private static final int REQUEST_ALBUM = 2002;
    private static final int REQUEST_IMAGE_DETAIL = 2003;


    /**
     * 记录照相时返回的图片路径
     */
    String imagePath;

    /**
     * Storage credentials plus bucket and object prefix from the presenter. It is null until
     * onOssBeanReady, and is needed for the camera, for object keys and for download URLs.
     */
    private OssBean ossBean = null;
    /**
     * Uploader built from ossBean. While it is null, every upload reports failure at once.
     */
    private OssUploader ossClient;

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggestion);
        // Binding must come before initView, which uses the bound toolbar, title and text field.
        ButterKnife.bind(this);
        initData(savedInstanceState);
        initView();

    }

    /**
     * Creates the empty picture list and reads the room. It then starts the credential request
     * behind a loading dialog, which onOssBeanReady or onOssError cancels.
     */
    @Override
    protected void initData(final Bundle savedInstanceState) {
        pictures = new ArrayList<>(3);
        String roomJson = getIntent().getStringExtra(ChooseRoomBean.CURRENT_ROOM);
        if (!CommonUtils.isBlank(roomJson)) {
            room = ChooseRoomBean.parseObject(roomJson);
        }
        LoadingDialogHelper.show(this,getString(R.string.getoss));
        presenter.requestOssCertificate();
    }

    @Override
    protected void initView() {
        setupToolbar(toolbar);
        // Type 0 means suggestion and type 1, also the default when the extra is missing, means
        // notice. Any other value keeps the layout's title. submitSuggestion later derives the
        // status from this title, so the two must stay in step.
        int type = getIntent().getIntExtra("type", 1);
        switch (type) {
            case 0:
                title.setText(getString(R.string.needsuggestion));
                suggestionEt.setHint("请写下您的建议内容");
                break;
            case 1:
                title.setText(getString(R.string.neednotice));
                break;
        }
        suggestionEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            @SuppressLint("")
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter updates on every change; for example, 12 characters show as 12/140.
                int length = s == null ? 0 : s.toString().length();
                textSize.setText(length + "/140");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Android runs input filters in array order, so the special-character filter sees the
        // input before the 140-length cap does.
        suggestionEt.setFilters(new InputFilter[]{new SpecialCharFilter(), new MaxLengthFilter(140, suggestionEt)});
    }

    @Override
    public void onSubmitSuccess() {
        hideLoading();
        showToast(getString(R.string.suggestionok));
        // Posts an event tagged postSuccessed with an empty payload before the screen closes.
        postEvent("", "postSuccessed");
        finish();
    }

    @Override
    public void onSubmitError(String errMsg) {
        hideLoading();
        showToast(errMsg);
    }

    /**
     * Keeps the credentials and builds the uploader. Until this runs, openCamera refuses and every
     * picture upload fails.
     */
    @Override
    public void onOssBeanReady(OssBean ossBean) {
        LoadingDialogHelper.cancel();
        this.ossBean = ossBean;
        createOssClient(ossBean);

    }

    /**
     * ossBean and ossClient stay null. A later camera tap shows the same failure toast, and a
     * submission with pictures ends in the upload-failure path.
     */
    @Override
    public void onOssError(String message) {
        LoadingDialogHelper.cancel();
        ToastHelper.showToast(this,getString(R.string.getossfaild) + "" + message,"");
    }

    /**
     * A slot opens the pick dialog only when its index equals the picture count; otherwise it
     * opens the detail viewer at that index. Example: with one picture, tapping img1 picks a new
     * one and tapping img0 views picture 0.
     */
    @OnClick({R.id.img0, R.id.img1, R.id.img2})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.img0:
                if (pictures.size() == 0) {
                    showBottomDialog(R.layout.bottom_dialog2, 0);
                    return;
                }
                intent.putExtra("index", 0);
                break;
            case R.id.img1:
                if (pictures.size() == 1) {
                    showBottomDialog(R.layout.bottom_dialog2, 1);
                    return;
                }
                intent.putExtra("index", 1);
                break;
            case R.id.img2:
                if (pictures.size() == 2) {
                    showBottomDialog(R.layout.bottom_dialog2, 2);
                    return;
                }
                intent.putExtra("index", 2);
                break;
        }
        intent.setClass(this, ImageViewDetailActivity.class);
        // The whole list goes over as JSON. The viewer's edited list returns under "result" and is
        // handled in onActivityResult.
        intent.putExtra("pics", JSON.toJSONString(pictures));
        startActivityForResult(intent, REQUEST_IMAGE_DETAIL);
    }

    /**
     * Builds the uploader from the temporary token, key pair and endpoint. The bucket and object
     * prefix stay in ossBean and are read on each upload.
     */
    private void createOssClient(OssBean ossBean) {
        OssUploader.Builder builder = new OssUploader.Builder()
                .setSecurityToken(ossBean.getSecurityToken())
                .setAccessKeySecret(ossBean.getAccessKeySecret())
                .setAccessKeyId(ossBean.getAccessKeyId())
                .setEndpoint(ossBean.getEndpoint());
        ossClient = builder.build();
    }

    /**
     * Checks credentials first and then camera permission. Without permission it requests it, and
     * onRequestPermissionsResult calls back into this method.
     */
    private void openCamera() {
        boolean noCameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED;
        if (ossBean == null || ossClient == null) {
            ToastHelper.showToast(this,getString(R.string.getossfaild),"");
            return;
        }
        if (noCameraPermission) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
        } else {
            //调用系统相机
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The name is the time in milliseconds followed by the slot, so time 1000 and slot 2
            // give 10002.jpg. The camera writes here, and onActivityResult compresses imagePath
            // instead of reading the returned intent.
            imagePath = StoragePaths.getOfflineImageDir()
                + "" + new Date().getTime() + currentIndex + ".jpg";
            Uri imageUri = Uri.fromFile(new File(imagePath));
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(cameraIntent, REQUEST_CAMERA);
        }
    }

    /**
     * Opens the in-app album for a single pick. The chosen path comes back under origin_pictrues.
     */
    private void openAlbum() {
        Intent intent = new Intent();
        intent.setClass(this, AlbumAct.class);
        intent.putExtra("", StoragePaths.getOfflineImageDir());
        intent.putExtra("thuSmallFolder", StoragePaths.getOfflineImageThumbDir());
        intent.putExtra("isMulti", false);
        startActivityForResult(intent, REQUEST_ALBUM);
    }


    /**
     * Blank text stops here with a toast. Otherwise upload callbacks fill a three-slot URL list by
     * picture position, and each fill emits a copy that handleUploadResults checks.
     */
    @OnClick(R.id.submit)
    public void onSubmitClick(View v) {
        if (suggestionEt.getText() == null || CommonUtils.isBlank(suggestionEt.getText().toString())) {
            ToastHelper.showToast(this, getString(R.string.inputcontentpls), "");
            return;
        }
        // The list is pre-filled with three nulls so set(position, ...) works whatever order the
        // uploads finish in.
        final List<String> urls = new ArrayList<>(3);
        for (int i = 0; i < 3; i++) {
            urls.add(null);
        }
        LoadingDialogHelper.show(this,getString(R.string.suggestioning));
        Observable.create((ObservableOnSubscribe<List<String>>) emitter -> {
            // With no pictures the all-null list is emitted once, and submission goes ahead with
            // no image URLs.
            if (pictures.size() == 0) {
                emitter.onNext(urls);
            }
            for (int i = 0; i < pictures.size(); i++) {
                // Each picture gets its own UUID. It is used both in the object key and in the
                // download URL, so the two match.
                final String uuid = UUID.randomUUID().toString();
                final int position = i;
                uploadImage(pictures.get(i), uuid, new OssUploader.UploadListener() {
                    @Override
                    public void onSuccess(final OSSRequest request, final OSSResult result) {
                        if (ossBean == null) {
                            return;
                        }
                        // The URL is the download endpoint, a slash, the object prefix, the UUID
                        // and .JPEG. For example, endpoint E, prefix p/ and uuid u give
                        // E/p/u.JPEG.
                        final String url = String.format("%s/%s%s", ossBean.getEndpointDownload(),
                            ossBean.getObject(), uuid + ".JPEG");
                        // Uploads can finish concurrently, so the set and the copy happen under a
                        // lock on urls. Emitting a copy keeps later writes from changing a list
                        // already delivered.
                        synchronized (urls) {
                            urls.set(position, url);
                            emitter.onNext(new ArrayList<>(urls));
                        }
                        LogUtil.debug("" + url);
                    }

                    @Override
                    public void onFailure(final OSSRequest request,
                                          final ClientException clientException, final ServiceException serviceException) {
                        // The code and message are only logged; the subscriber sees a generic
                        // failure.
                        final String code = serviceException == null ? "-1" : serviceException.getErrorCode();
                        final String message = clientException == null ? "" : clientException.getMessage();
                        // Only the first failure ends the upload; later ones are not delivered.
                        emitter.tryOnError(null);
                        LogUtil.debug("" + code + "  " + message);
                    }

                    @Override
                    public void onProgress(final OSSRequest request, final long current, final long total) {
                    }
                });
            }
        }).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<List<String>>() {
                @Override
                public void onSubscribe(final Disposable d) {

                }

                @Override
                public void onNext(final List<String> list) {
                    handleUploadResults(list);
                }

                // Submits only when every index below the picture count holds a non-blank URL.
                // With two pictures, an emission of [url0, null, null] waits, and the later [url0,
                // url1, null] submits.
                public void handleUploadResults(final List<String> list) {
                    boolean success = true;
                    for (int i = 0; i < pictures.size(); i++) {
                        if (CommonUtils.isBlank(list.get(i))) {
                            success = false;
                            break;
                        }
                    }
                    if (success) {
                        submitSuggestion(list);
                    }
                }

                @Override
                public void onError(final Throwable e) {
                    hideLoading();
                    showToast("图片上传失败");
                }

                @Override
                public void onComplete() {

                }
            });
    }


    /**
     * Builds the request from the text, the status derived from the title, the non-blank URLs, the
     * stored user and community values, and the room.
     */
    private void submitSuggestion(List<String> list) {
        SuggestionAddReq req = new SuggestionAddReq();
        req.setContent(suggestionEt.getText() == null ? "" : String.valueOf(suggestionEt.getText()));
        // The notice title means complaint; any other title means advice.
        if (getString(R.string.neednotice).contentEquals(title.getText())) {
            req.setStatus(SuggestionAddReq.complaint);
        } else {
            req.setStatus(SuggestionAddReq.advice);
        }
        // family is only a default. Room person type 1, 2 or 3 overrides it with owner, tenant or
        // family, and any other value keeps family.
        req.setPersonType(SuggestionAddReq.family);
        List<String> imgUrls = new ArrayList<>();
        // Null slots are dropped, so two pictures give a two-item URL list in slot order.
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (!CommonUtils.isBlank(list.get(i))) {
                    imgUrls.add(list.get(i));
                }
            }
        }
        req.setImgUrls(imgUrls);
        req.setUserName(PrefsStore.getName(this));
        req.setCommunityId(PrefsStore.getCommunityId(this));
        req.setCommunityName(PrefsStore.getCommunityName(this));
        // Building and unit are joined with no separator.
        req.setUnitName(room.getBuilding() + room.getUnit());
        req.setRoomName(room.getRoom());
        int personType = room.getPersonType();
        if (personType == 1) {
            req.setPersonType(SuggestionAddReq.owner);
        } else if (personType == 2) {
            req.setPersonType(SuggestionAddReq.tenant);
        } else if (personType == 3) {
            req.setPersonType(SuggestionAddReq.family);
        }
        presenter.submitSuggestion(req);
    }

    /**
     * Closes any earlier dialog and records the target slot in currentIndex for the result
     * handler. It then shows the pick dialog at the bottom of the screen.
     */
    private void showBottomDialog(@LayoutRes int resourceId, int currentIndex) {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        this.currentIndex = currentIndex;
        ViewHolder viewHolder = new ViewHolder(resourceId);
        dialog = DialogPlus.newDialog(SuggestionActivity.this)
            .setContentHolder(viewHolder)
            .setCancelable(true)
            .setGravity(Gravity.BOTTOM)
            .setOnClickListener((dialog1, view) -> {
                switch (view.getId()) {
                    case R.id.bottom_tvAlbum:
                        openAlbum();
                        break;
                    case R.id.bottom_tvCamera:
                        openCamera();
                        break;
                    case R.id.bottom_tvCancel:
                        dialog.dismiss();
                        break;
                }
                // Every button closes the dialog after its action. Cancel has already dismissed
                // it, which is why isShowing is checked first.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }).create();
        dialog.show();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA || requestCode == REQUEST_ALBUM) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } else {
            // A detail result is used whenever it carries "result", whatever its result code.
            if (requestCode == REQUEST_IMAGE_DETAIL && data != null && data.hasExtra("result")) {
                pictures = data.getStringArrayListExtra("result");
                refreshImages();
            }
            return;
        }
        // A cancelled capture or pick stops here and leaves pictures unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // The first album path replaces imagePath only if that file exists; otherwise the earlier
        // imagePath is compressed.
        if (requestCode == REQUEST_ALBUM) {
            final ArrayList<String> origins = data.getStringArrayListExtra("origin_pictrues");
            if (origins == null || origins.size() == 0) {
                return;
            }
            final String image = origins.get(0);
            if (FileUtils2.fileExists(image)) {
                imagePath = image;
            }
        }

        // Luban writes into the offline image directory and skips files under 500 KB. On success
        // the file goes to showImage.
        Luban.with(this)
            .load(imagePath)
            .ignoreBy(500)
            .setTargetDir(StoragePaths.getOfflineImageDir())
            .setCompressListener(new OnCompressListener() {
                @Override
                public void onStart() {
                    showLoading();
                }

                @Override
                public void onSuccess(File file) {
                    hideLoading();
                    LogUtil.debug("图片压缩成功:" + file.getAbsolutePath());
                    showImage(file);
                }

                @Override
                public void onError(Throwable e) {
                    hideLoading();
                    LogUtil.debug("" + e.getMessage());
                }
            }).launch();
    }

    /**
     * Stores the path at currentIndex, replacing an existing entry or appending a new one. It then
     * loads that slot's image and puts the add icon in the next slot.
     */
    private void showImage(File file) {
        if (file.exists() && !file.isDirectory()) {
            if (currentIndex < pictures.size()) {
                pictures.set(currentIndex, file.getAbsolutePath());
            } else {
                pictures.add(file.getAbsolutePath());
            }
        }
        // img1 appears whenever currentIndex is at least 0 and img2 once it is at least 1. So
        // filling slot 0 reveals img1, and filling slot 1 reveals img2.
        img0.setVisibility(visibilityOf(true));
        img1.setVisibility(visibilityOf(currentIndex >= 0));
        img2.setVisibility(visibilityOf(currentIndex >= 1));
        loadImage(getImageView(currentIndex), 1, file.getAbsolutePath());
        // For slot 2 this asks for index 3; getImageView returns null there, so nothing is drawn.
        loadImage(getImageView(currentIndex + 1), 0, file.getAbsolutePath());
    }

    /**
     * Maps 0 to 2 onto the slot views. Any other index gives null, which loadImage ignores.
     */
    private ImageView getImageView(final int index) {
        switch (index) {
            case 0:
                return img0;
            case 1:
                return img1;
            case 2:
                return img2;
        }
        return null;
    }

    /**
     * The object key is the ossBean prefix plus the UUID and .JPEG, matching the URL built in
     * onSubmitClick.
     */
    private void uploadImage(String imagePath, String uuid, OssUploader.UploadListener listener) {
        if (ossClient == null) {
            // Without an OSS client the picture cannot go up, which fails the submission.
            listener.onFailure(null, null, null);
            return;
        }
        ObjectMetadata meta = new ObjectMetadata();
        meta.setContentType("image/jpeg");
        ossClient.uploadWithListener(ossBean.getBucket(),
            ossBean.getObject() + uuid + ".JPEG", imagePath, meta, listener);
    }


    /**
     * Redraws after the detail screen. Each slot receives the count minus its index, so filled
     * slots load their picture, the first empty one shows the add icon and later ones are cleared.
     * Two pictures give 2, 1 and 0 for img0, img1 and img2.
     */
    private void refreshImages() {
        img0.setVisibility(visibilityOf(true));
        img1.setVisibility(visibilityOf(pictures != null && pictures.size() >= 1));
        img2.setVisibility(visibilityOf(pictures != null && pictures.size() >= 2));
        if (pictures != null) {
            loadImage(img0, pictures.size(), pictures.size() >= 1 ? pictures.get(0) : "");
            loadImage(img1, pictures.size() - 1, pictures.size() >= 2 ? pictures.get(1) : "");
            loadImage(img2, pictures.size() - 2, pictures.size() >= 3 ? pictures.get(2) : "");
        } else {
            loadImage(img0, pictures.size(), "");
        }
    }

    /**
     * size is the slot's standing against the picture count. At 1 or more Glide loads the path
     * with a half-size thumbnail first, at 0 the add icon shows, and a negative value clears the
     * view.
     */
    private void loadImage(final ImageView imageView, final int size, final String imagePath) {
        if (imageView == null) {
            return;
        }
        if (size >= 1) {
            Glide.with(this).load(imagePath).thumbnail(0.5f).into(imageView);
        } else if (size == 0) {
            imageView.setImageDrawable(getDrawable(R.drawable.ic_218_add));
        } else {
            imageView.setImageDrawable(null);
        }
    }

    /**
     * Each granted entry calls openCamera again, whatever the request code; a denial leaves the
     * screen as it is.
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions,
                                           final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (int grant : grantResults) {
            if (grant == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            }
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the layout space of hidden slots.
     */
    private int visibilityOf(boolean value) {
        return value ? View.VISIBLE : View.INVISIBLE;
    }

}
