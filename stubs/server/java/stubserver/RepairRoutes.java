// Stand-in server area: repairs, complaints, personal rooms, OSS certificates and object storage.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.RSAPublicKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;

public class RepairRoutes {
    /** The bucket every certificate names and the first segment of every object key: /oss/<folder>/<name>. */
    static final String BUCKET = "oss";

    public static void register(Router r, State s) {
        s.seedFrom("repair.json");
        r.on("GET", "repairs/listRepairType", q -> s.seed.getAsJsonArray("repairTypes"));
        r.on("GET", "ossImages/actions/getStandardOSSCertificate",
                q -> ossCertificate(q, q.query.get("folderType"), q.query.get("exponent"), q.query.get("modulus")));
        r.on("POST", "ossImages/actions/face/certificate", q -> ossCertificate(q, "face", q.str("exponent"), q.str("modulus")));
        r.on("PUT", BUCKET + "/{folder}/{name}", q -> {
            // Unlike OSS, which checks each upload's signature against the access key, this stores
            // any body under folder/name without looking at its headers.
            s.seed.getAsJsonObject("ossObjects").addProperty(q.vars.get("folder") + "/" + q.vars.get("name"),
                    Base64.getEncoder().encodeToString(q.raw));
            return new Router.Raw(new byte[0], "text/plain");
        });
        r.on("GET", BUCKET + "/{folder}/{name}", q -> {
            JsonElement o = s.seed.getAsJsonObject("ossObjects").get(q.vars.get("folder") + "/" + q.vars.get("name"));
            if (o == null) throw new Router.Fail(404, "no object");
            // Every object comes back as image/jpeg, whatever was uploaded, while OSS returns the
            // content type stored with the object.
            return new Router.Raw(Base64.getDecoder().decode(o.getAsString()), "image/jpeg");
        });
        r.on("POST", "rooms/actions/queryPersonalRooms", q -> personalRooms(s, user(s, q), q.str("communityId")));
        r.on("POST", "property/repairs", q -> {
            JsonObject u = user(s, q);
            JsonArray repairs = s.seed.getAsJsonArray("repairs");
            JsonObject rep = new JsonObject();
            String id = "rp" + (repairs.size() + 1);
            for (String k : new String[]{"communityId", "roomId", "roomName", "homeTime", "repairType", "repairDetail"})
                rep.addProperty(k, q.str(k));
            rep.addProperty("repairId", id);
            rep.addProperty("orderId", "BX" + System.currentTimeMillis());
            rep.addProperty("userId", u.get("userId").getAsString());
            rep.addProperty("orderStatus", "0");
            rep.addProperty("version", "1");
            rep.addProperty("orderCreateTime", String.valueOf(System.currentTimeMillis()));
            for (JsonElement t : s.seed.getAsJsonArray("repairTypes"))
                if (t.getAsJsonObject().get("id").getAsString().equals(q.str("repairType")))
                    rep.add("repairTypeName", t.getAsJsonObject().get("typeName"));
            if (!rep.has("repairTypeName")) throw new Router.Fail(400, "报修类型不存在");
            JsonArray urls = new JsonArray();
            if (q.body.has("imageList"))
                for (JsonElement img : q.body.getAsJsonArray("imageList")) urls.add(img.getAsJsonObject().get("imgUrl"));
            rep.add("repairUrlList", urls);
            repairs.add(rep);
            return Router.obj("repairId", id);
        });
        r.on("GET", "repairs/listMyRepairByPage", q -> {
            String userId = user(s, q).get("userId").getAsString();
            List<JsonElement> rows = new ArrayList<>();
            for (JsonElement e : s.seed.getAsJsonArray("repairs")) {
                JsonObject rep = e.getAsJsonObject();
                if (rep.get("userId").getAsString().equals(userId) && rep.get("communityId").getAsString().equals(q.query.get("communityId")))
                    rows.add(0, rep);
            }
            int size = Integer.parseInt(q.query.getOrDefault("pageSize", "20")), no = Integer.parseInt(q.query.getOrDefault("pageNo", "1"));
            return Router.obj("total", rows.size(), "rows", rows.subList(Math.min(rows.size(), (no - 1) * size), Math.min(rows.size(), no * size)));
        });
        r.on("GET", "repairs/{repairId}", q -> repair(s, user(s, q), q.vars.get("repairId")));
        r.on("PATCH", "repairs/{repairId}/actions/changeStatus", q -> {
            JsonObject rep = repair(s, user(s, q), q.vars.get("repairId"));
            if (!rep.get("version").getAsString().equals(q.str("version")))
                throw new Router.Fail(409, "工单已更新，请刷新后重试");
            if ("4".equals(q.str("orderStatus")) && !"0".equals(rep.get("orderStatus").getAsString()))
                throw new Router.Fail(400, "只能撤销待受理的工单");
            rep.addProperty("orderStatus", q.str("orderStatus"));
            rep.addProperty("version", String.valueOf(Integer.parseInt(rep.get("version").getAsString()) + 1));
            return null;
        });
        r.on("POST", "property/complaints", q -> {
            user(s, q);
            if (q.str("content") == null || q.str("content").trim().isEmpty()) throw new Router.Fail(400, "内容不能为空");
            s.seed.getAsJsonArray("complaints").add(q.body);
            return null;
        });
    }

    static JsonObject user(State s, Req q) {
        JsonObject u = s.userByToken(q.header("Authorization"));
        if (u == null) throw new Router.Fail(401, "登录已过期");
        return u;
    }

    private static JsonObject repair(State s, JsonObject u, String id) {
        for (JsonElement e : s.seed.getAsJsonArray("repairs")) {
            JsonObject rep = e.getAsJsonObject();
            if (rep.get("repairId").getAsString().equals(id) && rep.get("userId").equals(u.get("userId"))) return rep;
        }
        throw new Router.Fail(404, "工单不存在");
    }

    /** The user's rooms in a community, as building, unit and room names. */
    static List<Object> personalRooms(State s, JsonObject u, String communityId) {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : u.getAsJsonArray("rooms")) {
            JsonObject mine = e.getAsJsonObject();
            if (!mine.get("communityId").getAsString().equals(communityId)) continue;
            for (JsonElement c : s.seed.getAsJsonArray("communities"))
                for (JsonElement b : c.getAsJsonObject().getAsJsonArray("buildings"))
                    for (JsonElement un : b.getAsJsonObject().getAsJsonArray("units"))
                        for (JsonElement rm : un.getAsJsonObject().getAsJsonArray("rooms"))
                            if (rm.getAsJsonObject().get("roomId").equals(mine.get("roomId")))
                                out.add(Router.obj("roomId", mine.get("roomId"), "unitId", un.getAsJsonObject().get("unitId"),
                                        "building", b.getAsJsonObject().get("buildingName"), "unit", un.getAsJsonObject().get("unitName"),
                                        "room", rm.getAsJsonObject().get("roomNum"),
                                        "personType", "tenant".equals(mine.get("identity").getAsString()) ? 2 : "family".equals(mine.get("identity").getAsString()) ? 3 : 1));
        }
        return out;
    }

    /**
     * Upload credentials for the folder: every field but the token RSA-encrypted with the public key the
     * app sent (Base64 of its modulus and exponent); objects go to and come back from this server under /oss/.
     */
    static Object ossCertificate(Req q, String folder, String exponent, String modulus) throws Exception {
        if (exponent == null || modulus == null) throw new Router.Fail(400, "缺少公钥");
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new RSAPublicKeySpec(
                new BigInteger(1, Base64.getDecoder().decode(modulus)), new BigInteger(1, Base64.getDecoder().decode(exponent))));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        // A host name that is neither an OSS host nor an IP makes the SDK put objects at endpoint/key.
        String host = q.header("Host");
        Object[] plain = {"accessKeyId", "STS.standin", "accessKeySecret", "standin-secret", "bucket", BUCKET,
                "endpoint", "http://localhost" + host.substring(host.lastIndexOf(':')), "object", BUCKET + "/" + folder + "/",
                "endpointDownload", "http://" + host};
        Object[] kv = new Object[plain.length + 2];
        for (int i = 0; i < plain.length; i += 2) {
            kv[i] = plain[i];
            kv[i + 1] = Base64.getEncoder().encodeToString(cipher.doFinal(((String) plain[i + 1]).getBytes(StandardCharsets.UTF_8)));
        }
        kv[plain.length] = "securityToken";
        kv[plain.length + 1] = "standin-token";
        return Router.obj(kv);
    }
}
