/*
 * Stand-in for the app's own backend (gateway :9094 and services :9096/:9098/:9099) and for the
 * public news service and Qiniu's upload host, none of which can be reached here. It runs in-process
 * on 127.0.0.1 (tests and the start); the app reaches it through the system property iep.server.
 * State lives in memory, seeded from stub-seed.json. Replies use one envelope that both of the app's
 * paths read: {status:"OK"|"ERROR", code:"10000"|..., message, data}.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class StubServer {
    /** One path's work; throws Fail for an ERROR reply. */
    public interface Route {
        Object handle(Req req);
    }

    /** An ERROR reply with its code and message. */
    public static class Fail extends RuntimeException {
        final String code;

        public Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One request: path, merged query/form/JSON parameters, and the user its token names. */
    public class Req {
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        /** The last path segment, for a route registered as "parent/*". */
        public String tail;
        public JsonObject body = new JsonObject();
        public byte[] raw;
        String token;

        Req(String path) {
            this.path = path;
        }

        public String param(String key) {
            String v = params.get(key);
            if (v == null && body.has(key) && body.get(key).isJsonPrimitive()) v = body.get(key).getAsString();
            return v;
        }

        public int intParam(String key, int def) {
            String v = param(key);
            return v == null || v.isEmpty() ? def : (int) Double.parseDouble(v);
        }

        /** The user the Authorization token names; a missing or unknown token is code 99999. */
        public JsonObject user() {
            JsonObject u = token == null ? null : sessions.get(token);
            if (u == null) throw new Fail("99999", "登录已失效，请重新登录");
            return u;
        }

        /** The user id sent in the body as {"user":{"id":..}} or as userId / id. */
        public String userId() {
            if (body.has("user")) return body.getAsJsonObject("user").get("id").getAsString();
            String id = param("userId");
            return id != null ? id : param("id");
        }
    }

    public final Gson gson = new Gson();
    public final JsonObject db;
    public final Map<String, JsonObject> sessions = new HashMap<>();
    public final Map<String, String> smsCodes = new HashMap<>();
    public final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, Route> routes = new HashMap<>();
    private final HttpServer http;
    private int nextId = 1000;

    public StubServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String seed = read(StubServer.class.getResourceAsStream("/stub-seed.json"));
        db = new JsonParser().parse(seed.replace("{server}", url())).getAsJsonObject();
        http.createContext("/", this::serve);
        AccountRoutes.register(this);
        UserRoutes.register(this);
        HomeRoutes.register(this);
        MineRoutes.register(this);
        CommunityRoutes.register(this);
        http.start();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Paths under the gateway's service prefix (user/, point/, project/, hardware/, system/) are the service's own. */
    public void route(String path, Route route) {
        routes.put(path, route);
    }

    public synchronized String newId() {
        return String.valueOf(nextId++);
    }

    public JsonArray table(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    public JsonObject find(String table, String key, String value) {
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsString().equals(value)) return o;
        }
        return null;
    }

    /** A page of a list, as the paging beans read it: list, pageNum, pageSize, pages, total. */
    public JsonObject page(JsonArray all, Req req) {
        int num = Math.max(1, req.intParam("pageNum", 1));
        int size = Math.max(1, req.intParam("pageSize", 10));
        JsonArray list = new JsonArray();
        for (int i = (num - 1) * size; i < Math.min(all.size(), num * size); i++) list.add(all.get(i));
        JsonObject page = new JsonObject();
        page.add("list", list);
        page.addProperty("pageNum", num);
        page.addProperty("pageSize", size);
        page.addProperty("pages", (all.size() + size - 1) / size);
        page.addProperty("total", all.size());
        return page;
    }

    public String login(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, user);
        return token;
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/(user|point|project|hardware|system)/api/", "/api/");
        Req req = new Req(path);
        req.token = ex.getRequestHeaders().getFirst("Authorization");
        parseForm(ex.getRequestURI().getRawQuery(), req.params);
        req.raw = readBytes(ex.getRequestBody());
        String text = new String(req.raw, StandardCharsets.UTF_8).trim();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (text.startsWith("{")) req.body = new JsonParser().parse(text).getAsJsonObject();
        else if (!type.startsWith("multipart")) parseForm(text, req.params);

        Route route = routes.get(path);
        if (route == null && path.lastIndexOf('/') > 0) {
            route = routes.get(path.substring(0, path.lastIndexOf('/')) + "/*");
            req.tail = path.substring(path.lastIndexOf('/') + 1);
        }
        if (route == null && files.containsKey(path)) {
            send(ex, 200, "image/jpeg", files.get(path));
            return;
        }
        if (route == null && path.startsWith("/img/")) {
            send(ex, 200, "image/png", Png.solid(path));
            return;
        }
        JsonObject reply = new JsonObject();
        if (route == null) {
            send(ex, 404, "text/plain", ("no route " + path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        try {
            Object data;
            synchronized (this) {
                data = route.handle(req);
            }
            if (data instanceof Raw) {
                send(ex, 200, "application/json;charset=utf-8", ((Raw) data).body.toString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            reply.addProperty("status", "OK");
            reply.addProperty("code", "10000");
            reply.addProperty("message", data instanceof Msg ? ((Msg) data).message : "成功响应");
            if (data instanceof Msg) data = ((Msg) data).data;
            if (data != null) reply.add("data", data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
        } catch (Fail f) {
            reply.addProperty("status", "ERROR");
            reply.addProperty("code", f.code);
            reply.addProperty("message", f.getMessage());
        }
        send(ex, 200, "application/json;charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** A reply with a message other than the default "成功响应". */
    public static class Msg {
        final String message;
        final Object data;

        public Msg(String message, Object data) {
            this.message = message;
            this.data = data;
        }
    }

    /** A reply in another service's own shape instead of the envelope (the news service). */
    public static class Raw {
        final JsonElement body;

        public Raw(JsonElement body) {
            this.body = body;
        }
    }

    private static void parseForm(String s, Map<String, String> out) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i);
            out.put(URLDecoder.decode(k, "UTF-8"), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static String read(InputStream in) throws IOException {
        return new String(readBytes(in), StandardCharsets.UTF_8);
    }
}
