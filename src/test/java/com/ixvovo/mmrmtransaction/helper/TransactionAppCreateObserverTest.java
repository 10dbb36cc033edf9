/*
 * Calls the transaction API singleton directly, with the logged-in member's access token, to show
 * it works after app start. A history request returns the member's two transactions with the
 * newest first. A detail request for an id the member does not own comes back as the backend's
 * error code string. Each call's subscriber stores its outcome in an AtomicReference, and the test
 * idles until that outcome is set.
 */
package com.ixvovo.mmrmtransaction.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmreward.ModuleTestSupport;
import com.ixvovo.mmrmtransactionapi.model.backend.TransactionDetailBody;
import com.ixvovo.mmrmtransactionapi.model.backend.TransactionHistoryBody;
import com.ixvovo.mmrmtransactionapi.model.backend.TransactionHistoryResponse;
import com.ixvovo.wmaapikit.network.ApiSubscriber;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import app.transaction.TransactionApi;

@RunWith(RobolectricTestRunner.class)
public class TransactionAppCreateObserverTest extends ModuleTestSupport.LoggedIn {
    /** The app start sets the transaction API up, so a signed history request lists the member's transactions. */
    @Test
    public void appStartSetsUpTransactionApi() throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        TransactionHistoryBody.Params params = new TransactionHistoryBody.Params();
        // Offset 0 requests the history from its start.
        params.setOffset(0);
        TransactionApi.getInstance().fetchTransactionHistory(new TransactionHistoryBody(params, MemberHelper.getMemberAccessToken(app)),
                new ApiSubscriber(app, resultInto(result)));
        idleUntil(() -> result.get() != null);

        TransactionHistoryResponse response = (TransactionHistoryResponse) result.get();
        assertEquals(2, response.getData().size());
        // Transaction 2 coming first shows the list is ordered newest first.
        assertEquals(2, response.getData().get(0).getTransaction_id());
    }

    /** Another member's transaction is refused with the backend's code. */
    @Test
    public void detailOfUnknownTransactionFails() throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        TransactionDetailBody.Params params = new TransactionDetailBody.Params();
        // Id 999 is not among this member's transactions, so the backend refuses it.
        params.setTransaction_id(999);
        TransactionApi.getInstance().fetchTransactionDetail(new TransactionDetailBody(params, MemberHelper.getMemberAccessToken(app)),
                new ApiSubscriber(app, resultInto(result)));
        idleUntil(() -> result.get() != null);

        assertNotNull(result.get());
        // On refusal the result holds the code string rather than a response object.
        assertEquals("TRANSACTION_IS_NOT_EXIST", result.get());
    }
}
