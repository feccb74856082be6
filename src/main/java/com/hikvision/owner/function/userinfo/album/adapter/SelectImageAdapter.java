/*
 * Grid adapter for choosing images by file path. Each cell shows the image through
 * ViewHolder2.setImageUrl and a select icon that toggles the path in selectedImages. Selection is
 * kept by path, not by position, so it survives view recycling and data reordering. An optional
 * maximum count is enforced with a toast, and an optional listener is told about image taps.
 */
package com.hikvision.owner.function.userinfo.album.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.hikvision.commonlib.util.LogUtil;
import com.hikvision.commonlib.widget.toast.ToastHelper;
import com.hikvision.owner.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择的适配器
 */
public class SelectImageAdapter extends BaseImageAdapter<String> {

    /**
     * Keyed by path string, so duplicate paths in the data share one selection state.
     */
    private List<String> selectedImages;
    private boolean selectable; //是否可选
    /**
     * -1, or any value of zero or below, means no limit; only a positive value is checked.
     */
    private int maxSelectCount = -1;
    private OnImageClickListener listener = null;

    /**
     * 构造器
     * @param context 上下文
     */
    public SelectImageAdapter(Context context, int layoutId, List<String> data, ArrayList<String> temp) {
        super(context, data, layoutId);
        selectable = true;
        selectedImages = new ArrayList<>();
        if (temp != null && temp.size() > 0) {
            // Copied into the adapter's own list, so later changes to temp do not affect the
            // selection.
            selectedImages.addAll(temp);
            LogUtil.debug("selectImages>>" + temp.get(0));
        }

    }

    /**
     * 获取已选择的图片
     */
    public List<String> getSelectedImages() {
        // Returns the live list; changes made by the caller alter what the adapter shows as
        // selected.
        return selectedImages;
    }

    /**
     * 是否显示选择框
     */
    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    /**
     * 最多能选几张
     */
    public void setMaxSelectCount(int mMaxSelectCount) {
        this.maxSelectCount = mMaxSelectCount;
    }


    @Override
    public void bindItem(ViewHolder2 holder, final String path) {
        // Placeholders are set first because the row may be recycled and still show the previous
        // path's image and selection.
        holder.setImageResource3(R.id.id_item_image, R.drawable.album_pictures_no);
        holder.setImageResource3(R.id.id_item_select, R.drawable.album_picture_unselected);
        holder.setImageUrl(R.id.id_item_image, path);

        final ImageView imageView = holder.findView(R.id.id_item_image);
        final ImageView selectView = holder.findView(R.id.id_item_select);
        if (!selectable) selectView.setVisibility(View.GONE);

        selectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedImages.contains(path)) {
                    selectedImages.remove(path);
                    selectView.setImageResource(R.drawable.album_picture_unselected);
                    imageView.setColorFilter(null);
                } else {
                    // With a maximum of 3 and 3 already chosen, a fourth tap shows the toast and
                    // leaves the selection unchanged.
                    if (maxSelectCount > 0 && selectedImages.size() >= maxSelectCount) {
                        ToastHelper.showToast(mContext, "你最多只能选择" + maxSelectCount + "张图片", "");
                        return;
                    }
                    selectedImages.add(path);
                    selectView.setImageResource(R.drawable.album_pictures_selected);
                    imageView.setColorFilter(Color.parseColor("#77000000"));
                }
            }
        });

        // Clears any dim filter left by a recycled row; it is reapplied below only for selected
        // paths.
        imageView.setColorFilter(null);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the image toggles the selection, even when the select icon is hidden,
                // and then notifies the listener.
                selectView.performClick();
                if (listener != null) listener.onImageClick(path);
            }
        });

        LogUtil.debug("每个item"+ path );

        // Restores the selected icon and dim filter for a path chosen earlier, whether in a
        // recycled row or from temp.
        if (selectedImages.contains(path)) {
            selectView.setImageResource(R.drawable.album_pictures_selected);
            imageView.setColorFilter(Color.parseColor("#77000000"));
        }
    }



    public void setOnImageClickListener(OnImageClickListener listener) {
        this.listener = listener;
    }

    public interface OnImageClickListener {
        void onImageClick(String origin);
    }
}
