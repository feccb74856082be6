/*
 * Full-screen viewer for image paths passed in the intent as a JSON array, with a start index; the
 * user can page, pinch-zoom, double-tap, pan and delete images. One touch listener on the
 * ViewPager feeds a GestureDetector and a ScaleGestureDetector, and it forwards events to the
 * pager only when the current image does not overhang both sides of the view. The scaling and
 * pageDragging flags, set by the scale listener and the page-change listener, keep zoom, pan and
 * paging from acting at once. On back, or after the last image is deleted, the remaining paths are
 * returned as the activity result.
 */
package com.hikvision.owner.function.suggestion.View;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.hikvision.commonlib.base.BaseActivity;
import com.hikvision.commonlib.widget.image_view.ImageViewTouch;
import com.hikvision.owner.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 点击单张照片进行大图放大查看
 */

public class ImageViewDetailActivity extends BaseActivity {

    /**
     * Extra key under which the remaining path list is returned in the result intent.
     */
    public static final String RESULT_KEY = "result";
    @BindView(R.id.image_view_title)
    TextView title;
    @BindView(R.id.del_img)
    ImageView delImg;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.images_viewpager)
    ViewPager viewpager;
    //适配器
    ImageAdapter adapter;
    //图片path
    List<String> paths;
    //当前的显示item
    private int currentIndex;
    //touch事件
    private GestureDetector gestureDetector;
    //scale事件
    private ScaleGestureDetector scaleDetector;
    //当前状态是否是缩放状态
    private boolean scaling = false;
    //当前是否正在拖动翻页
    private boolean pageDragging = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.images_view_activity);
        // Binding must come before initData, which uses viewpager and title.
        ButterKnife.bind(this);
        initData(savedInstanceState);
        initView();
    }

    @Override
    protected void initView() {
        gestureDetector = new GestureDetector(this, new GestureListener());
        scaleDetector = new ScaleGestureDetector(this, new ScaleListener());
        viewpager.setOnTouchListener(touchListener);
        viewpager.addOnPageChangeListener(pageChangeListener);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        paths = new ArrayList<>();
        // Defaults to the first page when no index extra is given.
        currentIndex = getIntent().getIntExtra("index", 0);
        JSONArray jsonArray = JSON.parseArray(getIntent().getStringExtra("pics"));
        //如果已选图片不为空，把选中的这些图片数据传递到列表中显示保存
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.size(); i++) {
                // String.valueOf turns each element into a path, so non-string entries become
                // their string form.
                paths.add(String.valueOf(jsonArray.get(i)));
            }
        }
        adapter = new ImageAdapter(paths, this);
        viewpager.setAdapter(adapter);
        viewpager.setCurrentItem(currentIndex);
        // The title shows the 1-based page over the total; for example, index 2 of 5 images gives
        // 3/5.
        title.setText((currentIndex + 1) + "/" + paths.size());
    }

    /**
     * Pinch handler: it sets scaling when a pinch starts, zooms the current page's view live, and
     * on release clamps the result to between 0.5 and 1.5 before recentring.
     */
    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        private float currentScale;
        private float focusX, focusY;

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            scaling = true;
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {

            float currentFocusX = detector.getFocusX();
            float currentFocusY = detector.getFocusY();

            ImageViewTouch touchView = adapter.getImageView(viewpager.getCurrentItem());
            if (touchView == null) {
                return true;
            }

            // Compounds the view's current scale with this step's factor, so 1.2 times 1.1 gives
            // 1.32; the last scale and focus are kept for onScaleEnd.
            currentScale = touchView.getScale() * detector.getScaleFactor();
            focusX = currentFocusX;
            focusY = currentFocusY;
            if (detector.isInProgress()) {
                touchView.zoomAt(currentScale, currentFocusX, currentFocusY);
            }
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {

            ImageViewTouch touchView = adapter.getImageView(currentIndex);
            if (touchView == null) {
                return;
            }

            // Clamp on release: above 1.5 it snaps to 1.5; below 0.5 it calls zoomFrom from the
            // pinched scale toward minScale, then zoomToBound at 0.5; otherwise it keeps the
            // pinched scale. A release at 0.4 therefore ends at 0.5.
            if (currentScale > 1.5) {

                currentScale = 1.5f;
                touchView.zoomToBound(currentScale, focusX, focusY);

            } else if (currentScale < 0.5) {

                touchView.zoomFrom(currentScale, touchView.minScale, focusX, focusY);
                currentScale = 0.5f;
                touchView.zoomToBound(currentScale, focusX, focusY);

            } else {
                touchView.zoomAt(currentScale, focusX, focusY);
            }

            touchView.center(true, true);
            // scaling is cleared 300 ms later, so touch events in that window still skip panning
            // and paging.
            touchView.postDelayed(() -> scaling = false, 300L);
        }
    }

    /**
     * 处理一系列动作，包括拖动、缩放等
     */
    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        //连续两次轻击屏幕，即双击会触发这个函数，根据当前缩放更改显示图片

        @Override
        public boolean onDoubleTap(MotionEvent event) {

            ImageViewTouch touchView = adapter.getImageView(currentIndex);
            if (touchView == null) {
                return true;
            }

            // Below a base scale of 1, a double-tap toggles between 1 and 3 at the tapped point,
            // with 2 as the switch point; otherwise it toggles between minScale and maxScale,
            // using their midpoint (min 1 and max 3 give 2).
            if (touchView.baseScale < 1f) {
                if (touchView.getScale() > 2.0f) {
                    touchView.zoomTo(1f);
                } else {
                    touchView.zoomToPoint(3.0f, event.getX(), event.getY());
                }
            } else {
                if (touchView.getScale() > (touchView.minScale + touchView.maxScale) / 2f) {
                    //最小
                    touchView.zoomTo(touchView.minScale);
                } else {
                    touchView.zoomToPoint(touchView.maxScale, event.getX(), event.getY());
                }
            }
            return true;
        }

        //点击屏幕一次会触发这个函数，确认这个里面的代码将会执行

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Consumes single taps without any action.
            return true;
        }

        //轻击屏幕后松开会触发此函数，包括轻击、长按、拖动，在onDoubleTap()后也会执行

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return super.onSingleTapUp(e);
        }

        //单击屏幕并拖动时会触发这个函数。参数1：单击屏幕一次的事件。参数2：拖动事件的过程。参数3:手指移动的x距离。参数4：手指移动的y距离

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

            // Panning is ignored while a pinch is active or settling.
            if (scaling) {
                return true;
            }

            ImageViewTouch touchView = adapter.getImageView(currentIndex);
            if (touchView == null) {
                return true;
            }

            // GestureDetector reports distances as old minus new position, so they are negated to
            // move the image with the finger, then center is called on both axes.
            touchView.panBy(-distanceX, -distanceY);
            touchView.center(true, true);
            return true;
        }
    }

    //ViewPager 的触摸事件分发
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {

            // The gesture detector gets events only when neither a pinch nor a page drag is
            // active; the scale detector is still fed during pinches, but not while the pager is
            // being dragged.
            if (!scaling && !pageDragging) {
                gestureDetector.onTouchEvent(event);
            }
            if (!pageDragging) {
                scaleDetector.onTouchEvent(event);
            }

            ImageViewTouch touchView = adapter.getImageView(currentIndex);
            if (touchView == null) {
                return true;
            }

            // Until a bitmap is displayed there is nothing to measure, so the event is consumed
            // without paging.
            Bitmap bitmap = touchView.bitmapDisplayed.getBitmap();
            if (bitmap == null)
                return true;

            if (!scaling) {
                // Maps the bitmap bounds through the view matrix to their on-screen rectangle. If
                // the image overhangs both edges by more than 0.1 px, it can still be panned, so
                // the pager is skipped; for example, a 2000 px image at left -300 in a 1000 px
                // view blocks paging.
                Matrix matrix = touchView.getImageViewMatrix();
                RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
                matrix.mapRect(rect);
                if (rect.right > touchView.getWidth() + 0.1 && rect.left < -0.1){
                    return true;
                }
                // Exceptions from the pager's touch handling are printed and swallowed.
                try {
                    viewpager.onTouchEvent(event);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Returning true stops the pager's own onTouchEvent from running, so it sees only the
            // events forwarded above.
            return true;
        }
    };


    //翻页监听
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        //状态 1 为正在拖动，其余状态结束拖动

        @Override
        public void onPageScrollStateChanged(int state) {
            // ViewPager reports 1 for dragging and 2 for settling; any state other than 1 clears
            // the flag.
            if (state == 1) {
                pageDragging = true;
            } else if (state == 2) {
                pageDragging = false;
            } else {
                pageDragging = false;
            }
        }

        @Override
        public void onPageSelected(int position) {
            // The view is fetched before currentIndex moves, so it belongs to the page being left,
            // which is then reset with its own bitmap.
            ImageViewTouch imageViewTouch = adapter.getImageView(currentIndex);
            currentIndex = position;
            if (imageViewTouch != null) {
                imageViewTouch.resetBitmap(imageViewTouch.bitmapDisplayed.getBitmap(), true);
            }
            title.setText((position + 1) + "/" + paths.size());
        }
    };

    @OnClick({R.id.del_img, R.id.back})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.del_img) {
            int index = viewpager.getCurrentItem();
            // This removes the path from the same list the adapter holds; when images remain, a
            // new adapter is set and the view returns to the first image.
            paths.remove(index);
            if (paths.size() == 0) {
                //图片全部删除后，把剩余列表传回并关闭界面
                Intent intent = getIntent();
                // The cast holds because initData always creates paths as an ArrayList.
                intent.putStringArrayListExtra(RESULT_KEY, (ArrayList<String>) paths);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                currentIndex = 0;
                adapter = new ImageAdapter(paths, this);
                viewpager.setAdapter(adapter);
                viewpager.setCurrentItem(currentIndex);
                title.setText((currentIndex + 1) + "/" + paths.size());
            }
        } else if (view.getId() == R.id.back) {
            //返回时把当前图片列表传回
            Intent intent = getIntent();
            intent.putStringArrayListExtra(RESULT_KEY, (ArrayList<String>) paths);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //实现物理返回键按下时的效果
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Sends the hardware back key through the back button's click handler, so the
                // result is set the same way.
                findViewById(R.id.back).performClick();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
