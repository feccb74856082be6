// Stand-in server area: real-name certification (ID card, phone), the user's centre, OSS certificates and object storage.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.spec.RSAPublicKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;

public class RealnameRoutes {
    /** The bucket every certificate names; objects are served at /oss/<folder>/<name>. */
    static final String BUCKET = "oss";

    public static void register(Router r, State s) {
        s.seedFrom("realname.json");
        r.on("POST", "users/actions/realNameCertification", q -> {
            JsonObject u = user(s, q);
            for (String k : new String[]{"name", "paperNumber", "paperFrontUrl", "paperContraryUrl"})
                if (q.str(k) == null || q.str(k).isEmpty()) throw new Router.Fail(400, "参数错误：" + k);
            for (String k : new String[]{"paperFrontUrl", "paperContraryUrl"})
                if (!s.seed.getAsJsonObject("ossObjects").has(q.str(k).replaceAll(".*/" + BUCKET + "/", "")))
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
        r.on("GET", "users/actions/phoneNumber", q -> Router.obj("phoneNumber", user(s, q).get("phone")));
        r.on("POST", "users/actions/phoneCertification", q -> {
            JsonObject u = user(s, q);
            if (!u.get("phone").getAsString().equals(q.str("phone"))) throw new Router.Fail(400, "手机号与账号不一致");
            u.addProperty("personName", q.str("name"));
            u.addProperty("phoneCertification", 2);
            return null;
        });
        r.on("POST", "users/actions/myCenter", q -> {
            JsonObject u = s.userById(q.query.get("userId"));
            if (u == null) throw new Router.Fail(404, "用户不存在");
            return Router.obj("name", u.get("personName"), "phone", u.get("phone"), "papersNumber", u.get("papersNumber"),
                    "gender", u.get("gender"), "birthday", u.get("birthday"), "isCertification", u.get("isCertification"));
        });
        // The video platform's ID-card reader: answers the words set in "ocrWords" for the side asked for.
        r.on("POST", "ocr/idcard", q -> {
            String form = URLDecoder.decode(new String(q.raw, StandardCharsets.UTF_8), "UTF-8");
            JsonElement words = s.seed.getAsJsonObject("ocrWords").get(form.contains("success=true") ? "front" : "back");
            return new Router.Raw(Router.GSON.toJson(Router.obj("code", "200", "data", Router.obj("words", words)))
                    .getBytes(StandardCharsets.UTF_8), "application/json");
        });
        r.on("POST", "ossImages/actions/certificate", q -> ossCertificate(q, "realname", q.str("exponent"), q.str("modulus")));
        r.on("PUT", BUCKET + "/{folder}/{name}", q -> {
            s.seed.getAsJsonObject("ossObjects").addProperty(q.vars.get("folder") + "/" + q.vars.get("name"),
                    Base64.getEncoder().encodeToString(q.raw));
            return new Router.Raw(new byte[0], "text/plain");
        });
        r.on("GET", BUCKET + "/{folder}/{name}", q -> {
            JsonElement o = s.seed.getAsJsonObject("ossObjects").get(q.vars.get("folder") + "/" + q.vars.get("name"));
            if (o == null) throw new Router.Fail(404, "no object");
            return new Router.Raw(Base64.getDecoder().decode(o.getAsString()), "image/jpeg");
        });
    }

    static JsonObject user(State s, Req q) {
        JsonObject u = s.userByToken(q.header("Authorization"));
        if (u == null) throw new Router.Fail(401, "登录已过期");
        return u;
    }

    /** Upload credentials: every field but the token RSA-encrypted with the public key the app sent. */
    static Object ossCertificate(Req q, String folder, String exponent, String modulus) throws Exception {
        if (exponent == null || modulus == null) throw new Router.Fail(400, "缺少公钥");
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA").generatePublic(new RSAPublicKeySpec(
                new BigInteger(1, Base64.getDecoder().decode(modulus)), new BigInteger(1, Base64.getDecoder().decode(exponent)))));
        String host = "http://" + q.header("Host");
        String[] plain = {"accessKeyId", "STS.standin", "accessKeySecret", "standin-secret", "bucket", BUCKET,
                "endpoint", host, "object", folder + "/", "endpointDownload", host + "/" + BUCKET};
        JsonObject out = new JsonObject();
        for (int i = 0; i < plain.length; i += 2)
            out.addProperty(plain[i], Base64.getEncoder().encodeToString(cipher.doFinal(plain[i + 1].getBytes(StandardCharsets.UTF_8))));
        out.addProperty("securityToken", "standin-token");
        return out;
    }
}
