/*
 * Checks that fetchServerInfo, called after login, sends the stored push token to the server
 * together with the resident's phone number. The server records these in "zhyjDeviceTokens", and
 * the test reads them back from there.
 */
package com.hikvision.zhyjsdk;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.hikvision.zhyjsdk.api.impl.IntercomApiImpl;
import com.hikvision.zhyjsdk.util.SessionPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class DeviceTokenTest {

    @Test
    public void pushTokenIsSentForTheLoggedInResident() throws Exception {
        StandInServer server = Session.login();
        // The token goes into SessionPrefs before the request, so the request can pick it up from
        // there.
        SessionPrefs.setDeviceToken("push-token-1");
        Session.Reply reply = new Session.Reply();
        IntercomApiImpl.getInstance().fetchServerInfo(reply);
        assertEquals("200", reply.await().getString("code"));
        // Reads the first entry the server recorded, whose fields are named "phone" and "tokenID".
        JsonObject sent = server.state().seed.getAsJsonArray("zhyjDeviceTokens").get(0).getAsJsonObject();
        assertEquals("13800000000", sent.get("phone").getAsString());
        assertEquals("push-token-1", sent.get("tokenID").getAsString());
    }
}
