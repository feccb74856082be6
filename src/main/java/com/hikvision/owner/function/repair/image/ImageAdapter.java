/*
 * Feeds a ViewPager with one page per image address in the given list: each page inflates an item
 * layout, has Glide load its image into the ImageView, and is added to the container. destroyItem
 * removes that same view, and isViewFromObject matches pages by identity because instantiateItem
 * returns the view itself as the page key.
 */
package com.hikvision.owner.function.repair.image;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.hikvision.owner.R;

import java.util.List;

/**
 * 图片 viewpager 的适配器
 *
 */

public class ImageAdapter extends PagerAdapter {
    private List<String> images;

    public ImageAdapter(List<String> images) {
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = LayoutInflater.from(container.getContext())
                .inflate(R.layout.layout_item_image, null);
        ImageView ivImage = (ImageView) itemView.findViewById(R.id.iv_image);
        // thumbnail(0.5f) makes Glide show a half-resolution copy while the full image loads.
        Glide.with(container.getContext())
                .load(images.get(position))
                .thumbnail(0.5f)
                .into(ivImage);
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
