package configapi;

import io.reactivex.Observable;

import com.ixvovo.mmrmconfigapi.model.backend.BriefConfigResponse;
import com.ixvovo.mmrmconfigapi.model.backend.BriefCopywrtingConfigResponse;
import com.ixvovo.mmrmnetwork.model.base.GeneralSignBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Paths are relative to the configured server URL. Each endpoint posts only the signed body built
 * by ConfigCacheSingleton.
 */
public interface ConfigService {

    @POST("config/brief_config")
    Observable<BriefConfigResponse> getBriefConfig(@Body GeneralSignBody signBody);

    @POST("config/brief_copywriting_config")
    Observable<BriefCopywrtingConfigResponse> getBriefCopywritingConfig(@Body GeneralSignBody signBody);
}
