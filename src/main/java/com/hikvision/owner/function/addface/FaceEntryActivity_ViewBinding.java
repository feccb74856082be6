/*
 * Binds three views from the activity's layout into its fields and clears them again on unbind, so
 * the activity must not use those fields after unbind.
 */
package com.hikvision.owner.function.addface;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.owner.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class FaceEntryActivity_ViewBinding implements Unbinder {
    private FaceEntryActivity target;

    @UiThread
    public FaceEntryActivity_ViewBinding(FaceEntryActivity target) {
        // Uses the window's decor view as the search root, so the layout must already be set
        // before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FaceEntryActivity_ViewBinding(FaceEntryActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view's type differs, so a layout change
        // fails here rather than later.
        target.mSrPeople = Utils.findRequiredViewAsType(source, R.id.sr_people, "field 'mSrPeople'", SwipeRefreshLayout.class);
        target.mRvPeople = Utils.findRequiredViewAsType(source, R.id.rv_people, "field 'mRvPeople'", SwipeMenuRecyclerView.class);
        target.mRlMsgEmpty = Utils.findRequiredViewAsType(source, R.id.rl_msg_empty, "field 'mRlMsgEmpty'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FaceEntryActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSrPeople = null;
        target.mRvPeople = null;
        target.mRlMsgEmpty = null;
    }
}
