/*
 * Feeds a list of message rows into a RecyclerView using a single holder type, MessageVH.
 * onCreateViewHolder inflates an item layout into a MessageVH. onBindViewHolder fills its title,
 * content, unread marker, type icon and formatted time from the row at that position. Clicks go
 * from the holder's view listener to a per-bind callback, then to the optional OnItemClickListener
 * with the row.
 */
package com.hikvision.owner.function.message.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hikvision.commonlib.util.CommonUtils;
import com.hikvision.owner.R;
import com.hikvision.owner.function.message.bean.MessageRes;
import com.hikvision.owner.function.message.icon.MessageIconHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class HouseMessageAdapter extends RecyclerView.Adapter {
  private List<MessageRes.RowsBean> messages;
  private Context context;
  private OnItemClickListener itemClickListener;
  /**
   * Formats times as 24-hour year-month-day hour:minute:second in the device's default time zone.
   */
  private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

  public HouseMessageAdapter(Context context, @NonNull List messages,
      OnItemClickListener itemClickListener) {
    this.context = context;
    // Keeps the caller's list itself, so later changes to it show up on the next bind or count
    // query.
    this.messages = messages;
    this.itemClickListener = itemClickListener;
  }


  public MessageVH createMessageVH(ViewGroup parent, int viewType) {
    // attachToRoot is false because RecyclerView attaches the item view itself. The parent is
    // still passed so the item's layout params are resolved against it.
    View view = LayoutInflater.from(context).inflate(R.layout.house_message_item, parent, false);

    return new MessageVH(view);
  }

  public void bindMessageVH(MessageVH viewHolder, int position) {
    // Types 0 and 1 get fixed titles. Any other type shows its own title, passed to
    // CommonUtils.ellipsize with a limit of 10 and a trailing "...".
    if(messages.get(position).getMessageType()==0){
      viewHolder.msgTitle.setText("房屋信息审核");
    }else if(messages.get(position).getMessageType()==1){
      viewHolder.msgTitle.setText("人脸下发失败");
    }else{
      viewHolder.msgTitle.setText(CommonUtils.ellipsize(messages.get(position).getMessageTitle(),10,"..."));
    }

    viewHolder.messageContent.setText(messages.get(position).getMessageContent());
    // State 1 hides the unread marker as INVISIBLE, which keeps its space in the layout. Every
    // other state shows the marker.
    if (messages.get(position).getMessageState() == 1) {
      viewHolder.msgReadOrNot.setVisibility(View.INVISIBLE);
    }else {
      viewHolder.msgReadOrNot.setVisibility(View.VISIBLE);
    }
    MessageIconHelper.setMessageIcon(messages.get(position).getMessageType(), viewHolder.messageType);
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(messages.get(position).getMessageTimeLong());
    viewHolder.messageTime.setText(dateFormat.format(calendar.getTime()));
    // 设置点击动作触发
    viewHolder.setClickAction(() -> {
      if(itemClickListener!=null){
        itemClickListener.onItemClick(messages.get(position));
      }
    });

  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindMessageVH((MessageVH) holder, position);
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createMessageVH(parent, viewType);
  }


  @Override public int getItemCount() {
    return messages.size();
  }

  public static class MessageVH extends RecyclerView.ViewHolder {
    @BindView(R.id.msg_read_or_not)
    public ImageView msgReadOrNot;
    @BindView(R.id.msg_title)
    TextView msgTitle;
    @BindView(R.id.message_time)
    TextView messageTime;
    @BindView(R.id.iv_message_type)
    ImageView messageType;
    @BindView(R.id.message_content)
    TextView messageContent;
    /**
     * Set by bindMessageVH. The view's listener is installed once in the constructor and reads
     * this field at click time, so it always follows the latest bind.
     */
    ClickCallback clickAction;

    public void setClickAction(ClickCallback clickAction) {
      this.clickAction = clickAction;
    }

    public MessageVH(View view) {
      super(view);
      ButterKnife.bind(this, view);
      view.setOnClickListener(v -> {
        if(clickAction!=null){
          clickAction.call();
        }
      });
    }
  }

  public interface ClickCallback{
    void call();
  }

  public interface OnItemClickListener {
    void onItemClick(MessageRes.RowsBean message);
  }
}
