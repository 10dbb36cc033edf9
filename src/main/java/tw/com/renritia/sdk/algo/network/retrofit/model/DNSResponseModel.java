/*
 * Response shape with one public nested entity carrying two server strings, which callers read
 * directly as fields.
 */
package tw.com.renritia.sdk.algo.network.retrofit.model;

/**
 * Description:設置域名解析HOST
 */
public final class DNSResponseModel {


    public ResDataEntity resData;

    public final class ResDataEntity {
        public String activeServer;
        public String serverDesc;
    }
}
