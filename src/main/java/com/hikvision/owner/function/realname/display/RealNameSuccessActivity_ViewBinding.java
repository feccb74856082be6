/*
 * Finds the four views of RealNameSuccessActivity by id under a root view, stores them in its
 * fields and routes clicks on success_back to onViewClicked; unbind undoes both.
 */
package com.hikvision.owner.function.realname.display;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hikvision.owner.R;

public class RealNameSuccessActivity_ViewBinding implements Unbinder {
    private RealNameSuccessActivity target;

    private View viewSuccessBack;

    @UiThread
    public RealNameSuccessActivity_ViewBinding(RealNameSuccessActivity target) {
        // With no root given it searches the window's decor view, so it must run after
        // setContentView, as onCreate does.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RealNameSuccessActivity_ViewBinding(final RealNameSuccessActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.realName = Utils.findRequiredViewAsType(source, R.id.real_name, "field 'realName'", TextView.class);
        target.finish = Utils.findRequiredViewAsType(source, R.id.finish, "field 'finish'", ImageView.class);
        target.realNameFinish = Utils.findRequiredViewAsType(source, R.id.real_name_finish, "field 'realNameFinish'", TextView.class);
        target.realNameIdcardNumber = Utils.findRequiredViewAsType(source, R.id.real_name_idcard_number, "field 'realNameIdcardNumber'", TextView.class);
        view = Utils.findRequiredView(source, R.id.success_back, "method 'onViewClicked'");
        viewSuccessBack = view;
        // The debouncing listener filters rapid repeat clicks, so one tap posts one event and
        // calls finish once.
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
        RealNameSuccessActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.realName = null;
        target.finish = null;
        target.realNameFinish = null;
        target.realNameIdcardNumber = null;

        // Clears the listener so the view no longer holds the activity through the anonymous
        // class.
        viewSuccessBack.setOnClickListener(null);
        viewSuccessBack = null;
    }
}
