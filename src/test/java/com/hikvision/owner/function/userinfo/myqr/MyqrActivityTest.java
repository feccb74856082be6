/*
 * Checks the QR screen by decoding the bitmap it shows with ZXing. With a card, the code's text
 * starts with 0012345678:, and tapping reload puts up a new bitmap with the same prefix. In
 * community c2 there is no card, so a toast about the missing access card appears and the
 * ic_qrempty placeholder is shown.
 */
package com.hikvision.owner.function.userinfo.myqr;

import static com.hikvision.owner.function.userinfo.changeuserinfo.ChangeUserInfoActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.hikvision.commonlib.base.BaseApp;
import com.hikvision.commonlib.config.PrefsStore;
import com.hikvision.owner.R;
import com.hikvision.owner.support.LoggedIn;
import com.hikvision.owner.support.Stand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MyqrActivityTest {

    private static Bitmap shown(ImageView qr) {
        // Returns null while the view holds no bitmap, which the waits treat as not loaded yet.
        return qr.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) qr.getDrawable()).getBitmap() : null;
    }

    /** The text the shown QR code holds. */
    private static String read(Bitmap b) throws Exception {
        // Pixels are copied out as ARGB ints, the layout RGBLuminanceSource reads.
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        // PURE_BARCODE tells the reader the image is only the code, with no skew or background,
        // which fits a generated bitmap.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), px))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }

    @Test
    public void codeShownAndReloadedOnTap() throws Exception {
        LoggedIn.resident(Stand.start());
        MyqrActivity act = Robolectric.buildActivity(MyqrActivity.class).setup().get();
        ImageView qr = act.findViewById(R.id.qrimv);
        Stand.await(() -> shown(qr) != null);
        Bitmap first = shown(qr);
        assertTrue(read(first).startsWith("0012345678:"));
        tap(act.findViewById(R.id.ll_shuaxin));
        // This is a reference comparison, so the reload must set a new Bitmap object rather than
        // redraw the old one.
        Stand.await(() -> shown(qr) != first);
        assertTrue(read(shown(qr)).startsWith("0012345678:"));
    }

    @Test
    public void noCardGivesMessageAndEmptyPicture() {
        LoggedIn.resident(Stand.start());
        // In community c2 this user has no card, so the screen shows the message and placeholder
        // instead of a code.
        PrefsStore.setCommunityId(BaseApp.getApplication(), "c2");
        MyqrActivity act = Robolectric.buildActivity(MyqrActivity.class).setup().get();
        ImageView qr = act.findViewById(R.id.qrimv);
        Stand.await(() -> "暂时没有门禁卡".equals(ShadowToast.getTextOfLatestToast()));
        // getCreatedFromResId confirms the shown drawable came from ic_qrempty.
        assertEquals(R.mipmap.ic_qrempty, shadowOf(qr.getDrawable()).getCreatedFromResId());
    }
}
