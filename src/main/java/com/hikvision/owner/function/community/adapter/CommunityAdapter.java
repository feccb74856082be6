/*
 * Shows a list of Community_Region entries as rows of community name and city in a RecyclerView,
 * and reports row clicks to a CommunityClickListener. onCreateViewHolder inflates a row and
 * attaches the click handler once per holder. onBindViewHolder fills in the texts and stores the
 * row position as the root view's tag. The list is held by reference, so callers change it in
 * place and then call refresh.
 */
package com.hikvision.owner.function.community.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hikvision.owner.R;
import com.hikvision.owner.function.community.bean.Community_Region;

import java.util.List;

public class CommunityAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<Community_Region> communities;
    private CommunityClickListener listener;

    public CommunityAdapter(Context context, List<Community_Region> communities, CommunityClickListener listener) {
        this.context = context;
        // The list is kept as passed, not copied; a null list is allowed and counts as zero rows
        // in getItemCount.
        this.communities = communities;
        this.listener = listener;
    }

    public void refresh(){
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCommunityVH(parent, viewType);
    }

    public CommunityVH createCommunityVH(ViewGroup parent, int viewType) {
        View pp = LayoutInflater.from(context).inflate(R.layout.community_searchitem, parent, false);
        CommunityVH vh = new CommunityVH(pp);
        // The listener gets the clicked root view rather than a position; that view's tag holds
        // the position set in bindCommunityVH.
        vh.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(view);
                }
            }
        });
        return vh;
    }

    public void bindCommunityVH(CommunityVH holder, int position) {
        holder.communityName.setText(communities.get(position).getCommunityName());
        holder.communityRegion.setText(communities.get(position).getCity());
        // The tag is set again on every bind because holders are recycled; a stale tag would tie a
        // click to the wrong entry.
        holder.root.setTag(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCommunityVH((CommunityVH) holder, position);
    }

    @Override
    public int getItemCount() {
        return communities == null ? 0 : communities.size();
    }

    public static class CommunityVH extends RecyclerView.ViewHolder {

        @BindView(R.id.item_root)
        RelativeLayout root;
        @BindView(R.id.community_region)
        TextView communityRegion;
        @BindView(R.id.community_name)
        TextView communityName;

        public CommunityVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface CommunityClickListener {
        void onItemClick(View view);
    }

}
