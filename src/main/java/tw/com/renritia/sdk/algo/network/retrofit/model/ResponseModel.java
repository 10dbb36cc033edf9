package tw.com.renritia.sdk.algo.network.retrofit.model;

/**
 * Reply of the log upload calls.
 */
public final class ResponseModel {
    private int code;
    private String message;

    @Override
    public String toString() {
        return "ResponseModel{code=" + code + ", message='" + message + "'}";
    }
}
