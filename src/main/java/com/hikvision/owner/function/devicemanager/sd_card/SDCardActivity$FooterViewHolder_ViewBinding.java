/*
 * Copies the footer's list, switch, switch row and card section from an inflated view onto a
 * FooterViewHolder, and later clears them. Unbind works once; a second call throws, because the
 * target reference is dropped on the first.
 */
package com.hikvision.owner.function.devicemanager.sd_card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.owner.R;
import com.hikvision.owner.widget.switchbtn.SwitchButton;

/**
 * @description: FooterViewHolder binding.
 */

public class SDCardActivity$FooterViewHolder_ViewBinding implements Unbinder {
    private SDCardActivity.FooterViewHolder target;

    @UiThread
    public SDCardActivity$FooterViewHolder_ViewBinding(SDCardActivity.FooterViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the source view or the view has
        // another type. The quoted field name is only used in that error text.
        target.SdListView = Utils.findRequiredViewAsType(source, R.id.SdListView, "field 'SdListView'", ListView.class);
        target.switchBtn = Utils.findRequiredViewAsType(source, R.id.switchBtn, "field 'switchBtn'", SwitchButton.class);
        target.R1 = Utils.findRequiredViewAsType(source, R.id.R1, "field 'R1'", RelativeLayout.class);
        target.l1 = Utils.findRequiredViewAsType(source, R.id.l1, "field 'l1'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SDCardActivity.FooterViewHolder target = this.target;
        // The local copy is taken first so that the fields can be cleared after this.target is
        // nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.SdListView = null;
        target.switchBtn = null;
        target.R1 = null;
        target.l1 = null;
    }
}
