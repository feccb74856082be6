// Stand-in server area: the user's profile, portrait, phone and password changes, QR code and account cancellation.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class UserRoutes {
    public static void register(Router r, State s) {
        s.seedFrom("user.json");
        for (Map.Entry<String, JsonElement> p : s.seed.getAsJsonObject("profiles").entrySet())
            for (Map.Entry<String, JsonElement> e : p.getValue().getAsJsonObject().entrySet())
                if (!s.userById(p.getKey()).has(e.getKey())) s.userById(p.getKey()).add(e.getKey(), e.getValue());
        // Phones whose SMS code verifyMessValidCode has checked, ready for modifyPhone.
        Set<String> verified = ConcurrentHashMap.newKeySet();
        r.on("POST", "users/actions/myCenter", q -> {
            JsonObject u = s.userById(q.query.get("userId"));
            if (u == null) throw new Router.Fail(404, "用户不存在");
            return Router.obj("name", u.get("personName"), "nickname", u.has("nickname") ? u.get("nickname") : u.get("personName"),
                    "phone", u.get("phone"), "email", u.get("email"), "birthday", u.get("birthday"), "gender", u.get("gender"),
                    "photoUrl", u.get("photoUrl"), "isCertification", u.get("isCertification"), "papersNumber", u.get("papersNumber"));
        });
        r.on("POST", "users/actions/editMyCenter", q -> {
            JsonObject u = RepairRoutes.user(s, q);
            if (!u.get("userId").getAsString().equals(q.str("personnelId"))) throw new Router.Fail(403, "无权修改");
            if (q.str("name") == null || q.str("name").isEmpty()) throw new Router.Fail(400, "姓名不能为空");
            u.addProperty("personName", q.str("name"));
            for (String k : new String[]{"nickname", "email", "birthday"}) u.addProperty(k, q.str(k));
            u.add("gender", q.body.get("gender"));
            return null;
        });
        r.on("POST", "users/actions/updatePortrait", q -> {
            JsonObject u = RepairRoutes.user(s, q);
            String photo = q.str("photo");
            if (photo == null || !s.seed.getAsJsonObject("ossObjects").has(photo.replaceAll(".*/" + RepairRoutes.BUCKET + "/", "")))
                throw new Router.Fail(400, "头像未上传");
            u.addProperty("photoUrl", photo);
            return null;
        });
        r.on("POST", "users/actions/getPortrait", q -> Router.obj("portraitUrl", RepairRoutes.user(s, q).get("photoUrl")));
        r.on("GET", "homepage/verifyMessValidCode", q -> {
            checkCode(s, q.query.get("phone"), q.query.get("messVilidCode"));
            verified.add(q.query.get("phone"));
            return null;
        });
        r.on("POST", "homepage/modifyPhone", q -> {
            JsonObject u = RepairRoutes.user(s, q);
            String phone = q.str("phone");
            if (q.str("personnelId") != null) {
                if (!u.get("userId").getAsString().equals(q.str("personnelId")) || !verified.remove(phone))
                    throw new Router.Fail(980126, "验证码错误");
            } else {
                checkCode(s, phone, q.str("verifyCode"));
                if (!u.get("password").getAsString().equals(q.str("password"))) throw new Router.Fail(980106, "登录密码错误");
            }
            if (s.userByName(phone) != null) throw new Router.Fail(980110, "该手机号已注册");
            s.seed.getAsJsonObject("smsCodes").remove(phone);
            for (String k : new String[]{"phone", "loginId", "username"}) u.addProperty(k, phone);
            signOut(s, u);
            return null;
        });
        r.on("POST", "homepage/modifyPassword", q -> {
            JsonObject u = RepairRoutes.user(s, q);
            if (!u.get("password").getAsString().equals(q.str("oldPassword"))) throw new Router.Fail(980107, "原密码错误");
            if (q.str("newPassword") == null || !q.str("newPassword").equals(q.str("repeatNewPassword")))
                throw new Router.Fail(400, "两次输入的新密码不一样");
            u.addProperty("password", q.str("newPassword"));
            return null;
        });
        r.on("GET", "user/actions/getMyQRCode", q -> {
            JsonObject u = RepairRoutes.user(s, q);
            for (JsonElement e : s.seed.getAsJsonArray("qrCards")) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("userId").equals(u.get("userId")) && c.get("communityId").getAsString().equals(q.query.get("communityId")))
                    return Router.obj("qrCode", c.get("cardNo").getAsString() + ":" + System.currentTimeMillis() / 1000);
            }
            throw new Router.Fail(20010535, "暂时没有门禁卡");
        });
        r.on("POST", "homepage/actions/verifyPhoneCode", q -> {
            checkCode(s, RepairRoutes.user(s, q).get("phone").getAsString(), q.str("verifyCode"));
            return null;
        });
        r.on("POST", "homepage/actions/logoff", q -> {
            JsonObject u = RepairRoutes.user(s, q);
            checkCode(s, u.get("phone").getAsString(), q.str("verifyCode"));
            int reason = q.body.get("logoffReason").getAsInt();
            if (reason < 0 || reason > 5) throw new Router.Fail(400, "注销原因错误");
            s.seed.getAsJsonObject("smsCodes").remove(u.get("phone").getAsString());
            s.seed.getAsJsonArray("logoffs").add(Router.GSON.toJsonTree(Router.obj("userId", u.get("userId"), "logoffReason", reason)));
            s.seed.getAsJsonArray("users").remove(u);
            signOut(s, u);
            return null;
        });
    }

    /** The SMS code last sent to phone (messValidCode) must be the one given. */
    private static void checkCode(State s, String phone, String code) {
        JsonElement sent = phone == null ? null : s.seed.getAsJsonObject("smsCodes").get(phone);
        if (sent == null || !sent.getAsString().equals(code)) throw new Router.Fail(980126, "验证码错误");
    }

    private static void signOut(State s, JsonObject u) {
        s.tokens.values().removeIf(id -> id.equals(u.get("userId").getAsString()));
        s.refreshTokens.values().removeIf(id -> id.equals(u.get("userId").getAsString()));
    }
}
