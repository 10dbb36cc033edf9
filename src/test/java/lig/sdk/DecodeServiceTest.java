/*
 * Tests the decode gRPC call end to end: setUp starts a decode server on a free local port and
 * opens a TLS channel to it, decode packs the symbols into one Decode request, streams it and
 * blocks for the first reply, and the tests check the reply's ID, index, structure, coordinate and
 * yaw. The last two tests use only the generated message builders, though setUp and tearDown still
 * run around them.
 */
package lig.sdk;

import static org.junit.Assert.assertEquals;

import io.grpc.ManagedChannel;
import io.grpc.okhttp.OkHttpChannelBuilder;
import io.grpc.stub.StreamObserver;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import lig.core.Definitions;
import stubs.lig.LightIdServer;

/**
 * The SDK's decode call: a Decode of the light's code symbols, built from the lig.sdk message
 * classes as the SDK's GrpcClient packs it, over a TLS channel built as GrpcClient builds it,
 * answered by the decode server (the stand-in).
 */
public class DecodeServiceTest {
    private LightIdServer server;
    private ManagedChannel channel;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server pick a free port, and port() reads it back for the channel.
        server = LightIdServer.start("127.0.0.1", 0);
        // GrpcClient's channel: TLS that trusts the certificates the platform trusts (the trust store
        // the stand-in has written its certificate to).
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null key store makes the factory use the platform's default trusted certificates, so
        // the server's certificate must be in that store for the handshake to pass.
        trust.init((KeyStore) null);
        SSLContext tls = SSLContext.getInstance("SSL");
        tls.init(null, trust.getTrustManagers(), new SecureRandom());
        channel = OkHttpChannelBuilder.forAddress("127.0.0.1", server.port())
                .sslSocketFactory(tls.getSocketFactory()).build();
    }

    @After
    public void tearDown() {
        // shutdownNow cancels any call still open instead of waiting for it, before the server is
        // stopped.
        channel.shutdownNow();
        server.stop();
    }

    private DecodeRet decode(int[] symbols, long index) throws InterruptedException {
        DecodeHead.Builder head = DecodeHead.newBuilder()
                .setDeviceinfo(DeviceInfo.newBuilder().setDeviceuuid(UUID.newBuilder().setValue("device-1").build())
                        .setDeviceModel("robolectric").build())
                .setLidsecret(LidSecret.newBuilder().setLidvertion("5.0.0").build())
                .setOsinfo(OsInfo.newBuilder().setOsVersion("35").setPlatform("android").build());
        DecodeBody.Builder body = DecodeBody.newBuilder();
        for (int i = 0; i < symbols.length; i++) {
            // Adding at index i, which always equals the list's current size, appends, so the
            // symbols keep their order.
            body.addDecodevalue(i, Uint32Arr.newBuilder().setValue(symbols[i]).build());
        }
        body.setDecodeindex(index);
        Decode request = Decode.newBuilder().setHead(head).setBody(body.build()).build();

        BlockingQueue<Object> answers = new ArrayBlockingQueue<>(4);
        // The observer puts either a reply or an error in the queue, and onCompleted adds nothing,
        // so a stream that ends with no reply leaves poll to time out and return null.
        StreamObserver<Decode> requests = DecodeServiceGrpc.newStub(channel).decode(new StreamObserver<DecodeRet>() {
            @Override
            public void onNext(DecodeRet value) {
                answers.add(value);
            }

            @Override
            public void onError(Throwable t) {
                answers.add(t);
            }

            @Override
            public void onCompleted() {
            }
        });
        requests.onNext(request);
        requests.onCompleted();
        // Only the first item is taken, and an error or a null after five minutes fails the test
        // with that value in the message.
        Object answer = answers.poll(5, TimeUnit.MINUTES);
        if (!(answer instanceof DecodeRet)) {
            throw new AssertionError("no answer: " + answer);
        }
        return (DecodeRet) answer;
    }

    @Test
    public void decodesARegisteredLightToItsPlace() throws Exception {
        // 1052 in base 4 is 100130.
        DecodeRet ret = decode(new int[] {1, 0, 0, 1, 3, 0}, 7);
        assertEquals(1052L, ret.getLid());
        assertEquals(7, ret.getDecodeindex());
        assertEquals(101, ret.getLightstructindex().getCodeValue());
        assertEquals(25.033f, ret.getCoordinate().getLatitude(), 1e-4f);
        assertEquals(90f, ret.getPositionangle().getYaw(), 0f);
    }

    @Test
    public void anUnknownLightIsNotRegistered() throws Exception {
        // Read as base-4 digits, 3,3,3 is 3x16 + 3x4 + 3 = 63, so the ID still comes back, while
        // the structure index of -1 marks that no light is registered under it.
        DecodeRet ret = decode(new int[] {3, 3, 3}, 2);
        assertEquals(63L, ret.getLid());
        assertEquals(-1, ret.getLightstructindex().getCodeValue());
        assertEquals(2, ret.getDecodeindex());
    }

    @Test
    public void mergingADefinitionKeepsTheNameAlreadyParsed() throws Exception {
        // The builder first parses a name, and merging an entry that carries only a type must then
        // add the type without clearing the name.
        Definitions.ARModel.ARModelBuilder model =
                Definitions.ARModel.newBuilder().mergeFrom(new byte[] {0x0a, 3, 0x0a, 1, 'a'});
        model.mergeDef(Definitions.DefinitionEntry.parseFrom(new byte[] {0x12, 1, 't'}));
        assertEquals("a", model.getDef().getName());
        assertEquals("t", model.getDef().getType());
    }

    @Test
    public void settingTheDeviceUuidReplacesTheOneInTheBuilder() {
        DeviceInfo.Builder info = DeviceInfo.newBuilder();
        info.getDeviceuuidBuilder().setValue("device-1");
        // Setting a built UUID discards the value set through getDeviceuuidBuilder, so the built
        // message holds the default instance's empty value.
        info.setDeviceuuid(UUID.getDefaultInstance());
        assertEquals("", info.build().getDeviceuuid().getValue());
    }
}
