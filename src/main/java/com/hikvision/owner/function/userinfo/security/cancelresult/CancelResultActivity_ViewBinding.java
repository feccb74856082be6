/*
 * Connects CancelResultActivity to its layout. The constructor finds each view by id, casts it to
 * the field's type, stores it in the activity, and wires the finish button to onViewClicked.
 * unbind reverses this by nulling the fields and removing the click listener, and it may run only
 * once.
 */
package com.hikvision.owner.function.userinfo.security.cancelresult;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hikvision.owner.R;

public class CancelResultActivity_ViewBinding implements Unbinder {
    private CancelResultActivity target;

    private View btFinishView;

    @UiThread
    public CancelResultActivity_ViewBinding(CancelResultActivity target) {
        // With no explicit root, views are searched from the window's decor view, so the content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CancelResultActivity_ViewBinding(final CancelResultActivity target, View source) {
        this.target = target;

        View view;
        target.mIvGit = Utils.findRequiredViewAsType(source, R.id.iv_git, "field 'mIvGit'", ImageView.class);
        target.mTvCanceling = Utils.findRequiredViewAsType(source, R.id.tv_canceling, "field 'mTvCanceling'", TextView.class);
        target.mIvCancelResult = Utils.findRequiredViewAsType(source, R.id.iv_cancel_result, "field 'mIvCancelResult'", ImageView.class);
        target.mTvCancelResult = Utils.findRequiredViewAsType(source, R.id.tv_cancel_result, "field 'mTvCancelResult'", TextView.class);
        target.mTvCancelResultDes = Utils.findRequiredViewAsType(source, R.id.tv_cancel_result_des, "field 'mTvCancelResultDes'", TextView.class);
        // The finish button is looked up untyped first, so the same view can take both the typed
        // field and the click listener.
        view = Utils.findRequiredView(source, R.id.bt_finish, "field 'mBtFinish' and method 'onViewClicked'");
        target.mBtFinish = Utils.castView(view, R.id.bt_finish, "field 'mBtFinish'", Button.class);
        btFinishView = view;
        // A debouncing listener drops clicks that come in quick succession, so one tap cannot run
        // onViewClicked twice.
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
        CancelResultActivity target = this.target;
        // A second unbind finds target already null and throws instead of silently repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvGit = null;
        target.mTvCanceling = null;
        target.mIvCancelResult = null;
        target.mTvCancelResult = null;
        target.mTvCancelResultDes = null;
        target.mBtFinish = null;

        btFinishView.setOnClickListener(null);
        btFinishView = null;
    }
}
