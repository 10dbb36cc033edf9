/*
 * Response holding an error code, a message, an update time and a list of entries. Each entry has
 * a creation time, a dimension id and a light id. Only data and lightId have setters.
 */
package tw.com.renritia.sdk.algo.network.retrofit.model;

import java.util.List;

public final class LidListResModel {


    /**
     * data : [{"createTime":1611221813000,"dimensionId":2,"lightId":1234567891},{"createTime":1611222739000,"dimensionId":2,"lightId":1234567890},{"createTime":1611221813000,"dimensionId":2,"lightId":1234567889}]
     * errcode : 0
     * errmsg :
     * updateTime : 1612835401000
     */

    private int errcode;
    private String errmsg;
    /**
     * Stored as long because sample values like 1612835401000 exceed the int maximum of
     * 2147483647.
     */
    private long updateTime;
    private List<DataBean> data;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data){
        this.data = data;
    }

    public static final class DataBean {
        /**
         * createTime : 1611221813000
         * dimensionId : 2
         * lightId : 1234567891
         */

        private long createTime;
        private int dimensionId;
        /**
         * An int holds sample ids such as 1234567891, which stay below 2147483647, but a larger id
         * would not fit.
         */
        private int lightId;

        public long getCreateTime() {
            return createTime;
        }

        public int getDimensionId() {
            return dimensionId;
        }

        public int getLightId() {
            return lightId;
        }

        public void setLightId(int lightId){
            this.lightId=lightId;
        }
    }
}
