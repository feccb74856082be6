/*
 * Follows device permissions for the sub-account "u1-1" through the server's seeded JSON.
 * loginWithPassword attaches device D10003, and checkPermission then writes both held serials into
 * the first RAM account's policy. A second checkPermission must add nothing. sendVerifyCode
 * followed by changePassword must remove D10003 from both the policy and "zhyjUnits".
 */
package com.hikvision.zhyjsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hikvision.zhyjsdk.api.impl.IntercomApiImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PermissionTest {

    @Test
    public void cardsAndOutdoorDevicePermissionsAddedAndRemoved() throws Exception {
        StandInServer server = Session.login();
        Session.Reply cards = new Session.Reply();
        IntercomApiImpl.getInstance().queryVisitorDetail("r1-1-101", cards);
        // The first card returned for room r1-1-101 carries card number 0012345678.
        assertEquals("0012345678", cards.await().getJSONArray("data").getJSONObject(0).getString("cardNo"));

        Session.Reply added = new Session.Reply();
        IntercomApiImpl.getInstance().loginWithPassword("u1-1", "D10003", added);
        assertEquals("200", added.await().getString("code"));

        Session.Result first = new Session.Result();
        CallController.getInstance().checkPermission("subtoken01", "u1-1", first);
        assertEquals("ok", first.await());
        JsonArray statements = statements(server);
        // After the first check the policy has two statements, and the second one lists exactly
        // dev:D10002 and dev:D10003, in that order.
        assertEquals(2, statements.size());
        assertEquals("[\"dev:D10002\",\"dev:D10003\"]", statements.get(1).getAsJsonObject().get("Resource").toString());

        // Serials added by the SDK are recognised as held the next time: nothing is added again.
        Session.Result second = new Session.Result();
        CallController.getInstance().checkPermission("subtoken01", "u1-1", second);
        assertEquals("ok", second.await());
        // The statement count stays at 2, so a repeated check leaves the policy unchanged.
        assertEquals(2, statements(server).size());

        Session.Reply revoked = new Session.Reply();
        IntercomApiImpl.getInstance().sendVerifyCode("D10003", revoked);
        revoked.await();
        Session.Reply removed = new Session.Reply();
        IntercomApiImpl.getInstance().changePassword("u1-1", "D10003", removed);
        removed.await();
        // Both calls are awaited first, so the server has handled the removal before the policy
        // and unit list are searched.
        assertFalse(statements(server).toString().contains("D10003"));
        assertFalse(server.state().seed.getAsJsonArray("zhyjUnits").toString().contains("D10003"));
    }

    /**
     * Reads the Statement array from the policy of the first RAM account in the server's seed.
     */
    private static JsonArray statements(StandInServer server) {
        JsonObject account = server.state().seed.getAsJsonArray("zhyjRamAccounts").get(0).getAsJsonObject();
        return account.getAsJsonObject("policy").getAsJsonArray("Statement");
    }
}
