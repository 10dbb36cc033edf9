/*
 * Response with an error code, a message and a list of entries. Each entry pairs an integer index
 * with a list of boxed Float values. Every field, outer and nested, has a getter and a setter.
 */
package tw.com.renritia.sdk.algo.network.retrofit.model;

import java.util.List;

public final class StructListResponseModel {

    /**
     * data : [{"strcutDetails":[0.0015,0.00023,0.00024,0.0125],"strcutIndex":1},{"strcutDetails":[0.0015,0.00023,0.00024,0.0125],"strcutIndex":2}]
     * errcode : 0
     * errmsg :
     */

    private int errcode;
    private String errmsg;
    private List<DataBean> data;


    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public List<DataBean> getData() {
        return data;
    }
    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public void setData(List<DataBean> data){
        this.data = data;
    }



    public static final class DataBean {
        /**
         * strcutDetails : [0.0015,0.00023,0.00024,0.0125]
         * strcutIndex : 1
         */

        private List<Float> strcutDetails;
        /**
         * Reads 0 when never set, so an entry without an index cannot be told apart from one with
         * index 0.
         */
        private int strcutIndex;


        /**
         * Returns the stored list itself. Its elements are boxed Float, so reading one into a
         * float unboxes it, and a null element would throw.
         */
        public List<Float> getStrcutDetails() {
            return strcutDetails;
        }

        public int getStrcutIndex() {
            return strcutIndex;
        }

        public void setStrcutDetails(List<Float> strcutDetails) {
            this.strcutDetails = strcutDetails;
        }

        public void setStrcutIndex(int strcutIndex) {
            this.strcutIndex = strcutIndex;
        }

    }
}
