/*
 * Binds the views of CommunityActivity's layout to its fields and routes clicks from five views to
 * its onViewClicked method, following ButterKnife's Unbinder contract. The constructor looks up
 * each view by id under a root view and stores typed references on the target. It also keeps the
 * five clickable views in its own fields. unbind later nulls the target's fields and detaches
 * those listeners, and it may run only once per instance.
 */
package com.hikvision.owner.function.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.hikvision.owner.R;

public class CommunityActivity_ViewBinding implements Unbinder {
  private CommunityActivity target;

  private View viewSearchCommunity;

  private View viewCancel;

  private View viewHistoryClear;

  private View viewToolbarLeft;

  private View viewReLocation;

  @UiThread
  public CommunityActivity_ViewBinding(CommunityActivity target) {
    // Uses the window's decor view as the lookup root, so any id inside the activity's content can
    // be found; the layout must already be set, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunityActivity_ViewBinding(final CommunityActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view is not of the given class; the
    // quoted text only names the field in that error message.
    target.title = Utils.findRequiredViewAsType(source, R.id.community_title, "field 'title'", TextView.class);
    target.communityName = Utils.findRequiredViewAsType(source, R.id.community_name, "field 'communityName'", TextView.class);
    target.communityRegion = Utils.findRequiredViewAsType(source, R.id.community_region, "field 'communityRegion'", TextView.class);
    target.communityMy = Utils.findRequiredViewAsType(source, R.id.community_my, "field 'communityMy'", LinearLayout.class);
    target.communityNear = Utils.findRequiredViewAsType(source, R.id.community_near, "field 'communityNear'", LinearLayout.class);
    target.community_mybody = Utils.findRequiredViewAsType(source, R.id.community_mybody, "field 'community_mybody'", FlexboxLayout.class);
    target.community_nearbody = Utils.findRequiredViewAsType(source, R.id.community_nearbody, "field 'community_nearbody'", FlexboxLayout.class);
    // Clickable views are found once as a plain View and then cast for the field, so the same
    // instance gets the listener and is kept for unbind.
    view = Utils.findRequiredView(source, R.id.search_community, "field 'searchCommunity' and method 'onViewClicked'");
    target.searchCommunity = Utils.castView(view, R.id.search_community, "field 'searchCommunity'", EditText.class);
    viewSearchCommunity = view;
    // The debouncing listener ignores taps repeated in quick succession, so a double tap does not
    // run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five listeners call the same method, so the activity must tell the source apart by
        // the id of v.
        target.onViewClicked(v);
      }
    });
    target.searchroot = Utils.findRequiredViewAsType(source, R.id.search_root, "field 'searchroot'", RelativeLayout.class);
    target.search_history = Utils.findRequiredViewAsType(source, R.id.search_history, "field 'search_history'", LinearLayout.class);
    target.search_results = Utils.findRequiredViewAsType(source, R.id.search_results, "field 'search_results'", RelativeLayout.class);
    target.search_list = Utils.findRequiredViewAsType(source, R.id.search_results_list, "field 'search_list'", RecyclerView.class);
    target.search_empty = Utils.findRequiredViewAsType(source, R.id.search_results_empty, "field 'search_empty'", TextView.class);
    target.historyBody = Utils.findRequiredViewAsType(source, R.id.history_body, "field 'historyBody'", FlexboxLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_cancel, "field 'cancel' and method 'onViewClicked'");
    target.cancel = Utils.castView(view, R.id.txt_cancel, "field 'cancel'", TextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.history_clear, "field 'historyClear' and method 'onViewClicked'");
    target.historyClear = Utils.castView(view, R.id.history_clear, "field 'historyClear'", TextView.class);
    viewHistoryClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The toolbar button and relocation view have no field on the activity; only their listener is
    // wired, and the local field exists so unbind can clear it.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_left, "method 'onViewClicked'");
    viewToolbarLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_location, "method 'onViewClicked'");
    viewReLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field resets marks this binding as spent even if a later step
    // throws.
    this.target = null;

    target.title = null;
    target.communityName = null;
    target.communityRegion = null;
    target.communityMy = null;
    target.communityNear = null;
    target.community_mybody = null;
    target.community_nearbody = null;
    target.searchCommunity = null;
    target.searchroot = null;
    target.search_history = null;
    target.search_results = null;
    target.search_list = null;
    target.search_empty = null;
    target.historyBody = null;
    target.cancel = null;
    target.historyClear = null;

    // Removing each listener drops the view's reference to the activity through the anonymous
    // listener, so a view that outlives the activity does not keep it reachable.
    viewSearchCommunity.setOnClickListener(null);
    viewSearchCommunity = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewHistoryClear.setOnClickListener(null);
    viewHistoryClear = null;
    viewToolbarLeft.setOnClickListener(null);
    viewToolbarLeft = null;
    viewReLocation.setOnClickListener(null);
    viewReLocation = null;
  }
}
