/*
 * Shows a list of rooms in an Android list widget, one text row each in the form
 * building-unit-room. Rows are inflated once and then reused: the ViewHolder stored as the view's
 * tag keeps the name view, so rebinding only sets text. The adapter holds the room list by
 * reference, and setRooms replaces it.
 */
package com.hikvision.owner.function.visit.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hikvision.owner.R;
import com.hikvision.owner.function.visit.bean.ChooseRoomBean;

import java.util.List;

public class ChooseRoomAdapter extends BaseAdapter {

    private Context context;

    private List<ChooseRoomBean> rooms;

    public ChooseRoomAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only swaps the reference; the list redraws after the caller calls notifyDataSetChanged.
     */
    public void setRooms(List<ChooseRoomBean> rooms) {
        this.rooms = rooms;
    }

    public List<ChooseRoomBean> getRooms() {
        return rooms;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the widget shows no rows before setRooms is called.
        return rooms == null ? 0 : rooms.size();
    }

    @Override
    public Object getItem(int position) {
        return rooms.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // A fresh row gets its holder stored as its tag; a recycled row reuses that holder, so no
        // view lookup happens per bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(getItemLayout(), parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        ChooseRoomBean chooseRoomBean = (ChooseRoomBean) getItem(position);
        // Building 3, unit 2, room 1201 shows as "3-2-1201".
        vh.name.setText(chooseRoomBean.getBuilding()+"-"+chooseRoomBean.getUnit()+"-"+chooseRoomBean.getRoom());
        return convertView;
    }

    @LayoutRes
    private int getItemLayout() {
        return R.layout.check_community_item;
    }

    static class ViewHolder {
        @BindView(R.id.tv_name)
        TextView name;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
