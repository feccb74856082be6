/*
 * Shows community activities as card rows in a RecyclerView and reports taps back to the caller.
 * Each row is inflated from one layout and bound from the bean at its position: a shortened title,
 * place, registration end time, first image and a state badge. Each card's click is passed on by
 * position to whatever listener is set when the click happens. The list is kept by reference, so
 * changes to it appear only after the caller notifies the adapter.
 */
package com.hikvision.owner.function.communityact.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.hikvision.commonlib.util.CommonUtils;
import com.hikvision.owner.R;
import com.hikvision.owner.function.communityact.bean.CommunityActBean;

import java.util.List;

public class CommunityActListAdapter extends RecyclerView.Adapter<CommunityActListAdapter.MessageVH> {


    private Context context;
    /**
     * Held as given. getItemCount reads its size on every call, so it must not be null.
     */
    private List<CommunityActBean> items;

    public CommunityActListAdapter(Context context, @NonNull List<CommunityActBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public MessageVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_listcommunityact, parent, false);
        return new MessageVH(itemView);
    }

    @Override
    public void onBindViewHolder(MessageVH holder, final int position) {
        // The title passes through CommonUtils.ellipsize with a limit of 10 and the "..." suffix.
        holder.tvTitle.setText(CommonUtils.ellipsize(items.get(position).getTitle(), 10, "..."));
        // Address and end time are a localized label with the bean value appended straight after
        // it. No separator is added here.
        holder.tv_address.setText(context.getString(R.string.address) + items.get(position).getActivityPlace());
        holder.tv_endtime.setText(context.getString(R.string.endtime) + items.get(position).getRegistrationEndTime());
        // Only the first image URL is loaded. A null or empty list clears imvShow.
        if (null != items.get(position).getImgUrls() && items.get(position).getImgUrls().size() > 0) {
            Glide.with(context).load(items.get(position).getImgUrls().get(0))
                    .into(holder.imvShow);
        } else {
            Glide.with(context).load((String) null)
                    .into(holder.imvShow);
        }
        // Only states 0, 1 and 2 set the badge, and each of them makes imvState visible and loads
        // its drawable. Any other value leaves imvState as it was.
        switch (items.get(position).getActivityState()) {
            case 0:
                holder.imvState.setVisibility(View.VISIBLE);
                Glide.with(context).load(R.drawable.ic_act_not_started)
                        .into(holder.imvState);
                break;
            case 1:
                holder.imvState.setVisibility(View.VISIBLE);
                Glide.with(context).load(R.drawable.ic_act_ing)
                        .into(holder.imvState);
                break;
            case 2:
                holder.imvState.setVisibility(View.VISIBLE);
                Glide.with(context).load(R.drawable.ic_act_end)
                        .into(holder.imvState);
                break;
        }
        // position is the value captured at bind time. The listener is read on click, so
        // setOnItemClickListener may be called after rows are bound.
        holder.root.setOnClickListener((v) -> {
            if (listener != null) {
                listener.onItemClick(position);
            }
        });
    }

    /**
     * Null until set; while null, clicks are ignored.
     */
    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the adapter position of the tapped card.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * The fields are package-visible so the binding class can assign them. ButterKnife.bind fills
     * them from itemView.
     */
    static class MessageVH extends RecyclerView.ViewHolder {

        @BindView(R.id.root)
        CardView root;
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

        public MessageVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
