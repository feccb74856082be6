/*
 * Shows every image held by the image manager, across all dates, in one swipeable pager, with
 * toolbars to delete, edit, save or share the image at the current position. onCreate flattens the
 * images into one list, hands it to the pager adapter and opens at the position passed in the
 * intent. The pager's touch listener routes events by page type. On a video page only the tap
 * detector sees them. On a picture page the scroll and scale detectors see them, and the pager
 * sees them only when the picture is not wider than the view on both sides. The flags scaling and
 * pageScrolling keep these detectors from acting on the same gesture, and currentIndex is the
 * position that every button and callback acts on. While the activity is started, a background
 * task polls every 500 ms and hides the toolbars after 10 s without a touch; any touch resets that
 * timer.
 */
package com.hikvision.imagemanager.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.hzw.graffiti.GraffitiActivity;

import com.example.umengsdk.UmengShareHelper;
import com.hikvision.commonlib.base.BaseActivity;
import com.hikvision.commonlib.util.FileUtils2;
import com.hikvision.commonlib.util.LogUtil;
import com.hikvision.commonlib.widget.image_view.ImageViewTouch;
import com.hikvision.commonlib.widget.toast.ToastHelper;
import com.hikvision.imagemanager.Callback2;
import com.hikvision.imagemanager.DeleteDialogHelper;
import com.hikvision.imagemanager.DisplayInfo;
import com.hikvision.imagemanager.ImageManager;
import com.hikvision.imagemanager.ImageViewPager;
import com.hikvision.imagemanager.ImageViewPagerAdapter;
import com.hikvision.imagemanager.R;
import com.hikvision.imagemanager.bean.Image;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 查看大图界面
 */
public class ImagesViewActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra with the starting position, read as an int in initAdapter; if it is missing the
     * position is 0, and a negative value is raised to 0.
     */
    public static final String EXTRA_CURRENT_INDEX = "current_image_index";
    /**
     * Request code for the edit screen; onActivityResult acts only on results that carry it.
     */
    public static final int REQUEST_EDIT = 11011;

    /**
     * Idle time in milliseconds after which autoHideIfIdle hides the toolbars, that is 10 seconds
     * with no touch.
     */
    private static final int AUTO_HIDE_DELAY_MS = 10000;
    /**
     * Sleep between polls of AutoHideTask; with the 10000 ms delay, the toolbars disappear between
     * about 10 and 10.5 seconds after the last touch.
     */
    private static final int POLL_INTERVAL_MS = 500;

    private ImageViewPager viewPager;                 // 图片
    private AutoHideTask autoHideTask;                //表示自动隐藏任务
    private TextView titleView;                       // 标题
    private Button deleteButton;                      // 删除按钮
    private LinearLayout toolbarLayout;               // 底部 工具条 布局
    private List<Image> images;                       // 所有图片
    private ImageViewPagerAdapter adapter;
    /**
     * Created in onCreate before initAdapter runs, because initAdapter and applyFullScreen read
     * the orientation and screen width from it.
     */
    private DisplayInfo displaySettings = null;
    /**
     * True while both toolbars are gone; toggleToolbar picks show or hide from it, and
     * autoHideIfIdle does nothing while it is set.
     */
    private boolean toolbarHidden = false;
    private AlertDialog deleteDialog;                 //删除提示的对话框
    private GestureDetector scrollDetector;           //基于单个运动事件的手势检测类
    private ScaleGestureDetector scaleDetector;       //检测图片大小
    private GestureDetector tapDetector;              //触摸屏检测
    /**
     * Position of the page on screen, kept in step by onPageSelected; the buttons, the title, the
     * touch listener and the gesture listeners all act on the image or view at this index.
     */
    private int currentIndex = 0;                     //当前滑动后下表
    /**
     * Set in onScaleBegin and cleared 300 ms after onScaleEnd; while it is true, neither the
     * scroll detector nor the pager receives touch events.
     */
    private boolean scaling = false;                  //是否正在缩放
    /**
     * True only while the user drags the pager; while set, the scroll and scale detectors get no
     * events, so a swipe between pages does not also pan or zoom.
     */
    private boolean pageScrolling = false;            //页面是否正在拖动
    private Button shareButton;
    private RelativeLayout shareLayout;
    private Button editButton;
    private Button downloadButton;                    //保存到相册
    private Toolbar toolbar;
    private LinearLayout leftBlankLayout;
    private LinearLayout rightBlankLayout;
    /**
     * Toolbar height as inflated, kept so that applyFullScreen can halve it in landscape and
     * restore it in portrait.
     */
    private int toolbarHeight;
    /**
     * Wall-clock milliseconds of the latest touch, compared with the current time by
     * autoHideIfIdle.
     */
    private long lastTouchTime;              //最近触摸 时间

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.images_view1_activity);
        displaySettings = new DisplayInfo(this);
        // The order matters: initAdapter needs viewPager and the share views from initViews, and
        // bindListeners attaches the play listener to the adapter that initAdapter creates.
        initViews();
        initAdapter();
        bindListeners();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        applyFullScreen();
        // Restarting the idle timer here measures idle time from the moment the screen shows
        // again; otherwise a touch from before onStop could hide the toolbars at the first poll.
        recordTouchTime();
        //创建并执行new AutoHideTask
        autoHideTask = new AutoHideTask();
        // The task loops until it is cancelled, so it runs on the thread pool; on AsyncTask's
        // default serial executor it would hold up every other task queued there.
        autoHideTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    protected void onStop() {
        // 停止任务
        autoHideTask.cancel(false);
        autoHideTask = null;
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    //检查配置改变
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Orientation may differ after the change, so the window flags, the toolbar height and the
        // adapter's full-screen mode are chosen again.
        applyFullScreen();
    }

    /**
     * 标题，删除按钮 and 分享按钮，下载按钮
     */
    protected void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setupToolbar(toolbar);
        toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.ic_48_back));

        viewPager = (ImageViewPager) findViewById(R.id.images_viewpager);
        titleView = (TextView) findViewById(R.id.image_view_title);

        deleteButton = (Button) findViewById(R.id.image_view_delete_btn);   //删除按钮
        shareButton = (Button) findViewById(R.id.image_view_share_btn);
        shareLayout = (RelativeLayout) findViewById(R.id.rl_share);
        editButton = (Button) findViewById(R.id.image_view_edit);
        downloadButton = (Button) findViewById(R.id.image_view_download);

        toolbarLayout = (LinearLayout) findViewById(R.id.image_view_toolbar_layout);
        leftBlankLayout = (LinearLayout) findViewById(R.id.image_view_toolbar_blank_layout_left);
        rightBlankLayout = (LinearLayout) findViewById(R.id.image_view_toolbar_blank_layout_right);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbar.getLayoutParams();
        // Read here, before onStart calls applyFullScreen, because in landscape that method
        // overwrites layoutParams.height with half of this value.
        toolbarHeight = layoutParams.height;    // 记录工具栏原始高度
    }


    /**
     * 绑定所有图片的,删除按钮，手势监听，当前页面 位置,触屏事件和点击事件
     */
    private void bindListeners() {
        // This listener keeps currentIndex, the title and the share controls in step with the
        // visible page, and sets pageScrolling during drags.
        viewPager.setOnPageChangeListener(pageChangeListener);          //设置页面监听

        deleteButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
        downloadButton.setOnClickListener(this);

        scrollDetector = new GestureDetector(this, new GestureListener());//手势监听 监听图片滑动
        scaleDetector = new ScaleGestureDetector(this, new ScaleListener());//缩放图片
        // Used only on video pages, where the touch listener gives it every event and nothing else
        // sees them.
        tapDetector = new GestureDetector(this, new SingleTapListener());//点击   responsible for detecting single taps for viewing video

        // All touch handling for pictures goes through touchListener, which decides which events
        // reach the pager itself.
        viewPager.setOnTouchListener(touchListener);

        adapter.setPlayClickListener(new ImageViewPagerAdapter.PlayClickListener() {
            @Override
            public void onPlayClick(String path, int currentIndex) {
                // A play tap on a video page hands its path and position to openVideo, which
                // closes this screen.
                ImagesViewActivity.this.openVideo(path, currentIndex);
            }
        });
    }


    /**
     * 手指点击图片屏幕触发监听
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View say, MotionEvent input) {
            // Assumes the list is not empty; deleteCurrentImage finishes the activity when the
            // last image is removed.
            Image currentImage = images.get(currentIndex);

            // On a video page only taps are detected, to toggle the toolbars; returning false
            // leaves swipes to the pager's own touch handling.
            if (Image.ImageType.VIDEO == currentImage.getType()) {
                tapDetector.onTouchEvent(input);
                return false;
            }

            if (!scaling && !pageScrolling) {
                //处理完滚动并返回true 处理图片的点击事件 处理滑动事件
                scrollDetector.onTouchEvent(input);          //手势监听 图片的（震动、轻击、双击、滑动、翻转、平移、压力传感、长按、 快速滑动 滚屏）
            }

            if (!pageScrolling) {
                scaleDetector.onTouchEvent(input);     //缩放处理
            }

            // If the page's view or its bitmap is not ready yet, the event is consumed and the
            // pager never sees it.
            ImageViewTouch imageView = adapter.getTouchView(currentIndex); //获得当前的 ImgeView
            if (imageView == null) {
                return true;
            }

            Bitmap bitmap = imageView.bitmapDisplayed.getBitmap();    //图片

            if (bitmap == null) {
                return true;
            }

            if (!scaling) {
                // Mapping the bitmap bounds through the view matrix gives the picture's rectangle
                // on screen in view pixels.
                Matrix m = imageView.getImageViewMatrix();
                RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
                m.mapRect(rect);                //显示矩形

                // If the picture extends more than 0.1 px past both the left and the right edge,
                // it is zoomed wider than the view and the drag should pan it. Example: with a
                // view 1080 wide, a rect from -200 to 1500 is skipped, while one from 0 to 1080
                // goes to the pager.
                if (rect.right > imageView.getWidth() + 0.1 && rect.left < -0.1) {
                    // the image is scrolling; skip the event
                } else {
                    try {
                        // An exception thrown by the pager's own touch handling is caught and
                        // printed, so a single bad event does not close the screen.
                        viewPager.onTouchEvent(input);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            return true;
        }
    };


    private void applyFullScreen() {
        // Landscape takes the full-screen flags and half the toolbar height (integer division, so
        // 113 becomes 56). The blank side layouts are INVISIBLE in landscape, keeping their space,
        // and GONE in portrait, freeing it. The adapter is told which mode applies.
        boolean isLandscape = displaySettings.isLandscape();

        if (isLandscape) {
            //图片  显示方式 全屏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbar.getLayoutParams();
            layoutParams.height = toolbarHeight / 2;
            leftBlankLayout.setVisibility(View.INVISIBLE);
            rightBlankLayout.setVisibility(View.INVISIBLE);
            adapter.setFullScreen(true);
        } else {
            //图片  非全屏 显示方法
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbar.getLayoutParams();
            layoutParams.height = toolbarHeight;
            leftBlankLayout.setVisibility(View.GONE);
            rightBlankLayout.setVisibility(View.GONE);
            adapter.setFullScreen(false);
        }
    }

    /**
     * 打开视频播放
     *
     * @param path  路径
     * @param index 下标
     */
    private void openVideo(String path, int index) {
        Bundle bundle = new Bundle();
        bundle.putString("file_path", path);
        // The player receives a 1-based position and the total count, for example index 0 of 12 is
        // sent as 1 and 12. finish() then removes this screen from the back stack.
        bundle.putInt("current_index", index + 1);
        bundle.putInt("all_count", images.size());
        Intent video = new Intent(this, LocalPlayActivity.class);
        video.putExtras(bundle);
        startActivity(video);
        finish();
    }


    /**
     * 初始化适配器
     */
    private void initAdapter() {

        // A fresh flat list in the order of the manager's date keys; positions in this list are
        // the pager positions.
        images = getImages();      //图片

        int mScreenWidth = displaySettings.getScreenWidth();   //屏幕宽度
        boolean isLandscape = displaySettings.isLandscape();   //屏幕方向
        // A color value, not a resource id: the white list background, which the adapter uses as
        // its starting item background.
        int drawableResourceId = getResources().getColor(R.color.list_bg_white);  //背景颜色

        adapter = new ImageViewPagerAdapter(this, images, drawableResourceId, isLandscape, mScreenWidth);  //构造器 适配器
        viewPager.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        int pos = 0;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // getInt returns 0 when the extra is missing, so an intent without it opens the first
            // image.
            pos = extras.getInt(EXTRA_CURRENT_INDEX);      //返回图片下表
        }
        if (pos < 0) {
            pos = 0;
        }
        // currentIndex is set here by hand because a pager's first selection does not reach
        // onPageSelected.
        viewPager.setCurrentItem(pos);   //设置当前项。 将异步选择到给定的项目。
        currentIndex = pos;             //当前项指定的下标
        Image currentImage = images.get(currentIndex);
        // Share controls are shown only for pictures; onPageSelected applies the same rule on
        // every page change.
        if (currentImage != null && currentImage.getType().equals(Image.ImageType.PICTURE)) {
            shareButton.setVisibility(View.VISIBLE);
            shareLayout.setVisibility(View.VISIBLE);

        } else {
            shareButton.setVisibility(View.GONE);
            shareLayout.setVisibility(View.GONE);
        }
        updateTitle();

        // The dialog is built once and reused; confirming it deletes the image at currentIndex at
        // the time of the click.
        deleteDialog = DeleteDialogHelper.createDeleteDialog(this, new Callback2() {
            @Override
            public void onCompleted() {
                deleteCurrentImage();
            }
        });
    }

    /**
     * 按钮点击事件
     */
    @Override
    public void onClick(View v) {
        if (v == deleteButton) {
            deleteDialog.show();
        } else if (v == editButton) {
            // The current image's path goes to the edit screen, and its result comes back under
            // REQUEST_EDIT in onActivityResult.
            Image image = images.get(currentIndex);  // 图片
            GraffitiActivity.GraffitiParams params = new GraffitiActivity.GraffitiParams();
            params.c = image.getImagePath();
            params.b = false;
            GraffitiActivity.a(ImagesViewActivity.this, params, REQUEST_EDIT);
        } else if (v == downloadButton) {
            //获取当前位置 图片
            Image image = images.get(currentIndex);
            File file = new File(image.getImagePath());
            // A picture is decoded and saved under the image's name, and the toast appears only
            // when the file exists and is not a directory; any other type hands the File itself to
            // saveFileToAlbum.
            if (Image.ImageType.PICTURE.equals(image.getType())) {

                if (file.exists() && !file.isDirectory()) {

                    Bitmap bitmap = BitmapFactory.decodeFile(image.getImagePath());

                    FileUtils2.saveBitmapToGallery(bitmap, image.getName(), this);
                    ToastHelper.showToast(this, "已将图片保存到相册", "");
                }
            } else {
                FileUtils2.saveFileToAlbum(1, file, this);
            }

        } else if (v == shareButton) {
            Image image = images.get(currentIndex);  // 图片
            // Pictures are shared through shareFileWithCallback and any other type through
            // shareFileWithBoard; in both cases the callbacks only log.
            if (Image.ImageType.PICTURE.equals(image.getType())) {
                UmengShareHelper.shareFileWithCallback(this, image.getImagePath(), new UmengShareHelper.ShareCallback() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                        LogUtil.logMessage("UMengUtil.showShareBoardforPic  onStart");
                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        LogUtil.logMessage("UMengUtil.showShareBoardforPic  onResult");
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        LogUtil.logMessage("UMengUtil.showShareBoardforPic  " + t.getMessage());
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        LogUtil.logMessage("UMengUtil.showShareBoardforPic  onCancel");
                    }
                });
            } else {
                UmengShareHelper.shareFileWithBoard(this, image.getImagePath(), new UmengShareHelper.ShareCallback() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                        LogUtil.logMessage("UMengUtil.showShareBoardforPic  onStart");
                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        LogUtil.logMessage("UMengUtil.showShareBoardforPic  onResult");
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        LogUtil.logMessage("UMengUtil.showShareBoardforPic  " + t.getMessage());
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        LogUtil.logMessage("UMengUtil.showShareBoardforPic  onCancel");
                    }
                });
            }
        }
    }

    /*
     * 每次触摸都记录触摸时间
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch in the window, including touches on toolbar buttons, restarts the idle timer
        // before normal dispatch.
        recordTouchTime();
        return super.dispatchTouchEvent(ev);
    }


    /**
     * 获得所有日期下的图片
     */
    public List<Image> getImages() {
        // Builds a new list on each call, so changes to it do not affect the manager's own lists.
        List<Image> images = new ArrayList<Image>();
        for (String s : ImageManager.getInstance().getDateKeys()) {      //图片 Key
            images.addAll(ImageManager.getInstance().getImagesForDate(s));
        }
        return images;
    }

    /**
     * 删除当前选中的图片，如果全部被删除 退出当前界面
     */
    private void deleteCurrentImage() {
        // Returns without deleting if currentIndex does not point into the list.
        if (currentIndex < 0 || currentIndex >= images.size()) {
            return;
        }
        Image img = images.get(currentIndex);     //图片
        // remove(Object) takes out the first element equal to img; the manager deletes it, and a
        // post tagged "deletePic" goes to subscribers of that tag.
        images.remove(img);                             //  删除当前图片
        ImageManager.getInstance().deleteImage(img);    //从图片管理中删除
        EventBus.getDefault().post(new Object(), "deletePic");              //删除图片
        // The adapter is refreshed and the title is rebuilt from the same index and the new size,
        // so 3/5 becomes 3/4. If the list is now empty, the screen finishes.
        if (!images.isEmpty()) {
            adapter.notifyDataSetChanged();
            updateTitle();                    //刷新标题
        } else {
            adapter.notifyDataSetChanged();   //通知更新
            finish();                        //没图片 退出
        }
    }

    /**
     * 更新标题  2/3
     */
    private void updateTitle() {
        // Shown 1-based, for example currentIndex 2 with five images gives "3/5".
        String str = String.format("%d/%d", currentIndex + 1, images.size());
        titleView.setText(str);
    }

    /**
     * 显示工具栏
     */
    private void showToolbar() {
        toolbar.setVisibility(View.VISIBLE);
        toolbarLayout.setVisibility(View.VISIBLE);
        toolbarHidden = false;
        // The page background is white while the toolbars are visible and black while they are
        // hidden.
        adapter.setItemBackgroundColor(getResources().getColor(R.color.list_bg_white));
    }

    /**
     * 隐藏工具栏
     */
    private void hideToolbar() {
        toolbar.setVisibility(View.GONE);
        toolbarLayout.setVisibility(View.GONE);
        toolbarHidden = true;
        adapter.setItemBackgroundColor(getResources().getColor(R.color.mColor_black));
    }

    /**
     * 触发工具栏
     */
    private void toggleToolbar() {
        if (!toolbarHidden) {
            hideToolbar();
        } else {
            showToolbar();
        }
    }

    /**
     * 记录触摸时间
     */
    private void recordTouchTime() {
        // Uses the same wall clock as autoHideIfIdle, so the difference between the two readings
        // is the idle time.
        lastTouchTime = Calendar.getInstance().getTimeInMillis();
    }

    /**
     * 自动隐藏  工具栏未隐藏且超过空闲时间时隐藏
     */
    private void autoHideIfIdle() {
        // Runs on the main thread through onProgressUpdate, so it can change views directly.
        if (toolbarHidden) {
            return;
        }

        long current = Calendar.getInstance().getTimeInMillis();
        long idleTime = current - lastTouchTime;

        // Example: last touch at 1000 and a poll at 11200 give an idle time of 10200, which is at
        // least 10000, so the toolbars are hidden.
        if (idleTime >= AUTO_HIDE_DELAY_MS) {
            hideToolbar();
        }
    }

    /**
     * 自定义手势
     */
    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

            // Skip images scrolling when scaling
            if (scaling) {
                return true;
            }

            ImageViewTouch imageView = adapter.getTouchView(currentIndex);
            if (imageView == null) {
                return true;
            }
            // onScroll distances are the previous position minus the current one, so they are
            // negated to move the picture with the finger; center(true, true) is then applied on
            // both axes after every step.
            imageView.panBy(-distanceX, -distanceY);
            imageView.center(true, true);
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return super.onSingleTapUp(e);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // This fires only after the double-tap timeout has passed, so a double tap zooms
            // without also toggling the toolbars.
            toggleToolbar();
            return true;
        }

        /*手指两次触屏*/
        @Override
        public boolean onDoubleTap(MotionEvent event) {
            ImageViewTouch imageView = adapter.getTouchView(currentIndex);
            if (imageView == null) {
                return true;
            }

            // When baseScale is below 1, fixed thresholds apply: above 2 the scale returns to 1,
            // otherwise it zooms to 3 around the tap. For example, scale 1.2 goes to 3.
            if (imageView.baseScale < 1f) {
                if (imageView.getScale() > 2F) {
                    imageView.zoomTo(1f);
                } else {
                    imageView.zoomToPoint(3f, event.getX(), event.getY());
                }
            } else {
                // Otherwise a double tap toggles between minScale and maxScale around their
                // midpoint. For example, with 1 and 4 the threshold is 2.5.
                if (imageView.getScale() > (imageView.minScale + imageView.maxScale) / 2f) {
                    imageView.zoomTo(imageView.minScale);
                } else {
                    imageView.zoomToPoint(imageView.maxScale, event.getX(), event.getY());
                }
            }

            return true;
        }
    }




    //视频手势
    private class SingleTapListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) {
            // Used only on video pages; a confirmed single tap there toggles the toolbars.
            toggleToolbar();
            return true;
        }
    }

    //缩放操作
    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        /**
         * Hold the latest scale and focus point from onScale, so that onScaleEnd can settle the
         * zoom where the pinch ended.
         */
        private float currentScale;
        private float x;
        private float y;

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // Setting this keeps the scroll detector and the pager out of the gesture until 300 ms
            // after it ends.
            scaling = true;
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            ImageViewTouch imageView = adapter.getTouchView(currentIndex);
            if (imageView == null) {
                return;
            }

            // The final scale is clamped to the range 0.5 to 1.5. Above 1.5 it animates back to
            // 1.5. Below 0.5 it first animates toward minScale, then to 0.5. Values in between are
            // applied as they are.
            if (currentScale > 1.5) {
                currentScale = 1.5f;
                imageView.zoomToBound(currentScale, x, y);
            } else if (currentScale < 0.5) {
                imageView.zoomFrom(currentScale, imageView.minScale, x, y);
                currentScale = 0.5f;
                imageView.zoomToBound(currentScale, x, y);
            } else {
                imageView.zoomAt(currentScale, x, y);
            }

            // After the zoom, center(true, true) is applied to the view on both axes.
            imageView.center(true, true);
            // Clearing the flag only after 300 ms keeps panning and paging off for the touch
            // events that follow right after the pinch ends.
            imageView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scaling = false;
                }
            }, 300);
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float scaleX = detector.getFocusX();  //缩放中心点 x
            float scaleY = detector.getFocusY();  //缩放中心点 y

            ImageViewTouch imageView = adapter.getTouchView(currentIndex);
            if (imageView == null) {
                return true;
            }

            // getScaleFactor is the ratio of the current span to the previous one, so multiplying
            // it by the view's scale gives the new absolute scale: 2.0 times 1.1 gives 2.2.
            currentScale = imageView.getScale() * detector.getScaleFactor();  //计算缩放大小
            this.x = scaleX;
            this.y = scaleY;

            // The zoom is applied live only while the gesture is in progress; the final value is
            // settled in onScaleEnd.
            if (detector.isInProgress()) {
                imageView.zoomAt(currentScale, scaleX, scaleY);  //修改缩放
            }

            return true;
        }
    }

    /**
     * 页面切换监听
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int arg0) {
            // Only DRAGGING sets the flag. SETTLING and idle both clear it, so the detectors come
            // back as soon as the finger lifts, even while the page is still animating.
            if (arg0 == ViewPager.SCROLL_STATE_DRAGGING) {
                pageScrolling = true;
            } else if (arg0 == ViewPager.SCROLL_STATE_SETTLING) {
                pageScrolling = false;
            } else {
                pageScrolling = false;
            }
        }

        @Override
        public void onPageScrolled(int i, float v, int i1) {
        }

        //页面选中
        @Override
        public void onPageSelected(int position) {

            // The view of the page being left is fetched before currentIndex moves on, so the
            // reset below acts on that page and not on the new one.
            ImageViewTouch imageView = adapter.getTouchView(currentIndex);//获得当前的 ImgeView
            currentIndex = position;    // 将图片下标 历史保存

            // The share controls follow the same rule as in initAdapter: visible only for
            // pictures.
            Image currentImage = images.get(position);
            if (currentImage != null && currentImage.getType().equals(Image.ImageType.PICTURE)) {
                shareButton.setVisibility(View.VISIBLE);
                shareLayout.setVisibility(View.VISIBLE);
            } else {
                shareButton.setVisibility(View.GONE);
                shareLayout.setVisibility(View.GONE);
            }
            updateTitle();

            if (imageView != null) {
                // The page left behind gets its own bitmap passed back to resetBitmap with true,
                // after the new index and title are in place.
                imageView.resetBitmap(imageView.bitmapDisplayed.getBitmap(), true);
            }
        }
    };


    /*图片编辑*/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on edit results that carry data; the new path from "key_image_path" replaces
        // the path of the image at currentIndex, and the adapter is refreshed.
        if (requestCode == REQUEST_EDIT && data != null) {
            String path = data.getStringExtra("key_image_path");
            Image image = images.get(currentIndex);
            image.setImagePath(path);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Polls in the background: it sleeps, checks for cancellation, then publishes progress.
     * onProgressUpdate runs on the main thread, where autoHideIfIdle can hide the views.
     */
    private class AutoHideTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            while (!isCancelled()) {
                try {
                    // 每0.5秒检查一次
                    Thread.sleep(POLL_INTERVAL_MS);
                } catch (InterruptedException e) {
                    // ignore
                }

                // Checked again after the sleep, so a task cancelled during the sleep does not run
                // one more idle check.
                if (isCancelled()) {
                    break;
                }

                publishProgress();
            }

            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            autoHideIfIdle();
        }
    }
}
