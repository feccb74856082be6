// Stand-in server area: property bills. Nothing here pays a bill; only markPaid, called by a test, does.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class PayRoutes {
    static final int PAID = 4;

    public static void register(Router r, State s) {
        s.seedFrom("pay.json");
        r.on("GET", "bill/action/listByUser", q -> {
            boolean paid = String.valueOf(PAID).equals(q.query.get("payType"));
            String month = q.query.getOrDefault("conditionTime", "").replace('/', '-');
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject b : bills(s, q)) {
                if (!b.get("communityId").getAsString().equals(q.query.get("communityId")) || isPaid(b) != paid
                        || !b.get(paid ? "updateTime" : "createTime").getAsString().startsWith(month)) continue;
                JsonObject o = b.deepCopy();
                o.remove("items");
                o.addProperty("buildUnitRoomName", roomName(s, b.get("roomId").getAsString()));
                out.add(o);
            }
            return out;
        });
        r.on("GET", "bill/action/detailsByUser", q -> {
            JsonObject o = bill(s, q).deepCopy();
            o.remove("items");
            o.addProperty("buildUnitRoomName", roomName(s, o.get("roomId").getAsString()));
            return o;
        });
        r.on("GET", "bill/action/detailsAccountByUser", q -> bill(s, q).get("items"));
        r.on("GET", "bill/action/toPayApp", q -> {
            JsonObject b = bill(s, q);
            if (isPaid(b)) throw new Router.Fail(400, "账单已缴");
            String nonce = UUID.randomUUID().toString().replace("-", "");
            // appId is empty and partnerId and sign are fixed strings, so these parameters are not
            // signed the way WeChat Pay's app payment expects, where sign is computed over the
            // other fields with the merchant key.
            return Router.obj("appId", "", "partnerId", "standin", "prepayId", "prepay-" + b.get("id").getAsString() + "-" + nonce.substring(0, 8),
                    "packageValue", "Sign=WXPay", "nonceStr", nonce, "timeStamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "standin");
        });
        r.on("GET", "bill/action/payStatus", q -> {
            JsonObject b = bill(s, q);
            return Router.obj("payStatus", b.get("status"), "billNum", b.get("billNum"), "billName", b.get("billName"), "amountPaid", b.get("amountPaid"));
        });
    }

    /** A test's own call: marks a bill paid by WeChat (pay way "1") now. */
    public static void markPaid(State s, String billId) {
        for (JsonElement e : s.seed.getAsJsonArray("bills")) {
            JsonObject b = e.getAsJsonObject();
            if (b.get("id").getAsString().equals(billId)) {
                b.addProperty("status", PAID);
                b.addProperty("payType", "1");
                b.addProperty("updateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            }
        }
    }

    private static boolean isPaid(JsonObject b) {
        return b.get("status").getAsInt() == PAID;
    }

    /** The bills of the signed-in user's rooms. */
    private static List<JsonObject> bills(State s, Req q) {
        JsonObject u = s.userByToken(q.header("Authorization"));
        if (u == null) throw new Router.Fail(401, "登录已过期");
        List<String> rooms = new ArrayList<>();
        for (JsonElement e : u.getAsJsonArray("rooms")) rooms.add(e.getAsJsonObject().get("roomId").getAsString());
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.seed.getAsJsonArray("bills"))
            if (rooms.contains(e.getAsJsonObject().get("roomId").getAsString())) out.add(e.getAsJsonObject());
        return out;
    }

    private static JsonObject bill(State s, Req q) {
        for (JsonObject b : bills(s, q)) if (b.get("id").getAsString().equals(q.query.get("id"))) return b;
        throw new Router.Fail(404, "账单不存在");
    }

    private static String roomName(State s, String roomId) {
        for (JsonElement c : s.seed.getAsJsonArray("communities"))
            for (JsonElement b : c.getAsJsonObject().getAsJsonArray("buildings"))
                for (JsonElement u : b.getAsJsonObject().getAsJsonArray("units"))
                    for (JsonElement r : u.getAsJsonObject().getAsJsonArray("rooms"))
                        if (r.getAsJsonObject().get("roomId").getAsString().equals(roomId)) return r.getAsJsonObject().get("roomName").getAsString();
        return "";
    }
}
