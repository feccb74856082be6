// Stand-in server area: real-name certification by ID card and by phone.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public class RealnameRoutes {
    public static void register(Router r, State s) {
        s.seedFrom("realname.json");
        r.on("POST", "users/actions/realNameCertification", q -> {
            JsonObject u = RepairRoutes.user(s, q);
            for (String k : new String[]{"name", "paperNumber", "paperFrontUrl", "paperContraryUrl"})
                if (q.str(k) == null || q.str(k).isEmpty()) throw new Router.Fail(400, "参数错误：" + k);
            for (String k : new String[]{"paperFrontUrl", "paperContraryUrl"})
                if (!s.seed.getAsJsonObject("ossObjects").has(q.str(k).replaceAll(".*/" + RepairRoutes.BUCKET + "/", "")))
                    throw new Router.Fail(400, "证件照片未上传");
            u.addProperty("personName", q.str("name"));
            u.addProperty("papersNumber", q.str("paperNumber"));
            u.add("gender", q.body.get("gender"));
            u.addProperty("birthday", q.str("birthday"));
            u.addProperty("paperFrontUrl", q.str("paperFrontUrl"));
            u.addProperty("paperContraryUrl", q.str("paperContraryUrl"));
            u.addProperty("identityCertification", 1);
            return null;
        });
        r.on("GET", "users/actions/phoneNumber", q -> Router.obj("phoneNumber", RepairRoutes.user(s, q).get("phone")));
        r.on("POST", "users/actions/phoneCertification", q -> {
            JsonObject u = RepairRoutes.user(s, q);
            if (!u.get("phone").getAsString().equals(q.str("phone"))) throw new Router.Fail(400, "手机号与账号不一致");
            u.addProperty("personName", q.str("name"));
            u.addProperty("phoneCertification", 2);
            return null;
        });
        // The video platform's ID-card reader: answers the words set in "ocrWords" for the side asked for.
        r.on("POST", "ocr/idcard", q -> {
            String form = URLDecoder.decode(new String(q.raw, StandardCharsets.UTF_8), "UTF-8");
            // A real ID-card reader takes its words from the posted image; this one ignores the
            // image and gives the seeded front words when the decoded form contains success=true,
            // else the back words.
            JsonElement words = s.seed.getAsJsonObject("ocrWords").get(form.contains("success=true") ? "front" : "back");
            return new Router.Raw(Router.GSON.toJson(Router.obj("code", "200", "data", Router.obj("words", words)))
                    .getBytes(StandardCharsets.UTF_8), "application/json");
        });
        r.on("POST", "ossImages/actions/certificate", q -> RepairRoutes.ossCertificate(q, "realname", q.str("exponent"), q.str("modulus")));
    }
}
