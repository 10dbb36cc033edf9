package tw.com.renritia.sdk.algo.utils;

import android.os.Build;

public final class SystemUtil {

    private SystemUtil() {
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }
}
