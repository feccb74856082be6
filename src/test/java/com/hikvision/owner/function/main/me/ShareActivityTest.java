/*
 * Checks that the share screen shows a QR code of the download link built from the server's base
 * URL. It also checks that each share button hands the same QR bitmap to the matching platform.
 * read() decodes a bitmap back to text with ZXing, so both the image on screen and the shared
 * media are compared with the expected URL.
 */
package com.hikvision.owner.function.main.me;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.hikvision.owner.R;
import com.hikvision.owner.support.Stand;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareActivityTest {

    @After
    public void enableClicks() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheDownloadQrAndSharesItToEachPlatform() throws Exception {
        // The expected link is the server's base URL with downloadApkForOwner appended.
        String download = Stand.start().baseUrl() + "downloadApkForOwner";
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        assertEquals(download, read(((BitmapDrawable) ((ImageView) share.findViewById(R.id.qrimv)).getDrawable()).getBitmap()));

        // buttons and platforms are parallel arrays; index i pairs a button with the platform its
        // click must select.
        int[] buttons = {R.id.wx, R.id.friend, R.id.qq, R.id.sms};
        SHARE_MEDIA[] platforms = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.SMS};
        for (int i = 0; i < buttons.length; i++) {
            share.findViewById(buttons[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(platforms[i], ShareAction.lastShared.platform);
            // ShareAction.lastShared is read after each click, so each pass checks the share from
            // that click, whose media source is decoded as a bitmap.
            assertEquals(download, read((Bitmap) ShareAction.lastShared.media.source));
        }
    }

    /**
     * Copies the bitmap's ARGB pixels row by row into a luminance source, binarises them and
     * decodes with the PURE_BARCODE hint, which treats the image as one upright code with nothing
     * around it. ZXing throws if no code is found, which fails the test.
     */
    private static String read(Bitmap qr) throws Exception {
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }
}
