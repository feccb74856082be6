/*
 * Checks that AboutActivity shows its version line and that both protocol links open
 * ProtocalWebActivity, with secret_type false for the terms and true for the privacy text.
 */
package com.hikvision.owner.function.main.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.hikvision.owner.R;
import com.hikvision.owner.function.register.protocalweb.ProtocalWebActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @After
    public void enableClicks() {
        // Runs whatever is still queued on the main looper once each test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheVersionAndOpensBothProtocols() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("V1.6.3 build20200916", ((TextView) about.findViewById(R.id.about_version_text)).getText().toString());

        about.findViewById(R.id.register_protocol).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity consumes the terms intent, so the next call returns the privacy
        // one.
        Intent terms = shadowOf(about).getNextStartedActivity();
        assertEquals(ProtocalWebActivity.class.getName(), terms.getComponent().getClassName());
        assertFalse(terms.getBooleanExtra("secret_type", false));
        about.findViewById(R.id.register_secret).performClick();
        assertTrue(shadowOf(about).getNextStartedActivity().getBooleanExtra("secret_type", false));
    }
}
