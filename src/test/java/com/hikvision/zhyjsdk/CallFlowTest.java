/*
 * Walks one intercom call through its steps against the local server: log in, build call info from
 * a push payload, answer, unlock a door, hang up, and wait for the end-of-call callback. After
 * each step the test reads the server's seeded JSON ("zhyjCalls", "zhyjUnlocks") to check what was
 * recorded. A second test checks that an unlock of an unknown device passes the server's error
 * code through to the callback.
 */
package com.hikvision.zhyjsdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Parcel;

import com.google.gson.JsonObject;
import com.hikvision.owner.support.Stand;
import com.hikvision.zhyjsdk.util.SessionPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class CallFlowTest {

    @Test
    public void pushedCallIsAnsweredDoorUnlockedAndHungUp() {
        StandInServer server = Session.login();
        CallController sdk = CallController.getInstance();
        sdk.initEzvizSdk(SessionPrefs.getEzAppKey(), "secret", SessionPrefs.getEzAccessToken());
        // The payload is four comma-separated parts, read in order as room number, session id,
        // device serial and caller name.
        ZHYJCallInfo call = sdk.parseJPushMessage("10062,s100,D10001,c100");

        Session.Result answered = new Session.Result();
        boolean[] ended = new boolean[1];
        // The third argument runs when the call ends; the one-element array lets the lambda set a
        // flag the test can read.
        sdk.startCall(call, answered, () -> ended[0] = true);
        assertEquals("ok", answered.await());
        // Once the call is answered, the server's first call record holds callStatus 3; after the
        // hang-up it holds 1.
        assertEquals(3, call(server).get("callStatus").getAsInt());

        Session.Result unlocked = new Session.Result();
        sdk.sendCommand("D10001", 1, unlocked);
        assertEquals("ok", unlocked.await());
        assertEquals("D10001", server.state().seed.getAsJsonArray("zhyjUnlocks").get(0)
                .getAsJsonObject().get("deviceSerial").getAsString());

        // A caller that got the call across a process in an Intent holds a parcelled copy.
        Session.Result hungUp = new Session.Result();
        sdk.hangUp(parcelled(call), hungUp);
        assertEquals("ok", hungUp.await());
        assertEquals(1, call(server).get("callStatus").getAsInt());

        // The dialling poll sees the call ended and reports it.
        Stand.await(() -> {
            // Each round advances the main looper's clock by 2 seconds, so the SDK's delayed
            // polling tasks run without real waiting. The surrounding await still gives up after
            // 30 seconds of wall time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            return ended[0];
        });
    }

    @Test
    public void unlockOfAnUnknownDeviceReportsTheServerCode() {
        Session.login();
        Session.Result unlocked = new Session.Result();
        CallController.getInstance().sendCommand("D99999", 1, unlocked);
        // The failure code from the server, 20002, comes back as the Result string "20002".
        assertEquals("20002", unlocked.await());
    }

    /**
     * Does a full parcel round trip: write, marshall to bytes, unmarshall into a second parcel,
     * and rewind it to position 0. Without the rewind, createFromParcel would read from the end of
     * the data. Both parcels are recycled once the copy is built.
     */
    private static ZHYJCallInfo parcelled(ZHYJCallInfo call) {
        Parcel out = Parcel.obtain(), in = Parcel.obtain();
        call.writeToParcel(out, 0);
        byte[] bytes = out.marshall();
        in.unmarshall(bytes, 0, bytes.length);
        in.setDataPosition(0);
        ZHYJCallInfo copy = ZHYJCallInfo.CREATOR.createFromParcel(in);
        out.recycle();
        in.recycle();
        return copy;
    }

    /**
     * Returns the server's first recorded call, which the steps above update in place.
     */
    private static JsonObject call(StandInServer server) {
        return server.state().seed.getAsJsonArray("zhyjCalls").get(0).getAsJsonObject();
    }
}
