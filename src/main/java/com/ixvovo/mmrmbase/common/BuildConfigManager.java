package com.ixvovo.mmrmbase.common;

/**
 * Build values of the app module (debug flag, build type, version name), handed over once by
 * AppConfigManager.initialize so library modules can read them. Until then isDebug is false and
 * the strings are null.
 */
public abstract class BuildConfigManager {

    private static boolean debug;
    private static String buildType;
    private static String versionName;

    public static void init(boolean isDebug, String type, String version) {
        debug = isDebug;
        buildType = type;
        versionName = version;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static String getBuildType() {
        return buildType;
    }

    public static String getVersionName() {
        return versionName;
    }
}
