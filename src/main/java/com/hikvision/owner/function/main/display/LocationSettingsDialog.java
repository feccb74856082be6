/*
 * Shows a confirm dialog asking the user to turn on location. Its cancel button only closes the
 * dialog. Its settings button closes the dialog and opens the system location settings screen.
 */
package com.hikvision.owner.function.main.display;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.hikvision.commonlib.widget.dialog.ConfirmDialog;

public class LocationSettingsDialog {

    public static void showLocationSettingsDialog(final Context context) {
        // Each shown dialog is kept locally, so its buttons act on that dialog itself.
        final ConfirmDialog[] shown = new ConfirmDialog[1];
        // A one-element array is used because the button lambdas are created before create()
        // returns, and a lambda can only capture an effectively final reference.
        shown[0] = new ConfirmDialog.Builder(context).setMessage("当前应用需要打开定位功能")
                .setNegativeButton("取消",
                        v -> {
                            if (shown[0] != null) {
                                shown[0].dismiss();
                            }
                        }
                ).setPositiveButton("设置",
                        v -> {
                            if (shown[0] != null) {
                                shown[0].dismiss();
                                Intent intent = new Intent(
                                        Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                // The settings screen is started from the same context that built
                                // the dialog.
                                context.startActivity(intent);
                            }
                        }
                )
                .create();
        shown[0].show();
    }


}
