// Stand-in server area: the main screen and home page (update, notice, guide status, banners, services, cards, phone, device token).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.spec.RSAPublicKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;

public class MainRoutes {
    public static void register(Router r, State s) {
        s.seedFrom("main.json");
        r.on("GET", "versions/actions/latestVersionUpgrade", q -> {
            JsonObject v = s.seed.getAsJsonObject("appVersion");
            return Router.obj("version", v.get("version"), "content", v.get("content"), "force", v.get("force"),
                    "downloadLink", "http://" + q.header("Host") + "/apk/" + v.get("apk").getAsString());
        });
        // The package: a few bytes that are no signed archive of the app.
        r.on("GET", "apk/{name}", q -> new Router.Raw(("apk " + q.vars.get("name")).getBytes(StandardCharsets.UTF_8),
                "application/vnd.android.package-archive"));
        r.on("POST", "v1/monitor/commonCollect", q -> {
            s.seed.getAsJsonArray("collects").add(q.body);
            return null;
        });
        r.on("GET", "estate/system/notifications", q -> s.seed.get("notice"));
        r.on("GET", "roomAuditOrders/actions/getAuditGuideStatus", q -> {
            JsonObject u = RepairRoutes.user(s, q);
            int status = 0, auditType = 0;
            boolean hasRoom = false;
            String phone = null;
            for (JsonElement e : u.getAsJsonArray("rooms")) {
                JsonObject mine = e.getAsJsonObject();
                boolean approved = approved(mine);
                hasRoom |= approved;
                if (!mine.get("communityId").getAsString().equals(q.query.get("communityId")) || status == 2) continue;
                status = approved ? 2 : 1;
                JsonObject owner = owner(s, mine.get("roomId").getAsString());
                auditType = owner == null ? 2 : 0;
                phone = owner == null ? null : owner.get("phone").getAsString();
            }
            return Router.obj("guideStatus", status, "auditStateType", auditType, "phone", phone, "hasRoomIgnoreCommunity", hasRoom);
        });
        r.on("POST", "banners/actions/listPublishedBanners", q -> {
            List<Object> out = new ArrayList<>();
            for (JsonElement e : s.seed.getAsJsonArray("banners")) {
                JsonObject b = e.getAsJsonObject();
                if (b.get("communityId").getAsString().equals(q.str("communityId")))
                    out.add(Router.obj("bannerId", b.get("bannerId"), "materialUrl", "http://" + q.header("Host") + "/" + b.get("image").getAsString()));
            }
            return out;
        });
        // appKey and token encrypted with the RSA public key the app sends.
        r.on("POST", "ezviz/actions/getResidentEzvizAccount", q -> {
            RepairRoutes.user(s, q);
            JsonObject acc = section(s, "ezAccounts", q.str("communityId")).getAsJsonObject(), p = q.body.getAsJsonObject("encryptParam");
            Base64.Decoder b64 = Base64.getDecoder();
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA").generatePublic(new RSAPublicKeySpec(
                    new BigInteger(b64.decode(p.get("modulusStr").getAsString())), new BigInteger(b64.decode(p.get("exponentStr").getAsString())))));
            String key = Base64.getEncoder().encodeToString(cipher.doFinal(acc.get("appKey").getAsString().getBytes(StandardCharsets.UTF_8)));
            String token = Base64.getEncoder().encodeToString(cipher.doFinal(acc.get("token").getAsString().getBytes(StandardCharsets.UTF_8)));
            return Router.obj("appKey", key, "token", token);
        });
        r.on("GET", "user/actions/getNormalCardId", q -> {
            JsonObject mine = s.seed.getAsJsonObject("cardIds").getAsJsonObject(RepairRoutes.user(s, q).get("userId").getAsString());
            JsonElement ids = mine == null ? null : mine.get(q.query.get("communityId"));
            return Router.obj("normalCardIds", ids == null ? new JsonArray() : ids);
        });
        r.on("GET", "communities/actions/findPropertyPhone", q -> Router.obj("propertyPhone", section(s, "propertyPhones", q.query.get("communityId"))));
        r.on("GET", "appService/actions/list", q -> {
            JsonObject u = RepairRoutes.user(s, q), c = section(s, "appServices", q.query.get("communityId")).getAsJsonObject();
            List<Object> list = new ArrayList<>();
            for (JsonElement t : c.getAsJsonArray("types")) list.add(Router.obj("serviceType", t));
            int identity = u.has("identityCertification") ? u.get("identityCertification").getAsInt() : u.get("isCertification").getAsInt();
            return Router.obj("appServiceVOList", list, "serviceVersion", c.get("serviceVersion"), "callOutTime", c.get("callOutTime"),
                    "authenticationConfig", c.get("authenticationConfig"), "identityCertification", identity,
                    "phoneCertification", u.has("phoneCertification") ? u.get("phoneCertification") : 0);
        });
        r.on("POST", "token", q -> {
            s.seed.getAsJsonArray("deviceTokens").add(q.body);
            return "";
        });
    }

    private static boolean approved(JsonObject mine) {
        return !mine.has("auditState") || mine.get("auditState").getAsInt() == 4;
    }

    private static JsonObject owner(State s, String roomId) {
        for (JsonElement e : s.seed.getAsJsonArray("users"))
            if (e.getAsJsonObject().has("rooms"))
                for (JsonElement re : e.getAsJsonObject().getAsJsonArray("rooms")) {
                    JsonObject mine = re.getAsJsonObject();
                    if (mine.get("roomId").getAsString().equals(roomId) && "owner".equals(mine.get("identity").getAsString()) && approved(mine))
                        return e.getAsJsonObject();
                }
        return null;
    }

    private static JsonElement section(State s, String name, String communityId) {
        JsonElement e = communityId == null ? null : s.seed.getAsJsonObject(name).get(communityId);
        if (e == null) throw new Router.Fail(980404, "社区不存在");
        return e;
    }
}
