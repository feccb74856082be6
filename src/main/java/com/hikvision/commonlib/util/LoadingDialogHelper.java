/*
 * Keeps at most one WaitDialog in a static field shared by all callers. Every show overload first
 * cancels and clears any existing dialog, returns if the activity is finishing, then builds and
 * shows a new dialog for that activity; since cancel has just nulled the field, the creation
 * branch always runs. cancel drops the dialog and its activity reference, while dismiss only hides
 * it.
 */
package com.hikvision.commonlib.util;

import android.app.Activity;
import android.util.Log;

import com.hikvision.commonlib.widget.WaitDialog;

public class LoadingDialogHelper {
	private static WaitDialog dialog;

	public static void show(Activity context, boolean cancel) {
		cancel();
		if (context.isFinishing()) {
			return;
		}
		if (dialog == null) {
			dialog = new WaitDialog(context);
			dialog.setCancelable(cancel);
		}
		dialog.show();
	}

	public static void show(Activity context) {
		cancel();
		if (context.isFinishing()) {
			return;
		}
		if (dialog == null) {
			dialog = new WaitDialog(context);
			dialog.setCancelable(false);
		}
		dialog.show();
	}

	/**
	 * 添加字符串的提示框
	 *
	 * @param context
	 * @param msg
	 */
	public static void show(Activity context, String msg) {
		cancel();
		Log.d("sss", "onResult  show: ");
		if (context.isFinishing()) {
			return;
		}
		if (dialog == null) {
			dialog = new WaitDialog(context);
			dialog.setMessage(msg);
			dialog.setCancelable(false);
		}
		dialog.show();
	}

	public static void cancel() {
		Log.d("sss", "onResult   cancel: ");
		if (dialog != null) {
			dialog.cancel();
			dialog = null;
		}
	}

	public static void dismiss() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

}
