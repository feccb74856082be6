/*
 * Binds three views of VisitReasonActivity into the activity's fields by id: the toolbar, the
 * reason EditText and the character-count TextView. unbind nulls them again. The one-argument
 * constructor looks the views up from the window's decor view, so the activity's content must
 * already be set. A missing view makes Utils.findRequiredViewAsType throw.
 */
package com.hikvision.owner.function.visit.visitdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.owner.R;

public class VisitReasonActivity_ViewBinding implements Unbinder {
    private VisitReasonActivity target;

    @UiThread
    public VisitReasonActivity_ViewBinding(VisitReasonActivity target) {
        this(target,target.getWindow().getDecorView());
    }

    @UiThread
    public VisitReasonActivity_ViewBinding(VisitReasonActivity target, View source){
        this.target=target;
        target.toolbar=Utils.findRequiredViewAsType(source,R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.visitreason=Utils.findRequiredViewAsType(source,R.id.visitreason, "field 'visitreason'", EditText.class);
        target.charnum=Utils.findRequiredViewAsType(source,R.id.charnum, "field 'charnum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VisitReasonActivity target =this.target;
        // A second unbind finds target null and throws, so each binding can be cleared only once.
        if (target==null)throw new IllegalStateException("Bindings already cleared.");
        this.target=null;
        target.toolbar=null;
        target.visitreason=null;
        target.charnum=null;
    }
}
