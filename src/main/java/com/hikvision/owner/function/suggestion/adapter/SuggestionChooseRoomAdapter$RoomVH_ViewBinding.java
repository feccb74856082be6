/*
 * Binds the four row views of a room list holder by id from the inflated item view, and clears
 * them again on unbind. The constructor needs a source view that contains every id.
 */
package com.hikvision.owner.function.suggestion.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.owner.R;

public class SuggestionChooseRoomAdapter$RoomVH_ViewBinding implements Unbinder {
  private SuggestionChooseRoomAdapter.RoomVH target;

  @UiThread
  public SuggestionChooseRoomAdapter$RoomVH_ViewBinding(SuggestionChooseRoomAdapter.RoomVH target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from source or the view has a
    // different type, so the layout and the holder must change together.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    target.roomname = Utils.findRequiredViewAsType(source, R.id.roomname, "field 'roomname'", TextView.class);
    target.currenttxt = Utils.findRequiredViewAsType(source, R.id.currenttxt, "field 'currenttxt'", TextView.class);
    target.roomlocation = Utils.findRequiredViewAsType(source, R.id.roomlocation, "field 'roomlocation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestionChooseRoomAdapter.RoomVH target = this.target;
    // Unbind works only once: the first call nulls target, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.roomname = null;
    target.currenttxt = null;
    target.roomlocation = null;
  }
}
