/*
 * Binds the five text views of the update popup into a MainActivity.ViewHolder and releases them
 * again. The constructor looks each view up by id in the given root view, and unbind clears the
 * stored holder before nulling its fields, so a second unbind call throws instead of running
 * twice.
 */
package com.hikvision.owner.function.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.owner.R;

public class MainActivity$ViewHolder_ViewBinding implements Unbinder {
  private MainActivity.ViewHolder holder;

  @UiThread
  public MainActivity$ViewHolder_ViewBinding(MainActivity.ViewHolder holder, View source) {
    this.holder = holder;

    // findRequiredViewAsType throws, naming the quoted field, when source lacks the id or the view
    // is not a TextView, so the popup layout must contain all five ids.
    holder.mTvAppPopupWindowFindVersionPrompt = Utils.findRequiredViewAsType(source, R.id.tv_app_popup_window_find_version_prompt, "field 'mTvAppPopupWindowFindVersionPrompt'", TextView.class);
    holder.mTvAppPopupWindowVersion = Utils.findRequiredViewAsType(source, R.id.tv_app_popup_window_version, "field 'mTvAppPopupWindowVersion'", TextView.class);
    holder.mTvAppPopupWindowUpdateContent = Utils.findRequiredViewAsType(source, R.id.tv_app_popup_window_update_content, "field 'mTvAppPopupWindowUpdateContent'", TextView.class);
    holder.mTvAppPopupWindowExitOrCancel = Utils.findRequiredViewAsType(source, R.id.tv_app_popup_window_exit_or_cancel, "field 'mTvAppPopupWindowExitOrCancel'", TextView.class);
    holder.mTvAppPopupWindowUpdate = Utils.findRequiredViewAsType(source, R.id.tv_app_popup_window_update, "field 'mTvAppPopupWindowUpdate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    // Nulling the fields drops the holder's references to the popup views so they are not kept
    // alive through it.
    holder.mTvAppPopupWindowFindVersionPrompt = null;
    holder.mTvAppPopupWindowVersion = null;
    holder.mTvAppPopupWindowUpdateContent = null;
    holder.mTvAppPopupWindowExitOrCancel = null;
    holder.mTvAppPopupWindowUpdate = null;
  }
}
