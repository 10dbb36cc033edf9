/*
 * Declares three Retrofit POST endpoints under term/, each taking a GeneralSignBody and returning
 * an RxJava Observable of its response type.
 */
package term.api;

import io.reactivex.Observable;

import com.ixvovo.mmrmnetwork.model.base.EmptyResultResponse;
import com.ixvovo.mmrmnetwork.model.base.GeneralSignBody;
import com.ixvovo.mmrmtermapi.model.BriefTermResponse;
import com.ixvovo.mmrmtermapi.model.MyReadTermResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface TermService {

    @POST("term/brief_term")
    Observable<BriefTermResponse> getBriefTerm(@Body GeneralSignBody signBody);

    @POST("term/my_read_term")
    Observable<MyReadTermResponse> getMyReadTerm(@Body GeneralSignBody signBody);

    @POST("term/read_term")
    Observable<EmptyResultResponse> readTerm(@Body GeneralSignBody signBody);
}
