/*
 * Binds the activity's webView field to the view with id webView found under the given root, or
 * under the window's decor view when no root is passed. unbind clears that field.
 * findRequiredViewAsType throws if the view is absent or of another type, and a second unbind
 * throws IllegalStateException.
 */
package com.hikvision.owner.function.devicemanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.owner.R;

public class DeviceManagerActivity_ViewBinding implements Unbinder {
    private DeviceManagerActivity target;

    @UiThread
    public DeviceManagerActivity_ViewBinding(DeviceManagerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeviceManagerActivity_ViewBinding(DeviceManagerActivity target, View source) {
        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DeviceManagerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first is what makes any later unbind call hit the check above.
        this.target = null;

        target.webView = null;
    }
}
