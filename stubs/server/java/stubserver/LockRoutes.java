// Stand-in server area: door locks (list, detail, members, records, add with local verification, delete) and their messages.
// A lock's local verification passes only when a test calls openedOnSite, standing for the owner opening the lock by hand;
// an offline lock is added only after a test calls joinedNetwork, standing for the lock going online once its Wi-Fi is set.
package stubserver;

import static stubserver.DeviceRoutes.str;
import static stubserver.DeviceRoutes.user;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class LockRoutes {
    public static void register(Router r, State s) {
        s.seedFrom("lock.json");
        // The lock group's messages: 22 open notices for community c1, newest first, two pages.
        for (int i = 1; i <= 22; i++) {
            JsonObject m = new JsonObject();
            m.addProperty("offsetId", "lm" + i);
            m.addProperty("messageGroup", "doorlockMessage");
            m.addProperty("communityId", "c1");
            m.addProperty("messageType", 3);
            m.addProperty("messageTitle", "开锁通知");
            m.addProperty("messageContent", "张三用指纹打开了入户门锁(" + i + ")");
            m.addProperty("messageState", 0);
            m.addProperty("messageTime", String.format("2026-12-%02d 08:00:00", i));
            m.addProperty("messageTimeLong", 1796025600000L + i * 86400000L);
            s.seed.getAsJsonArray("messages").add(m);
        }
        r.on("GET", "doorLock/actions/findDoorLockList", q -> {
            String uid = user(s, q);
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : s.seed.getAsJsonArray("doorLocks"))
                if (str(e.getAsJsonObject(), "userId").equals(uid) && str(e.getAsJsonObject(), "communityId").equals(q.query.get("communityId")))
                    out.add(e.getAsJsonObject());
            return out;
        });
        r.on("GET", "doorLock/actions/findDoorLockDetails", q -> {
            JsonObject d = lock(s, q);
            return Router.obj("deviceName", d.get("deviceName"), "deviceStaus", d.get("deviceStaus"), "batteryLevel", d.get("batteryLevel"));
        });
        r.on("GET", "doorLock/actions/findMemberList", q -> of(s, "lockMembers", lock(s, q)));
        r.on("GET", "doorLock/actions/findLockRecordList", q -> of(s, "lockRecords", lock(s, q)));
        r.on("POST", "doorLock/actions/deleteDoorLock", q -> {
            s.seed.getAsJsonArray("doorLocks").remove(lock(s, q));
            return null;
        });
        r.on("POST", "doorLock/actions/keylockLocalVerify", q -> {
            user(s, q);
            made(s, q.str("deviceSerial")).addProperty("verifying", true);
            return null;
        });
        r.on("POST", "doorLock/actions/addDoorLock", q -> {
            String uid = user(s, q), serial = q.str("deviceSerial");
            JsonObject made = made(s, serial);
            if (!str(made, "validateCode").equals(q.str("validateCode"))) throw new Router.Fail(9611002, "设备验证码错误");
            for (JsonElement e : s.seed.getAsJsonArray("doorLocks"))
                if (str(e.getAsJsonObject(), "deviceSerial").equals(serial)) throw new Router.Fail(9611003, "设备已被添加");
            if (DeviceRoutes.house(s, uid, q.str("communityId"), q.str("roomId")) == null) throw new Router.Fail(9611004, "房屋不存在");
            if (made.has("offline")) throw new Router.Fail(9611005, "设备不在线");
            if (!made.get("localVerified").getAsBoolean()) throw new Router.Fail(9611062, "请先在门锁上验证主用户身份");
            JsonObject d = new JsonObject();
            for (String[] kv : new String[][]{{"deviceId", UUID.randomUUID().toString()}, {"deviceName", q.str("deviceName")},
                    {"deviceModel", str(made, "deviceModel")}, {"deviceSerial", serial}, {"roomId", q.str("roomId")},
                    {"communityId", q.str("communityId")}, {"userId", uid}, {"deviceStaus", "在线"}, {"batteryLevel", "100"}})
                d.addProperty(kv[0], kv[1]);
            s.seed.getAsJsonArray("doorLocks").add(d);
            return null;
        });
    }

    /** A test's own call: the owner opens the lock by hand while its local verification is on. */
    public static void openedOnSite(State s, String serial) {
        JsonObject made = made(s, serial);
        if (made.has("verifying")) made.addProperty("localVerified", true);
    }

    /** A test's own call: the lock joins the network set up through the video SDK and goes online. */
    public static void joinedNetwork(State s, String serial) {
        made(s, serial).remove("offline");
    }

    private static JsonObject made(State s, String serial) {
        for (JsonElement e : s.seed.getAsJsonArray("lockCatalog"))
            if (str(e.getAsJsonObject(), "deviceSerial").equals(serial)) return e.getAsJsonObject();
        throw new Router.Fail(9611001, "设备不存在");
    }

    /** The signed-in user's lock named by the deviceId query parameter. */
    private static JsonObject lock(State s, Req q) {
        String uid = user(s, q);
        for (JsonElement e : s.seed.getAsJsonArray("doorLocks"))
            if (str(e.getAsJsonObject(), "deviceId").equals(q.query.get("deviceId")) && str(e.getAsJsonObject(), "userId").equals(uid))
                return e.getAsJsonObject();
        throw new Router.Fail(9404, "设备不存在");
    }

    private static JsonArray of(State s, String section, JsonObject lock) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.seed.getAsJsonArray(section))
            if (str(e.getAsJsonObject(), "deviceId").equals(str(lock, "deviceId"))) out.add(e);
        return out;
    }
}
