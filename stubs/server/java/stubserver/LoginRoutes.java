// Stand-in server area: sign-in (picture captcha, sign-in elsewhere, agreement first), token refresh, password reset, sign-out.
package stubserver;

import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Random;
import java.util.UUID;

import javax.imageio.ImageIO;

public class LoginRoutes {
    static final int EXPIRES = 7200;
    /** 3x5 pixel digits 0-9, rows top to bottom, 3 bits a row. */
    private static final int[] DIGITS = {0x7B6F, 0x2C97, 0x73E7, 0x73CF, 0x5BC9, 0x79CF, 0x79EF, 0x7249, 0x7BEF, 0x7BCF};
    private static final Random RANDOM = new Random();

    public static void register(Router r, State s) {
        s.seedFrom("login.json");
        JsonObject pics = s.seed.getAsJsonObject("picCodes");
        r.on("POST", "homepage/login", q -> {
            String name = q.str("username");
            JsonObject u = s.userByName(name);
            if (u != null && u.has("picCodeNeeded") && !(pics.has(name) && pics.get(name).getAsString().equals(q.str("picValidCode"))))
                throw new Router.Fail(980103, "图片验证码错误");
            if (u == null || !u.get("password").getAsString().equals(q.str("password"))) {
                if (u != null) u.addProperty("picCodeNeeded", true);
                throw new Router.Fail(980106, "用户名或密码输入错误");
            }
            if (u.has("confirmedProtocol") && "0".equals(u.get("confirmedProtocol").getAsString()))
                throw new Router.Fail(1010434, "请先同意用户协议");
            String userId = u.get("userId").getAsString(), token = newToken(), refresh = newToken();
            if (s.tokens.containsValue(userId)) {
                if (!"1".equals(q.str("isForceLogin"))) throw new Router.Fail(980131, "当前账号已在其他设备登录");
                s.tokens.values().removeIf(userId::equals);
                s.refreshTokens.values().removeIf(userId::equals);
            }
            u.remove("picCodeNeeded");
            s.tokens.put(token, userId);
            s.refreshTokens.put(refresh, userId);
            return Router.obj("authorization", token, "refreshToken", refresh, "tenantId", u.get("tenantId"),
                    "expires", EXPIRES, "userId", userId, "personName", u.get("personName"), "name", u.get("personName"),
                    "isCertification", u.get("isCertification"), "personnelType", 1);
        });
        r.on("GET", "homepage/picValidCode", q -> {
            String name = q.query.get("userName"), code;
            do code = String.format("%04d", RANDOM.nextInt(10000));
            while (pics.has(name) && pics.get(name).getAsString().equals(code));
            pics.addProperty(name, code);
            return new Router.Raw(picture(code), "image/png");
        });
        r.on("GET", "homepage/verifyPicValidCode", q -> {
            String name = q.query.get("userName");
            if (!pics.has(name) || !pics.get(name).getAsString().equals(q.query.get("picValidCode")))
                throw new Router.Fail(980103, "图片验证码错误");
            return sendSms(s, name);
        });
        // The SMS codes live in the "smsCodes" section that registration seeds.
        r.on("GET", "homepage/messValidCodeForHomePage", q -> sendSms(s, q.query.get("phone")));
        r.on("POST", "homepage/forgetPassword", q -> {
            String phone = q.str("phone");
            JsonObject u = s.userByName(phone), codes = s.seed.getAsJsonObject("smsCodes");
            if (u == null) throw new Router.Fail(980111, "该手机号不存在");
            if (!codes.has(phone) || !codes.get(phone).getAsString().equals(q.str("messValidCode")))
                throw new Router.Fail(980112, "短信验证码错误");
            codes.remove(phone);
            u.addProperty("password", q.str("newPassword"));
            return null;
        });
        r.on("POST", "homepage/actions/refreshtokenApp", q -> {
            String userId = q.str("refreshToken") == null ? null : s.refreshTokens.get(q.str("refreshToken"));
            if (userId == null) throw new Router.Fail(401, "登录已过期");
            String token = newToken();
            s.tokens.put(token, userId);
            return Router.obj("authorization", token, "expires", EXPIRES);
        });
        r.on("GET", "homepage/app/logout", q -> {
            if (q.header("Authorization") != null) s.tokens.remove(q.header("Authorization"));
            return null;
        });
    }

    private static Object sendSms(State s, String phone) {
        if (phone == null || s.userByName(phone) == null) throw new Router.Fail(980111, "该手机号不存在");
        s.seed.getAsJsonObject("smsCodes").addProperty(phone, String.format("%06d", RANDOM.nextInt(1000000)));
        return null;
    }

    /** The code drawn as white 4x4 blocks on black. */
    private static byte[] picture(String code) throws Exception {
        BufferedImage img = new BufferedImage(16 * code.length() + 4, 28, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < code.length(); i++)
            for (int b = 0; b < 15; b++)
                if ((DIGITS[code.charAt(i) - '0'] >> (14 - b) & 1) != 0)
                    for (int p = 0; p < 16; p++) img.setRGB(4 + 16 * i + b % 3 * 4 + p % 4, 4 + b / 3 * 4 + p / 4, 0xFFFFFF);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
