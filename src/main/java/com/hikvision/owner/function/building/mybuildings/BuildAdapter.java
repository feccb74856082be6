/*
 * Feeds a list-based widget with room rows. setRooms stores the list, getCount sizes the list from
 * it, and getView fills one row per position with the owner name and room code. Each row is
 * inflated once and its ViewHolder is kept in the view's tag, so recycled rows skip both inflation
 * and view lookups.
 */
package com.hikvision.owner.function.building.mybuildings;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hikvision.commonlib.widget.image_view.RoundImageView;
import com.hikvision.owner.R;
import com.hikvision.owner.function.building.bean.QueryRoomResObj;

import java.util.List;

public class BuildAdapter extends BaseAdapter {
    private Context context;
    /**
     * Stays null until setRooms is called; getCount treats null as zero rows.
     */
    private List<QueryRoomResObj.RoomInfo> rooms;


    public BuildAdapter(Context context) {
        this.context = context;
    }

    public void setRooms(List<QueryRoomResObj.RoomInfo> rooms) {
        // Only swaps the reference and sends no change notification, so callers must trigger the
        // redraw themselves.
        this.rooms = rooms;
    }

    public List<QueryRoomResObj.RoomInfo> getRooms() {
        return rooms;
    }

    @Override
    public int getCount() {
        return rooms == null ? 0 : rooms.size();
    }

    @Override
    public Object getItem(int position) {
        return rooms.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay attached to a room when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(getLayoutRes(), parent, false);
            viewHolder = new ViewHolder(convertView);
            // The tag lets a recycled convertView hand back its holder without binding again.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        QueryRoomResObj.RoomInfo room = rooms.get(position);
        viewHolder.name.setText(room.getOwnerName());
        viewHolder.adress.setText(room.getRoomCode());

        return convertView;
    }

    @LayoutRes
    private int getLayoutRes() {
        return R.layout.manger_build_item;
    }

    static class ViewHolder {

        @BindView(R.id.tv_header_pic)
        RoundImageView headerPic;
        @BindView(R.id.tv_name)
        TextView name;
        @BindView(R.id.tv_adress)
        TextView adress;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
