/*
 * Declares two Retrofit POST endpoints, relative to the builder's base URL. Each sends a
 * GeneralSignBody as the request body and emits the parsed response through an RxJava Observable.
 */
package app.transaction;

import io.reactivex.Observable;

import com.ixvovo.mmrmnetwork.model.base.GeneralSignBody;
import com.ixvovo.mmrmtransactionapi.model.backend.TransactionDetailResponse;
import com.ixvovo.mmrmtransactionapi.model.backend.TransactionHistoryResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface TransactionRetrofitService {

    @POST("transaction/transaction_detail")
    Observable<TransactionDetailResponse> transactionDetail(@Body GeneralSignBody body);

    @POST("transaction/transaction_history")
    Observable<TransactionHistoryResponse> transactionHistory(@Body GeneralSignBody body);
}
