/*
 * Callback that receives each scan result as an array of LightID objects.
 */
package tw.com.renritia.sdk.scanner;

public interface ScannerResultListener {
    void onScannerResult(LightID[] lightIDs);
}
