package app.levelapi;

import io.reactivex.Observable;

import com.ixvovo.mmrmlevelapi.model.backend.LevelInformationResponse;
import com.ixvovo.mmrmnetwork.model.base.GeneralSignBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The level endpoint; it posts the signed body built by LevelInstanceHolder.
 */
public interface LevelService {
    @POST("level/level_information")
    Observable<LevelInformationResponse> levelInformation(@Body GeneralSignBody body);
}
