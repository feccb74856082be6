/*
 * Binds the four view fields of a MessageAdapter row holder to the views in its row and clears
 * them on unbind, which may run only once for each binding.
 */
package com.hikvision.owner.function.main.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.owner.R;

public class MessageAdapter$MessageVH_ViewBinding implements Unbinder {
  private MessageAdapter.MessageVH target;

  @UiThread
  public MessageAdapter$MessageVH_ViewBinding(MessageAdapter.MessageVH target, View source) {
    this.target = target;

    // Each lookup finds the id under source and casts it; a missing view or a wrong type raises an
    // error naming the quoted field.
    target.messageContent = Utils.findRequiredViewAsType(source, R.id.message_content, "field 'messageContent'", TextView.class);
    target.messageName = Utils.findRequiredViewAsType(source, R.id.message_name, "field 'messageName'", TextView.class);
    target.messageAddress = Utils.findRequiredViewAsType(source, R.id.message_address, "field 'messageAddress'", TextView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageAdapter.MessageVH target = this.target;
    // A repeated unbind throws here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageContent = null;
    target.messageName = null;
    target.messageAddress = null;
    target.root = null;
  }
}
