/*
 * Copies the toolbar and the parent layout from a view onto SDCardActivity and clears them on
 * unbind. A second unbind call throws.
 */
package com.hikvision.owner.function.devicemanager.sd_card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.owner.R;

/**
 * @description: SDCard Activity binding.
 */
public class SDCardActivity_ViewBinding implements Unbinder {
    private SDCardActivity target;

    @UiThread
    public SDCardActivity_ViewBinding(SDCardActivity target) {
        // The one-argument form looks up views under the window's decor view, so it only finds
        // them after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SDCardActivity_ViewBinding(SDCardActivity target, View source) {
        this.target = target;

        target.SDCardToolbar = Utils.findRequiredViewAsType(source, R.id.SDCard_toolbar, "field 'SDCardToolbar'", Toolbar.class);
        target.SD_parent = Utils.findRequiredViewAsType(source, R.id.SD_parent, "field 'SD_parent'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SDCardActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.SDCardToolbar = null;
        target.SD_parent = null;
    }
}
