// Stand-in server area: community cameras (channels, recent cameras, verify code, image parameters, cover
// pictures), the open platform's mirror and all-day-record calls, and the device console's device list.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.spec.RSAPublicKeySpec;
import java.util.Base64;
import java.util.UUID;

import javax.crypto.Cipher;

public class VideoRoutes {

    public static void register(Router r, State s) {
        s.seedFrom("video.json");
        r.on("GET", "community/queryComListByhouldsIdOrPropertyId", q -> {
            JsonObject u = s.userById(q.query.get("personId"));
            if (u == null) throw new Router.Fail(404, "用户不存在");
            JsonArray out = new JsonArray();
            for (JsonElement e : s.seed.getAsJsonArray("communities")) {
                JsonObject c = e.getAsJsonObject();
                for (JsonElement room : u.getAsJsonArray("rooms"))
                    if (room.getAsJsonObject().get("communityId").equals(c.get("communityId"))) {
                        out.add(Router.GSON.toJsonTree(Router.obj("id", c.get("communityId"), "name", c.get("communityName"))));
                        break;
                    }
            }
            return out;
        });
        r.on("GET", "channels/actions/getOwnerChannelsEnablePage", q -> {
            JsonArray rows = new JsonArray();
            for (JsonElement c : s.seed.getAsJsonArray("videoChannels"))
                if (c.getAsJsonObject().get("communityId").getAsString().equals(q.query.get("communityId"))) rows.add(c);
            return Router.obj("rows", page(rows, q), "total", rows.size());
        });
        r.on("GET", "recentCameras", q -> {
            JsonArray rows = new JsonArray();
            for (JsonElement id : recent(s, q))
                for (JsonElement c : s.seed.getAsJsonArray("videoChannels")) {
                    JsonObject ch = c.getAsJsonObject();
                    if (ch.get("channelId").equals(id) && ch.get("communityId").getAsString().equals(q.query.get("communityId")))
                        rows.add(ch);
                }
            return Router.obj("rows", page(rows, q), "total", rows.size());
        });
        r.on("POST", "recentCameras", q -> {
            channel(s, q.str("channelId"));
            JsonArray list = recent(s, q), moved = new JsonArray();
            moved.add(q.str("channelId"));
            for (JsonElement id : list) if (!id.getAsString().equals(q.str("channelId"))) moved.add(id);
            s.seed.getAsJsonObject("videoRecent").add(user(s, q), moved);
            return null;
        });
        // The verify code of a camera or a door station, RSA-encrypted with the public key the app sends.
        r.on("POST", "devices/actions/getdevVerifyCode", q -> {
            JsonArray devices = s.seed.getAsJsonArray("videoChannels").deepCopy();
            devices.addAll(s.seed.getAsJsonArray("intercoms"));
            for (JsonElement c : devices)
                if (c.getAsJsonObject().get("deviceSerial").getAsString().equals(q.str("deviceSerial")))
                    // a device without image encryption has no verify code
                    return !c.getAsJsonObject().has("verifyCode") ? Router.obj("first", false) : Router.obj("first", true, "second",
                            encrypt(q.str("exponentStr"), q.str("modulusStr"), c.getAsJsonObject().get("verifyCode").getAsString()));
            throw new Router.Fail(404, "设备不存在");
        });
        r.on("POST", "channels/{channelId}/actions/refreshChannelStatus", q -> {
            channel(s, q.vars.get("channelId")).addProperty("channelStatus", 1);
            return null;
        });
        r.on("POST", "channels/{channelId}/actions/getImageChannelParams", q -> {
            JsonObject c = channel(s, q.vars.get("channelId"));
            return Router.obj("first", c.get("brightnessLevel"), "second", c.get("contrastLevel"), "third", c.get("saturationLevel"));
        });
        r.on("POST", "channels/{channelId}/actions/updateImageChannelParams", q -> {
            JsonObject c = channel(s, q.vars.get("channelId"));
            for (String k : new String[]{"brightnessLevel", "contrastLevel", "saturationLevel"}) c.add(k, q.body.get(k));
            return null;
        });
        r.on("PUT", "device/channels/{channelId}", q -> {
            channel(s, q.vars.get("channelId")).addProperty("picUrl", q.str("picUrl"));
            return null;
        });
        r.on("POST", "picture/oss/credentials", q -> {
            String host = q.header("Host");
            Object[] kv = {"accessKeyId", "STS.standin", "accessKeySecret", "standin-secret", "bucket", "oss",
                    "endpoint", "http://localhost" + host.substring(host.lastIndexOf(':')), "object", "oss/video/",
                    "endpointDownload", "http://" + host};
            for (int i = 1; i < kv.length; i += 2) kv[i] = encrypt(q.str("exponentStr"), q.str("modulusStr"), (String) kv[i]);
            JsonObject out = (JsonObject) Router.GSON.toJsonTree(Router.obj(kv));
            out.addProperty("securityToken", "standin-token");
            return out;
        });
        r.on("PUT", "oss/video/{name}", q -> {
            s.seed.getAsJsonObject("videoCovers").addProperty(q.vars.get("name"), Base64.getEncoder().encodeToString(q.raw));
            return new Router.Raw(new byte[0], "text/plain");
        });
        r.on("POST", "api/lapp/device/ptz/mirror", q -> {
            JsonObject c = channelOf(s, q.query.get("deviceSerial"), q.query.get("channelNo"));
            if (c == null) return open("20002", "设备不存在", null);
            c.addProperty("mirror", 1 - c.get("mirror").getAsInt());
            return open("200", "操作成功", null);
        });
        r.on("POST", "api/lapp/device/fullday/record/switch/status", q -> {
            JsonElement e = s.seed.getAsJsonObject("videoFulldayRecord").get(q.query.get("deviceSerial"));
            return open("200", "操作成功", Router.obj("enable", e == null ? 0 : e.getAsInt()));
        });
        r.on("POST", "api/lapp/device/fullday/record/switch/set", q -> {
            s.seed.getAsJsonObject("videoFulldayRecord").addProperty(q.query.get("deviceSerial"), Integer.parseInt(q.query.get("enable")));
            return open("200", "操作成功", null);
        });
        // device console (devicemanager/index.html): list, detail, add, delete
        r.on("GET", "query/list", q -> {
            JsonArray rows = new JsonArray();
            for (JsonElement d : s.seed.getAsJsonArray("consoleDevices"))
                if (d.getAsJsonObject().get("communityId").getAsString().equals(q.query.get("communityId"))) rows.add(d);
            return Router.obj("rows", page(rows, q), "total", rows.size());
        });
        r.on("GET", "device/info", q -> device(s, q.query.get("devId")));
        r.on("POST", "device/info", q -> {
            for (JsonElement d : s.seed.getAsJsonArray("consoleDevices"))
                if (d.getAsJsonObject().get("deviceSerialNo").getAsString().equals(q.str("deviceSerialNo")))
                    throw new Router.Fail(409, "设备已添加");
            if (q.str("deviceSerialNo") == null || q.str("deviceVerifyCode") == null) throw new Router.Fail(400, "缺少序列号或验证码");
            JsonObject d = q.body.deepCopy();
            d.addProperty("devId", UUID.randomUUID().toString().substring(0, 8));
            d.addProperty("online", true);
            s.seed.getAsJsonArray("consoleDevices").add(d);
            return Router.obj("devId", d.get("devId"));
        });
        r.on("DELETE", "device/info", q -> {
            s.seed.getAsJsonArray("consoleDevices").remove(device(s, q.query.get("devId")));
            return null;
        });
    }

    private static JsonArray page(JsonArray rows, Req q) {
        int no = Integer.parseInt(q.query.getOrDefault("pageNo", "1")), size = Integer.parseInt(q.query.getOrDefault("pageSize", "20"));
        JsonArray out = new JsonArray();
        for (int i = (no - 1) * size; i < Math.min(rows.size(), no * size); i++) out.add(rows.get(i));
        return out;
    }

    private static String user(State s, Req q) {
        JsonObject u = s.userByToken(q.header("Authorization"));
        if (u == null) throw new Router.Fail(401, "未登录");
        return u.get("userId").getAsString();
    }

    private static JsonArray recent(State s, Req q) {
        JsonElement list = s.seed.getAsJsonObject("videoRecent").get(user(s, q));
        return list == null ? new JsonArray() : list.getAsJsonArray();
    }

    private static JsonObject channel(State s, String channelId) {
        for (JsonElement c : s.seed.getAsJsonArray("videoChannels"))
            if (c.getAsJsonObject().get("channelId").getAsString().equals(channelId)) return c.getAsJsonObject();
        throw new Router.Fail(404, "监控点不存在");
    }

    private static JsonObject channelOf(State s, String serial, String channelNo) {
        for (JsonElement c : s.seed.getAsJsonArray("videoChannels")) {
            JsonObject ch = c.getAsJsonObject();
            if (ch.get("deviceSerial").getAsString().equals(serial) && ch.get("channelNo").getAsString().equals(channelNo)) return ch;
        }
        return null;
    }

    private static JsonObject device(State s, String devId) {
        for (JsonElement d : s.seed.getAsJsonArray("consoleDevices"))
            if (d.getAsJsonObject().get("devId").getAsString().equals(devId)) return d.getAsJsonObject();
        throw new Router.Fail(404, "设备不存在");
    }

    /** The open platform's own envelope: code "200" is success. */
    private static Router.Raw open(String code, String msg, Object data) {
        return new Router.Raw(Router.GSON.toJson(Router.obj("code", code, "msg", msg, "data", data)).getBytes(StandardCharsets.UTF_8), "application/json");
    }

    /** RSA-encrypts text with the public key the app sent (Base64 of modulus and exponent), Base64 out. */
    static String encrypt(String exponent, String modulus, String text) throws Exception {
        if (exponent == null || modulus == null) throw new Router.Fail(400, "缺少公钥");
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA").generatePublic(new RSAPublicKeySpec(
                new BigInteger(1, Base64.getDecoder().decode(modulus)), new BigInteger(1, Base64.getDecoder().decode(exponent)))));
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }
}
