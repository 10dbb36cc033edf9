package tw.com.renritia.sdk.scanner;

/**
 * Build settings of the scanner SDK.
 */
public final class BuildConfig {
    /**
     * false: light IDs are decoded by the decode service (as JniUtil tells the native side with
     * detectByLocal(false)); true would decode them from the locally stored ID list.
     */
    public static final boolean DETECT_LOCAL = false;
}
