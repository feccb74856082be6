/*
 * Adapts room records to RecyclerView rows. Each row shows an initial-letter avatar, a line of
 * owner details with a role label, and the room code. The items and context come from
 * BaseRecyclerAdapter, and every row uses the same layout whatever its view type.
 */
package com.hikvision.owner.function.building.mybuildings;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hikvision.commonlib.widget.recyclerview.BaseRecyclerAdapter;
import com.hikvision.owner.R;
import com.hikvision.owner.function.building.bean.QueryRoomResObj;

public class ChangeBuildAdapter extends BaseRecyclerAdapter<QueryRoomResObj.RoomInfo, ChangeBuildAdapter.ChangeBuildHolder> {
    public ChangeBuildAdapter(Context context) {
        super(context);
    }

    @Override
    public ChangeBuildHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChangeBuildHolder(LayoutInflater.from(context).inflate(R.layout.manger_build_item,parent,false));
    }

    @Override
    public void onBindViewHolder(ChangeBuildHolder holder, int position) {
        QueryRoomResObj.RoomInfo room = items.get(position);
        // Status maps to a role label: 1 owner (业主), 2 tenant (租客), 3 family member (家属), 99
        // property staff (物业). Any other value falls back to the owner label.
        String use = "";
        switch (room.getStatus()){
            case 1:
                use = "业主";
                break;
            case 2:
                use = "租客";
                break;
            case 3:
                use = "家属";
                break;
            case 99:
                use = "物业";
                break;
            default:
                use = "业主";
        }
        // For example, a tenant row reads "name-phone-idcard-community   租客", with three spaces
        // before the label.
        holder.name.setText(String.format("%s-%s-%s-%s   %s",room.getOwnerName(),room.getOwnerPhone(),room.getOwnerIdCard(),room.getCommunityName(),use));
        holder.adress.setText(room.getRoomCode());
        // The avatar shows only the first character, so the owner name must hold at least one
        // character.
        holder.headerPic.setText(room.getOwnerName().substring(0,1));
    }

    @Override
    public int getItemViewType(int position) {
        // The status doubles as the view type, so RecyclerView keeps a separate recycled-holder
        // pool for each status even though onCreateViewHolder builds them all alike.
        return items.get(position).getStatus();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ChangeBuildHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_header_pic)
        TextView headerPic;
        @BindView(R.id.tv_name)
        TextView name;
        @BindView(R.id.tv_adress)
        TextView adress;


        ChangeBuildHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }


}
