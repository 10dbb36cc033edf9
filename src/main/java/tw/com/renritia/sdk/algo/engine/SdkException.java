/*
 * Checked exception carrying an int error code that indexes StatusCode; the constructor takes the
 * matching constant's name as its message.
 */
package tw.com.renritia.sdk.algo.engine;

public final class SdkException extends Exception {
    private int mErrorCode;

    public final int getMErrorCode() {
        return this.mErrorCode;
    }

    @Override
    public String getMessage() {
        // Concatenation with an empty string turns a null message into the text null instead of
        // returning null.
        return "" + super.getMessage();
    }

    /**
     * Changes only the code; the message fixed at construction keeps the earlier constant name.
     */
    public final void setMErrorCode(int mErrorCode) {
        this.mErrorCode = mErrorCode;
    }

    public SdkException(int mErrorCode) {
        // The code is an ordinal: 3 gives the message INIT_LACK, and any code outside 0 to 19
        // throws ArrayIndexOutOfBoundsException.
        super(StatusCode.values()[mErrorCode].name());
        this.mErrorCode = mErrorCode;
    }

    /**
     * Order matters, since codes map by position; inserting or reordering constants changes which
     * name each code produces.
     */
    public static enum StatusCode {
        CORRECT,
        INIT_ERROR_NOT_SUPPORT,
        PERMISSION_LACK,
        INIT_LACK,
        IMAGE_LOW_QUALITY,
        NO_CAMERA,
        NO_SUPPORT_DEVICE,
        CAMERA_ACCESS_EXCEPTION,
        INTERNET_ANOMALY,
        LACK_INTERNET_PERMISSION,
        LACK_ACCESS_WIFI_STATE_PERMISSION,
        LACK_CAMERA_PERMISSION,
        LACK_EXTERNAL_STORAGE_PERMISSION,
        LACK_READ_PHONE_STATE_PERMISSION,
        LACK_ACCESS_NETWORK_STATE_PERMISSION,
        SERVER_ANOMALY,
        TOKEN_EXPIRED,
        CONFIG_FILE_ERROR,
        DEVICE_IS_SUPPORTED,
        DEVICE_STATUS_UNKNOWN;
    }
}
