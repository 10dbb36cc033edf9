/*
 * Declares the HTTP endpoints as a Retrofit interface. Each method returns a Call that does
 * nothing until it is executed or enqueued, and paths without a leading slash resolve against the
 * Retrofit base URL. Bodies go out as request model objects or a raw byte array. Responses come
 * back as model classes or as an undecoded ResponseBody.
 */
package tw.com.renritia.sdk.algo.network.retrofit;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import tw.com.renritia.sdk.algo.network.retrofit.model.DNSResponseModel;
import tw.com.renritia.sdk.algo.network.retrofit.model.LidListResModel;
import tw.com.renritia.sdk.algo.network.retrofit.model.LogResponseModel;
import tw.com.renritia.sdk.algo.network.retrofit.model.ResponseModel;
import tw.com.renritia.sdk.algo.network.retrofit.model.SDKRunLogRequestBody;
import tw.com.renritia.sdk.algo.network.retrofit.model.UserRequestBody;

public interface APIService {

    @POST("log/scan-collect/v1")
    Call<ResponseModel> uploadUserLog(@Body UserRequestBody body);

    @POST("log/detect-collect/v1")
    Call<ResponseModel> uploadSDKRunLog(@Body SDKRunLogRequestBody body);

    @GET("log/level?timestamp=")
    Call<LogResponseModel> getLogLevel(@Query("time") String time);


    @POST("sdklog/binlog")
    Call<ResponseBody> uploadImage(@Query("timestamp") long timestamp,@Body byte[] bytes);


    /**
     * The If-Modified-Since header makes this a conditional request, so under standard HTTP the
     * server may answer 304 with no body when the file is unchanged.
     */
    @GET("sdk-file/{type}/{filename}")
    Call<ResponseBody> loadConfigFile(@Path("type") String type, @Path("filename")String filename, @Header("If-Modified-Since") String date);

    /**
     * Each map entry becomes one form field in the url-encoded body.
     */
    @FormUrlEncoded
    @POST("log/lid-dns-manager")
    Call<DNSResponseModel> requestDns(@FieldMap Map<String,String> params);

    @GET("lightDevice/lidList")
    Call<LidListResModel> getLidList();

    //獲取配置文件的種類
    enum ConfigType {
        TYPE("type"),
        LABEL("label"),
        MODEL("model"),
        CUSTOM("custom/v1");

        ConfigType(String value) {
            this.value = value;
        }
        private final String value;

        public final String getValue() {
            return value;
        }
    }

}
