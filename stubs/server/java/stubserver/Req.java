// Stand-in server: one request as a route handler sees it.
package stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;

import java.util.Map;

public class Req {
    public final String method, path;
    public final Map<String, String> vars, query;
    /** Parsed JSON object body, null if the body is none. */
    public final JsonObject body;
    public final byte[] raw;
    public final Headers headers;

    Req(String method, String path, Map<String, String> vars, Map<String, String> query, JsonObject body, byte[] raw, Headers headers) {
        this.method = method;
        this.path = path;
        this.vars = vars;
        this.query = query;
        this.body = body;
        this.raw = raw;
        this.headers = headers;
    }

    public String header(String name) {
        return headers.getFirst(name);
    }

    /** A body member as a string, null if absent. */
    public String str(String name) {
        return body == null || !body.has(name) || body.get(name).isJsonNull() ? null : body.get(name).getAsString();
    }
}
