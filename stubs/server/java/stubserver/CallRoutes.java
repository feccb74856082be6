// Stand-in server area: video intercom calls (status, signals, unlock from a call, call log).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class CallRoutes {

    public static void register(Router r, State s) {
        s.seedFrom("call.json");
        r.on("POST", "visualintercom/actions/getVideoIntercomCallStatus", q -> {
            user(s, q);
            JsonObject call = lastCall(s, q.str("deviceSerial"));
            return Router.obj("callStatus", call == null ? "idle" : call.get("status").getAsString());
        });
        // answer moves a ringing call on; reject, hangUp and bellTimeout end it; deviceOnCall only tells the platform.
        r.on("POST", "visualintercom/actions/sendVideoIntercomCallSignal", q -> {
            JsonObject u = user(s, q), call = call(s, q.str("callId"));
            String cmd = q.str("cmdType"), status = call.get("status").getAsString();
            if ("answer".equals(cmd)) {
                if (!"ring".equals(status)) throw new Router.Fail(9701, "通话已被接听或已结束");
                call.addProperty("status", "onCall");
            } else if ("reject".equals(cmd) || "hangUp".equals(cmd) || "bellTimeout".equals(cmd)) {
                call.addProperty("status", "idle");
            } else if (!"deviceOnCall".equals(cmd)) {
                throw new Router.Fail(9702, "不支持的信令");
            }
            record(s, "callSignals", u, q, "cmdType", cmd);
            return null;
        });
        // Opens the calling door and rejects the call.
        r.on("POST", "visualintercom/actions/callSignalRemote", q -> {
            JsonObject u = user(s, q), call = call(s, q.str("callId"));
            call.addProperty("status", "idle");
            record(s, "callSignals", u, q, "cmdType", q.str("cmdType"));
            record(s, "callUnlocks", u, q, "cmd", "open");
            return null;
        });
        r.on("POST", "accessPoints/actions/remoteControl", q -> {
            JsonObject u = user(s, q);
            if (!DoorRoutes.isDoor(s, q.str("deviceSerial"))) intercom(s, q.str("deviceSerial"));
            record(s, "callUnlocks", u, q, "cmd", q.str("cmd"));
            return null;
        });
        r.on("POST", "visualintercom/logSave", q -> {
            JsonObject u = user(s, q), log = q.body.deepCopy();
            log.addProperty("savedBy", u.get("userId").getAsString());
            s.seed.getAsJsonArray("callLogs").add(log);
            return log.get("callId").getAsString();
        });
    }

    private static JsonObject user(State s, Req q) {
        JsonObject u = s.userByToken(q.header("Authorization"));
        if (u == null) throw new Router.Fail(401, "登录已过期");
        return u;
    }

    private static JsonObject intercom(State s, String serial) {
        for (JsonElement e : s.seed.getAsJsonArray("intercoms"))
            if (e.getAsJsonObject().get("deviceSerial").getAsString().equals(serial)) return e.getAsJsonObject();
        throw new Router.Fail(9402, "设备不存在");
    }

    private static JsonObject call(State s, String callId) {
        for (JsonElement e : s.seed.getAsJsonArray("calls"))
            if (e.getAsJsonObject().get("callId").getAsString().equals(callId)) return e.getAsJsonObject();
        throw new Router.Fail(9703, "呼叫不存在");
    }

    private static JsonObject lastCall(State s, String serial) {
        JsonObject last = null;
        for (JsonElement e : s.seed.getAsJsonArray("calls"))
            if (e.getAsJsonObject().get("deviceSerial").getAsString().equals(serial)) last = e.getAsJsonObject();
        return last;
    }

    private static void record(State s, String section, JsonObject u, Req q, String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", u.get("userId").getAsString());
        o.addProperty("callId", q.str("callId"));
        o.addProperty("deviceSerial", q.str("deviceSerial"));
        o.addProperty(key, value);
        s.seed.getAsJsonArray(section).add(o);
    }
}
