/*
 * Fills the view fields of a CommunityActAdapter.MessageVH from an inflated item view and later
 * releases them. The constructor resolves all six ids inside that item view, so both item layouts
 * the adapter inflates must contain every id. unbind nulls the same fields and throws if called
 * twice.
 */
package com.hikvision.owner.function.main.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.owner.R;

public class CommunityActAdapter$MessageVH_ViewBinding implements Unbinder {
    private CommunityActAdapter.MessageVH target;

    @UiThread
    public CommunityActAdapter$MessageVH_ViewBinding(CommunityActAdapter.MessageVH target, View source) {
        this.target = target;

        target.imvShow = Utils.findRequiredViewAsType(source, R.id.imv_show, "field 'imvShow'", ImageView.class);
        target.imvState = Utils.findRequiredViewAsType(source, R.id.imv_state, "field 'imvState'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
        target.tv_endtime = Utils.findRequiredViewAsType(source, R.id.tv_endtime, "field 'tv_endtime'", TextView.class);
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommunityActAdapter.MessageVH target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the fields is what makes a repeated call hit the exception above.
        this.target = null;

        target.imvShow = null;
        target.imvState = null;
        target.tvTitle = null;
        target.tv_address = null;
        target.tv_endtime = null;
        target.root = null;
    }
}
