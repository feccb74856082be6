/*
 * Shows one fixed custom toast at screen centre. The toast and its inflated view are created once
 * from the application context and kept in static fields, so every call reuses them.
 */
package com.hikvision.owner.function.main.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.hikvision.owner.R;

public class ToastHelper {

	private static Toast toast;
	private static View toastView;
	
	@SuppressLint("NewApi") public static void showToast(Context context) {
		if (toast == null) {
			toast = new Toast(context.getApplicationContext());
		}
		if (toastView == null) {
			toastView = View.inflate(context.getApplicationContext(), R.layout.opendoor_toast, null);
		}
		toast.setView(toastView);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
	
	
}
