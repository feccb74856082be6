/*
 * Shows a list of communities as RecyclerView rows, one item layout per entry. onCreateViewHolder
 * and onBindViewHolder delegate to the row-specific create and bind methods. Binding fills in the
 * name, shows the current marker only for entries flagged isselect, and forwards row taps to the
 * listener. The list is held by reference, so a caller changes it in place and then notifies the
 * adapter.
 */
package com.hikvision.owner.function.choosecommunity.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hikvision.owner.R;
import com.hikvision.owner.function.community.bean.CommunityEnty;

import java.util.List;

public class ChooseCommunityAdapter extends RecyclerView.Adapter {
    Context context;
    /**
     * Shared with the caller and may be null, in which case getItemCount reports zero rows.
     */
    List<CommunityEnty> communities;
    CommunityClickListener listener;

    public ChooseCommunityAdapter(Context context, List<CommunityEnty> communities, CommunityClickListener listener) {
        this.context = context;
        this.communities = communities;


        this.listener = listener;

    }

    public RoomVH createRoomViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_choosecommunity, parent, false);
        return new RoomVH(view);
    }

    /**
     * The tap handler looks up the entry at the bound position when the tap happens; with a null
     * listener, taps do nothing.
     */
    public void bindRoomViewHolder(RoomVH holder, int position) {
        holder.roomname.setText(communities.get(position).getName());

        // Both branches set visibility explicitly because a recycled holder keeps the state of the
        // row it last showed.
        if (communities.get(position).isselect){
            holder.currenttxt.setVisibility(View.VISIBLE);
        }else{
            holder.currenttxt.setVisibility(View.GONE);
        }

        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {

                    listener.onItemClick(communities.get(position));

                }

            }
        });
    }


    @Override
    public int getItemCount() {
        return communities == null ? 0 : communities.size();
    }


    class RoomVH extends RecyclerView.ViewHolder {
        @BindView(R.id.root)
        LinearLayout root;
        @BindView(R.id.comunityname)
        TextView roomname;
        @BindView(R.id.currenttxt)
        TextView currenttxt;

        public RoomVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindRoomViewHolder((RoomVH) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRoomViewHolder(parent, viewType);
    }

    public interface CommunityClickListener {
        void onItemClick(CommunityEnty communityEnty);
    }
}
