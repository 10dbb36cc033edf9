package com.ixvovo.lakaffaapp.wallet;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.ixvovo.lakaffaapp.model.QueryMemberIdBody;
import com.ixvovo.lakaffaapp.model.QueryMemberIdResponse;
import com.ixvovo.lakaffaapp.network.LakaffaRelayAPI;
import com.ixvovo.mmrmreward.ModuleTestSupport;
import com.ixvovo.wmaapikit.network.RequestCallback;
import com.ixvovo.wmaapikit.network.RequestCallbackWrapper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class WalletRelayTest {
    private BackendServer server;
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(8080);
        ModuleTestSupport.login(app, server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The wallet asks the relay for the member's wallet id; the encrypted payload is decrypted and parsed. */
    @Test
    public void relayReturnsWalletMemberId() throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        LakaffaRelayAPI.INSTANCE.queryMemberId(new QueryMemberIdBody(new QueryMemberIdBody.RequestBody()),
                new RequestCallbackWrapper<>(app, callback(result)));
        ModuleTestSupport.await(() -> result.get() != null);

        assertEquals("M00000001", ((QueryMemberIdResponse) result.get()).getPayload().getMember_id());
    }

    private static RequestCallback<Object> callback(AtomicReference<Object> result) {
        return new RequestCallback<Object>() {
            @Override
            public void onRequestSuccess(Object response) {
                result.set(response);
            }

            @Override
            public void onRequestFailure(boolean isApiError, String code, String message) {
                result.set(code);
            }

            @Override
            public void onRequestDone(String tag) {
            }
        };
    }
}
