package my.com.elnefen.SSMobileAndroidUtilEngine.common;

import android.os.Build;

/**
 * Stand-in for the payment wallet SDK's device helper (the SDK is not served): only the device
 * model that the SDK's request objects (BaseDAO) send.
 */
public final class AndroidDeviceUtil {

    private AndroidDeviceUtil() {
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }
}
