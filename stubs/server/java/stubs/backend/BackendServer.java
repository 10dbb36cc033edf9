// Stand-in for the app's backend (the server its Retrofit services POST to). A small in-memory
// server: checks the body signature, decodes the signed JSON, dispatches by path and answers
// {"rc","rm","rm_detail","results"} like the real backend. State is seeded from data.json.
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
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
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;

public class BackendServer {
    /** One endpoint: takes the decoded request, returns "results" or throws ApiError. */
    public interface Endpoint {
        JsonElement handle(Req req);
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final State state;
    private final Map<String, Endpoint> routes = new TreeMap<>();

    private BackendServer(HttpServer http, State state) {
        this.http = http;
        this.state = state;
        CmsHandlers.register(routes, state);
        ConfigTermHandlers.register(routes, state);
        MemberHandlers.register(routes, state);
        CouponHandlers.register(routes, state);
        PointHandlers.register(routes, state);
        BrandStoreHandlers.register(routes, state);
        MissionRewardHandlers.register(routes, state);
        MiscHandlers.register(routes, state);
    }

    /** Starts on 127.0.0.1:port (0 = any free port), seeded from State.defaultDataFile(). */
    public static BackendServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            BackendServer server = new BackendServer(http, State.load(State.defaultDataFile()));
            http.createContext("/", server::serve);
            http.setExecutor(Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "stub-backend");
                t.setDaemon(true);
                return t;
            }));
            http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start stand-in backend", e);
        }
    }

    /** Base URL for Retrofit, ending in "/", e.g. http://127.0.0.1:8765/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The push tokens registered through push/update_push_token: token -> member id (0: no member). */
    public JsonObject pushTokens() {
        return state.obj("push_tokens");
    }

    public void stop() {
        http.stop(0);
    }

    /** Runs until killed: java stubs.backend.BackendServer [port, default 8080, the port of the app's server_url resource]. */
    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer server = start(port);
        System.out.println("stand-in backend at " + server.baseUrl() + " (" + server.routes.size() + " endpoints)");
        Thread.currentThread().join();
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        JsonObject out;
        try {
            if (!"POST".equals(ex.getRequestMethod())) {
                throw new ApiError("METHOD_NOT_ALLOWED", "POST only");
            }
            Endpoint endpoint = routes.get(path);
            if (endpoint == null) {
                System.err.println("stand-in backend: no endpoint for " + path);
                write(ex, 404, error("API_NOT_FOUND", "no such api: " + path));
                return;
            }
            JsonObject body = decode(readAll(ex.getRequestBody()));
            Req req = new Req(path, body, state);
            // a date range query is refused when it starts after it ends
            String from = req.str("query_start_datetime"), to = req.str("query_end_datetime");
            if (from != null && to != null && State.parse(from) > State.parse(to)) {
                throw new ApiError("PARAMETER_ERROR", "查詢起日不可晚於迄日");
            }
            JsonElement results;
            synchronized (state) {
                results = endpoint.handle(req);
            }
            JsonObject ok = new JsonObject();
            ok.addProperty("rc", "C01");
            ok.addProperty("rm", "success");
            ok.addProperty("rm_detail", "");
            ok.add("results", results);
            req.extra.entrySet().forEach(e -> ok.add(e.getKey(), e.getValue()));
            out = ok;
        } catch (ApiError e) {
            out = error(e.rc, e.getMessage());
        } catch (RuntimeException e) {
            out = error("SYSTEM_ERROR", "system error");
            out.addProperty("rm_detail", String.valueOf(e));
        }
        write(ex, 200, out);
    }

    /** {"sign":"<Base64 of JSON>.<HMAC-SHA256 hex of the Base64 text>"} -> the JSON. */
    private static JsonObject decode(String raw) {
        String sign;
        try {
            sign = JsonParser.parseString(raw).getAsJsonObject().get("sign").getAsString();
        } catch (RuntimeException e) {
            throw new ApiError("PARAMETER_ERROR", "body has no sign");
        }
        int dot = sign.lastIndexOf('.');
        if (dot < 0) {
            throw new ApiError("SIGNATURE_ERROR", "sign has no signature part");
        }
        String b64 = sign.substring(0, dot);
        if (!StubSecurity.sign(StubSecurity.BODY_KEY, b64).equals(sign.substring(dot + 1))) {
            throw new ApiError("SIGNATURE_ERROR", "signature does not match");
        }
        try {
            String json = new String(Base64.getMimeDecoder().decode(b64), StandardCharsets.UTF_8);
            JsonElement e = JsonParser.parseString(json);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            throw new ApiError("PARAMETER_ERROR", "body is not Base64 JSON");
        }
    }

    private static JsonObject error(String rc, String rm) {
        JsonObject o = new JsonObject();
        o.addProperty("rc", rc);
        o.addProperty("rm", rm);
        o.addProperty("rm_detail", "");
        o.add("results", null);
        return o;
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) {
            buf.write(b, 0, n);
        }
        return buf.toString("UTF-8");
    }

    private static void write(HttpExchange ex, int code, JsonObject body) throws IOException {
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
