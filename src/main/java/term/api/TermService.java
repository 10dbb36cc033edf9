package term.api;

import P6.l_2;

import com.ixvovo.mmrmnetwork.model.base.EmptyResultResponse;
import com.ixvovo.mmrmnetwork.model.base.GeneralSignBody;
import com.ixvovo.mmrmtermapi.model.BriefTermResponse;
import com.ixvovo.mmrmtermapi.model.MyReadTermResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Paths are relative to the configured server URL. Each endpoint posts only the signed body built
 * by TermApi.
 */
public interface TermService {

    @POST("term/brief_term")
    l_2<BriefTermResponse> getBriefTerm(@Body GeneralSignBody signBody);

    @POST("term/my_read_term")
    l_2<MyReadTermResponse> getMyReadTerm(@Body GeneralSignBody signBody);

    /**
     * Returns an empty-result response.
     */
    @POST("term/read_term")
    l_2<EmptyResultResponse> readTerm(@Body GeneralSignBody signBody);
}
