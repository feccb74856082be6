// Stand-in server area: messages (system messages, community notices) and community activities.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

public class MessageRoutes {
    public static void register(Router r, State s) {
        s.seedFrom("msg.json");
        r.on("GET", "messages", q -> {
            JsonObject user = s.userByToken(q.header("Authorization"));
            String group = q.query.get("messageGroup"), community = q.query.get("communityId");
            List<JsonObject> rows = messages(s, m -> str(m, "messageGroup").equals(group)
                    && (m.has("userId") ? user != null && str(m, "userId").equals(str(user, "userId"))
                    : str(m, "communityId").equals(community)));
            int from = 0;
            if ("next".equals(q.query.get("pageType")))
                while (from < rows.size() && !str(rows.get(from++), "offsetId").equals(q.query.get("offsetId"))) ;
            return page(rows, from, Integer.parseInt(q.query.get("pageSize")));
        });
        r.on("POST", "messages/{offsetId}/actions/haveReaded", q -> {
            for (JsonObject m : messages(s, m -> str(m, "offsetId").equals(q.vars.get("offsetId")))) {
                m.addProperty("messageState", 1);
                return null;
            }
            throw new Router.Fail(404, "消息不存在");
        });
        r.on("POST", "messages/actions/getTotalUnreadMessagePage", q -> {
            JsonObject user = s.userByToken(q.header("Authorization"));
            String community = q.str("communityId");
            List<JsonObject> rows = messages(s, m -> m.get("messageState").getAsInt() != 1
                    && (m.has("userId") ? user != null && str(m, "userId").equals(str(user, "userId"))
                    : str(m, "communityId").equals(community)));
            return page(rows, 0, Integer.parseInt(q.str("pageSize")));
        });
        r.on("GET", "activity/actions/info", q -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : s.seed.getAsJsonArray("activities")) {
                JsonObject a = e.getAsJsonObject();
                if (str(a, "communityId").equals(q.query.get("communityId")) && str(a, "releaseState").equals(q.query.get("releaseState")))
                    rows.add(withImages(a, q, false));
            }
            int size = Integer.parseInt(q.query.get("pageSize"));
            return page(rows, (Integer.parseInt(q.query.get("pageNo")) - 1) * size, size);
        });
        r.on("GET", "activity/{activityId}", q -> {
            for (JsonElement e : s.seed.getAsJsonArray("activities"))
                if (str(e.getAsJsonObject(), "activityId").equals(q.vars.get("activityId")))
                    return withImages(e.getAsJsonObject(), q, true);
            throw new Router.Fail(404, "活动不存在");
        });
        // The name is ignored here: every request gets the same blank 8×8 PNG, whereas a real
        // image address would give back the stored picture of that name.
        r.on("GET", "images/{name}", q -> {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", out);
            return new Router.Raw(out.toByteArray(), "image/png");
        });
    }

    private static String str(JsonObject o, String name) {
        return o.has(name) ? o.get(name).getAsString() : "";
    }

    /** Matching messages, newest first. */
    private static List<JsonObject> messages(State s, Predicate<JsonObject> keep) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : s.seed.getAsJsonArray("messages"))
            if (keep.test(e.getAsJsonObject())) rows.add(e.getAsJsonObject());
        rows.sort((a, b) -> Long.compare(b.get("messageTimeLong").getAsLong(), a.get("messageTimeLong").getAsLong()));
        return rows;
    }

    private static Object page(List<JsonObject> rows, int from, int size) {
        int to = Math.min(rows.size(), Math.max(from, 0) + size);
        return Router.obj("rows", from < to ? rows.subList(from, to) : new ArrayList<>(), "lastPage", to >= rows.size(), "total", rows.size());
    }

    /** The activity with its image paths as addresses on this server; the detail wraps each as {imgUrl}. */
    private static JsonObject withImages(JsonObject a, Req q, boolean detail) {
        JsonObject copy = a.deepCopy();
        JsonArray urls = new JsonArray();
        for (JsonElement u : a.getAsJsonArray("imgUrls")) {
            String url = "http://" + q.header("Host") + "/" + u.getAsString();
            if (detail) {
                JsonObject o = new JsonObject();
                o.addProperty("imgUrl", url);
                urls.add(o);
            } else {
                urls.add(url);
            }
        }
        copy.add("imgUrls", urls);
        return copy;
    }
}
