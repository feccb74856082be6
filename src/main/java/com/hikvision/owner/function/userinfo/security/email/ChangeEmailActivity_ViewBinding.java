/*
 * Binds ChangeEmailActivity's email input: the constructor finds the required view by id, casts it
 * to ClearEditText and stores it in mEtEmail, and unbind clears that field and the stored activity
 * reference.
 */
package com.hikvision.owner.function.userinfo.security.email;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.commonlib.widget.edittext.ClearEditText;
import com.hikvision.owner.R;

public class ChangeEmailActivity_ViewBinding implements Unbinder {
    private ChangeEmailActivity target;

    @UiThread
    public ChangeEmailActivity_ViewBinding(ChangeEmailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangeEmailActivity_ViewBinding(ChangeEmailActivity target, View source) {
        this.target = target;

        target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'mEtEmail'", ClearEditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangeEmailActivity target = this.target;
        // Calling unbind twice throws, since the first call clears the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtEmail = null;
    }
}
