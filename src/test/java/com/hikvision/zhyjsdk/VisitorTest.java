/*
 * Runs a visitor flow against the server. It reads the identity list, submits a visitor and checks
 * the fields the server recorded in "zhyjVisitors". It then cancels the visitor with
 * updateVisitor, after which the current list's total drops from 1 to 0 and the visitor appears in
 * history. page() fetches either list and returns its "data" object.
 */
package com.hikvision.zhyjsdk;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import com.google.gson.JsonObject;
import com.hikvision.zhyjsdk.api.impl.IntercomApiImpl;
import com.hikvision.zhyjsdk.bean.VisitorInfo;
import com.hikvision.zhyjsdk.net.request.RequestSender;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class VisitorTest {

    @Test
    public void appointListCancelAndHistory() throws Exception {
        StandInServer server = Session.login();
        RequestSender api = IntercomApiImpl.getInstance();
        Session.Reply identities = new Session.Reply();
        api.fetchConfig(identities);
        assertEquals("亲友", identities.await().getJSONArray("data").getJSONObject(0).getString("identityName"));

        // The instance is built from an empty parcel, and the setters below then fill the fields
        // the test checks.
        VisitorInfo visitor = VisitorInfo.CREATOR.createFromParcel(Parcel.obtain());
        visitor.setName("李四");
        visitor.setIdCardNo("110101199001011234");
        visitor.setPhone("13900000000");
        // The integer 1 reaches the server as the string "1" in visitorSex.
        visitor.setGender(1);
        visitor.setVisitReason("探亲");
        visitor.setVisitTime("2026-12-20 10:00");
        visitor.setLeaveTime("2026-12-20 18:00");
        visitor.setRoomNo("r1-1-101");
        Session.Reply appointed = new Session.Reply();
        api.submitVisitor(visitor, appointed);
        appointed.await();
        JsonObject sent = server.state().seed.getAsJsonArray("zhyjVisitors").get(0).getAsJsonObject();
        assertEquals("李四", sent.get("visitorName").getAsString());
        assertEquals("110101199001011234", sent.get("visitorID").getAsString());
        assertEquals("13900000000", sent.get("phoneNumber").getAsString());
        assertEquals("1", sent.get("visitorSex").getAsString());
        // Exactly one visitor is current after a single submission.
        assertEquals(1, page(api, false).getInt("total"));

        Session.Reply cancelled = new Session.Reply();
        // Passing the same visitor object to updateVisitor cancels it. The next two checks show it
        // leaving the current list and appearing in history.
        api.updateVisitor(visitor, cancelled);
        assertEquals("200", cancelled.await().getString("code"));
        assertEquals(0, page(api, false).getInt("total"));
        JSONObject history = page(api, true);
        assertEquals("李四", history.getJSONArray("rows").getJSONObject(0).getString("visitorName"));
    }

    /**
     * history picks the call: logout returns the history page, and queryRecordsByPage(1, 10)
     * returns the first ten current records.
     */
    private static JSONObject page(RequestSender api, boolean history) throws Exception {
        Session.Reply reply = new Session.Reply();
        if (history) api.logout(reply);
        else api.queryRecordsByPage(1, 10, reply);
        return reply.await().getJSONObject("data");
    }
}
