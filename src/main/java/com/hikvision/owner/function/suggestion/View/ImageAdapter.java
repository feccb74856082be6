/*
 * Pager adapter that shows one zoomable ImageViewTouch per image path and loads each image as a
 * bitmap with Glide. Views are created lazily and cached by position, so getImageView lets the
 * hosting screen reach a page's view to zoom or pan it. A null path list gives zero pages.
 */
package com.hikvision.owner.function.suggestion.View;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.hikvision.commonlib.widget.image_view.ImageViewTouch;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * viewpager轮播
 */
public class ImageAdapter extends PagerAdapter {

    private List<String> imagePaths;
    private Context context;
    /**
     * Entries are added in instantiateItem and never removed here, so a page that is destroyed and
     * later re-created reuses the same view.
     */
    private Map<Integer, ImageViewTouch> touchViews;

    public ImageAdapter(List<String> imagePaths, Context context) {
        this.imagePaths = imagePaths;
        this.context = context;
        touchViews = new HashMap<>();
    }

    /**
     * Returns null for a position whose page has not yet been instantiated.
     */
    public ImageViewTouch getImageView(int index) {
        return touchViews.get(index);
    }


    /**
     * Glide target that hands the decoded bitmap to ImageViewTouch.setImageBitmap instead of the
     * default ImageView handling.
     */
    class ImageTarget extends BitmapImageViewTarget {

        private ImageViewTouch touchView;

        public ImageTarget(ImageView view) {
            super(view);
            touchView = (ImageViewTouch) view;
        }

        @Override
        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> animation) {
            touchView.setImageBitmap(resource);
        }
    }

    @Override
    public int getCount() {
        return imagePaths == null ? 0 : imagePaths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageViewTouch touchView = touchViews.get(position);
        if (touchView == null) {
            touchView = new ImageViewTouch(context);
            touchView.setScaleType(ImageView.ScaleType.MATRIX);
            touchView.setFocusableInTouchMode(true);
            touchView.setClickable(false);
            touchView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            ));
            touchViews.put(position, touchView);
        }
        // The image is reloaded on every instantiation, even for a cached view; a thumbnail at a
        // tenth of the size shows first.
        String path = imagePaths.get(position);
        //加载图片
        Glide.with(context).load(path)
                .asBitmap()
                .thumbnail(0.1f)
                .skipMemoryCache(false)
                .into(new ImageTarget(touchView));
        container.addView(touchView);
        return touchView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view; it stays in touchViews for reuse.
        container.removeView((ImageView) object);
    }
}
