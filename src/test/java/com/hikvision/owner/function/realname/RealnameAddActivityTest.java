/*
 * Walks through adding a real-name record from ID card photos: the front from the album through
 * CropActivity, the back from the ID-card camera screen, each read by the OCR whose results the
 * test preloads in OCR.CARDS. The main test checks that the OCR fills the form, that submit stays
 * disabled until both sides exist, and that the request handed to RealNameSuccessActivity carries
 * the edited name, the OCR fields and both image paths. The other test makes the back side expired
 * and expects a toast and no back image.
 */
package com.hikvision.owner.function.realname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.Word;
import com.hikvision.commonlib.base.BaseApp;
import com.hikvision.owner.R;
import com.hikvision.owner.function.realname.bean.RealNameReq;
import com.hikvision.owner.function.realname.display.RealNameSuccessActivity;
import com.hikvision.owner.function.realname.idcardphoto.IdCardPhotActivity;
import com.hikvision.owner.support.LoggedIn;
import com.hikvision.owner.support.Stand;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class RealnameAddActivityTest {
    /**
     * TemporaryFolder deletes the folder and the picture in it after each test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private RealnameAddActivity a;

    @Before
    public void open() {
        LoggedIn.resident(Stand.start());
        IDCardResult front = new IDCardResult();
        front.name = new Word("李四");
        front.gender = new Word("男");
        front.birthday = new Word("19900101");
        front.idNumber = new Word("110101199001011234");
        // Preloads what the OCR returns for the front and back side; setUp puts a back that has
        // not expired, and a test can replace it before shooting.
        OCR.CARDS.put("front", front);
        OCR.CARDS.put("back", back("20360101"));
        // The intent names RealnameAddActivity explicitly as its component.
        a = Robolectric.buildActivity(RealnameAddActivity.class, new Intent(BaseApp.getApplication(), RealnameAddActivity.class)).setup().get();
    }

    private static IDCardResult back(String expiry) {
        IDCardResult back = new IDCardResult();
        back.signDate = new Word("20160101");
        back.expiryDate = new Word(expiry);
        back.issueAuthority = new Word("北京市公安局东城分局");
        return back;
    }

    /**
     * Idles the main looper after the click so the bottom sheet or screen it opens is ready for
     * the next step.
     */
    private void tap(int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The back side taken with the ID-card camera screen. */
    private String shootBack() {
        tap(R.id.llBack);
        tap(R.id.bottom_tvCamera);
        // The camera screen is started for a result, so the intent is taken from the for-result
        // queue.
        Intent in = shadowOf(a).getNextStartedActivityForResult().intent;
        // The back-side flow must pass crop_type 2; getIntExtra returns 0 when the extra is
        // absent.
        assertEquals(2, in.getIntExtra("crop_type", 0));
        IdCardPhotActivity camera = Robolectric.buildActivity(IdCardPhotActivity.class, in).setup().get();
        camera.findViewById(R.id.bt_take).performClick();
        // Passes the camera screen's result code and intent back to the form as if it had
        // returned.
        shadowOf(a).receiveResult(in, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // ori_path is returned so the test can compare it with the back image path in the request.
        return shadowOf(camera).getResultIntent().getStringExtra("ori_path");
    }

    @Test
    public void albumFrontCroppedCameraBackThenSubmitWithTheEditedName() throws Exception {
        // A real small JPEG is written so the picked album image can be opened and cropped.
        File picture = tmp.newFile("card.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(86, 54, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        tap(R.id.llFront);
        tap(R.id.bottom_tvAlbum);
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Returns the file's Uri as the album choice; the form must then start CropActivity, taken
        // on the next line.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent cropIn = shadowOf(a).getNextStartedActivityForResult().intent;
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, cropIn).setup().get();
        crop.findViewById(R.id.confirm_button).performClick();
        // The crop finishes only after its confirm work is done, so the await holds before its
        // result is read.
        Stand.await(crop::isFinishing);
        shadowOf(a).receiveResult(cropIn, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        assertEquals("李四", ((EditText) a.findViewById(R.id.edit_name)).getText().toString());
        // The OCR birthday digits are shown with slashes here and sent with dashes in the request.
        assertEquals("1990/01/01", ((EditText) a.findViewById(R.id.edtBirthday)).getText().toString());
        // Only the front side is present, so submit must stay disabled.
        assertFalse(a.findViewById(R.id.real_name_submit).isEnabled());

        String backPath = shootBack();
        assertTrue(a.findViewById(R.id.real_name_submit).isEnabled());
        ((EditText) a.findViewById(R.id.edit_name)).setText("李肆");
        // Submit must use the name as edited, not as read by the OCR.
        tap(R.id.real_name_submit);

        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(RealNameSuccessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("flag_verify", next.getStringExtra("flag"));
        RealNameReq req = (RealNameReq) next.getSerializableExtra("realNameReq");
        assertEquals("李肆", req.getName());
        assertEquals(1, req.getGender());
        assertEquals("1990-01-01", req.getBirthday());
        assertEquals("110101199001011234", req.getPaperNumber());
        // The front image path must equal the crop_path the form gave CropActivity, and the back
        // path the camera's ori_path.
        assertEquals(cropIn.getStringExtra("crop_path"), req.getPaperFrontUrl());
        assertEquals(backPath, req.getPaperContraryUrl());
        // After handing off to the success screen the form finishes itself.
        assertTrue(a.isFinishing());
    }

    @Test
    public void expiredCardIsRefused() {
        // The back side now reads as expired, so the form refuses it with a toast and leaves the
        // back result image hidden.
        OCR.CARDS.put("back", back("20200101"));
        shootBack();
        assertEquals("身份证已过期", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, a.findViewById(R.id.ivResultBack).getVisibility());
    }
}
