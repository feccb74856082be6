// Stand-in server area: the resident's indoor units (list, add, detail, rename, delete) and the owner's houses.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class DeviceRoutes {
    public static void register(Router r, State s) {
        s.seedFrom("devices.json");
        r.on("POST", "indoorUnit/actions/listForResident", q -> {
            String uid = user(s, q), name = q.str("deviceName") == null ? "" : q.str("deviceName");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : s.seed.getAsJsonArray("indoorUnits")) {
                JsonObject d = e.getAsJsonObject();
                if (str(d, "userId").equals(uid) && str(d, "communityId").equals(q.str("communityId")) && str(d, "devName").contains(name))
                    rows.add(d);
            }
            int size = Integer.parseInt(q.str("pageSize")), from = (Integer.parseInt(q.str("pageNo")) - 1) * size;
            int to = Math.min(rows.size(), from + size);
            return Router.obj("rows", from < to ? rows.subList(from, to) : new ArrayList<>(), "hasNextPage", to < rows.size(), "total", rows.size());
        });
        r.on("POST", "indoorUnit/actions/addIndoorDevcieForResident", q -> {
            String uid = user(s, q), serial = q.str("deviceSerial");
            JsonObject made = null;
            for (JsonElement e : s.seed.getAsJsonArray("indoorUnitCatalog"))
                if (str(e.getAsJsonObject(), "deviceSerial").equals(serial)) made = e.getAsJsonObject();
            if (made == null) throw new Router.Fail(9001, "设备不存在");
            if (!str(made, "validateCode").equals(q.str("validateCode"))) throw new Router.Fail(9002, "设备验证码错误");
            for (JsonElement e : s.seed.getAsJsonArray("indoorUnits"))
                if (str(e.getAsJsonObject(), "deviceSerial").equals(serial)) throw new Router.Fail(9003, "设备已被添加");
            Map<String, Object> room = house(s, uid, q.str("communityId"), q.str("roomId"));
            if (room == null) throw new Router.Fail(9004, "房屋不存在");
            JsonObject d = new JsonObject();
            for (String[] kv : new String[][]{{"devId", UUID.randomUUID().toString()}, {"devName", q.str("deviceName")}, {"deviceSerial", serial},
                    {"deviceModel", str(made, "deviceModel")}, {"roomId", q.str("roomId")}, {"communityId", q.str("communityId")}, {"userId", uid}})
                d.addProperty(kv[0], kv[1]);
            s.seed.getAsJsonArray("indoorUnits").add(d);
            return null;
        });
        r.on("POST", "indoorUnit/actions/deleteIndoorDeviceForResident", q -> {
            s.seed.getAsJsonArray("indoorUnits").remove(unit(s, q, q.str("deviceId")));
            return null;
        });
        r.on("PUT", "indoorUnit/actions/updateIndoorDeviceForResident", q -> {
            unit(s, q, q.str("deviceId")).addProperty("devName", q.str("deviceName"));
            return null;
        });
        r.on("GET", "indoorUnit/{deviceId}", q -> {
            JsonObject d = unit(s, q, q.vars.get("deviceId"));
            Map<String, Object> room = house(s, str(d, "userId"), str(d, "communityId"), str(d, "roomId"));
            return Router.obj("deviceId", d.get("devId"), "deviceName", d.get("devName"), "deviceSerial", d.get("deviceSerial"),
                    "deviceModel", d.get("deviceModel"), "buildingName", room.get("building"), "unitName", room.get("unit"), "roomName", room.get("room"));
        });
        r.on("GET", "rooms/actions/appListOwnerOrFamilyRooms", q -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> m : houses(s, user(s, q), q.query.get("communityId")))
                out.add(Router.obj("roomId", m.get("roomId"), "unitId", m.get("unitId"), "pathName", "" + m.get("building") + m.get("unit") + m.get("room")));
            return out;
        });
    }

    /** The user's houses (as owner or family, not tenant) in the community, values as strings. */
    private static List<Map<String, Object>> houses(State s, String uid, String communityId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object o : RepairRoutes.personalRooms(s, s.userById(uid), communityId)) {
            @SuppressWarnings("unchecked") Map<String, Object> m = (Map<String, Object>) o;
            m.replaceAll((k, v) -> v instanceof JsonElement ? ((JsonElement) v).getAsString() : v);
            if (!m.get("personType").equals(2)) out.add(m);
        }
        return out;
    }

    static Map<String, Object> house(State s, String uid, String communityId, String roomId) {
        for (Map<String, Object> m : houses(s, uid, communityId)) if (m.get("roomId").equals(roomId)) return m;
        return null;
    }

    private static JsonObject unit(State s, Req q, String devId) {
        String uid = user(s, q);
        for (JsonElement e : s.seed.getAsJsonArray("indoorUnits")) {
            JsonObject d = e.getAsJsonObject();
            if (str(d, "devId").equals(devId) && str(d, "userId").equals(uid)) return d;
        }
        throw new Router.Fail(9404, "设备不存在");
    }

    static String user(State s, Req q) {
        JsonObject u = s.userByToken(q.header("Authorization"));
        if (u == null) throw new Router.Fail(401, "登录已过期");
        return u.get("userId").getAsString();
    }

    static String str(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }
}
