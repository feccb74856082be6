/*
 * A Robolectric test that starts the app as the launcher would, with no token stored. It advances
 * time until the startup screen hands over, checks that login comes next and opens the login
 * screen. show() prints that screen's visible texts and draws its decor view into a PNG, which
 * needs the native graphics mode.
 */
package com.hikvision.owner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hikvision.owner.function.login.LoginActivity;
import com.hikvision.owner.function.start.StartupPageActivity;
import com.hikvision.owner.support.Stand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start as a user sees it: the launcher, then the screen it leads to. Prints that screen's
 * visible texts and saves it as target/start-screen.png (the README's start command runs this).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void launcherLeadsToLoginWithoutAStoredToken() throws Exception {
        Stand.start();
        // The intent has the same action, category and component that the launcher uses.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.hikvision.owner", StartupPageActivity.class.getName());
        Activity launcher = Robolectric.buildActivity(StartupPageActivity.class, launch).setup().get();
        // Three seconds of looper time let any delayed hand-over from the startup screen run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        show(screen);
    }

    private static void show(Activity screen) throws Exception {
        View root = screen.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("On screen: " + screen.getClass().getName() + texts);
        // Bitmap.createBitmap rejects a width or height of zero, so a screen that has not been
        // laid out still gets a 1×1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist, or FileOutputStream throws; try-with-resources
        // closes the stream either way.
        try (FileOutputStream out = new FileOutputStream(new File("target", "start-screen.png"))) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collect(View view, StringBuilder texts) {
        // A view that is not visible hides its whole subtree, even children that are themselves
        // VISIBLE.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Each non-empty text goes on its own indented line after the activity's class name.
            texts.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
