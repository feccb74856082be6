/*
 * Connects AboutActivity's views to its fields and click handler: the constructor looks up the
 * version label and the two link views and routes both link clicks to onViewClicked, and unbind
 * undoes this. The constructor must run before the activity reads aboutVersionText, and unbind may
 * run only once per instance.
 */
package com.hikvision.owner.function.main.about;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hikvision.owner.R;

public class AboutActivity_ViewBinding implements Unbinder {
    private AboutActivity target;

    private View viewRegisterProtocol;
    private View viewRegisterSecret;

    @UiThread
    public AboutActivity_ViewBinding(AboutActivity target){
        // With no source given, the lookup searches the whole decor view of the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AboutActivity_ViewBinding(final AboutActivity target, View source){
        this.target = target;
        target.aboutVersionText = Utils.findRequiredViewAsType(source,R.id.about_version_text,"field 'aboutVersionText'", TextView.class);
        View view;
        // findRequiredView throws if the id is absent from the layout, so both link views must
        // exist.
        view = Utils.findRequiredView(source,R.id.register_protocol,"method 'onViewClicked'");
        this.viewRegisterProtocol = view;
        // DebouncingOnClickListener drops a click that follows another too closely, so a quick
        // double tap opens the web screen once.
        view.setOnClickListener(new DebouncingOnClickListener(){
           @Override
            public void doClick(View v){
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.register_secret, "method 'onViewClicked'");
        this.viewRegisterSecret = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }


    @Override
    @CallSuper
    public void unbind(){
        AboutActivity target = this.target;
        if(target == null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind throw; removing the listeners stops the link
        // views from referencing the activity.
        this.target = null;
        target.aboutVersionText = null;
        this.viewRegisterProtocol.setOnClickListener(null);
        this.viewRegisterProtocol = null;
        this.viewRegisterSecret.setOnClickListener(null);
        this.viewRegisterSecret = null;
    }
}
