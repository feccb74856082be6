/*
 * Checks that push payloads are parsed into ZHYJCallInfo. A message extra of four comma-separated
 * parts maps in order to room number, session id, device serial and caller name. A message whose
 * fourth part is empty yields no call info.
 */
package com.hikvision.zhyjsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    @Test
    public void intercomPushBecomesCallInfo() {
        Intent intent = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED")
                .putExtra("cn.jpush.android.MESSAGE", "10063,s200,D10002,c200");
        ZHYJCallInfo info = CallController.getInstance().parseJPushIntent(intent);
        assertEquals("10063", info.getRoomNo());
        assertEquals("s200", info.getSessionId());
        assertEquals("D10002", info.getDeviceSerial());
        assertEquals("c200", info.getCallerName());
    }

    @Test
    public void messageWithoutFourPartsIsNoCall() {
        // The trailing comma leaves the caller-name part empty, and that alone is enough to yield
        // null.
        assertNull(CallController.getInstance().parseJPushMessage("10062,s100,D10001,"));
    }
}
