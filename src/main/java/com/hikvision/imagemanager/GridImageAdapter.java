/*
 * Supplies the thumbnail cells of one image grid: each cell is sized to a quarter of the usable
 * screen width, shows a Glide-loaded thumbnail, and toggles a selection overlay and a video marker
 * from the Image it stands for. The adapter keeps the list it was given, so changes to that list
 * show after the grid redraws.
 */
package com.hikvision.imagemanager;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.hikvision.imagemanager.bean.Image;

import java.util.List;

/**
 * Positions double as item ids, and getItem returns the Image at that index of the list.
 */
class GridImageAdapter extends BaseAdapter {

    private static final int COLUMN_COUNT = 4;

    private Context context;
    private List<Image> images;
    private LayoutInflater inflater;

    GridImageAdapter(Context context, List<Image> images) {
        this.context = context;
        this.images = images;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.images_listview_thumbnail_item_layout, null);
        }

        // Screen width minus 90 pixels is split over four columns and truncated. For a 1080-pixel
        // screen this gives (1080 - 90) / 4 = 247 pixels, used for both width and height so cells
        // are square.
        int itemWidth = (context.getResources().getDisplayMetrics().widthPixels - 90) / COLUMN_COUNT;
        RelativeLayout layout = (RelativeLayout) convertView.findViewById(R.id.rl_images_thumbnail_item);
        // The cast needs the cell's root layout to sit inside a LinearLayout. Its params are
        // changed in place and then set again so the new size is applied.
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) layout.getLayoutParams();
        param.width = itemWidth;
        param.height = itemWidth;
        layout.setLayoutParams(param);

        // 加载图片的存放路径
        final Image image = images.get(position);
        final ImageView thumbnailView = (ImageView) convertView.findViewById(R.id.img_images_thumbnail_item);

        //使用Glide加载图片
        Glide.with(context).load(image.getThumbnailsPath()).asBitmap()
                .into(new ImageViewTarget<Bitmap>(thumbnailView) {
                    @Override
                    protected void setResource(Bitmap bitmap) {
                        thumbnailView.setImageBitmap(bitmap);
                    }
                });

        // 根据selected设置选中状态
        ImageView selectedBg = (ImageView) convertView.findViewById(R.id.img_images_thumbnail_item_selected_bg);
        // Both overlays are set on every call, not just when shown, because a recycled convertView
        // may still carry the state of another image.
        if (image.isSelected()) {
            selectedBg.setVisibility(View.VISIBLE);
        } else {
            selectedBg.setVisibility(View.GONE);
        }

        // 根据Type来设置显示
        ImageView videoBg = (ImageView) convertView.findViewById(R.id.img_images_thumbnail_item_video_bg);
        if (image.getType() == Image.ImageType.VIDEO) {
            videoBg.setVisibility(View.VISIBLE);
        } else {
            videoBg.setVisibility(View.GONE);
        }

        return convertView;
    }
}
