/*
 * Shows images grouped under headers in an expandable list. Each group header shows its name and
 * image count, and each group has a single child row holding a full grid of that group's images.
 * The child row builds a fresh GridImageAdapter over the group's image list. It passes grid taps
 * to the registered ThumbnailClickListener with the group position, the tapped index in the grid
 * and that cell's selection overlay, so the listener can change the overlay itself. setGroups
 * swaps the whole list and triggers a redraw, and positions serve as ids throughout.
 */
package com.hikvision.imagemanager;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hikvision.imagemanager.bean.Image;
import com.hikvision.imagemanager.bean.ImageGroup;

import java.util.List;

/**
 *  按分组的 图片适配器
 *
 */
public class GroupedImageAdapter extends BaseExpandableListAdapter {
    private Activity activity;
    /**
     * Optional; while it is null, taps on thumbnails are ignored.
     */
    private ThumbnailClickListener thumbnailClickListener;
    private LayoutInflater inflater;

    private List<ImageGroup> groups;

    /**
     * Creates a new instance of GroupedImageAdapter.
     *  @param activity
     * @param groups
     */
    public GroupedImageAdapter(Activity activity, List<ImageGroup> groups) {
        this.activity = activity;
        this.groups = groups;

        inflater = activity.getLayoutInflater();
    }

    public void setGroups(List<ImageGroup> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    /**
     * 缩略图点击监听器
     *
     */
    public interface ThumbnailClickListener {
        /**
         * 缩略图点击事件
         *
         * @param groupPosition
         * @param imagePosition
         * @param selectedImag
         */
        public void onThumbnailClick(int groupPosition, int imagePosition, ImageView selectedImag);
    }

    /**
     * @param groupPosition
     * @param imagePosition
     * @return image
     */
    public Image getImage(int groupPosition, int imagePosition) {
        // Indexes into the group's own image list, so the image position is the grid position that
        // the click listener receives.
        return groups.get(groupPosition).getImages().get(imagePosition);
    }

    /**
     * 获取 子类
     *
     * @param groupPosition
     * @param childPosition
     * @return child
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getImage(groupPosition, childPosition);
    }

    /**
     * 获取子类ID
     *
     * @param groupPosition
     * @param childPosition
     * @return  childPosition
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     *
     * @param groupPosition
     * @param childPosition
     * @param isLastChild
     * @param convertView
     * @param parent
     * @return childView
     */
    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View childView = convertView;
        if (childView == null) {
            childView = inflater.inflate(R.layout.images_listview_thumbnail_layout, null);
        }

        ImagesGridView gridView = (ImagesGridView) childView.findViewById(R.id.images_listview_image_gridview);
        // A new adapter is set on each bind, even for a recycled row, so the grid always shows the
        // images of the group now at this position.
        gridView.setAdapter(new GridImageAdapter(activity, groups.get(groupPosition).getImages()));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The view passed in is the tapped grid cell, so this finds that cell's selection
                // overlay rather than one in another row.
                ImageView selectedImage = (ImageView) view.findViewById(R.id.img_images_thumbnail_item_selected_bg);
                if (thumbnailClickListener != null) {
                    thumbnailClickListener.onThumbnailClick(groupPosition, position, selectedImage);
                }
            }
        });

        return childView;
    }

    /**
     * 子类个数
     *
     * @param groupPosition
     * @return childrenCount
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        // There is always one child per group: that child is the grid of all the group's images,
        // not one row per image.
        return 1;
    }

    /**
     * 根据ID获取组别
     *
     * @param groupPosition
     * @return groups.get(groupPosition)
     */
    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    /**
     * @return groups.size()
     */
    @Override
    public int getGroupCount() {
        return groups.size();
    }

    /**
     * 获取组别ID
     *
     * @param groupPosition
     * @return groupPositio
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     *
     * @param groupPosition
     * @param isExpanded
     * @param convertView
     * @param parent
     * @return childView
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View childView = convertView;
        if (childView == null) {
            childView = inflater.inflate(R.layout.images_listview_date_info_layout, null);
        }

        TextView tv = (TextView) childView.findViewById(R.id.images_date_textview);

        // The header text is the group name followed by its image count in parentheses; a group
        // named A with 12 images reads A(12).
        String groupInfo = groups.get(groupPosition).getName() + "("
                + groups.get(groupPosition).getImageCount() + ")";
        tv.setText(groupInfo);

        return childView;
    }

    /**
     * @return hasStableIds
     */
    @Override
    public boolean hasStableIds() {
        // Ids are positions, which shift when groups change, so they are reported as unstable.
        return false;
    }

    /**
     * @param groupPosition
     * @param childPosition
     * @return true
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the list deliver selection to the grid row.
        return true;
    }

    /**
     * thumbnailClickListener
     *
     * @param listener
     */
    public void setThumbnailClickListener(ThumbnailClickListener listener) {
        thumbnailClickListener = listener;
    }
}
