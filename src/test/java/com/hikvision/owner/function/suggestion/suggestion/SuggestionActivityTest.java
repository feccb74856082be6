/*
 * Checks the suggestion and complaint form end to end against the Stand server: adding photos from
 * the camera or the album, refusing empty text, uploading pictures through OssUploader, and the
 * record the server stores under complaints. Tests reach the form either through
 * SelectTypeActivity or with a hand-built intent carrying CURRENT_ROOM JSON, and wait for its
 * ossBean field to load before touching pictures. The two-photo tests replace the activity's
 * ossClient field, either to hold back upload callbacks or to fail every upload. They check that
 * exactly one complaint is stored, or none, and that no error reaches RxJava's global handler.
 */
package com.hikvision.owner.function.suggestion.suggestion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.google.gson.JsonObject;
import com.hikvision.commonlib.base.BaseApp;
import com.hikvision.owner.R;
import com.hikvision.owner.function.oss.OssUploader;
import com.hikvision.owner.function.suggestion.selecttype.SelectTypeActivity;
import com.hikvision.owner.function.visit.bean.ChooseRoomBean;
import com.hikvision.owner.support.LoggedIn;
import com.hikvision.owner.support.Stand;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SuggestionActivityTest {

    @Test
    public void complaintWithPhotoIsStoredAndTypeScreenCloses() throws Exception {
        StandInServer server = Stand.start();
        LoggedIn.resident(server);
        // Grants CAMERA up front so the camera choice goes on to the capture intent.
        shadowOf(BaseApp.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        SelectTypeActivity type = Robolectric.buildActivity(SelectTypeActivity.class).setup().get();
        TextView room = type.findViewById(R.id.roominfo);
        Stand.await(() -> room.getText().toString().startsWith("示例花园"));
        // With one room the type screen fills it in itself, so next starts the form with the
        // default type, whose title is the complaint heading checked below.
        type.findViewById(R.id.nextstep).performClick();

        SuggestionActivity activity = Robolectric.buildActivity(SuggestionActivity.class, shadowOf(type).getNextStartedActivity()).setup().get();
        assertEquals("我要投诉", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        // ossBean is filled from a server reply after setup; the test waits for it before touching
        // pictures.
        Stand.await(() -> ReflectionHelpers.getField(activity, "ossBean") != null);

        activity.findViewById(R.id.img0).performClick();
        // img0 opens the picture source sheet, and its camera item starts ACTION_IMAGE_CAPTURE for
        // a result.
        activity.findViewById(R.id.bottom_tvCamera).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // Writes a real 8x8 JPEG to the file named by EXTRA_OUTPUT in the capture intent, as a
        // camera app would, before reporting RESULT_OK.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // A taken picture fills img0 and reveals the next slot, img1.
        Stand.await(() -> activity.findViewById(R.id.img1).getVisibility() == View.VISIBLE);

        ((EditText) activity.findViewById(R.id.suggestion_et)).setText("楼道灯坏了很久");
        activity.findViewById(R.id.submit).performClick();
        // Submitting uploads the picture first and then posts the complaint, so wait until the
        // server has stored it.
        Stand.await(() -> server.state().seed.getAsJsonArray("complaints").size() == 1);
        JsonObject saved = server.state().seed.getAsJsonArray("complaints").get(0).getAsJsonObject();
        assertEquals("楼道灯坏了很久", saved.get("content").getAsString());
        // This default-type complaint is stored with status 1 and the resident room's personType
        // 1; the other-type, text-only case in the next test stores status 0.
        assertEquals(1, saved.get("status").getAsInt());
        assertEquals(1, saved.get("personType").getAsInt());
        assertEquals("101", saved.get("roomName").getAsString());
        String url = saved.getAsJsonArray("imgUrls").get(0).getAsString();
        // The stored picture URL must point into the server's oss/face/ area, and the object key
        // after oss/ must exist among the server's stored objects.
        assertTrue(url, url.startsWith(server.baseUrl() + "oss/face/"));
        assertTrue(server.state().seed.getAsJsonObject("ossObjects").has(url.substring((server.baseUrl() + "oss/").length())));
        // After a successful submit, both the form and the type screen that opened it finish.
        Stand.await(() -> activity.isFinishing() && type.isFinishing());
    }

    @Test
    public void emptyTextIsRefusedAndTextOnlySuggestionIsStored() {
        StandInServer server = Stand.start();
        LoggedIn.resident(server);
        // Builds the form's intent by hand: the other type, and a room with personType 3, without
        // the type screen.
        Intent intent = new Intent().putExtra("type", SelectTypeActivity.SUGGESTION_TYPE_OTHER)
                .putExtra(ChooseRoomBean.CURRENT_ROOM, "{\"roomId\":\"r1-1-101\",\"building\":\"1栋\",\"unit\":\"1单元\",\"room\":\"101\",\"personType\":3}");
        SuggestionActivity activity = Robolectric.buildActivity(SuggestionActivity.class, intent).setup().get();
        Stand.await(() -> ReflectionHelpers.getField(activity, "ossBean") != null);

        // Submitting with empty text is refused with a toast; the later count of exactly one
        // complaint shows nothing was sent here.
        activity.findViewById(R.id.submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.suggestion_et)).setText("希望增加充电桩");
        activity.findViewById(R.id.submit).performClick();
        Stand.await(() -> server.state().seed.getAsJsonArray("complaints").size() == 1);
        JsonObject saved = server.state().seed.getAsJsonArray("complaints").get(0).getAsJsonObject();
        assertEquals(0, saved.get("status").getAsInt());
        assertEquals(3, saved.get("personType").getAsInt());
        // No pictures were added, so imgUrls is stored as an empty array.
        assertEquals(0, saved.getAsJsonArray("imgUrls").size());
    }

    @Test
    public void complaintWithTwoPhotosIsStoredOnceWhenBothUploadsFinishFirst() throws Exception {
        StandInServer server = Stand.start();
        LoggedIn.resident(server);
        shadowOf(BaseApp.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Intent intent = new Intent().putExtra(ChooseRoomBean.CURRENT_ROOM, "{\"roomId\":\"r1-1-101\",\"room\":\"101\",\"personType\":1}");
        SuggestionActivity activity = withTwoPhotos(intent);
        // Runs the stored uploads' callbacks one after another, only once the main looper is held.
        OssUploader real = ReflectionHelpers.getField(activity, "ossClient");
        // mainStill holds every success callback until the main looper has been idled after
        // submit; uploaded counts the two callbacks as they are delivered.
        CountDownLatch mainStill = new CountDownLatch(1);
        CountDownLatch uploaded = new CountDownLatch(2);
        // Wraps the real uploader so pictures still reach the server, while each success is held
        // back and then delivered under a lock.
        ReflectionHelpers.setField(activity, "ossClient", new OssUploader() {
            @Override
            public void uploadWithListener(String bucket, String key, String path, ObjectMetadata meta, UploadListener app) {
                real.uploadWithListener(bucket, key, path, meta, new UploadListener() {
                    public void onProgress(OSSRequest r, long current, long total) {
                        app.onProgress(r, current, total);
                    }

                    public void onFailure(OSSRequest r, ClientException client, ServiceException service) {
                        app.onFailure(r, client, service);
                    }

                    public void onSuccess(OSSRequest r, OSSResult result) {
                        try {
                            // Blocks the upload thread until the test releases it, so both uploads
                            // can finish before either success is handled.
                            mainStill.await();
                        } catch (InterruptedException e) {
                            throw new AssertionError(e);
                        }
                        // Holding the lock on uploaded makes the two success callbacks run
                        // strictly one after the other.
                        synchronized (uploaded) {
                            app.onSuccess(r, result);
                            uploaded.countDown();
                        }
                    }
                });
            }
        });
        ((EditText) activity.findViewById(R.id.suggestion_et)).setText("电梯按钮失灵");
        activity.findViewById(R.id.submit).performClick();
        // Runs whatever submit posted to the main looper while both successes are still held.
        shadowOf(Looper.getMainLooper()).idle();
        mainStill.countDown();
        // Releases both held successes and waits up to 30 seconds for both to be delivered.
        assertTrue(uploaded.await(30, TimeUnit.SECONDS));
        Stand.await(activity::isFinishing);
        // Leaves time for a second, duplicate submission to arrive and idles the looper, so it
        // would show up in the count below.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        // Both uploads finishing before either callback ran must still give exactly one complaint,
        // holding both URLs.
        assertEquals(1, server.state().seed.getAsJsonArray("complaints").size());
        assertEquals(2, server.state().seed.getAsJsonArray("complaints").get(0).getAsJsonObject().getAsJsonArray("imgUrls").size());
    }

    @Test
    public void twoFailedUploadsEndTheSubmissionOnce() throws Exception {
        StandInServer server = Stand.start();
        LoggedIn.resident(server);
        shadowOf(BaseApp.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        SuggestionActivity activity = withTwoPhotos(new Intent().putExtra(ChooseRoomBean.CURRENT_ROOM, "{\"roomId\":\"r1-1-101\",\"room\":\"101\",\"personType\":1}"));
        // the storage refuses both pictures
        ReflectionHelpers.setField(activity, "ossClient", new OssUploader() {
            @Override
            public void uploadWithListener(String bucket, String key, String path, ObjectMetadata meta, UploadListener app) {
                // Fails at once, on the calling thread, with a ClientException for every picture,
                // so both uploads fail.
                app.onFailure(null, new ClientException("offline"), null);
            }
        });
        List<Throwable> undelivered = new CopyOnWriteArrayList<>();
        // Collects errors that RxJava could not deliver to any subscriber, such as a second
        // failure reported after the first one already ended the stream.
        RxJavaPlugins.setErrorHandler(undelivered::add);
        try {
            ((EditText) activity.findViewById(R.id.suggestion_et)).setText("电梯按钮失灵");
            activity.findViewById(R.id.submit).performClick();
            Stand.await(() -> "图片上传失败".equals(ShadowToast.getTextOfLatestToast()));
            // Waits past the first failure toast so that a late second failure has time to be
            // reported before the checks.
            Thread.sleep(1000);
            shadowOf(Looper.getMainLooper()).idle();
            // Neither failure may escape to the global handler, and no complaint may be stored.
            assertEquals(0, undelivered.size());
            assertEquals(0, server.state().seed.getAsJsonArray("complaints").size());
        } finally {
            // reset() restores RxJava's default error handling so later tests are unaffected.
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void anAlbumPictureWithoutStorageFailsTheSubmission() throws Exception {
        StandInServer server = Stand.start();
        LoggedIn.resident(server);
        // Stopping the server right after login makes the form's storage settings request fail
        // when the form starts.
        server.stop();
        SuggestionActivity activity = Robolectric.buildActivity(SuggestionActivity.class,
                new Intent().putExtra(ChooseRoomBean.CURRENT_ROOM, "{\"roomId\":\"r1-1-101\",\"room\":\"101\",\"personType\":1}")).setup().get();
        // String.valueOf turns a missing toast into "null" so the check can run before any toast
        // is shown; startsWith allows extra text after the message.
        Stand.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(activity.getString(R.string.getossfaild)));
        activity.findViewById(R.id.img0).performClick();
        activity.findViewById(R.id.bottom_tvAlbum).performClick();
        File picture = File.createTempFile("album", ".jpg");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", picture);
        // The album result carries the chosen paths under origin_pictrues and is delivered to the
        // form's pending album request.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("origin_pictrues", new java.util.ArrayList<>(java.util.Collections.singletonList(picture.getPath()))));
        Stand.await(() -> activity.findViewById(R.id.img1).getVisibility() == View.VISIBLE);

        ((EditText) activity.findViewById(R.id.suggestion_et)).setText("电梯按钮失灵");
        activity.findViewById(R.id.submit).performClick();
        // A picture added without storage settings makes the submission end with the upload
        // failure toast.
        Stand.await(() -> "图片上传失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Opens the form and takes a photo for each of the first two picture slots. */
    private static SuggestionActivity withTwoPhotos(Intent intent) throws Exception {
        SuggestionActivity activity = Robolectric.buildActivity(SuggestionActivity.class, intent).setup().get();
        Stand.await(() -> ReflectionHelpers.getField(activity, "ossBean") != null);
        // Each pass fills one slot through the same camera steps as the first test.
        for (int img : new int[]{R.id.img0, R.id.img1}) {
            activity.findViewById(img).performClick();
            activity.findViewById(R.id.bottom_tvCamera).performClick();
            ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
            ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
            shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
            // A filled slot reveals the next one: filling img0 shows img1, and filling img1 shows
            // img2.
            int shown = img == R.id.img0 ? R.id.img1 : R.id.img2;
            Stand.await(() -> activity.findViewById(shown).getVisibility() == View.VISIBLE);
        }
        return activity;
    }
}
