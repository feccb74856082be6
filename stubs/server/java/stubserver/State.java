// Stand-in server: in-memory state, seeded from stubserver/seed.json on the class path.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class State {
    /** The parsed seed; areas read and change its sections ("communities", "users", ...). */
    public final JsonObject seed;
    /** authorization token -> userId */
    public final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** refresh token -> userId */
    public final Map<String, String> refreshTokens = new ConcurrentHashMap<>();

    State(JsonObject seed) {
        this.seed = seed;
    }

    static State load() {
        return new State(read("seed.json"));
    }

    /** Adds the top-level sections of an area's own seed file (stubserver/NAME on the class path). */
    public void seedFrom(String name) {
        for (Map.Entry<String, JsonElement> e : read(name).entrySet()) seed.add(e.getKey(), e.getValue());
    }

    private static JsonObject read(String name) {
        return JsonParser.parseReader(new InputStreamReader(
                State.class.getResourceAsStream("/stubserver/" + name), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    public JsonObject userById(String userId) {
        for (JsonElement u : seed.getAsJsonArray("users"))
            if (u.getAsJsonObject().get("userId").getAsString().equals(userId)) return u.getAsJsonObject();
        return null;
    }

    /** The user signed in as name: login id, user name or phone. */
    public JsonObject userByName(String name) {
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            for (String k : new String[]{"loginId", "username", "phone"})
                if (u.has(k) && u.get(k).getAsString().equals(name)) return u;
        }
        return null;
    }

    public JsonObject userByToken(String token) {
        String userId = token == null ? null : tokens.get(token);
        return userId == null ? null : userById(userId);
    }
}
