// Stand-in server area: the intercom SDK's platform paths (msp/mobile/) and open API paths (api/lapp/),
// posted as forms; answers {"Status","Params"} for login and {"code":"200","msg","data"} otherwise.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ZhyjRoutes {
    private static final String MSP = "msp/mobile/", DEV = "api/lapp/building/device/", RAM = "api/lapp/ram/";

    public static void register(Router r, State s) {
        s.seedFrom("zhyj.json");
        Map<String, JsonObject> sessions = new HashMap<>(), ezTokens = new HashMap<>();

        on(r, MSP + "loginForC", q -> {
            Map<String, String> f = form(q);
            JsonObject u = s.userByName(f.get("userName"));
            if (u == null || !u.get("password").getAsString().equals(f.get("password")))
                return raw(Router.obj("Status", 401, "Description", "用户名或密码错误"));
            String session = newId(), token = newId();
            sessions.put(session, u);
            ezTokens.put(token, u);
            return raw(Router.obj("Status", 200, "Params", Router.obj("sessionID", session, "accessToken", token,
                    "appKey", "standin-appkey", "personName", u.get("personName"))));
        });
        on(r, MSP + "getPersonCardList", q -> {
            Map<String, String> f = form(q);
            JsonObject u = user(sessions, f);
            JsonArray cards = new JsonArray();
            for (JsonElement c : s.seed.getAsJsonArray("zhyjCards"))
                if (is(c, "phone", u.get("phone").getAsString()) && is(c, "roomId", f.get("roomId"))) cards.add(c);
            return ok(cards);
        });
        on(r, MSP + "sendDeviceToken", q -> {
            Map<String, String> f = form(q);
            JsonObject u = user(sessions, f);
            JsonArray tokens = s.seed.getAsJsonArray("zhyjDeviceTokens");
            for (int i = tokens.size() - 1; i >= 0; i--)
                if (is(tokens.get(i), "phone", u.get("phone").getAsString())) tokens.remove(i);
            tokens.add(json(Router.obj("phone", u.get("phone").getAsString(), "tokenID", f.get("tokenID"),
                    "phoneType", f.get("phoneType"))));
            return ok(null);
        });
        on(r, MSP + "getOutdoorByUnitCode", q -> {
            Map<String, String> f = form(q);
            user(sessions, f);
            return ok(unit(s, f.get("unitCode")));
        });
        on(r, MSP + "addOutdoor", q -> {
            Map<String, String> f = form(q);
            user(sessions, f);
            JsonArray serials = unit(s, f.get("unitCode")).getAsJsonArray("deviceSerial");
            if (!serials.contains(JsonParser.parseString(quote(f.get("deviceSerial")))))
                serials.add(f.get("deviceSerial"));
            return ok(null);
        });
        on(r, MSP + "delOutdoor", q -> {
            Map<String, String> f = form(q);
            user(sessions, f);
            unit(s, f.get("unitCode")).getAsJsonArray("deviceSerial").remove(JsonParser.parseString(quote(f.get("deviceSerial"))));
            return ok(null);
        });
        on(r, MSP + "getIdentityList", q -> {
            user(sessions, form(q));
            return ok(s.seed.getAsJsonArray("zhyjIdentities"));
        });
        on(r, MSP + "visitorAppoint", q -> {
            Map<String, String> f = form(q);
            JsonObject v = json(f);
            v.remove("sessionID");
            v.remove("mimeType");
            v.addProperty("registerPhone", user(sessions, f).get("phone").getAsString());
            v.addProperty("orderID", newId());
            v.addProperty("cancelled", false);
            s.seed.getAsJsonArray("zhyjVisitors").add(v);
            return ok(v.get("orderID"));
        });
        on(r, MSP + "cancelVisitorAppoint", q -> {
            Map<String, String> f = form(q);
            String phone = user(sessions, f).get("phone").getAsString();
            for (JsonElement v : s.seed.getAsJsonArray("zhyjVisitors"))
                if (is(v, "registerPhone", phone) && is(v, "visitorID", f.get("visitorID"))
                        && is(v, "startTime", f.get("startTime")) && !v.getAsJsonObject().get("cancelled").getAsBoolean()) {
                    v.getAsJsonObject().addProperty("cancelled", true);
                    return ok(null);
                }
            return open("40004", "预约不存在", null);
        });
        on(r, MSP + "getVisitorList", q -> visitors(s, user(sessions, form(q)), form(q), false));
        on(r, MSP + "getHistoryVisitor", q -> visitors(s, user(sessions, form(q)), form(q), true));

        on(r, DEV + "call/status", q -> {
            JsonObject c = call(ezTokens, s, form(q));
            return ok(Router.obj("callStatus", c.get("callStatus")));
        });
        // The SDK reads the call id from "buildingNo" and the call status from "unitNo".
        on(r, DEV + "dialing/get", q -> {
            JsonObject c = call(ezTokens, s, form(q));
            return ok(Router.obj("buildingNo", c.get("callId"), "unitNo", c.get("callStatus")));
        });
        // type 2 answers a ringing call, 5 hangs up; any other type is kept as the last action.
        on(r, DEV + "call", q -> {
            Map<String, String> f = form(q);
            JsonObject c = call(ezTokens, s, f);
            int status = c.get("callStatus").getAsInt();
            if ("5".equals(f.get("type"))) {
                if (status == 1) return open("20502", "呼叫已结束", null);
                c.addProperty("callStatus", 1);
            } else if ("2".equals(f.get("type"))) {
                if (status != 2) return open("20501", "当前不在呼叫中", null);
                c.addProperty("callStatus", 3);
            }
            c.addProperty("lastAction", f.get("type"));
            return ok(null);
        });
        on(r, DEV + "unlock", q -> {
            Map<String, String> f = form(q);
            ezUser(ezTokens, f);
            if (!knownDevice(s, f.get("deviceSerial"))) return open("20002", "设备不存在", null);
            s.seed.getAsJsonArray("zhyjUnlocks").add(json(Router.obj("deviceSerial", f.get("deviceSerial"),
                    "type", f.get("type"), "channel", f.get("channel"))));
            return ok(null);
        });

        on(r, RAM + "token/get", q -> {
            Map<String, String> f = form(q);
            ezUser(ezTokens, f);
            JsonObject a = ram(s, "accountId", f.get("accountId"));
            return a == null ? open("10031", "子账户不存在", null) : ok(Router.obj("accessToken", a.get("accessToken")));
        });
        on(r, RAM + "account/create", q -> {
            Map<String, String> f = form(q);
            ezUser(ezTokens, f);
            String id = newId();
            s.seed.getAsJsonArray("zhyjRamAccounts").add(json(Router.obj("accountId", id, "accountName", f.get("accountName"),
                    "appKey", "standin-appkey", "accessToken", newId(), "policy", Router.obj("Statement", new JsonArray()))));
            return ok(Router.obj("accountId", id));
        });
        on(r, RAM + "account/get", q -> {
            JsonObject a = ram(s, "accessToken", form(q).get("accessToken"));
            if (a == null) return open("10002", "accessToken过期或异常", null);
            JsonObject out = a.deepCopy();
            out.remove("accessToken");
            return ok(out);
        });
        on(r, RAM + "statement/add", q -> {
            Map<String, String> f = form(q);
            ezUser(ezTokens, f);
            JsonObject a = ram(s, "accountId", f.get("accountId"));
            if (a == null) return open("10031", "子账户不存在", null);
            a.getAsJsonObject("policy").getAsJsonArray("Statement").add(JsonParser.parseString(f.get("statement")));
            return ok(null);
        });
        on(r, RAM + "statement/delete", q -> {
            Map<String, String> f = form(q);
            ezUser(ezTokens, f);
            JsonObject a = ram(s, "accountId", f.get("accountId"));
            if (a == null) return open("10031", "子账户不存在", null);
            JsonArray statements = a.getAsJsonObject("policy").getAsJsonArray("Statement");
            for (int i = statements.size() - 1; i >= 0; i--) {
                JsonArray res = statements.get(i).getAsJsonObject().getAsJsonArray("Resource");
                res.remove(JsonParser.parseString(quote("dev:" + f.get("deviceSerial"))));
                if (res.size() == 0) statements.remove(i);
            }
            return ok(null);
        });
    }

    private static void on(Router r, String tail, Router.Handler h) {
        r.on("POST", tail, q -> {
            try {
                return h.handle(q);
            } catch (RawFail f) {
                return f.answer;
            }
        });
    }

    private static Object visitors(State s, JsonObject u, Map<String, String> f, boolean history) {
        JsonArray all = new JsonArray();
        for (JsonElement v : s.seed.getAsJsonArray("zhyjVisitors"))
            if (is(v, "registerPhone", u.get("phone").getAsString())
                    && (history || !v.getAsJsonObject().get("cancelled").getAsBoolean())) all.add(v);
        int page = Integer.parseInt(f.get("curPage")), size = Integer.parseInt(f.get("numPerPage"));
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) rows.add(all.get(i));
        return ok(Router.obj("total", all.size(), "rows", rows));
    }

    private static JsonObject user(Map<String, JsonObject> sessions, Map<String, String> f) {
        JsonObject u = sessions.get(f.get("sessionID"));
        if (u == null) throw new RawFail(open("401", "会话已失效", null));
        return u;
    }

    private static void ezUser(Map<String, JsonObject> ezTokens, Map<String, String> f) {
        if (!ezTokens.containsKey(f.get("accessToken"))) throw new RawFail(open("10002", "accessToken过期或异常", null));
    }

    private static JsonObject call(Map<String, JsonObject> ezTokens, State s, Map<String, String> f) {
        ezUser(ezTokens, f);
        for (JsonElement c : s.seed.getAsJsonArray("zhyjCalls"))
            if (is(c, "sessionId", f.get("deviceSerial"))) return c.getAsJsonObject();
        throw new RawFail(open("20002", "设备不存在", null));
    }

    private static JsonObject unit(State s, String unitCode) {
        for (JsonElement u : s.seed.getAsJsonArray("zhyjUnits"))
            if (u.getAsJsonObject().get("unitCode").getAsString().equalsIgnoreCase(unitCode)) return u.getAsJsonObject();
        throw new RawFail(open("40001", "单元不存在", null));
    }

    private static boolean knownDevice(State s, String serial) {
        for (JsonElement u : s.seed.getAsJsonArray("zhyjUnits"))
            if (u.getAsJsonObject().getAsJsonArray("deviceSerial").contains(JsonParser.parseString(quote(serial)))) return true;
        return false;
    }

    private static JsonObject ram(State s, String key, String value) {
        for (JsonElement a : s.seed.getAsJsonArray("zhyjRamAccounts")) if (is(a, key, value)) return a.getAsJsonObject();
        return null;
    }

    private static boolean is(JsonElement o, String key, String value) {
        JsonElement v = o.getAsJsonObject().get(key);
        return v != null && !v.isJsonNull() && v.getAsString().equals(value);
    }

    private static Router.Raw ok(Object data) {
        return open("200", "操作成功", data);
    }

    private static Router.Raw open(String code, String msg, Object data) {
        return raw(Router.obj("code", code, "msg", msg, "data", data));
    }

    private static Router.Raw raw(Object body) {
        return new Router.Raw(Router.GSON.toJson(body).getBytes(StandardCharsets.UTF_8), "application/json;charset=UTF-8");
    }

    private static JsonObject json(Object o) {
        return Router.GSON.toJsonTree(o).getAsJsonObject();
    }

    private static String quote(String s) {
        return Router.GSON.toJson(s);
    }

    private static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static Map<String, String> form(Req q) throws Exception {
        Map<String, String> f = new HashMap<>();
        for (String pair : new String(q.raw, StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) f.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return f;
    }

    /** An error answered in the SDK's own envelope. */
    private static class RawFail extends RuntimeException {
        final Router.Raw answer;

        RawFail(Router.Raw answer) {
            this.answer = answer;
        }
    }
}
