/*
 * Connects MessageDetailActivity's five annotated view fields to the views with matching ids, and
 * clears them again on unbind. findRequiredViewAsType throws, naming the field in the message, if
 * a view is missing or has the wrong type.
 */
package com.hikvision.owner.function.message.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.owner.R;

public class MessageDetailActivity_ViewBinding implements Unbinder {
  private MessageDetailActivity target;

  @UiThread
  public MessageDetailActivity_ViewBinding(MessageDetailActivity target) {
    // Delegates with the window's decor view as the search root, so the content view must already
    // be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageDetailActivity_ViewBinding(MessageDetailActivity target, View source) {
    this.target = target;

    target.messageTitle = Utils.findRequiredViewAsType(source, R.id.message_title, "field 'messageTitle'", TextView.class);
    target.messageTime = Utils.findRequiredViewAsType(source, R.id.message_time, "field 'messageTime'", TextView.class);
    target.messageContent = Utils.findRequiredViewAsType(source, R.id.message_content, "field 'messageContent'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tooltitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tooltitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageDetailActivity target = this.target;
    // A second unbind throws instead of doing nothing. Target is nulled before the fields, so the
    // check trips on every later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageTitle = null;
    target.messageTime = null;
    target.messageContent = null;
    target.toolbar = null;
    target.tooltitle = null;
  }
}
