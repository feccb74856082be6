/*
 * Connects the four TextView fields of a TenementCheckVH to their views in one inflated row
 * layout, and clears them again on unbind.
 */
package com.hikvision.owner.function.tenementcheck.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.owner.R;

public class TenementCheckAdapter$TenementCheckVH_ViewBinding implements Unbinder {
    private TenementCheckAdapter.TenementCheckVH target;

    @UiThread
    public TenementCheckAdapter$TenementCheckVH_ViewBinding(TenementCheckAdapter.TenementCheckVH target, View source) {
        // The target is kept so that unbind can clear the same holder's fields later. Each lookup
        // fails with an exception naming the field if the row layout lacks that id or the view
        // there is not a TextView.
        this.target = target;
        target.tenementName = Utils.findRequiredViewAsType(source, R.id.tenement_name, "field 'tenementName'", TextView.class);
        target.tenementIdentity = Utils.findRequiredViewAsType(source, R.id.tenement_identity, "field 'tenementIdentity'", TextView.class);
        target.tenementAddress = Utils.findRequiredViewAsType(source, R.id.tenement_address, "field 'tenementAddress'", TextView.class);
        target.alreadyCheckOrNot = Utils.findRequiredViewAsType(source, R.id.already_check_or_not, "field 'alreadyCheckOrNot'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TenementCheckAdapter.TenementCheckVH target = this.target;
        // A second unbind call ends here with an exception, because the first call set target to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tenementName = null;
        target.tenementIdentity = null;
        target.tenementAddress = null;
        target.alreadyCheckOrNot = null;
    }
}
