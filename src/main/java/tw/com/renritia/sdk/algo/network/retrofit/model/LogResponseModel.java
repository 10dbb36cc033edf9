/*
 * Response model with a code, a message, an integer resData, a timestamp and a time string, and
 * toString prints all five.
 */
package tw.com.renritia.sdk.algo.network.retrofit.model;

import com.google.gson.annotations.SerializedName;

public final class LogResponseModel {

    private int code;

    /**
     * Gson maps the JSON key UTC+8 onto this field, since a plus sign cannot appear in a Java
     * field name.
     */
    @SerializedName("UTC+8")
    private String utc;

    private String message;

    private int resData;
    @Override
    public String toString() {
        return
                "LogResponseModel{" +
                "code=" + code +
                ", utc='" + utc + '\'' +
                ", message='" + message + '\'' +
                ", resData=" + resData +
                ", timestamp=" + timestamp +
                "}";
    }

    /**
     * Declared after toString, which still reads it, because field order in a class body does not
     * limit what methods can access.
     */
    private long timestamp;

    public long getTimestamp() {
        return timestamp;
    }

    public int getResData() {
        return resData;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getUtc() {
        return utc;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResData(int resData) {
        this.resData = resData;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public void setUtc(String utc) {
        this.utc = utc;
    }
}
