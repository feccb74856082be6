/*
 * Finds the activity's list, toolbar and empty-state views in the source view and assigns them to
 * its fields. It also routes clicks on the choose-other button to onViewClicked through a
 * debouncing listener. The one-argument constructor uses the window's decor view as the source.
 * unbind clears the fields and the click listener and may be called only once.
 */
package com.hikvision.owner.function.choosecommunity.selectcommunity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hikvision.owner.R;

public class SelectCommunityActivity_ViewBinding implements Unbinder {
  private SelectCommunityActivity target;

  /**
   * Kept so that unbind can detach the click listener from the button.
   */
  private View chooseOtherView;

  @UiThread
  public SelectCommunityActivity_ViewBinding(SelectCommunityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCommunityActivity_ViewBinding(final SelectCommunityActivity target,
      View source) {
    this.target = target;

    View view;
    target.communitylist = Utils.findRequiredViewAsType(source, R.id.roomlist, "field 'communitylist'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mRlEmpty = Utils.findRequiredViewAsType(source, R.id.rlEmpty, "field 'mRlEmpty'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.chooseother, "method 'onViewClicked'");
    chooseOtherView = view;
    // The debouncing listener drops rapid repeat clicks, so one quick double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCommunityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.communitylist = null;
    target.toolbar = null;
    target.mRlEmpty = null;

    chooseOtherView.setOnClickListener(null);
    chooseOtherView = null;
  }
}
