/*
 * Builds the full-size pages of an image and video viewer for a ViewPager. Each page is inflated
 * when the pager asks for it. Pictures are loaded by Glide into a zoomable ImageViewTouch. Videos
 * show a background sized for full-screen or windowed mode and a play button that reports the
 * video path and position to the PlayClickListener. Live pages are tracked in three SparseArrays
 * keyed by position, filled in instantiateItem and emptied in destroyItem. This lets
 * setItemBackgroundColor, setFullScreen and getTouchView reach the pages on screen without
 * rebuilding them.
 */
package com.hikvision.imagemanager;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.hikvision.commonlib.widget.image_view.ImageViewTouch;
import com.hikvision.imagemanager.bean.Image;
import com.hikvision.imagemanager.bean.Image.ImageType;

import java.util.List;

/**
 * ViewPager 适配器
 */
public class ImageViewPagerAdapter extends PagerAdapter {

    private Context context;
    private List<Image> images = null;
    private int backgroundColor = 0xffffff;
    private boolean fullScreen = false;
    /**
     * Height in pixels of the pager's container; windowed video backgrounds take three quarters of
     * it.
     */
    private int containerHeight;
    private LayoutInflater inflater;
    /**
     * These maps hold only the pages the pager currently keeps alive; a position outside that
     * range maps to null.
     */
    private SparseArray<ImageViewTouch> touchViews;
    private SparseArray<RelativeLayout> itemLayouts;
    private SparseArray<ImageView> videoBgViews;
    private PlayClickListener playClickListener;


    /**
     * View 监听器
     */
    public interface PlayClickListener {

        /**
         * 视频 播放事件响应
         *
         * @param vidoeUrl
         * @param position
         */
        void onPlayClick(String vidoeUrl, int position);
    }

    public ImageViewPagerAdapter(Activity activity, List<Image> images,
                                 int backgroundColor, boolean fullScreen, int containerHeight) {
        this.context = activity;
        this.images = images;
        this.backgroundColor = backgroundColor;
        touchViews = new SparseArray<>();
        videoBgViews = new SparseArray<>();
        itemLayouts = new SparseArray<>();
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.fullScreen = fullScreen;
        this.containerHeight = containerHeight;
    }

    public void setPlayClickListener(PlayClickListener playClickListener) {
        this.playClickListener = playClickListener;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        refreshItemHeights();
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's root layout is itself the key object returned from instantiateItem.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // A fresh layout is inflated for every page; nothing is recycled across positions.
        RelativeLayout item = (RelativeLayout) inflater.inflate(R.layout.images_view_item_layout, null);
        final Image image = images.get(position);
        final ImageViewTouch touchView = (ImageViewTouch) item.findViewById(R.id.images_view_imageview);
        Button playBtn = (Button) item.findViewById(R.id.images_view_play_btn);
        ImageView videoBgView = (ImageView) item.findViewById(R.id.image_preview_video_bg);

        // Both the zoom view and its container get the color, so the area around a scaled picture
        // matches.
        touchView.setBackgroundColor(backgroundColor);
        item.setBackgroundColor(backgroundColor);
        if (ImageType.PICTURE == image.getType()) {
            playBtn.setVisibility(View.GONE);
            videoBgView.setVisibility(View.GONE);

            //使用Glide加载图片
            Glide.with(context).load(image.getImagePath()).asBitmap()
                    .into(new ImageViewTarget<Bitmap>(touchView) {
                        @Override
                        protected void setResource(Bitmap bitmap) {
                            touchView.setImageBitmap(bitmap);
                        }
                    });
        } else {
            // Only video pages have their background height set here. refreshItemHeights later
            // resizes every tracked background.
            applyItemHeight(videoBgView, fullScreen);
            playBtn.setVisibility(View.VISIBLE);
            videoBgView.setVisibility(View.VISIBLE);
            playBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (playClickListener != null) {
                        // Reports the position captured when the page was created, which is the
                        // index into the images list.
                        playClickListener.onPlayClick(image.getImagePath(), position);
                    }
                }
            });
        }

        // The page is added to the container before it is returned and recorded in all three maps
        // under its position.
        container.addView(item);
        touchViews.put(position, touchView);
        videoBgViews.put(position, videoBgView);
        itemLayouts.put(position, item);
        return item;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        touchViews.remove(position);
        videoBgViews.remove(position);
        itemLayouts.remove(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as changed makes notifyDataSetChanged destroy and recreate all live
        // pages. List changes therefore always show, at the cost of reloading their images.
        return POSITION_NONE;
    }

    /**
     * @param position 位置
     * @return ImageViewTouch
     */
    public ImageViewTouch getTouchView(int position) {
        return touchViews.get(position);
    }

    public void setItemBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        // Updates pages already alive; pages made later pick up the new color in instantiateItem.
        for (int i = 0, size = touchViews.size(); i < size; i++) {
            int key = touchViews.keyAt(i);
            ImageViewTouch touchView = touchViews.get(key);
            if (touchView != null) {
                touchView.setBackgroundColor(backgroundColor);
            }
        }

        for (int i = 0, size = itemLayouts.size(); i < size; i++) {
            int key = itemLayouts.keyAt(i);
            RelativeLayout layout = itemLayouts.get(key);
            if (layout != null) {
                layout.setBackgroundColor(backgroundColor);
            }
        }
    }

    /**
     * 刷新 界面高度
     */
    public void refreshItemHeights() {
        // Applied to every tracked background, including the hidden ones on picture pages.
        for (int i = 0, size = videoBgViews.size(); i < size; i++) {
            int key = videoBgViews.keyAt(i);
            ImageView imageView = videoBgViews.get(key);
            if (imageView != null) {
                applyItemHeight(imageView, fullScreen);
            }
        }
    }

    /**
     * 设置界面高度
     *
     * @param imageView
     * @param fullScreen
     */
    public void applyItemHeight(ImageView imageView, boolean fullScreen) {
        // Full screen fills the parent; otherwise the height is containerHeight * 3 / 4 in integer
        // math, so 1000 gives 750. The layout params are changed in place, and the cast needs the
        // parent to be a RelativeLayout.
        if (fullScreen) {
            ((RelativeLayout.LayoutParams)imageView.getLayoutParams()).height
                    = RelativeLayout.LayoutParams.MATCH_PARENT;
        } else {
            ((RelativeLayout.LayoutParams)imageView.getLayoutParams()).height
                    = containerHeight * 3 / 4;
        }
    }

}
