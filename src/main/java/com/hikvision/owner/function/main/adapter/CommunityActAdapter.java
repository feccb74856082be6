/*
 * Shows community activity cards in a RecyclerView: each CommunityActBean becomes a MessageVH
 * whose title, place, end time, first image and state icon are filled in bindMessageViewHolder. A
 * list of exactly one item switches the card to a single-item layout through the view type. Row
 * taps are passed by index to an optional OnItemClickListener set after construction. The list is
 * held by reference, so setData or outside edits show only after the caller notifies the adapter.
 */
package com.hikvision.owner.function.main.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.hikvision.commonlib.util.CommonUtils;
import com.hikvision.owner.R;
import com.hikvision.owner.function.communityact.bean.CommunityActBean;

import java.util.List;

public class CommunityActAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<CommunityActBean> data;


    public CommunityActAdapter(Context context, @NonNull List<CommunityActBean> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * May stay null; taps are then ignored.
     */
    private OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int index);
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 means the list has exactly one entry: size 1 gives type 1, size 3 gives type 0,
        // and createMessageViewHolder picks the layout from this.
        if (data.size() == 1)
            return 1;

        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createMessageViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from createMessageViewHolder, so the cast always holds.
        bindMessageViewHolder((MessageVH) holder, position);
    }


    @Override
    public int getItemCount() {
        return data.size();
    }


    public MessageVH createMessageViewHolder(ViewGroup parent, int viewType) {
        View view;

        if (viewType == 1) {
            view = LayoutInflater.from(context).inflate(R.layout.item_communityact_single, parent, false);

        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_communityact, parent, false);
        }

        return new MessageVH(view);
    }

    public void bindMessageViewHolder(MessageVH holder, int position) {
        // The last card gets a 67-pixel right margin; the others reset it to 0 because a recycled
        // holder may still carry the margin from an earlier last position.
        if (position == getItemCount() - 1) {
            RecyclerView.LayoutParams llp = (RecyclerView.LayoutParams) holder.root.getLayoutParams();
            llp.rightMargin = 67;
            holder.root.setLayoutParams(llp);

        } else {
            RecyclerView.LayoutParams llp = (RecyclerView.LayoutParams) holder.root.getLayoutParams();
            llp.rightMargin = 0;
            holder.root.setLayoutParams(llp);
        }

        // position is captured at bind time, so the index passed on is the one this holder was
        // last bound to.
        holder.root.setOnClickListener(v -> {
            if (itemClickListener != null)
                itemClickListener.onItemClick(position);
        });


        //填各个区域的数据
        holder.tvTitle.setText(CommonUtils.ellipsize(data.get(position).getTitle(), 10, "..."));
        // Labels come from string resources with the bean value appended directly, e.g. the
        // address label followed by the activity place.
        holder.tv_address.setText(context.getString(R.string.address) + data.get(position).getActivityPlace());
        holder.tv_endtime.setText(context.getString(R.string.endtime) + data.get(position).getRegistrationEndTime());

        // Only the first image URL is shown; a null or empty list clears the image.
        if (data.get(position).getImgUrls() != null && data.get(position).getImgUrls().size() > 0)
            Glide.with(context).load(data.get(position).getImgUrls().get(0)).into(holder.imvShow);
        else
            Glide.with(context).load((String) null).into(holder.imvShow);


        // A state outside 0 to 2 leaves the visibility and image of imvState untouched.
        switch (data.get(position).getActivityState()) {//活动状态 0：未开始，1：进行中，2：已结束
            case 0:
                holder.imvState.setVisibility(View.VISIBLE);
                Glide.with(context).load(R.drawable.ic_act_not_started).into(holder.imvState);
                break;
            case 1:
                holder.imvState.setVisibility(View.VISIBLE);
                Glide.with(context).load(R.drawable.ic_act_ing).into(holder.imvState);
                break;
            case 2:
                holder.imvState.setVisibility(View.VISIBLE);
                Glide.with(context).load(R.drawable.ic_act_end).into(holder.imvState);
                break;
            default:
                break;
        }

    }

    public List<CommunityActBean> getData() {
        return data;
    }

    /**
     * Replaces the list reference without notifying; getItemCount and getItemViewType read the new
     * list only when the RecyclerView next asks.
     */
    public void setData(List<CommunityActBean> data) {
        this.data = data;
    }

    static class MessageVH extends RecyclerView.ViewHolder {
        @BindView(R.id.imv_show)
        ImageView imvShow;
        @BindView(R.id.imv_state)
        ImageView imvState;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_address)
        TextView tv_address;
        @BindView(R.id.tv_endtime)
        TextView tv_endtime;
        @BindView(R.id.root)
        LinearLayout root;

        /**
         * Binding here fills the view fields once per holder, so every later bindMessageViewHolder
         * call reuses them.
         */
        public MessageVH(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
