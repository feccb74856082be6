package com.hikvision.owner.function.main.display;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.hikvision.commonlib.widget.dialog.ConfirmDialog;

public class LocationSettingsDialog {

    /**
     * Holds only the most recently shown dialog. Both buttons act on whatever this field refers to
     * when they are clicked.
     */
    private static ConfirmDialog dialog;


    public static void showLocationSettingsDialog(final Context context) {
        dialog = new ConfirmDialog.Builder(context).setMessage("当前应用需要打开定位功能")
                .setNegativeButton("取消",
                        v -> {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                ).setPositiveButton("设置",
                        v -> {
                            // The positive button dismisses the dialog first, then opens the
                            // system location settings screen.
                            if (dialog != null) {
                                dialog.dismiss();
                                Intent intent = new Intent(
                                        Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                context.startActivity(intent);
                            }
                        }
                )
                .create();
        dialog.show();
    }


}
