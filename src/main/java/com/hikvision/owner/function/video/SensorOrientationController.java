/*
 * Switches the activity between landscape and portrait, from the fullscreen check button and, once
 * startListening is called, from the phone's physical rotation. The listening flag records whether
 * sensor following was started, so a resume after a pause turns it back on only in that case.
 * Release clears the flag.
 */
package com.hikvision.owner.function.video;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import com.videogo.widget.CheckTextButton;

/**
 * 全屏按钮切换横竖屏；开始监听后随手机转动切换
 */
public class SensorOrientationController {
    private final Activity activity;
    private final OrientationEventListener sensorListener;
    private boolean listening;

    public SensorOrientationController(Activity activity, CheckTextButton fullscreenButton) {
        this.activity = activity;
        // The button's checked state is read after the click has toggled it, so checked requests
        // landscape and unchecked requests portrait.
        fullscreenButton.setOnClickListener(v -> activity.setRequestedOrientation(fullscreenButton.isChecked()
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
        sensorListener = new OrientationEventListener(activity) {
            @Override public void onOrientationChanged(int degrees) {
                // Degrees run 0 to 359, or -1 when the device lies flat; -1 matches neither
                // branch. The gaps (30–60, 120–240, 300–330) are dead zones, so a tilt near a
                // boundary does not flip back and forth. For example, 90 or 270 gives sensor
                // landscape, 10 or 350 gives portrait, and 45 changes nothing.
                if (degrees > 60 && degrees < 120 || degrees > 240 && degrees < 300) {
                    rotate(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                } else if (degrees >= 0 && degrees < 30 || degrees > 330) {
                    rotate(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        };
    }

    private void rotate(int orientation) {
        // Skips the request when that orientation is already requested, so a stream of sensor
        // events does not re-request it each time.
        if (activity.getRequestedOrientation() != orientation) {
            activity.setRequestedOrientation(orientation);
        }
    }

    public void startListening() {
        listening = true;
        sensorListener.enable();
    }

    /**
     * Re-enables the sensor only if startListening was called and release has not been called
     * since. A pause on its own keeps the flag set.
     */
    public void resumeListening() {
        if (listening) {
            sensorListener.enable();
        }
    }

    public void pauseListening() {
        sensorListener.disable();
    }

    public void release() {
        listening = false;
        sensorListener.disable();
    }
}
