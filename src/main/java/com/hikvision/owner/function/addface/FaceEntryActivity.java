/*
 * Shows a paged list of registered people for the stored community and lets the user attach a face
 * photo to one entry. Tapping an entry records its position and opens a camera/album choice. The
 * chosen image is compressed with Luban, sent to OSS using the STS credentials requested in
 * onCreate, and the resulting URL is submitted through the presenter with that entry's user id. On
 * success the list reloads from page 1, and when the launching intent asked for it, RESULT_OK is
 * set. The upload works only after the OSS certificate callback has built ossUploader.
 */
package com.hikvision.owner.function.addface;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.hikvision.commonlib.config.PrefsStore;
import com.hikvision.commonlib.config.StoragePaths;
import com.hikvision.commonlib.util.FileUtils2;
import com.hikvision.commonlib.util.LogUtil;
import com.hikvision.commonlib.widget.toast.ToastHelper;
import com.hikvision.owner.R;
import com.hikvision.owner.function.addface.adapter.FaceEntryAdapter;
import com.hikvision.owner.function.addpeople.list.bean.PeopleRegisterListBean;
import com.hikvision.owner.function.addface.bean.FaceEntryReq;
import com.hikvision.owner.function.addpeople.add.PeopleRegisterActivity;
import com.hikvision.owner.function.main.bean.OssBean;
import com.hikvision.owner.function.guideface.GuideFaceActivity;
import com.hikvision.owner.function.guideface.GuideFaceConstants;
import com.hikvision.owner.function.house.HouseConstants;
import com.hikvision.owner.function.mvp.MVPBaseActivity;
import com.hikvision.owner.function.oss.OssUploader;
import com.hikvision.owner.function.userinfo.album.act.AlbumAct;
import com.hikvision.owner.widget.dialog.ListBottomDialog;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 录入人脸
 */

public class FaceEntryActivity extends MVPBaseActivity<FaceEntryContract.View, FaceEntryPresenter> implements FaceEntryContract.View {
    private static final String TAG = "FaceEntryActivity";
    @BindView(R.id.sr_people)
    SwipeRefreshLayout mSrPeople;
    @BindView(R.id.rv_people)
    SwipeMenuRecyclerView mRvPeople;
    @BindView(R.id.rl_msg_empty)
    RelativeLayout mRlMsgEmpty;
    //标记请求页码
    private int pageIndex = 1;
    //每页条数
    private String pageSize = "20";
    private FaceEntryAdapter faceAdapter;
    /**
     * After a first-page load this points at the list returned by the presenter, not at this
     * ArrayList, and later pages are appended to it.
     */
    private List<PeopleRegisterListBean.PeopleRegisterRes> faceEntries = new ArrayList<>();
    //标记选中的条目
    private int selectedPosition = -1;
    //标记上传成功后是否回传结果
    private boolean resultRequired;
    //阿里云
    private OssBean ossBean;
    private OssUploader ossUploader;
    /**
     * Path of the image to upload; openCamera sets it before the camera starts, and the camera
     * result reuses it because that result intent is not read.
     */
    private String imagePath;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_list);
        // Views must be bound before initView and bindListeners use them.
        ButterKnife.bind(this);
        initData(savedInstanceState);
        initView();
        bindListeners();
        // The list load and the OSS certificate request run side by side; an upload started before
        // the certificate arrives fails in uploadToOss with a toast.
        loadFaces(true);
        presenter.requestOssCertificate();
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            resultRequired = intent.getBooleanExtra(HouseConstants.GUIDE_ADD_FACE_TAG, false);
        }
    }


    @Override
    protected void initView() {
        initViews();
        centerText.setText(getResources().getString(R.string.people_face_add));
        leftImage.setOnClickListener(v -> finish());
        // rightText is hidden here, so its click listener set in bindListeners has no visible view
        // to click.
        rightImage.setVisibility(View.GONE);
        rightText.setVisibility(View.GONE);
        faceAdapter = new FaceEntryAdapter();
        mRvPeople.setAdapter(faceAdapter);
        mRvPeople.setLayoutManager(new LinearLayoutManager(this));
    }


    private void bindListeners() {
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(FaceEntryActivity.this, PeopleRegisterActivity.class);
                startActivity(intent);
            }
        });
        //设置刷新监听器
        mSrPeople.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadFaces(true);
            }
        });
        //条目点击事件
        faceAdapter.setOnItemClickListener(new FaceEntryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Log.d(TAG, "onClick: " + position);
                selectedPosition = position;
                showPickDialog();
            }
        });
        //条目加载更多的监听器
        mRvPeople.useDefaultLoadMore();
        mRvPeople.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Nothing is requested while the list is empty, so load-more cannot run ahead of
                // the first page.
                if (faceEntries.size() <= 0) return;
                // The page number moves forward before the request; onLoadFailed moves it back if
                // that page fails.
                pageIndex++;
                loadFaces(false);
            }
        });
    }

    private void loadFaces(boolean isInit) {
        mSrPeople.setRefreshing(true);
        // A refresh always restarts at page 1, which also tells showPeople to replace the list
        // rather than append.
        if (isInit) {
            //覆盖页数,重头来
            pageIndex = 1;
        }
        String communityId = PrefsStore.getCommunityId(this);
        presenter.loadPeople(communityId, String.valueOf(pageIndex), pageSize);
    }

    //加载完成
    @Override
    public void showPeople(PeopleRegisterListBean faceEntryList) {
        mSrPeople.setRefreshing(false);
        List<PeopleRegisterListBean.PeopleRegisterRes> rows = faceEntryList.getRows();
        // A null rows list is treated as empty, so the page-1 branch shows the empty view and
        // later pages append nothing.
        if (rows == null) rows = new ArrayList<>();
        // pageIndex still holds the page just requested, which is how this callback tells a
        // refresh from a load-more.
        if (pageIndex == 1) {
            //刚进来或下拉刷新,条目点击后的刷新
            faceEntries.clear();
            if (rows == null || rows.isEmpty()) {
                faceAdapter.notifyDataSetChanged();
                mRlMsgEmpty.setVisibility(View.VISIBLE);
                mRvPeople.setVisibility(View.GONE);
                // Returns before loadMoreFinish, so an empty first page does not update the
                // load-more state.
                return;
            }

            mRlMsgEmpty.setVisibility(View.GONE);
            mRvPeople.setVisibility(View.VISIBLE);
            faceEntries = rows;
            faceAdapter.setData(faceEntries);
        } else {
            //上拉加载更多
            faceEntries.addAll(rows);
            faceAdapter.setData(faceEntries);
        }
        // The first argument reports whether this page came back empty and the second whether the
        // server says more pages exist; together they decide whether load-more stays active.
        mRvPeople.loadMoreFinish(rows.isEmpty(), faceEntryList.isHasNextPage());
        faceAdapter.notifyDataSetChanged();
    }

    //加载失败
    @Override
    public void onLoadFailed(String code, String msg) {
        mSrPeople.setRefreshing(false);
        // A failed later page rolls pageIndex back so the next load-more asks for the same page
        // again, and loadMoreFinish(false, true) keeps load-more active; a failed first page shows
        // the empty view instead.
        if (pageIndex > 1) {
            pageIndex--;
            mRvPeople.loadMoreFinish(false, true);
        } else {
            mRlMsgEmpty.setVisibility(View.VISIBLE);
            mRvPeople.setVisibility(View.GONE);
        }
        ToastHelper.showToast(this, msg);
        Log.d(TAG, "onGetListFail: ");
    }

    /**
     * 点击条目,弹出本地图库与拍照界面
     */
    private void showPickDialog() {
        List<String> options = Arrays.asList("拍照", "相册");
        ListBottomDialog dialog = new ListBottomDialog(this, options);
        dialog.show();

        // The index matches the order of the options list: 0 is the camera and 1 is the album.
        dialog.setListener(integer -> {

            if (integer == 0) {
                //拍照
                openCamera();
            } else if (integer == 1) {
                //相册
                openAlbum();
            }
            dialog.dismiss();
        });
    }


    /**
     * 选择相册
     */
    private void openAlbum() {
        Intent intent = new Intent();
        intent.setClass(this, AlbumAct.class);
        intent.putExtra("thuBigFolder", StoragePaths.getOfflineImageDir());
        intent.putExtra("thuSmallFolder", StoragePaths.getOfflineImageThumbDir());
        intent.putExtra("isMulti", false);
        // The album result arrives with request code REQUEST_SELECT_HOUSE, which is the code
        // onActivityResult checks for the album branch.
        startActivityForResult(intent, HouseConstants.REQUEST_SELECT_HOUSE);
    }


    private void openCamera() {
        // The file name is the current time in milliseconds since the epoch, so each capture gets
        // a new .jpg in the offline image folder.
        imagePath = StoragePaths.getOfflineImageDir() + "/" + (new Date().getTime()) + ".jpg";
        Intent intent = new Intent(this, GuideFaceActivity.class);
        intent.putExtra(GuideFaceConstants.EXTRA_OUTPUT_PATH, imagePath);
        startActivityForResult(intent, GuideFaceConstants.REQUEST_GUIDE_FACE);
    }

    //获取阿里证书回调
    @Override
    public void showOssCertificate(OssBean ossBean) {
        this.ossBean = ossBean;
        // The uploader is rebuilt from every certificate received, replacing any earlier one.
        initUploader(ossBean);
    }

    //获取阿里证书失败回调
    @Override
    public void onOssFailed(String code, String msg) {
        Log.d(TAG, "onGetOssFail code:" + code + ",msg:" + msg);
        showToast(TextUtils.isEmpty(msg) ? "获取oss配置失败" : msg);
    }

    //初始化阿里云
    private void initUploader(OssBean ossBean) {
        this.ossUploader = new OssUploader.Builder()
                .setSecurityToken(ossBean.getSecurityToken())
                .setAccessKeySecret(ossBean.getAccessKeySecret())
                .setAccessKeyId(ossBean.getAccessKeyId())
                .setEndpoint(ossBean.getEndpoint())
                .build();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // openCamera runs once for each granted entry in grantResults, whatever the request code.
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == HouseConstants.REQUEST_SELECT_HOUSE && resultCode == RESULT_OK) {
            //相册选取
            ArrayList<String> pictures = data.getStringArrayListExtra("origin_pictrues");
            if (pictures == null || pictures.size() == 0) {
                return;
            }
            String path = pictures.get(0);
            // A path that does not exist is dropped without any message, and no loading indicator
            // is shown.
            if (FileUtils2.fileExists(path)) {
                imagePath = path;
                compressAndUpload(imagePath);
            }
        } else if (requestCode == GuideFaceConstants.REQUEST_GUIDE_FACE && resultCode == RESULT_OK) {
            //拍照后使用拍照前设定的图片路径
            compressAndUpload(imagePath);
        }
    }


    /**
     * Shows the loading indicator, which stays up through compression and upload and is hidden on
     * each error path or after the face submit answers.
     */
    private void compressAndUpload(String imagePath) {
        showLoading();
        Luban.with(this)
                .load(imagePath)
                .ignoreBy(200)
                .setTargetDir(StoragePaths.getOfflineImageDir())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        LogUtil.debug("图片压缩开始:");
                    }

                    @Override
                    public void onSuccess(File file) {
                        LogUtil.debug("图片压缩成功:" + file.getAbsolutePath());
                        // A result still over 200 KB, that is over 204800 bytes, gets exactly one
                        // more pass; otherwise it is uploaded under a random UUID name.
                        if (isOverSize(file.getAbsolutePath(), 200)) {
                            compressAgain(file.getAbsolutePath());
                        } else {
                            String imgName = UUID.randomUUID().toString();
                            uploadToOss(file.getAbsolutePath(), imgName);
                            Log.d(TAG, "图片压缩成功: 不需要二次压缩");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.debug("图片压缩失败:" + e.getMessage());
                        hideLoading();
                        // Toasts here go through showToastOnUi, so they are posted to the UI
                        // thread.
                        showToastOnUi("图片压缩失败");
                    }
                })
                .launch();
    }

    /**
     * 二次压缩
     */
    private void compressAgain(String imagePath) {
        // The second pass uses the same settings, and its output is uploaded whatever its size; no
        // third pass follows.
        Luban.with(this)
                .load(imagePath)
                .ignoreBy(200)
                .setTargetDir(StoragePaths.getOfflineImageDir())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        LogUtil.debug("图片压缩开始:");
                    }

                    @Override
                    public void onSuccess(File file) {
                        LogUtil.debug("2次图片压缩成功:" + file.getAbsolutePath());
                        String imgName = UUID.randomUUID().toString();
                        uploadToOss(file.getAbsolutePath(), imgName);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.debug("2次图片压缩失败:" + e.getMessage());
                        hideLoading();
                        showToastOnUi("图片压缩失败");
                    }
                })
                .launch();
    }


    /**
     * 上传图片到OSS
     */
    private void uploadToOss(String imagePath, String imgName) {
        // ossUploader is null until showOssCertificate has run, for example when the certificate
        // request has not answered yet or has failed.
        if (ossUploader == null) {
            hideLoading();
            showToastOnUi(getString(R.string.getossfaild));
            return;
        }
        if (ossBean == null) {
            hideLoading();
            showToastOnUi("Oss参数配置错误!");
            return;
        }

        //开始上传
        showLoading();
        //用来记录上传的文件的属性
        ObjectMetadata objectMetadata = new ObjectMetadata();
        objectMetadata.setContentType("image/jpeg");
        // The object key is the server-given prefix, then the UUID, then ".JPEG"; the URL built on
        // success must use the same pieces to point at this object.
        ossUploader.uploadWithListener(ossBean.getBucket(), ossBean.getObject() + imgName + ".JPEG", imagePath, objectMetadata,
                new OssUploader.UploadListener() {
                    @Override
                    public void onProgress(OSSRequest request, long currentSize, long totalSize) {

                    }

                    @Override
                    public void onFailure(OSSRequest request, ClientException clientException, ServiceException
                            serviceException) {
                        hideLoading();
                        showToastOnUi("图片上传失败");
                        Log.d(TAG, "onFailure: ");

                    }

                    @Override
                    public void onSuccess(OSSRequest request, OSSResult result) {
                        // The completion callback is moved onto the UI thread before it touches
                        // views or starts the submit.
                        runOnUiThread(() -> {
                            if (ossBean == null) {
                                hideLoading();
                                return;
                            }
                            // Example: endpointDownload "d", object "faces/" and name "u" give
                            // "d/faces/u.JPEG"; the object prefix is joined to the name with no
                            // separator added.
                            String uploadUrl = String.format("%s/%s%s", ossBean.getEndpointDownload(),
                                    ossBean.getObject(), imgName + ".JPEG");
                            LogUtil.debug("OSS上传成功:" + uploadUrl);
                            submitFace(uploadUrl);
                        });
                    }
                });

    }

    /**
     * 判断图片待压缩的图片大小
     */
    private boolean isOverSize(String filePath, int size) {
        if (size > 0) {
            File img = new File(filePath);
            if (!img.exists()) return false;
            if (img.length() <= (size << 10)) return false;
        }
        return true;
    }


    /**
     * oss上传成功后提交人脸
     */
    private void submitFace(String imgUrl) {
        if (selectedPosition == -1) {
            hideLoading();
            Log.d(TAG, "upLoadFace: position is -1");
            return;
        }
        if (faceEntries == null) {
            hideLoading();
            Log.d(TAG, "upLoadFace: data is empty");
            return;
        }
        showLoading();
        // The face is tied to the entry currently at the tapped position, and its user id goes
        // into the request.
        PeopleRegisterListBean.PeopleRegisterRes faceEntryRes = faceEntries.get(selectedPosition);
        FaceEntryReq req = new FaceEntryReq();
        req.setFaceUrl(imgUrl);
        req.setUserId(faceEntryRes.getUserId());
        presenter.uploadFace(req);
    }


    //提交人脸成功
    @Override
    public void onUploadSuccess() {
        hideLoading();
        showToast("上传人脸成功");
        // The result is set but the activity stays open, so the caller gets RESULT_OK once the
        // user leaves.
        if (resultRequired) {
            this.setResult(RESULT_OK);
        }
        // Reloads from page 1 so the list shows the new face state.
        loadFaces(true);
    }

    //提交人脸失败
    @Override
    public void onUploadFailed(String code, String msg) {
        hideLoading();
        showToast(TextUtils.isEmpty(msg) ? "上传人脸失败" : msg);
    }

    /**
     * 切换到主线程弹出吐司
     */
    private void showToastOnUi(String msg) {
        runOnUiThread(()->showToast(msg));
    }
}
