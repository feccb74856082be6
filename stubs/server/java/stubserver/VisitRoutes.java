// Stand-in server area: visitor reservations (list by community with paging, add, delete, edit with a new QR code).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class VisitRoutes {
    private static final String[] FIELDS = {"visitorName", "phone", "pagerNumber", "destCommunityId", "destRoomId",
            "qrEffectiveTime", "visitorLeaveTime", "visitReason", "carLicensePlate"};

    public static void register(Router r, State s) {
        s.seedFrom("visit.json");
        AtomicInteger ids = new AtomicInteger(100);
        r.on("GET", "visitor/reservations", q -> {
            String userId = RepairRoutes.user(s, q).get("userId").getAsString();
            List<JsonElement> rows = new ArrayList<>();
            for (JsonElement e : s.seed.getAsJsonArray("visits")) {
                JsonObject v = e.getAsJsonObject();
                if (v.get("userId").getAsString().equals(userId) && v.get("destCommunityId").getAsString().equals(q.query.get("destCommunityId")))
                    rows.add(0, v);
            }
            int size = Integer.parseInt(q.query.getOrDefault("pageSize", "10")), no = Integer.parseInt(q.query.getOrDefault("pageNo", "1"));
            return Router.obj("total", rows.size(), "lastPage", no * size >= rows.size(),
                    "rows", rows.subList(Math.min(rows.size(), (no - 1) * size), Math.min(rows.size(), no * size)));
        });
        r.on("POST", "visitor/reservations", q -> {
            JsonObject u = RepairRoutes.user(s, q);
            JsonArray visits = s.seed.getAsJsonArray("visits");
            JsonObject v = new JsonObject();
            v.addProperty("visitorReservationId", "vr" + ids.incrementAndGet());
            v.add("userId", u.get("userId"));
            v.addProperty("version", 0);
            fill(s, u, v, q);
            visits.add(v);
            return v;
        });
        r.on("POST", "reservations/actions/updateAndGenerateQRCode", q -> {
            JsonObject u = RepairRoutes.user(s, q);
            JsonObject v = visit(s, u, q.str("visitorReservationId"));
            fill(s, u, v, q);
            return v;
        });
        r.on("DELETE", "visitor/reservations/{id}", q -> {
            s.seed.getAsJsonArray("visits").remove(visit(s, RepairRoutes.user(s, q), q.vars.get("id")));
            return null;
        });
    }

    private static JsonObject visit(State s, JsonObject u, String id) {
        for (JsonElement e : s.seed.getAsJsonArray("visits")) {
            JsonObject v = e.getAsJsonObject();
            if (v.get("visitorReservationId").getAsString().equals(id) && v.get("userId").equals(u.get("userId"))) return v;
        }
        throw new Router.Fail(404, "预约记录不存在");
    }

    /** Takes the form's fields, checks the room is the user's, and issues the QR text for this version. */
    private static void fill(State s, JsonObject u, JsonObject v, Req q) {
        if (q.str("visitorName") == null || q.str("visitorName").trim().length() < 2) throw new Router.Fail(400, "访客姓名不能为空");
        try {
            DateTimeFormatter iso = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxx");
            if (!OffsetDateTime.parse(q.str("visitorLeaveTime"), iso).isAfter(OffsetDateTime.parse(q.str("qrEffectiveTime"), iso)))
                throw new Router.Fail(400, "离开时间不能早于到访时间");
        } catch (RuntimeException e) {
            throw e instanceof Router.Fail ? e : new Router.Fail(400, "来访时间不正确");
        }
        String communityName = null, roomName = null;
        for (JsonElement c : s.seed.getAsJsonArray("communities"))
            if (c.getAsJsonObject().get("communityId").getAsString().equals(q.str("destCommunityId"))) {
                communityName = c.getAsJsonObject().get("communityName").getAsString();
                for (JsonElement b : c.getAsJsonObject().getAsJsonArray("buildings"))
                    for (JsonElement un : b.getAsJsonObject().getAsJsonArray("units"))
                        for (JsonElement rm : un.getAsJsonObject().getAsJsonArray("rooms"))
                            if (rm.getAsJsonObject().get("roomId").getAsString().equals(q.str("destRoomId")))
                                roomName = rm.getAsJsonObject().get("roomName").getAsString();
            }
        boolean mine = false;
        for (JsonElement e : u.getAsJsonArray("rooms"))
            mine |= e.getAsJsonObject().get("roomId").getAsString().equals(q.str("destRoomId"));
        if (roomName == null || !mine) throw new Router.Fail(400, "被访房屋不存在");
        for (String k : FIELDS) v.addProperty(k, q.str(k));
        v.addProperty("gender", q.body.has("gender") ? q.body.get("gender").getAsInt() : 1);
        v.addProperty("destCommunityName", communityName);
        v.addProperty("destRoomName", roomName);
        v.addProperty("visitorAuthStatus", "SUCCESS");
        int version = v.get("version").getAsInt() + 1;
        v.addProperty("version", version);
        v.addProperty("qrCode", String.join(";", "VR", v.get("visitorReservationId").getAsString(), q.str("destRoomId"),
                q.str("qrEffectiveTime"), q.str("visitorLeaveTime"), String.valueOf(version)));
    }
}
