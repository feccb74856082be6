/*
 * Builds, but does not show, a confirmation dialog with cancel and delete buttons. Only the delete
 * button calls the callback's onCompleted. Cancel has no listener, so it only dismisses the
 * dialog. The caller must call show on the returned dialog.
 */
package com.hikvision.imagemanager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * 删除确认对话框
 */
public class DeleteDialogHelper {

    public static AlertDialog createDeleteDialog(Activity activity, final Callback2 callback) {
        return new AlertDialog.Builder(activity)
                .setMessage(R.string.images_delete_confirm)
                .setNegativeButton(R.string.images_cancel, null)
                .setPositiveButton(R.string.images_delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onCompleted();
                    }
                })
                .create();
    }
}
