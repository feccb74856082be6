/*
 * Backs a menu of strings and draws each row's text alignment, text color, selection icon and
 * background from layoutType, styleType and whether the row is the selected index. Rows are
 * recycled through an ItemViewHolder kept in the view tag, so getView sets every attribute on each
 * call. setSelectedIndex, setStyleType and setItems request a redraw. setHideSelectedIcon does
 * not, so its value shows at the next redraw.
 */
package com.hikvision.owner.function.opendoor.adapter;

import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hikvision.owner.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectMenuAdapter extends BaseAdapter {

    // 数据源
    private List<String> items = new ArrayList<>();

    // 当前选中的下标
    private int selectedIndex = -1;

    // 标题布局类型
    // 1：由风格类型决定  2：文字居中  其他：文字居左
    private int layoutType;

    // 风格类型，与布局类型一起决定文字位置和背景色
    private int styleType;

    // 是否隐藏选中图标
    private boolean hideSelectedIcon;

    /**
     * Copies data into the adapter's own list, so later changes to the caller's list appear only
     * through setItems. A selectedIndex of -1 leaves every row unselected.
     */
    public SelectMenuAdapter(List<String> data, int selectedIndex, int layoutType, int styleType) {
        items.addAll(data);
        this.selectedIndex = selectedIndex;
        this.layoutType = layoutType;
        this.styleType = styleType;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder;
        // A holder is created and tagged only for a newly inflated row. A recycled row reuses the
        // holder from its tag.
        if (null == convertView) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_menu, parent, false);
            holder = new ItemViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }

        holder.text.setText(items.get(position));
        // 标题布局设置
        if (layoutType == 1) {
            // Within layoutType 1, styleType 1 aligns left with a 16 dp margin, and any other
            // style centers the text with no margin.
            if (styleType == 1) {
                holder.text.setGravity(Gravity.LEFT);
                ((RelativeLayout.LayoutParams) holder.text.getLayoutParams()).setMargins(DensityUtil.dp2px(16), 0, 0, 0);
                // The margins are changed on the existing params. Setting those params back makes
                // the view lay out again.
                holder.text.setLayoutParams((RelativeLayout.LayoutParams) holder.text.getLayoutParams());
            } else {
                holder.text.setGravity(Gravity.CENTER);
                ((RelativeLayout.LayoutParams) holder.text.getLayoutParams()).setMargins(0, 0, 0, 0);
                holder.text.setLayoutParams((RelativeLayout.LayoutParams) holder.text.getLayoutParams());
            }
        } else if (layoutType == 2) {
            // 居中布局
            holder.text.setGravity(Gravity.CENTER);
            ((RelativeLayout.LayoutParams) holder.text.getLayoutParams()).setMargins(0, 0, 0, 0);
            holder.text.setLayoutParams((RelativeLayout.LayoutParams) holder.text.getLayoutParams());
        } else {
            // Any layoutType other than 1 or 2 falls back to left alignment with the 16 dp margin.
            holder.text.setGravity(Gravity.LEFT);
            ((RelativeLayout.LayoutParams) holder.text.getLayoutParams()).setMargins(DensityUtil.dp2px(16), 0, 0, 0);
            holder.text.setLayoutParams((RelativeLayout.LayoutParams) holder.text.getLayoutParams());
        }

        // Only the selected row gets the highlight color and, unless hidden, the icon. Other rows
        // are reset explicitly because views are recycled.
        if (position == selectedIndex) {
            // 选中标题图标
            if (hideSelectedIcon) {
                holder.statusIcon.setVisibility(View.GONE);
            } else {
                holder.statusIcon.setVisibility(View.VISIBLE);
            }
            holder.text.setTextColor(parent.getContext().getResources().getColor(R.color.color_08C979));
        } else {
            holder.statusIcon.setVisibility(View.GONE);
            holder.text.setTextColor(parent.getContext().getResources().getColor(R.color.mColor_black));
        }

        // 菜单风格设置
        if (styleType == 1) {
            holder.itemView.setBackgroundColor(parent.getContext().getResources().getColor(R.color.mColor_white));
        } else if (styleType == 2) {
            if (layoutType == 1) {
                if (position == selectedIndex) {
                    holder.itemView.setBackgroundColor(parent.getContext().getResources().getColor(R.color.mColor_white));
                } else {
                    holder.itemView.setBackgroundColor(Color.parseColor("#f5f5f5"));
                }
            } else {
                holder.itemView.setBackgroundColor(parent.getContext().getResources().getColor(R.color.mColor_white));
            }
        } else {
            // 默认风格
            if (layoutType == 1) {
                if (position == selectedIndex) {
                    holder.itemView.setBackgroundColor(Color.parseColor("#fafafa"));
                } else {
                    holder.itemView.setBackgroundColor(Color.parseColor("#f5f5f5"));
                }
            } else if (layoutType == 2) {
                if (position == selectedIndex) {
                    holder.itemView.setBackgroundColor(parent.getContext().getResources().getColor(R.color.mColor_white));
                } else {
                    holder.itemView.setBackgroundColor(Color.parseColor("#fafafa"));
                }
            } else {
                holder.itemView.setBackgroundColor(parent.getContext().getResources().getColor(R.color.mColor_white));
            }
        }
        return convertView;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * The whole list is redrawn because both the old and the new selected row change.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    /**
     * No redraw is requested here, so the value shows only when rows are next drawn.
     */
    public void setHideSelectedIcon(boolean hideSelectedIcon) {
        this.hideSelectedIcon = hideSelectedIcon;
    }

    public void setStyleType(int styleType) {
        this.styleType = styleType;
        notifyDataSetChanged();
    }

    /**
     * Replaces the contents with a copy of data and redraws every row.
     */
    public void setItems(List<String> data) {
        this.items.clear();
        this.items.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Caches the three views of a row, so findViewById runs once per inflated row instead of on
     * every getView.
     */
    class ItemViewHolder {

        View itemView;
        TextView text;
        ImageView statusIcon;

        ItemViewHolder(View view) {
            itemView = view;
            text = (TextView) view.findViewById(R.id.tv_menu_status);
            statusIcon = (ImageView) view.findViewById(R.id.iv_menu_status_select);
        }
    }
}
