/*
 * Follows the privacy link on the registration screen into the web page activity it starts, by
 * replaying the captured intent into a real ProtocalWebActivity. The toolbar title and the
 * WebView's last loaded URL are checked, and the URL is expected to be the StandInServer base URL
 * plus the portal path. The page is then fetched over plain HTTP to show that the server returns
 * privacy text at that address.
 */
package com.hikvision.owner.function.register.protocalweb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.hikvision.owner.R;
import com.hikvision.owner.function.register.NewRegisterActivity;
import com.hikvision.owner.support.Stand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ProtocalWebActivityTest {
    @Test
    public void privacyPageComesFromStandInServer() throws Exception {
        StandInServer server = Stand.start();
        NewRegisterActivity register = Robolectric.buildActivity(NewRegisterActivity.class).setup().get();
        register.findViewById(R.id.register_secret).performClick();
        // getNextStartedActivity takes the intent the click started, so the web activity receives
        // exactly the extras the register screen sends.
        Intent next = shadowOf(register).getNextStartedActivity();
        ProtocalWebActivity a = Robolectric.buildActivity(ProtocalWebActivity.class, next).setup().get();

        assertEquals("安居通隐私政策", ((TextView) a.findViewById(R.id.toolbar_center)).getText().toString());
        String url = shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadedUrl();
        assertEquals(server.baseUrl() + "portal/index.html#/privacyAgreement", url);
        try (InputStream in = new URL(url).openStream()) {
            // The \A delimiter makes the scanner return the whole response body as one token.
            assertTrue(new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next().contains("隐私政策"));
        }
    }
}
