// Stand-in server: routes a request by method and the tail of its path, and wraps answers in the app's envelope.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Router {
    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String JSON = "application/json;charset=UTF-8";

    public interface Handler {
        /** Returns the envelope's data, a {@link Raw} answer, or a {@link Fail}; may also throw a Fail. */
        Object handle(Req req) throws Exception;
    }

    /** An error answer: HTTP 200 with {"code","message"}. */
    public static class Fail extends RuntimeException {
        public final int code;

        public Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** Bytes answered as they are (pictures, pages). */
    public static class Raw {
        final byte[] bytes;
        final String type;

        public Raw(byte[] bytes, String type) {
            this.bytes = bytes;
            this.type = type;
        }
    }

    private static class Route {
        final String method;
        final String[] tail;
        final Handler handler;

        Route(String method, String[] tail, Handler handler) {
            this.method = method;
            this.tail = tail;
            this.handler = handler;
        }
    }

    private final List<Route> routes = new ArrayList<>();

    /** tail: path segments the request path ends with; a {name} segment matches any one segment. */
    public void on(String method, String tail, Handler handler) {
        routes.add(new Route(method, segments(tail), handler));
    }

    /** Builds a JSON-ready map from name, value pairs. */
    public static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    void serve(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod(), path = ex.getRequestURI().getPath();
        String[] segs = segments(path);
        Route best = null;
        Map<String, String> vars = null;
        for (Route r : routes) {
            Map<String, String> v = r.method.equalsIgnoreCase(method) ? match(r.tail, segs) : null;
            // Longest tail wins; at equal length, the one with fewer {vars}.
            if (v != null && (best == null || r.tail.length > best.tail.length
                    || r.tail.length == best.tail.length && v.size() < vars.size())) {
                best = r;
                vars = v;
            }
        }
        if (best == null) {
            send(ex, 404, JSON, json(obj("code", 404, "message", "no route: " + method + " " + path)));
            return;
        }
        Object out;
        try {
            byte[] raw = readAll(ex.getRequestBody());
            String text = new String(raw, StandardCharsets.UTF_8).trim();
            JsonObject body = text.startsWith("{") ? JsonParser.parseString(text).getAsJsonObject() : null;
            out = best.handler.handle(new Req(method, path, vars, query(ex.getRequestURI().getRawQuery()), body, raw, ex.getRequestHeaders()));
        } catch (Fail f) {
            out = f;
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, JSON, json(obj("code", 500, "message", String.valueOf(e))));
            return;
        }
        if (out instanceof Raw) {
            send(ex, 200, ((Raw) out).type, ((Raw) out).bytes);
        } else if (out instanceof Fail) {
            send(ex, 200, JSON, json(obj("code", ((Fail) out).code, "message", ((Fail) out).getMessage())));
        } else {
            send(ex, 200, JSON, json(obj("code", 0, "message", "success", "data", GSON.toJsonTree(out))));
        }
    }

    private static Map<String, String> match(String[] tail, String[] segs) {
        if (tail.length > segs.length) return null;
        Map<String, String> vars = new HashMap<>();
        for (int i = 0, off = segs.length - tail.length; i < tail.length; i++) {
            String t = tail[i], s = segs[off + i];
            if (t.startsWith("{") && t.endsWith("}")) vars.put(t.substring(1, t.length() - 1), s);
            else if (!t.equals(s)) return null;
        }
        return vars;
    }

    private static String[] segments(String path) {
        String p = path.replaceAll("^/+|/+$", "");
        return p.isEmpty() ? new String[0] : p.split("/+");
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (pair.isEmpty()) continue;
            q.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return q;
    }

    private static byte[] json(Object o) {
        return GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
