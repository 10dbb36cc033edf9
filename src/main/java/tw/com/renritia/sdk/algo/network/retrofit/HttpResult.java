/*
 * Generic wrapper pairing a code, a status flag and a message with a typed payload.
 */
package tw.com.renritia.sdk.algo.network.retrofit;

public final class HttpResult<T> {

    private int code;

    private boolean status;

    private String message;

    private T payload;


    public int getCode() {
        return code;
    }

    public  boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getPayload() {
        return payload;
    }

    /**
     * Success depends only on code, not on status. Code 200 with status false still returns true,
     * and code 201 returns false.
     */
    public boolean isSuccess() {
        return code == 200;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPayload(T payload) {
        this.payload = payload;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
