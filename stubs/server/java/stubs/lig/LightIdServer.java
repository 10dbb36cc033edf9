// Stand-in for the light-ID SDK's decode server: the gRPC DecodeService (lig.sdk) that the SDK's
// GrpcClient calls over TLS. A light's code symbols (0..3, most significant first) are its light ID
// in base 4; the answer carries that light's struct index, coordinate and angle from
// stubs/server/lig.json, or struct index -1 for a light the data does not hold (not registered).
// Detect and scan logs are kept; syncTime answers this machine's clock and the data's log level.
// The TLS key is made at start by the JDK's keytool, for the hosts the data names and 127.0.0.1.
package stubs.lig;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.grpc.Server;
import io.grpc.TlsServerCredentials;
import io.grpc.okhttp.OkHttpServerBuilder;
import io.grpc.stub.StreamObserver;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;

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
    private Server server;

    LightIdServer(JsonObject data) {
        for (JsonElement light : data.getAsJsonArray("lights")) {
            lights.put(light.getAsJsonObject().get("lightId").getAsLong(), light.getAsJsonObject());
        }
        logsLevel = data.get("logsLevel").getAsInt();
        for (JsonElement host : data.getAsJsonArray("hosts")) {
            hosts.add(host.getAsString());
        }
    }

    /** Starts on host:port (port 0 = any free port), answering from stubs/server/lig.json. */
    public static LightIdServer start(String host, int port) {
        try {
            JsonObject data = JsonParser.parseString(
                    new String(Files.readAllBytes(dataFile()), StandardCharsets.UTF_8)).getAsJsonObject();
            LightIdServer service = new LightIdServer(data);
            service.server = OkHttpServerBuilder.forPort(new InetSocketAddress(host, port),
                            TlsServerCredentials.newBuilder().keyManager(service.keyManagers()).build())
                    .addService(service).build().start();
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
    }

    /** Runs until killed: java stubs.lig.LightIdServer [port, default 443, the SDK's gRPC port]. */
    public static void main(String[] args) throws InterruptedException {
        LightIdServer server = start("127.0.0.1", args.length > 0 ? Integer.parseInt(args[0]) : 443);
        System.out.println("light-ID stand-in at 127.0.0.1:" + server.port());
        server.server.awaitTermination();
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

    /** A fresh self-signed key for the data's hosts and 127.0.0.1, made by keytool. */
    private javax.net.ssl.KeyManager[] keyManagers()
            throws IOException, InterruptedException, java.security.GeneralSecurityException {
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
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keys, PASS);
        return factory.getKeyManagers();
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
