/*
 * Shows rooms as tappable rows, each with the community name, a formatted building, unit and room
 * line, and a current marker. The list is held by reference, so the caller can fill it later and
 * then call notifyDataSetChanged. Taps go to the listener given at construction.
 */
package com.hikvision.owner.function.suggestion.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hikvision.commonlib.config.PrefsStore;
import com.hikvision.owner.R;
import com.hikvision.owner.function.visit.bean.ChooseRoomBean;

import java.util.List;

public class SuggestionChooseRoomAdapter extends RecyclerView.Adapter {
    Context context;
    List<ChooseRoomBean> rooms;

    OnRoomClickListener listener;

    public SuggestionChooseRoomAdapter(Context context, List<ChooseRoomBean> rooms, OnRoomClickListener listener){
        this.context = context;
        this.rooms = rooms;
        this.listener = listener;
    }

    public interface OnRoomClickListener{
        void onRoomClick(ChooseRoomBean roomBean);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound.
        return rooms == null? 0  :  rooms.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRoomHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindRoomHolder((RoomVH) holder, position);

    }

    public RoomVH createRoomHolder(ViewGroup parent, int viewType){
        // Inflating with the parent but with attachToRoot false gives the row the RecyclerView's
        // layout params without adding it twice.
        View v = LayoutInflater.from(context).inflate(R.layout.item_chooseroom,parent,false);
        RoomVH vh = new RoomVH(v);
        return vh;
    }

    public void bindRoomHolder(RoomVH holder, final int position) {
        // Every row shows the stored community name as its title rather than a field of the room.
        holder.roomname.setText(PrefsStore.getCommunityName(context));
        holder.roomlocation.setText(String.format(context.getString(R.string.roominfo), rooms.get(position).getBuilding(), rooms.get(position).getUnit(), rooms.get(position).getRoom()));

        // The marker follows isselect and is hidden again otherwise, because a recycled holder
        // keeps the visibility from its previous row.
        if(rooms.get(position).isselect){
            holder.currenttxt.setVisibility(View.VISIBLE);
        } else {
            holder.currenttxt.setVisibility(View.GONE);
        }

        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured at bind time, so a click reports whatever item sits at
                // that index of rooms. With a null listener, taps do nothing.
                if(listener != null){
                    listener.onRoomClick(rooms.get(position));
                }
            }
        });
    }


    class RoomVH extends RecyclerView.ViewHolder {

        @BindView(R.id.root)
        LinearLayout root;
        @BindView(R.id.roomname)
        TextView roomname;
        @BindView(R.id.currenttxt)
        TextView currenttxt;
        @BindView(R.id.roomlocation)
        TextView roomlocation;

        public RoomVH(View v){
            super(v);
            ButterKnife.bind(this,v);
        }
    }

}
