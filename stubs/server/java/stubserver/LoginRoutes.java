// Stand-in server area: sign-in, token refresh and sign-out.
package stubserver;

import com.google.gson.JsonObject;

import java.util.UUID;

public class LoginRoutes {
    static final int EXPIRES = 7200;

    public static void register(Router r, State s) {
        r.on("POST", "homepage/login", q -> {
            JsonObject u = s.userByName(q.str("username"));
            if (u == null || !u.get("password").getAsString().equals(q.str("password")))
                throw new Router.Fail(980106, "用户名或密码输入错误");
            String userId = u.get("userId").getAsString(), token = newToken(), refresh = newToken();
            s.tokens.put(token, userId);
            s.refreshTokens.put(refresh, userId);
            return Router.obj("authorization", token, "refreshToken", refresh, "tenantId", u.get("tenantId"),
                    "expires", EXPIRES, "userId", userId, "personName", u.get("personName"), "name", u.get("personName"),
                    "isCertification", u.get("isCertification"), "personnelType", 1);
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

    private static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
