// Stand-in for the light-ID SDK's decode server: the gRPC DecodeService (lig.sdk) that the SDK's
// GrpcClient calls over TLS. A light's code symbols (0..3, most significant first) are its light ID
// in base 4; the answer carries that light's struct index, coordinate and angle from
// stubs/server/lig.json, or struct index -1 for a light the data does not hold (not registered).
// Detect and scan logs are kept; syncTime answers this machine's clock and the data's log level.
// Beside it, over HTTPS, the SDK's file and log server (its Retrofit APIService): the scanner's
// config files from the data's "files" (304 when the SDK's copy is current, 404 for a device the
// data has no file for), run-log and scan-log uploads (kept), and image uploads (answered with
// their SHA-256); and the AR player's content and game services (a light's AR content, player
// sign-up, a collector game from the data's "games"). The TLS key is made at start by the JDK's keytool, for the hosts the data names
// and 127.0.0.1; its certificate goes into the trust store the JVM's javax.net.ssl.trustStore
// names, if one is named.
package stubs.lig;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import io.grpc.Server;
import io.grpc.TlsServerCredentials;
import io.grpc.okhttp.OkHttpServerBuilder;
import io.grpc.stub.StreamObserver;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import lig.Common;
import lig.sdk.Coordinate;
import lig.sdk.Decode;
import lig.sdk.DecodeRet;
import lig.sdk.DecodeServiceGrpc;
import lig.sdk.DetectLogModelRequest;
import lig.sdk.DetectLogResponse;
import lig.sdk.LightStructIndex;
import lig.sdk.ScanModelRequest;
import lig.sdk.SyncTimeResponse;
import lig.sdk.Uint32Arr;
import lig.sdk.YawAngle;

public class LightIdServer extends DecodeServiceGrpc.DecodeServiceImplBase {
    private static final char[] PASS = "stand-in".toCharArray();

    private final Map<Long, JsonObject> lights = new HashMap<>();
    private final int logsLevel;
    private final List<String> hosts = new ArrayList<>();
    /** What the SDK uploaded, in arrival order. */
    public final List<DetectLogModelRequest> detectLogs = new ArrayList<>();
    public final List<ScanModelRequest> scanLogs = new ArrayList<>();
    /** Bodies of the HTTP log uploads, in arrival order. */
    public final List<String> httpLogs = new ArrayList<>();
    private final JsonObject files;
    private final String filesModified;
    private final com.google.gson.JsonArray games;
    /** AR objects each player (by the token the service signed them up with) has collected. */
    private final Map<String, java.util.Set<Integer>> collected = new HashMap<>();
    private Server server;
    private HttpsServer http;

    LightIdServer(JsonObject data) {
        for (JsonElement light : data.getAsJsonArray("lights")) {
            lights.put(light.getAsJsonObject().get("lightId").getAsLong(), light.getAsJsonObject());
        }
        logsLevel = data.get("logsLevel").getAsInt();
        for (JsonElement host : data.getAsJsonArray("hosts")) {
            hosts.add(host.getAsString());
        }
        files = data.getAsJsonObject("files");
        filesModified = data.get("filesModified").getAsString();
        games = data.getAsJsonArray("games");
    }

    /** Starts the decode server on host:port (port 0 = any free port), answering from stubs/server/lig.json. */
    public static LightIdServer start(String host, int port) {
        return start(host, port, null, 0);
    }

    /** Also starts the file and log server on httpHost:httpPort, when httpHost is given. */
    public static LightIdServer start(String host, int port, String httpHost, int httpPort) {
        try {
            JsonObject data = JsonParser.parseString(
                    new String(Files.readAllBytes(dataFile()), StandardCharsets.UTF_8)).getAsJsonObject();
            LightIdServer service = new LightIdServer(data);
            KeyStore keys = service.keyStore();
            KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            factory.init(keys, PASS);
            service.server = OkHttpServerBuilder.forPort(new InetSocketAddress(host, port),
                            TlsServerCredentials.newBuilder().keyManager(factory.getKeyManagers()).build())
                    .addService(service).build().start();
            if (httpHost != null) {
                SSLContext tls = SSLContext.getInstance("TLS");
                tls.init(factory.getKeyManagers(), null, null);
                service.http = HttpsServer.create(new InetSocketAddress(httpHost, httpPort), 0);
                service.http.setHttpsConfigurator(new HttpsConfigurator(tls));
                service.http.createContext("/", service::serveHttp);
                service.http.start();
            }
            return service;
        } catch (IOException | java.security.GeneralSecurityException | InterruptedException e) {
            throw new IllegalStateException("cannot start the light-ID stand-in", e);
        }
    }

    public int port() {
        return server.getPort();
    }

    public void stop() {
        server.shutdownNow();
        if (http != null) {
            http.stop(0);
        }
    }

    /**
     * Runs until killed: java stubs.lig.LightIdServer: the decode server on 127.0.0.1:443 and the
     * file and log server on 127.0.0.2:443, where stubs/hosts points the SDK's hosts.
     */
    public static void main(String[] args) throws InterruptedException {
        LightIdServer server = start("127.0.0.1", 443, "127.0.0.2", 443);
        System.out.println("light-ID stand-in at 127.0.0.1:443 (gRPC) and 127.0.0.2:443 (HTTPS)");
        server.server.awaitTermination();
    }

    private void serveHttp(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        byte[] body = ex.getRequestBody().readAllBytes();
        int code = 200;
        byte[] out;
        if (path.startsWith("sdk-file/") && "GET".equals(ex.getRequestMethod())) {
            JsonElement file = files.get(path.substring("sdk-file/".length()));
            if (file == null) {
                code = 404;
                out = new byte[0];
            } else if (filesModified.equals(ex.getRequestHeaders().getFirst("If-Modified-Since"))) {
                code = 304;
                out = null;
            } else {
                out = file.getAsString().getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Last-Modified", filesModified);
            }
        } else if (path.equals("log/detect-collect/v1") || path.equals("log/scan-collect/v1")) {
            synchronized (httpLogs) {
                httpLogs.add(new String(body, StandardCharsets.UTF_8));
            }
            out = "{}".getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json");
        } else if (path.equals("sdklog/binlog")) {
            try {
                StringBuilder hash = new StringBuilder();
                for (byte b : MessageDigest.getInstance("SHA-256").digest(body)) {
                    hash.append(String.format("%02x", b));
                }
                out = hash.toString().getBytes(StandardCharsets.UTF_8);
            } catch (java.security.NoSuchAlgorithmException e) {
                throw new IOException(e);
            }
        } else if (path.startsWith("api/")) {
            out = serveContent(path, ex.getRequestURI().getQuery(), new String(body, StandardCharsets.UTF_8),
                    ex.getRequestHeaders().getFirst("Authorization"));
            code = out == null ? 404 : 200;
            out = out == null ? new byte[0] : out;
            ex.getResponseHeaders().set("Content-Type", "application/json");
        } else {
            code = 404;
            out = new byte[0];
        }
        ex.sendResponseHeaders(code, out == null ? -1 : out.length);
        try (OutputStream o = ex.getResponseBody()) {
            if (out != null) {
                o.write(out);
            }
        }
    }

    /**
     * The AR player's content and game services (hosts api.content.example, api.service.example):
     * a light's AR content from the data, sign-up of a player (a token for the reference key), and
     * a collector game: each call collects one of the game's objects for the calling player, answered
     * "Success" with the count while some remain and "Done" with the game's action when all are in.
     */
    private byte[] serveContent(String path, String query, String form, String auth) {
        JsonObject answer = new JsonObject();
        if (path.equals("api/v3/ar_objects/") && query != null && query.startsWith("light_id=")) {
            JsonObject light = lights.get(Long.parseLong(query.substring("light_id=".length())));
            if (light == null) {
                return null;
            }
            answer.add("coordinate_system", light.get("content"));
        } else if (path.equals("api/v3/ext_sign_up")) {
            answer.addProperty("token", "player-" + form.replaceFirst("^reference_key=", ""));
        } else if (path.equals("api/v3/games")) {
            int objectId = Integer.parseInt(form.replaceFirst("^ar_object_id=", ""));
            for (JsonElement element : games) {
                JsonObject game = element.getAsJsonObject();
                List<Integer> objects = new ArrayList<>();
                game.getAsJsonArray("objects").forEach(o -> objects.add(o.getAsInt()));
                if (!objects.contains(objectId)) {
                    continue;
                }
                java.util.Set<Integer> mine;
                synchronized (collected) {
                    mine = collected.computeIfAbsent(auth + "/" + game.get("game_id").getAsInt(), k -> new java.util.HashSet<>());
                    mine.add(objectId);
                }
                boolean done = mine.size() == objects.size();
                answer.addProperty("status", done ? "Done" : "Success");
                answer.addProperty("action", done ? game.get("action").getAsInt() : 0);
                answer.add("game_type", game.get("game_type"));
                answer.add("game_id", game.get("game_id"));
                answer.add("game_name", game.get("game_name"));
                JsonObject data = new JsonObject();
                data.addProperty("count", mine.size());
                data.addProperty("total", objects.size());
                data.addProperty("collected", mine.size());
                data.add("action_name", game.get("action_name"));
                answer.add("data", data);
                return answer.toString().getBytes(StandardCharsets.UTF_8);
            }
            return null;
        } else {
            return null;
        }
        return answer.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public StreamObserver<Decode> decode(StreamObserver<DecodeRet> responses) {
        return new StreamObserver<Decode>() {
            @Override
            public void onNext(Decode request) {
                responses.onNext(answer(request));
            }

            @Override
            public void onError(Throwable t) {
            }

            @Override
            public void onCompleted() {
                responses.onCompleted();
            }
        };
    }

    /** The light the request's code symbols name, with its data, under the request's index. */
    DecodeRet answer(Decode request) {
        long lightId = 0;
        for (Uint32Arr symbol : request.getBody().getDecodevalueList()) {
            lightId = lightId * 4 + symbol.getValue();
        }
        DecodeRet.Builder ret = DecodeRet.newBuilder()
                .setLid(lightId)
                .setDecodeindex((int) request.getBody().getDecodeindex());
        JsonObject light = lights.get(lightId);
        if (light == null) {
            return ret.mergeLightstructindex(LightStructIndex.newBuilder().setCodeValue(-1).build()).build();
        }
        return ret.mergeLightstructindex(LightStructIndex.newBuilder()
                        .setCodeValue(light.get("structIndex").getAsInt()).build())
                .mergeCoordinate(Coordinate.newBuilder()
                        .setLongitude(light.get("longitude").getAsFloat())
                        .setLatitude(light.get("latitude").getAsFloat())
                        .setAltitude(light.get("altitude").getAsFloat())
                        .setHeight(light.get("height").getAsFloat()).build())
                .mergePositionangle(YawAngle.newBuilder()
                        .setYaw(light.get("yaw").getAsFloat())
                        .setPitch(light.get("pitch").getAsFloat())
                        .setRoll(light.get("roll").getAsFloat()).build())
                .build();
    }

    @Override
    public void detectLog(DetectLogModelRequest request, StreamObserver<DetectLogResponse> response) {
        synchronized (detectLogs) {
            detectLogs.add(request);
        }
        response.onNext(DetectLogResponse.getDefaultInstance());
        response.onCompleted();
    }

    @Override
    public void scanLog(ScanModelRequest request, StreamObserver<DetectLogResponse> response) {
        synchronized (scanLogs) {
            scanLogs.add(request);
        }
        response.onNext(DetectLogResponse.getDefaultInstance());
        response.onCompleted();
    }

    @Override
    public void syncTime(Common.Empty request, StreamObserver<SyncTimeResponse> response) {
        response.onNext(SyncTimeResponse.newBuilder()
                .setLogsLevel(logsLevel)
                .setTimestamp((int) (System.currentTimeMillis() / 1000)).build());
        response.onCompleted();
    }

    /**
     * A fresh self-signed key for the data's hosts and 127.0.0.1, made by keytool; its certificate
     * is written to the trust store javax.net.ssl.trustStore names, if any.
     */
    private KeyStore keyStore() throws IOException, InterruptedException, java.security.GeneralSecurityException {
        File store = File.createTempFile("lig-stand-in", ".p12");
        store.delete();
        store.deleteOnExit();
        StringBuilder san = new StringBuilder("SAN=ip:127.0.0.1");
        for (String host : hosts) {
            san.append(",dns:").append(host);
        }
        Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                "-genkeypair", "-alias", "lig", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=light-ID stand-in", "-ext", san.toString(), "-storetype", "PKCS12",
                "-keystore", store.getPath(), "-storepass", new String(PASS), "-keypass", new String(PASS))
                .redirectErrorStream(true).start();
        byte[] out = keytool.getInputStream().readAllBytes();
        if (keytool.waitFor() != 0) {
            throw new IOException("keytool: " + new String(out, StandardCharsets.UTF_8));
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keys.load(in, PASS);
        }
        String trustStore = System.getProperty("javax.net.ssl.trustStore");
        if (trustStore != null) {
            KeyStore trust = KeyStore.getInstance("PKCS12");
            trust.load(null, null);
            trust.setCertificateEntry("lig", keys.getCertificate("lig"));
            new File(trustStore).getAbsoluteFile().getParentFile().mkdirs();
            try (OutputStream o = new java.io.FileOutputStream(trustStore)) {
                String pass = System.getProperty("javax.net.ssl.trustStorePassword", "");
                trust.store(o, pass.toCharArray());
            }
        }
        return keys;
    }

    static Path dataFile() {
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            Path f = dir.resolve("stubs/server/lig.json");
            if (Files.exists(f)) {
                return f;
            }
        }
        throw new IllegalStateException("stubs/server/lig.json not found");
    }
}
