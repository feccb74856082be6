// Stand-in server area: the user's rooms and room orders, inhabitants of owned rooms and their call rules, faces, room audit orders.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HouseRoutes {
    public static void register(Router r, State s) {
        s.seedFrom("house.json");
        JsonArray people = s.seed.getAsJsonArray("inhabitants"), orders = s.seed.getAsJsonArray("auditOrders");

        // The user's rooms (house list), their detail, resubmit and delete.
        r.on("GET", "rooms", q -> {
            List<Object> rooms = new ArrayList<>();
            for (JsonElement e : RepairRoutes.user(s, q).getAsJsonArray("rooms")) {
                JsonObject mine = e.getAsJsonObject();
                if (mine.get("communityId").getAsString().equals(q.query.get("communityId"))) rooms.add(house(s, mine));
            }
            return Router.obj("rooms", rooms);
        });
        r.on("GET", "rooms/{roomId}", q -> house(s, mine(s, q, null)));
        r.on("GET", "rooms/{roomId}/orders/{orderId}", q -> house(s, mine(s, q, q.vars.get("orderId"))));
        r.on("PATCH", "roomAuditOrders/{orderId}/actions/resubmit", q -> {
            JsonObject mine = null;
            for (JsonElement e : RepairRoutes.user(s, q).getAsJsonArray("rooms"))
                if (q.vars.get("orderId").equals(str(e.getAsJsonObject(), "orderId"))) mine = e.getAsJsonObject();
            if (mine == null) throw new Router.Fail(404, "审核单不存在");
            int version = mine.has("version") ? mine.get("version").getAsInt() : 1;
            if (version != q.body.get("version").getAsInt()) throw new Router.Fail(409, "数据已更新，请刷新后重试");
            int type = q.body.get("personType").getAsInt();
            mine.addProperty("identity", RegRoutes.IDENTITY[type]);
            mine.addProperty("checkInDate", q.str("checkInDate"));
            mine.addProperty("checkOutDate", q.str("checkOutDate"));
            mine.addProperty("auditState", type == 1 ? 2 : 0);
            mine.addProperty("version", version + 1);
            return null;
        });
        r.on("DELETE", "rooms/{roomId}", q -> RepairRoutes.user(s, q).getAsJsonArray("rooms").remove(mine(s, q, null)));
        r.on("DELETE", "rooms/{roomId}/orders/{orderId}",
                q -> RepairRoutes.user(s, q).getAsJsonArray("rooms").remove(mine(s, q, q.vars.get("orderId"))));

        // Inhabitants of the rooms the user owns.
        r.on("GET", "rooms/actions/listOwnerSimpleRooms", q -> {
            List<Object> out = new ArrayList<>();
            for (String roomId : owned(s, q)) {
                String[] at = place(s, roomId);
                out.add(Router.obj("roomId", roomId, "pathName", at[0], "unitId", at[1], "buildId", at[2]));
            }
            return out;
        });
        r.on("GET", "inhabitants/actions/listPersonInOwnerRooms", q -> page(s, q, people, q.query.get("roomId")));
        r.on("GET", "inhabitants/actions/listPersonsInSpecifiedRoom", q -> ((Map<?, ?>) page(s, q, people, q.query.get("roomId"))).get("rows"));
        // Whether a call to the room rings each of its inhabitants (all are rung until the owner turns one off).
        r.on("GET", "rooms/{roomId}/callRules", q -> {
            List<Object> out = new ArrayList<>();
            for (JsonObject p : inRoom(s, q, people))
                out.add(Router.obj("inhabitantId", p.get("personnelRoomId"), "mobile", p.get("mobile"), "inhabitantName", p.get("inhabitantName"),
                        "call", !p.has("call") || p.get("call").getAsBoolean()));
            return out;
        });
        r.on("PUT", "rooms/{roomId}/callRules", q -> {
            List<JsonObject> room = inRoom(s, q, people);
            for (JsonElement e : JsonParser.parseString(new String(q.raw, StandardCharsets.UTF_8)).getAsJsonArray())
                for (JsonObject p : room)
                    if (p.get("personnelRoomId").equals(e.getAsJsonObject().get("inhabitantId"))) p.add("call", e.getAsJsonObject().get("call"));
            return null;
        });
        r.on("GET", "inhabitants/actions/listPersonForFaceEntry", q -> page(s, q, people, null));
        r.on("GET", "inhabitants/actions/getSimpleDetail", q -> {
            JsonObject p = person(s, q, people, q.query.get("personnelRoomId"));
            p.addProperty("roomPathName", place(s, p.get("roomId").getAsString())[0]);
            return p;
        });
        r.on("POST", "inhabitants/actions/addInhabitantByOwner", q -> {
            if (!owned(s, q).contains(q.str("roomId"))) throw new Router.Fail(403, "只能登记到自己名下的房屋");
            JsonObject p = q.body.deepCopy();
            for (String k : new String[]{"name", "mobile"}) if (q.str(k) == null || q.str(k).isEmpty()) throw new Router.Fail(400, "参数错误：" + k);
            p.add("inhabitantName", p.remove("name"));
            String n = String.valueOf(System.nanoTime());
            p.addProperty("personnelRoomId", "pr" + n);
            p.addProperty("userId", "p" + n);
            p.addProperty("auditState", 1);
            people.add(p);
            return null;
        });
        r.on("POST", "inhabitants/actions/updateInhabitantByOwner", q -> {
            JsonObject p = person(s, q, people, q.str("personnelRoomId"));
            for (Map.Entry<String, JsonElement> e : q.body.entrySet()) p.add("name".equals(e.getKey()) ? "inhabitantName" : e.getKey(), e.getValue());
            return null;
        });
        r.on("POST", "inhabitants/actions/ownerDeleteInhabitant", q -> people.remove(person(s, q, people, q.str("personnelRoomId"))));
        r.on("POST", "users/actions/appUploadFace", q -> {
            RepairRoutes.user(s, q);
            String url = q.str("faceUrl");
            if (url == null || !s.seed.getAsJsonObject("ossObjects").has(url.replaceAll(".*/" + RepairRoutes.BUCKET + "/", "")))
                throw new Router.Fail(400, "人脸照片未上传");
            int n = 0;
            for (JsonElement e : people)
                if (e.getAsJsonObject().get("userId").getAsString().equals(q.str("userId"))) {
                    e.getAsJsonObject().addProperty("faceUrl", url);
                    n++;
                }
            if (n == 0) throw new Router.Fail(404, "人员不存在");
            return null;
        });

        // Audit orders on the rooms the user owns.
        r.on("GET", "roomAuditOrders", q -> {
            List<String> mine = owned(s, q);
            List<JsonElement> rows = new ArrayList<>();
            for (JsonElement e : orders)
                if (mine.contains(e.getAsJsonObject().get("roomId").getAsString())) rows.add(order(s, e.getAsJsonObject()));
            int size = Integer.parseInt(q.query.getOrDefault("pageSize", "10")), no = Integer.parseInt(q.query.getOrDefault("pageNo", "1"));
            return Router.obj("rows", rows.subList(Math.min(rows.size(), (no - 1) * size), Math.min(rows.size(), no * size)),
                    "hasNextPage", no * size < rows.size(), "total", rows.size());
        });
        r.on("GET", "roomAuditOrders/{orderId}", q -> order(s, auditOrder(s, q, orders)));
        r.on("PATCH", "roomAuditOrders/{orderId}", q -> {
            JsonObject o = auditOrder(s, q, orders);
            if (o.get("auditState").getAsInt() != 0) throw new Router.Fail(400, "该申请已审核");
            if (o.get("version").getAsInt() != q.body.get("version").getAsInt()) throw new Router.Fail(409, "数据已更新，请刷新后重试");
            boolean pass = q.body.get("auditResult").getAsInt() == 1;
            if (!pass && (q.str("rejectReason") == null || q.str("rejectReason").isEmpty())) throw new Router.Fail(400, "请填写拒绝原因");
            o.addProperty("auditState", pass ? (o.get("auditType").getAsInt() == 2 ? 2 : 4) : 1);
            if (!pass) o.addProperty("rejectReason", q.str("rejectReason"));
            o.addProperty("version", o.get("version").getAsInt() + 1);
            return null;
        });
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null;
    }

    /** The user's room (and order, when one is named). */
    private static JsonObject mine(State s, Req q, String orderId) {
        for (JsonElement e : RepairRoutes.user(s, q).getAsJsonArray("rooms")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("roomId").getAsString().equals(q.vars.get("roomId")) && (orderId == null || orderId.equals(str(m, "orderId")))) return m;
        }
        throw new Router.Fail(404, "房屋不存在");
    }

    /** A room of the user's as the house list and detail show it; audit state 4 (passed) unless an order says otherwise. */
    private static Object house(State s, JsonObject mine) {
        String roomId = mine.get("roomId").getAsString();
        int type = 1;
        for (int i = 1; i < RegRoutes.IDENTITY.length; i++) if (RegRoutes.IDENTITY[i].equals(mine.get("identity").getAsString())) type = i;
        if (!mine.has("version")) mine.addProperty("version", 1);
        return Router.obj("roomId", roomId, "orderId", str(mine, "orderId"), "communityId", mine.get("communityId"),
                "community", place(s, roomId)[3], "room", place(s, roomId)[0], "personType", type,
                "auditState", mine.has("auditState") ? mine.get("auditState").getAsInt() : 4, "renewState", mine.has("renewState") ? mine.get("renewState").getAsInt() : 0,
                "checkInDate", str(mine, "checkInDate"), "checkOutDate", str(mine, "checkOutDate"),
                "rejectReason", str(mine, "rejectReason"), "version", mine.get("version").getAsInt());
    }

    /** Room name, unit id, building id and community name of a room. */
    private static String[] place(State s, String roomId) {
        for (JsonElement c : s.seed.getAsJsonArray("communities"))
            for (JsonElement b : c.getAsJsonObject().getAsJsonArray("buildings"))
                for (JsonElement u : b.getAsJsonObject().getAsJsonArray("units"))
                    for (JsonElement rm : u.getAsJsonObject().getAsJsonArray("rooms"))
                        if (rm.getAsJsonObject().get("roomId").getAsString().equals(roomId))
                            return new String[]{rm.getAsJsonObject().get("roomName").getAsString(), u.getAsJsonObject().get("unitId").getAsString(),
                                    b.getAsJsonObject().get("buildingId").getAsString(), c.getAsJsonObject().get("communityName").getAsString()};
        throw new Router.Fail(404, "房屋不存在");
    }

    /** Ids of the rooms the user owns (an approved owner). */
    private static List<String> owned(State s, Req q) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : RepairRoutes.user(s, q).getAsJsonArray("rooms")) {
            JsonObject m = e.getAsJsonObject();
            if ("owner".equals(m.get("identity").getAsString()) && (!m.has("auditState") || m.get("auditState").getAsInt() == 4))
                out.add(m.get("roomId").getAsString());
        }
        return out;
    }

    /** The inhabitants of the owned room named in the path. */
    private static List<JsonObject> inRoom(State s, Req q, JsonArray people) {
        String roomId = q.vars.get("roomId");
        if (!owned(s, q).contains(roomId)) throw new Router.Fail(403, "只能设置自己名下的房屋");
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : people) if (e.getAsJsonObject().get("roomId").getAsString().equals(roomId)) out.add(e.getAsJsonObject());
        return out;
    }

    /** A page of the inhabitants of the owned rooms (or of one of them). */
    private static Object page(State s, Req q, JsonArray people, String roomId) {
        List<String> mine = owned(s, q);
        List<Object> rows = new ArrayList<>();
        for (JsonElement e : people) {
            JsonObject p = e.getAsJsonObject();
            String room = p.get("roomId").getAsString();
            if (!mine.contains(room) || roomId != null && !roomId.isEmpty() && !roomId.equals(room)) continue;
            JsonObject row = p.deepCopy();
            row.addProperty("roomPathName", place(s, room)[0]);
            row.addProperty("expire", str(p, "checkOutDate") != null && !str(p, "checkOutDate").isEmpty()
                    && str(p, "checkOutDate").compareTo(java.time.LocalDate.now().toString()) < 0);
            rows.add(row);
        }
        int size = Integer.parseInt(q.query.getOrDefault("pageSize", "20")), no = Integer.parseInt(q.query.getOrDefault("pageNo", "1"));
        return Router.obj("rows", rows.subList(Math.min(rows.size(), (no - 1) * size), Math.min(rows.size(), no * size)),
                "hasNextPage", no * size < rows.size());
    }

    private static JsonObject person(State s, Req q, JsonArray people, String personnelRoomId) {
        List<String> mine = owned(s, q);
        for (JsonElement e : people) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("personnelRoomId").getAsString().equals(personnelRoomId) && mine.contains(p.get("roomId").getAsString())) return p;
        }
        throw new Router.Fail(404, "人员不存在");
    }

    private static JsonObject auditOrder(State s, Req q, JsonArray orders) {
        List<String> mine = owned(s, q);
        for (JsonElement e : orders) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("orderId").getAsString().equals(q.vars.get("orderId")) && mine.contains(o.get("roomId").getAsString())) return o;
        }
        throw new Router.Fail(404, "审核单不存在");
    }

    /** An audit order as list and detail show it; only an order waiting for the owner can be audited. */
    private static JsonObject order(State s, JsonObject o) {
        JsonObject row = o.deepCopy();
        String[] at = place(s, o.get("roomId").getAsString());
        row.addProperty("room", at[0]);
        row.addProperty("community", at[3]);
        row.addProperty("canAudit", o.get("auditState").getAsInt() == 0 ? 1 : 0);
        return row;
    }
}
