// Stand-in for the wallet SDK's my.com.elnefen.SSMobileUtilEngine.exception.SSError (SDK not served).
package my.com.elnefen.SSMobileUtilEngine.exception;

public class SSError {
    private final String code;
    private final String message;

    public SSError(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return code + ": " + message;
    }
}
