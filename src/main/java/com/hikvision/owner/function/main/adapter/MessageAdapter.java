/*
 * Shows messages as RecyclerView rows with the sender name, a shortened title and the content
 * text. All rows share one click listener, which tells them apart by the position stored as each
 * item view's tag. Call setItemClickListener before rows are bound, because bindItem copies the
 * current listener onto each row.
 */
package com.hikvision.owner.function.main.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hikvision.commonlib.util.CommonUtils;
import com.hikvision.owner.R;
import com.hikvision.owner.function.message.bean.MessageRes;

import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageVH> {
    private Context context;
    private List<MessageRes.RowsBean> messages;
    /**
     * Null until setItemClickListener is called; rows bound earlier keep whatever listener they
     * received.
     */
    private View.OnClickListener itemClickListener;

    public MessageAdapter(Context context, @NonNull List<MessageRes.RowsBean> messages ) {
        this.context = context;
        this.messages = messages;
    }

    @Override
    public MessageVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public MessageVH createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.message_item, parent, false);
        return new MessageVH(view);
    }

    @Override
    public void onBindViewHolder(MessageVH holder, final int position) {
        bindItem(holder, position);
    }

    public void bindItem(MessageVH holder, final int position) {
        // Same margin rule as the house rows: 48 pixels on the last row only, reset to 0 elsewhere
        // because holders are reused.
        if(position == getItemCount() -1){
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.root.getLayoutParams();
            params.rightMargin = 48;
            holder.root.setLayoutParams(params);
        }else{
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.root.getLayoutParams();
            params.rightMargin = 0;
            holder.root.setLayoutParams(params);
        }
        holder.messageName.setText(messages.get(position).getSendUserName());
        // The title is passed to CommonUtils.ellipsize with 10 and "..." as arguments, so a long
        // title is shortened for the row.
        holder.messageContent.setText(CommonUtils.ellipsize(messages.get(position).getMessageTitle(), 10, "..."));
        holder.messageAddress.setText(messages.get(position).getMessageContent());
        // The shared listener reads this tag to find which message was clicked; it holds the
        // position at bind time.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(itemClickListener);
    }

    public void setItemClickListener(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * Row holder; ButterKnife.bind fills its annotated fields in the constructor.
     */
    static class MessageVH extends RecyclerView.ViewHolder {
        @BindView(R.id.message_content)
        TextView messageContent;
        @BindView(R.id.message_name)
        TextView messageName;
        @BindView(R.id.message_address)
        TextView messageAddress;
        @BindView(R.id.root)
        RelativeLayout root;
        public MessageVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
