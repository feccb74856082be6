/*
 * Opens a reservation's QR screen from the visitor list and checks the room and expiry labels. It
 * then decodes the drawn bitmap with ZXing to confirm it encodes the reservation's code. Finally
 * it checks that saving inserts the image into the media store and that sharing sends a WeChat
 * mini-program message carrying the reservation id.
 */
package com.hikvision.owner.function.visit.visitdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.hikvision.owner.R;
import com.hikvision.owner.function.visit.VisitActivity;
import com.hikvision.owner.function.visit.VisitActivityTest;
import com.hikvision.owner.support.LoggedIn;
import com.hikvision.owner.support.Stand;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class QRActivityTest {

    @Test
    public void qrCodeOfAReservationSavesAndShares() throws Exception {
        StandInServer server = Stand.start();
        LoggedIn.resident(server);
        server.state().seed.getAsJsonArray("visits").add(VisitActivityTest.visit("vt1", "访客一", "SUCCESS", 26 * 60));
        VisitActivity list = VisitActivityTest.open();
        RecyclerView rows = list.findViewById(R.id.visit_list);
        // Tapping the row's QR button starts QRActivity, which is built from that intent.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.pic).performClick();
        QRActivity qr = Robolectric.buildActivity(QRActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        ImageView image = qr.findViewById(R.id.qrcode_imv);
        // The code image is set asynchronously, so the checks wait for a drawable.
        Stand.await(() -> image.getDrawable() != null);
        assertEquals("示例花园1栋1单元101", ((TextView) qr.findViewById(R.id.roominfo)).getText().toString());
        // Only the prefix is compared because the expiry time depends on the clock.
        assertTrue(((TextView) qr.findViewById(R.id.timeinfo)).getText().toString().startsWith("过期时间： "));
        Bitmap code = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // ZXing reads ARGB ints, so the bitmap is copied row by row into one array of width times
        // height pixels.
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        // PURE_BARCODE lets the reader assume the image holds nothing but an upright code; the
        // expected text is the qrCode field visit() wrote, "VR;" plus the id.
        assertEquals("VR;vt1", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText());

        qr.findViewById(R.id.save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已将图片保存到相册", ShadowToast.getTextOfLatestToast());
        // The first insert recorded on the resolver must target the external images collection.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                shadowOf(qr.getContentResolver()).getInsertStatements().get(0).getUri());

        qr.findViewById(R.id.share).performClick();
        // The newest entry in WXAPIFactory.SENT is the request made by this tap.
        SendMessageToWX.Req sent = (SendMessageToWX.Req) WXAPIFactory.SENT.get(WXAPIFactory.SENT.size() - 1);
        // The mini-program path passes the reservation id as a query parameter.
        assertEquals("pages/start/start?visitorReservationId=vt1", ((WXMiniProgramObject) sent.message.mediaObject).path);
        assertEquals("访客邀请提醒：您已被邀请使用该应用出入示例花园小区", sent.message.title);
    }
}
