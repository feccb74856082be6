// Stand-in server area: SMS codes, sign-up, agreement, communities by place/region/name, buildings/units/rooms, my rooms.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class RegRoutes {
    static final String[] IDENTITY = {"", "owner", "tenant", "family"};

    public static void register(Router r, State s) {
        s.seedFrom("reg.json");
        JsonObject codes = s.seed.getAsJsonObject("smsCodes");
        r.on("GET", "homepage/messValidCode", q -> {
            String phone = q.query.get("phone");
            if (phone == null || !phone.matches("1\\d{10}")) throw new Router.Fail(980101, "手机号格式错误");
            if ("002".equals(q.query.get("operateCode")) && s.userByName(phone) != null) throw new Router.Fail(980110, "该手机号已注册");
            codes.addProperty(phone, String.format("%06d", new Random().nextInt(1000000)));
            return null;
        });
        r.on("POST", "users/actions/register", q -> {
            String phone = q.str("phone");
            if (phone == null || !codes.has(phone) || !codes.get(phone).getAsString().equals(q.str("verifyCode")))
                throw new Router.Fail(980103, "验证码错误");
            if (s.userByName(phone) != null) throw new Router.Fail(980110, "该手机号已注册");
            if (!"1".equals(q.str("confirmedProtocol"))) throw new Router.Fail(1010434, "请先同意用户协议");
            codes.remove(phone);
            JsonArray users = s.seed.getAsJsonArray("users");
            JsonObject u = Router.GSON.toJsonTree(Router.obj("userId", "u" + (users.size() + 1), "loginId", phone, "username", phone,
                    "phone", phone, "password", q.str("password"), "personName", phone, "tenantId", "t1", "isCertification", 0,
                    "confirmedProtocol", "1", "rooms", new ArrayList<>())).getAsJsonObject();
            users.add(u);
            return Router.obj("name", phone);
        });
        r.on("POST", "homepage/actions/confirmProtocol", q -> {
            JsonObject u = s.userByName(q.str("username"));
            if (u == null || !u.get("password").getAsString().equals(q.str("password")))
                throw new Router.Fail(980106, "用户名或密码输入错误");
            u.addProperty("confirmedProtocol", "1");
            return null;
        });
        r.on("GET", "portal/index.html", q -> new Router.Raw(("<html><body><h1>使用规则</h1><p>安居通使用规则</p>"
                + "<h1>隐私政策</h1><p>安居通隐私政策</p><h1>用户注销协议</h1><p>注销后账号信息将被删除且无法恢复</p></body></html>").getBytes(StandardCharsets.UTF_8), "text/html;charset=UTF-8"));

        // Communities: the user's own, nearby, by name, by region.
        r.on("POST", "rooms/actions/queryListCommunities", q -> {
            JsonObject u = user(s, q);
            List<Object> out = new ArrayList<>();
            for (JsonObject c : byDistance(s, q))
                for (JsonElement room : u.getAsJsonArray("rooms"))
                    if (room.getAsJsonObject().get("communityId").getAsString().equals(id(c)) && !out.contains(enty(s, c))) out.add(enty(s, c));
            return out;
        });
        r.on("POST", "communities/actions/getNearByCommunity", q -> {
            List<Object> out = new ArrayList<>();
            for (JsonObject c : byDistance(s, q)) out.add(enty(s, c));
            return out;
        });
        r.on("POST", "communities/actions/getAdministrativeDivisions", q -> {
            JsonObject g = region(s, q.str("communityId"));
            if (g == null) throw new Router.Fail(980404, "社区不存在");
            return Router.obj("province", g.get("province"), "city", g.get("city"), "county", g.get("county"));
        });
        r.on("POST", "communities/actions/queryCommunityByName", q -> {
            List<Object> out = new ArrayList<>();
            for (JsonObject c : named(s, q.str("communityName"))) {
                JsonObject g = region(s, id(c));
                out.add(Router.obj("communityId", id(c), "communityName", c.get("communityName"), "province", g.get("province"),
                        "city", g.get("city"), "county", g.get("county")));
            }
            return out;
        });
        r.on("POST", "communities/actions/queryCommunitiesByName", q -> {
            List<Object> out = new ArrayList<>();
            for (JsonObject c : named(s, q.str("communityName"))) out.add(Router.obj("id", id(c), "name", c.get("communityName")));
            return out;
        });
        r.on("POST", "communities/actions/chooseByAdministrativeDivisions", q -> {
            String code = q.str("code");
            // type 1: a city, whose code shares its first four digits with its districts; type 2: a district.
            String match = "1".equals(q.str("type")) ? code.substring(0, 4) : code;
            List<Object> rows = new ArrayList<>();
            for (JsonObject c : communities(s))
                if (region(s, id(c)) != null && region(s, id(c)).get("code").getAsString().startsWith(match))
                    rows.add(Router.obj("id", id(c), "name", c.get("communityName")));
            return Router.obj("rows", rows, "total", rows.size());
        });

        // Buildings, units and rooms by parent id.
        r.on("POST", "buildings/actions/listByCommunityId", q -> children(s, q.str("parentId"), "communities", "communityId", "buildings", "building"));
        r.on("POST", "units/actions/listByBuildingId", q -> children(s, q.str("parentId"), "buildings", "buildingId", "units", "unit"));
        r.on("POST", "rooms/actions/listByUnitId", q -> children(s, q.str("parentId"), "units", "unitId", "rooms", "room"));

        // My rooms: add, renew, list, members, delete.
        r.on("PUT", "rooms/{roomId}", q -> {
            JsonObject u = user(s, q);
            String roomId = q.vars.get("roomId");
            if (find(s, "rooms", "roomId", roomId) == null) throw new Router.Fail(980404, "房屋不存在");
            if (mine(u, roomId) != null) throw new Router.Fail(980409, "该房屋已添加");
            int type = q.body.get("personType").getAsInt();
            if (type < 1 || type > 3) throw new Router.Fail(980400, "身份类型错误");
            JsonObject room = Router.GSON.toJsonTree(Router.obj("communityId", q.str("communityId"), "roomId", roomId, "identity", IDENTITY[type],
                    "orderId", "o" + System.nanoTime(), "checkInDate", q.str("checkInDate"), "checkOutDate", q.str("checkOutDate"), "auditState", type == 1 ? 2 : 0)).getAsJsonObject();
            u.getAsJsonArray("rooms").add(room);
            return null;
        });
        r.on("POST", "rooms/{roomId}/actions/renew", q -> {
            JsonObject room = mine(user(s, q), q.vars.get("roomId"));
            if (room == null || !"tenant".equals(room.get("identity").getAsString())) throw new Router.Fail(980404, "没有可续租的房屋");
            room.addProperty("checkInDate", q.str("checkInDate"));
            room.addProperty("checkOutDate", q.str("checkOutDate"));
            room.addProperty("auditState", 0);
            return null;
        });
        r.on("GET", "community/app/community/myRoom/query", q -> {
            JsonObject u = s.userById(q.query.get("id"));
            if (u == null) throw new Router.Fail(980404, "用户不存在");
            List<Object> out = new ArrayList<>();
            for (JsonElement e : u.getAsJsonArray("rooms")) {
                JsonObject mine = e.getAsJsonObject(), room = find(s, "rooms", "roomId", mine.get("roomId").getAsString());
                JsonObject owner = owner(s, mine.get("roomId").getAsString());
                out.add(Router.obj("roomId", room.get("roomId"), "roomName", room.get("roomName"), "roomCode", room.get("roomName"),
                        "status", identity(mine), "ownerName", (owner == null ? u : owner).get("personName"),
                        "ownerPhone", (owner == null ? u : owner).get("phone"), "ownerIdCard", "",
                        "communityName", find(s, "communities", "communityId", mine.get("communityId").getAsString()).get("communityName")));
            }
            return out;
        });
        r.on("GET", "community/app/community/myRoom/user", q -> {
            List<Object> out = new ArrayList<>();
            for (JsonElement e : s.seed.getAsJsonArray("users")) {
                JsonObject mine = mine(e.getAsJsonObject(), q.query.get("roomId"));
                if (mine != null) out.add(Router.obj("personnelType", identity(mine), "name", e.getAsJsonObject().get("personName"),
                        "phone", e.getAsJsonObject().get("phone")));
            }
            return out;
        });
        r.on("DELETE", "community/app/community/myRoom", q -> {
            JsonObject u = user(s, q), mine = mine(u, q.query.get("id"));
            if (mine == null) throw new Router.Fail(980404, "房屋不存在");
            u.getAsJsonArray("rooms").remove(mine);
            return null;
        });
    }

    private static JsonObject user(State s, Req q) {
        JsonObject u = s.userByToken(q.header("Authorization"));
        if (u == null) throw new Router.Fail(401, "请先登录");
        if (!u.has("rooms")) u.add("rooms", new JsonArray());
        return u;
    }

    private static int identity(JsonObject mine) {
        for (int i = 1; i < IDENTITY.length; i++) if (IDENTITY[i].equals(mine.get("identity").getAsString())) return i;
        return 1;
    }

    private static JsonObject mine(JsonObject user, String roomId) {
        if (user.has("rooms"))
            for (JsonElement e : user.getAsJsonArray("rooms"))
                if (e.getAsJsonObject().get("roomId").getAsString().equals(roomId)) return e.getAsJsonObject();
        return null;
    }

    private static JsonObject owner(State s, String roomId) {
        for (JsonElement e : s.seed.getAsJsonArray("users")) {
            JsonObject mine = mine(e.getAsJsonObject(), roomId);
            if (mine != null && "owner".equals(mine.get("identity").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    private static List<JsonObject> communities(State s) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.seed.getAsJsonArray("communities")) out.add(e.getAsJsonObject());
        return out;
    }

    private static String id(JsonObject c) {
        return c.get("communityId").getAsString();
    }

    private static JsonObject region(State s, String communityId) {
        JsonObject all = s.seed.getAsJsonObject("communityRegions");
        return communityId != null && all.has(communityId) ? all.getAsJsonObject(communityId) : null;
    }

    private static Map<String, Object> enty(State s, JsonObject c) {
        JsonObject g = region(s, id(c));
        return Router.obj("id", id(c), "name", c.get("communityName"), "callOutTime", g == null ? 30 : g.get("callOutTime").getAsInt());
    }

    private static List<JsonObject> named(State s, String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : communities(s))
            if (name != null && !name.isEmpty() && c.get("communityName").getAsString().contains(name)) out.add(c);
        return out;
    }

    /** Communities nearest the posted lat/lng first; without a position, in seed order. */
    private static List<JsonObject> byDistance(State s, Req q) {
        List<JsonObject> out = communities(s);
        String lat = q.str("lat"), lng = q.str("lng");
        if (lat == null || lat.isEmpty() || lng == null || lng.isEmpty()) return out;
        double la = Double.parseDouble(lat), ln = Double.parseDouble(lng);
        out.sort(Comparator.comparingDouble(c -> {
            JsonObject g = region(s, id(c));
            return g == null ? Double.MAX_VALUE : Math.hypot(g.get("lat").getAsDouble() - la, g.get("lng").getAsDouble() - ln);
        }));
        return out;
    }

    /** Finds an object with key == id anywhere under the communities tree, in a list named section. */
    private static JsonObject find(State s, String section, String key, String id) {
        return find(s.seed.getAsJsonArray("communities"), "communities", section, key, id);
    }

    private static JsonObject find(JsonArray list, String name, String section, String key, String id) {
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            if (name.equals(section) && o.get(key).getAsString().equals(id)) return o;
            for (String sub : new String[]{"buildings", "units", "rooms"})
                if (o.has(sub)) {
                    JsonObject f = find(o.getAsJsonArray(sub), sub, section, key, id);
                    if (f != null) return f;
                }
        }
        return null;
    }

    private static List<Object> children(State s, String parentId, String section, String key, String sub, String prefix) {
        JsonObject parent = find(s, section, key, parentId);
        if (parent == null) throw new Router.Fail(980404, "上级不存在");
        List<Object> out = new ArrayList<>();
        for (JsonElement e : parent.getAsJsonArray(sub)) {
            JsonObject o = e.getAsJsonObject();
            out.add(Router.obj("id", o.get(prefix + "Id"), "name", o.has(prefix + "Num") ? o.get(prefix + "Num") : o.get(prefix + "Name")));
        }
        return out;
    }
}
