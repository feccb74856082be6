/*
 * Feeds a ListView of the owner's houses, with one row per house showing its path name and a
 * single selected row marked by a check icon and a highlight color. The adapter copies the house
 * list once at construction and afterwards tracks only the selected index. setSelectedIndex
 * redraws the rows so the mark moves. Rows are recycled through a view holder stored in each row
 * view's tag.
 */
package com.hikvision.owner.function.addpeople.list.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hikvision.owner.NavUtils;
import com.hikvision.owner.R;
import com.hikvision.owner.function.devices.add.bean.MyHouseRes;

import java.util.ArrayList;
import java.util.List;

public class HouseMenuAdapter extends BaseAdapter {

    /**
     * The adapter keeps its own copy, so later changes to the caller's list do not reach the menu.
     */
    private List<MyHouseRes> houses = new ArrayList<>();

    /**
     * Starts at 0, so the first house is marked until setSelectedIndex is called.
     */
    private int selectedIndex = 0;

    private OnHouseSelectListener listener;

    public HouseMenuAdapter(List<MyHouseRes> houses) {
        // ArrayList.addAll throws NullPointerException on a null list, so callers must pass a
        // list, which may be empty.
        this.houses.addAll(houses);
        this.selectedIndex = 0;
    }

    @Override
    public int getCount() {
        return houses.size();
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
        HouseViewHolder viewHolder;

        // A new row view gets its holder stored as the tag, and a recycled one reads the same
        // holder back, so findViewById runs only once per row view.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_people_house_menu, parent, false);
            viewHolder = new HouseViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (HouseViewHolder) convertView.getTag();
        }

        viewHolder.pathText.setText(NavUtils.valueOrDash(houses.get(position).getPathName()));

        // Both branches set icon visibility and text color, because a recycled row still carries
        // the state of the house it showed before.
        if (position == selectedIndex) {
            // 选中状态
            viewHolder.checkIcon.setVisibility(View.VISIBLE);
            viewHolder.pathText.setTextColor(parent.getContext().getResources().getColor(R.color.color_08C979));
        } else {
            // 未选中状态
            viewHolder.checkIcon.setVisibility(View.GONE);
            viewHolder.pathText.setTextColor(parent.getContext().getResources().getColor(R.color.mColor_black));
        }

        return convertView;
    }

    public void setSelectedIndex(int selectedIndex) {
        // notifyDataSetChanged makes the ListView call getView again, so the old row loses the
        // mark and the new one gains it. An index outside 0..getCount()-1 leaves no row marked.
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    public int getSelectedIndex() {
        return this.selectedIndex;
    }

    public void setOnHouseSelectListener(OnHouseSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Caches the two child views of one row so rebinding does not search the layout again.
     */
    class HouseViewHolder {
        View rootView;

        TextView pathText;
        ImageView checkIcon;

        HouseViewHolder(View rootView) {
            this.rootView = rootView;
            pathText = (TextView) rootView.findViewById(R.id.tv_menu_status);
            checkIcon = (ImageView) rootView.findViewById(R.id.iv_menu_status_select);
        }
    }

    public interface OnHouseSelectListener {
        void onHouseSelected(int position);
    }

}
