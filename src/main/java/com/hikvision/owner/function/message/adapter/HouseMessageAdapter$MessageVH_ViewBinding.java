/*
 * Fills MessageVH's image and text fields from an item view by id, and clears them again on
 * unbind. The class name is the nested holder's binary name plus _ViewBinding, which
 * ButterKnife.bind(this, view) in MessageVH resolves.
 */
package com.hikvision.owner.function.message.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.owner.R;

public class HouseMessageAdapter$MessageVH_ViewBinding implements Unbinder {
  private HouseMessageAdapter.MessageVH target;

  @UiThread
  public HouseMessageAdapter$MessageVH_ViewBinding(HouseMessageAdapter.MessageVH target, View source) {
    this.target = target;

    // Each lookup fails, with the field name in its message, if the item layout lacks that id or
    // holds a view of a different type there.
    target.msgReadOrNot = Utils.findRequiredViewAsType(source, R.id.msg_read_or_not, "field 'msgReadOrNot'", ImageView.class);
    target.msgTitle = Utils.findRequiredViewAsType(source, R.id.msg_title, "field 'msgTitle'", TextView.class);
    target.messageTime = Utils.findRequiredViewAsType(source, R.id.message_time, "field 'messageTime'", TextView.class);
    target.messageType = Utils.findRequiredViewAsType(source, R.id.iv_message_type, "field 'messageType'", ImageView.class);
    target.messageContent = Utils.findRequiredViewAsType(source, R.id.message_content, "field 'messageContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseMessageAdapter.MessageVH target = this.target;
    // Only one unbind is allowed; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msgReadOrNot = null;
    target.msgTitle = null;
    target.messageTime = null;
    target.messageType = null;
    target.messageContent = null;
  }
}
