// Stand-in server area: doors (access points), door passwords, buildings/units, personal rooms and lift calls.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class DoorRoutes {
    private static final Random RANDOM = new Random();

    public static void register(Router r, State s) {
        s.seedFrom("door.json");
        // findType 0 all, 1 gates, 2 doors of the building or unit named by condition
        r.on("GET", "estate/accesscontrol/accessPoints", q -> {
            user(s, q);
            String type = q.query.get("findType"), cond = q.query.get("condition");
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : s.seed.getAsJsonArray("doors")) {
                JsonObject d = e.getAsJsonObject();
                if (!d.get("communityId").getAsString().equals(q.query.get("communityId"))) continue;
                boolean gate = d.get("type").getAsInt() == 1;
                if ("1".equals(type) && !gate) continue;
                if ("2".equals(type) && (gate || !(d.get("buildingId").getAsString().equals(cond) || d.get("unitId").getAsString().equals(cond))))
                    continue;
                out.add(d);
            }
            return out;
        });
        r.on("GET", "estate/visitor/dynamicCode", q -> {
            JsonObject u = user(s, q);
            JsonArray codes = s.seed.getAsJsonArray("doorCodes");
            JsonObject old = find(codes, "virtualPersonId", q.query.get("oldVirtualPersonId"));
            if (old != null) codes.remove(old);
            String code = String.format("%06d", RANDOM.nextInt(1000000)), id = UUID.randomUUID().toString();
            String minutes = s.seed.get("doorCodeMinutes").getAsString();
            record(s, "doorCodes", "userId", u.get("userId").getAsString(), "communityId", q.query.get("communityId"),
                    "virtualPersonId", id, "dynacmicCode", code);
            return Router.obj("dynacmicCode", code, "virtualPersonId", id, "dynamicValidityTime", minutes);
        });
        r.on("POST", "rooms/{roomId}/actions/queryPersonalFloorNumbers", q -> {
            user(s, q);
            Map<String, Object> room = room(s, q.vars.get("roomId"));
            if (room == null) throw new Router.Fail(9404, "房屋不存在");
            return Router.obj("floorNumbers", s.seed.getAsJsonObject("floors").get((String) room.get("unitId")));
        });
        r.on("POST", "accessPoints/actions/remoteCallElevator", q -> {
            JsonObject u = user(s, q);
            JsonArray floors = s.seed.getAsJsonObject("floors").getAsJsonArray(q.str("unitId"));
            if (floors == null) throw new Router.Fail(9405, "该单元没有电梯");
            List<String> names = new ArrayList<>();
            for (JsonElement f : floors) names.add(f.getAsString());
            if (!names.contains(q.str("sourceFloor")) || !names.contains(q.str("targetFloor"))) throw new Router.Fail(9406, "楼层不存在");
            record(s, "liftCalls", "userId", u.get("userId").getAsString(), "roomId", q.str("roomId"), "unitId", q.str("unitId"),
                    "sourceFloor", q.str("sourceFloor"), "targetFloor", q.str("targetFloor"));
            return null;
        });
    }

    /** True for a door of doors; remoteControl (CallRoutes) opens doors and intercoms alike. */
    static boolean isDoor(State s, String serial) {
        return find(s.seed.getAsJsonArray("doors"), "id", serial) != null;
    }

    private static JsonObject user(State s, Req q) {
        JsonObject u = s.userByToken(q.header("Authorization"));
        if (u == null) throw new Router.Fail(401, "登录已过期");
        return u;
    }

    /** The room as the app's room beans read it, null if unknown. */
    private static Map<String, Object> room(State s, String roomId) {
        for (JsonElement c : s.seed.getAsJsonArray("communities"))
            for (JsonElement b : c.getAsJsonObject().getAsJsonArray("buildings"))
                for (JsonElement un : b.getAsJsonObject().getAsJsonArray("units"))
                    for (JsonElement rm : un.getAsJsonObject().getAsJsonArray("rooms"))
                        if (rm.getAsJsonObject().get("roomId").getAsString().equals(roomId))
                            return Router.obj("roomId", roomId, "unitId", un.getAsJsonObject().get("unitId").getAsString(),
                                    "building", b.getAsJsonObject().get("buildingName").getAsString(),
                                    "unit", un.getAsJsonObject().get("unitName").getAsString(),
                                    "room", rm.getAsJsonObject().get("roomNum").getAsString());
        return null;
    }

    private static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list)
            if (value != null && e.getAsJsonObject().has(key) && e.getAsJsonObject().get(key).getAsString().equals(value))
                return e.getAsJsonObject();
        return null;
    }

    private static void record(State s, String section, String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        s.seed.getAsJsonArray(section).add(o);
    }
}
