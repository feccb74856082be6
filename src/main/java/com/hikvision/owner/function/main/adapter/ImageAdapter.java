/*
 * Feeds banner images to a ViewPager in a looping layout. With more than one banner it reports two
 * extra pages: a copy of the last banner in front and a copy of the first behind, so paging past
 * either end lands on a duplicate. instantiateItem maps each page position back to a banner index,
 * builds or reuses a LinearLayout holding an ImageView, and loads the banner image into it with
 * Glide. Layouts detached by destroyItem stay in the cache and are reused.
 */
package com.hikvision.owner.function.main.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hikvision.owner.function.main.bean.BannerPicBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageAdapter extends PagerAdapter {
    List<BannerPicBean> banners;
    Context context;
    /**
     * Page layouts keyed by pager position rather than banner index, so the two duplicate pages
     * get layouts of their own.
     */
    Map<Integer, LinearLayout> layoutCache;
    public List<BannerPicBean> getBanners() {
        return banners;
    }

    public ImageAdapter(List<BannerPicBean> banners, Context context) {
        this.banners = banners;
        this.context = context;
        layoutCache = new HashMap<>();
    }

    @Override
    public int getCount() {
        if (banners == null || banners.isEmpty()) {
            return 0;
        }
        if (banners.size() == 1) {
            return 1;
        }
        // n real banners plus two duplicates, so 3 banners give 5 pages.
        return banners.size() + 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView view;
        //用position 获取要显示图片的index
        //我们一共传入了n+2张图片，但我们只有n张实际的图片，所以我们每一轮回都要获取对应的图片索引，再显示出来
        int index = 0;
        //当只有一张图的时候
        if (getCount() == 1) {
            //就只显示这一张
            index = position;
        } else { //当有多张图的时候
            //首先张数为0时，显示的是在原数据集最后面的那张图
            if (position == 0) {
                // getCount()-3 equals n-1, the last banner. With 3 banners, positions 0 to 4 map
                // to indices 2, 0, 1, 2, 0.
                index = getCount() -3;
            }
            //当张数为n+1时，显示的是原数据集的第一张图
            else if (position == getCount()-1) {
                index = 0;
            }
            //当张数为1到n时，显示的是图片集中对应张数的图
            else {
                index = position - 1;
            }
        }
        //设置图片充满整个View
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout layout = layoutCache.get(position);
        //只有第一次勾搭的时候，才是null
        if (layout == null) {
            layout = new LinearLayout(container.getContext());
            view = new ImageView(container.getContext());
            //为了防止重复创建View，还得去Map里存一下，下次就可以直接从Map中取
            layout.addView(view, layoutParams);
            // The tag records the banner index this layout was first created for.
            layout.setTag(index);
            layoutCache.put(position, layout);
        } else {
            view = (ImageView) layout.getChildAt(0);
        }
        // The image is loaded again on every instantiation, even for a cached layout.
        // thumbnail(0.1f) shows a tenth-size version first, and SOURCE keeps the original data in
        // Glide's disk cache.
        Glide.with(context).load(banners.get(index).getMaterialUrl())
                .thumbnail(0.1f)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .skipMemoryCache(false)
                .centerCrop()
                .into(view);
        container.addView(layout, layoutParams);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the layout from the pager; it stays in layoutCache for the same position.
        container.removeView((LinearLayout) object);
    }
}
