// Stand-in for the zxing device QR scan screen: no camera; it "scans" the text put in `text`
// (a device label: site, serial, verify code, type, one a line) and returns its fields.
package com.google.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class DeviceQrcodeScanAct extends Activity {
    public static String text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] lines = text == null ? new String[0] : text.split("\r?\n");
        if (lines.length < 4) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra("SERIAL_NO", lines[1])
                    .putExtra("VERIFY_CODE", lines[2]).putExtra("TYPE_ID", lines[3]));
        }
        finish();
    }
}
