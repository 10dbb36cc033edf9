/*
 * Plain holder for a response with a string data field, an integer errcode and an errmsg string.
 * errcode defaults to 0 and both strings to null until set.
 */
package tw.com.renritia.sdk.algo.network.grpc;

public final  class JWTBean {

    /**
     * data : <jwt-token>
     * errcode : 0
     * errmsg :
     */

    private String data;
    private int errcode;
    private String errmsg;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }
    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }
}
