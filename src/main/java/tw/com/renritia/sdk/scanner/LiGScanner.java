/*
 * Declares the scanner's Java entry points as one shared instance with a version string. Every
 * method is implemented in the native ligscanner library.
 */
package tw.com.renritia.sdk.scanner;

import android.app.Application;
import android.content.Context;

public final class LiGScanner {
    public static final LiGScanner INSTANCE = new LiGScanner();
    public static final String version = "5.0.0";

    static {
        // Runs when the class is first initialised. If the library cannot be found,
        // System.loadLibrary throws UnsatisfiedLinkError and the class cannot be used.
        System.loadLibrary("ligscanner");
    }

    private LiGScanner() {

    }

    public final native void initialize(Application application, String accessToken);

    public final native void deinitialize(Context context);

    public final native void setLigTagID(long tagID);

    public final native void clearLigTagID();

    public final native void setStatusListener(ScannerStatusListener listener);

    public final native void setResultListener(ScannerResultListener listener);

    public final native void start();

    public final native void stop();

    public final native boolean isRunning();

    public final native boolean isInitialized();

    public final native String getUUID();

    public final native String getAccessToken();
}
