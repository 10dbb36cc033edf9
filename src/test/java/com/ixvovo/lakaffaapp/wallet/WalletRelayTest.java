/*
 * Sends one member-id query through the relay as a logged-in member and checks the decoded reply;
 * the callback wrapper writes the response into an atomic reference that the test then polls.
 */
package com.ixvovo.lakaffaapp.wallet;

import static org.junit.Assert.assertEquals;

import com.ixvovo.lakaffaapp.model.QueryMemberIdBody;
import com.ixvovo.lakaffaapp.model.QueryMemberIdResponse;
import com.ixvovo.lakaffaapp.network.LakaffaRelayAPI;
import com.ixvovo.mmrmreward.ModuleTestSupport;
import com.ixvovo.wmaapikit.network.RequestCallbackWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class WalletRelayTest extends ModuleTestSupport.LoggedIn {
    /** The wallet asks the relay for the member's wallet id; the encrypted payload is decrypted and parsed. */
    @Test
    public void relayReturnsWalletMemberId() throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        LakaffaRelayAPI.INSTANCE.queryMemberId(new QueryMemberIdBody(new QueryMemberIdBody.RequestBody()),
                new RequestCallbackWrapper<>(app, resultInto(result)));
        // The call completes asynchronously, so the test idles until the reference is set; without
        // this wait the cast below would see null.
        idleUntil(() -> result.get() != null);

        assertEquals("M00000001", ((QueryMemberIdResponse) result.get()).getPayload().getMember_id());
    }
}
