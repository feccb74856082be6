/*
 * Shows a list of community regions in a RecyclerView, one row per region with its community name
 * and city. Each row is inflated in the create path, which also attaches the click handler. Each
 * bind stores the row's position as the root view's tag, so the listener receives only the clicked
 * view and must read that tag to know which region was tapped. The list is held by reference, so
 * callers change it in place and call refresh to redraw.
 */
package com.hikvision.organization.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hikvision.organization.R;
import com.hikvision.owner.function.community.bean.Community_Region;

import java.util.List;

public class CommunityAdapter extends RecyclerView.Adapter {

    public CommunityAdapter(Context context, List<Community_Region> regions, OnItemClickListener listener) {
        this.context = context;
        this.regions = regions;
        this.listener = listener;
    }

    private Context context;
    private List<Community_Region> regions;
    private OnItemClickListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast assumes every holder came from createCommunityViewHolder, which is the only
        // holder this adapter creates.
        bindCommunityViewHolder((CommunityVH) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCommunityViewHolder(parent, viewType);
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public CommunityVH createCommunityViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.community_searchitem, parent, false);
        CommunityVH holder = new CommunityVH(view);
        // The listener is checked when the click happens, not when the row is created, so a null
        // listener just makes taps do nothing.
        holder.itemRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v);
                }
            }
        });
        return holder;
    }

    public void bindCommunityViewHolder(CommunityVH holder, int position) {
        holder.nameView.setText(regions.get(position).getCommunityName());
        holder.regionView.setText(regions.get(position).getCity());
        // The tag is the Integer adapter position. It is rewritten on every bind, so a recycled
        // row reports its current index rather than the one it was created for.
        holder.itemRoot.setTag(position);
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows instead of throwing.
        return regions == null ? 0 : regions.size();
    }


    public interface OnItemClickListener {
        void onItemClick(View view);
    }

    public static class CommunityVH extends RecyclerView.ViewHolder {

        RelativeLayout itemRoot;
        TextView regionView;
        TextView nameView;

        public CommunityVH(View itemView) {
            super(itemView);
            itemRoot=itemView.findViewById(R.id.item_root);
            regionView=itemView.findViewById(R.id.community_region);
            nameView=itemView.findViewById(R.id.community_name);
        }
    }
}
