/*
 * Checks what CallController.login reports and stores in SessionPrefs for a right and a wrong
 * password. login() starts a fresh server, points the SDK at its port and writes the callback's
 * outcome into the shared StringBuilder. It then pumps the main looper until something has been
 * written. Success is recorded as "ok" and failure as the status followed by the description.
 */
package com.hikvision.zhyjsdk;

import static org.junit.Assert.assertEquals;

import com.hikvision.owner.support.Stand;
import com.hikvision.zhyjsdk.util.SessionPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class CallControllerLoginTest {
    private final StringBuilder result = new StringBuilder();

    private void login(String password) {
        StandInServer server = Stand.start();
        CallController.getInstance().initSdk(RuntimeEnvironment.getApplication(), "127.0.0.1", String.valueOf(server.port()));
        CallController.getInstance().login("13800000000", password, new BaseCallback.ErrorCallback() {
            @Override
            public void onError(int status, String description) {
                result.append(status).append(description);
            }

            @Override
            public void onCancel() {
                result.append("ok");
            }
        });
        // The callback is delivered through the main looper, so the wait idles it until either
        // branch has appended text.
        Stand.await(() -> result.length() > 0);
    }

    @Test
    public void loginKeepsTheSessionForLaterCalls() {
        login("Abc12345");
        assertEquals("ok", result.toString());
        assertEquals(32, SessionPrefs.getSessionId().length());
        assertEquals("13800000000", SessionPrefs.getUsername());
        assertEquals("standin-appkey", SessionPrefs.getEzAppKey());
    }

    @Test
    public void wrongPasswordIsRefused() {
        login("Abc123456");
        // onError appends the status and the description with no separator, so 401 and 登录失败 read
        // as one string.
        assertEquals("401登录失败", result.toString());
        // A refused login leaves the stored session id as an empty string, not a leftover value.
        assertEquals("", SessionPrefs.getSessionId());
    }
}
