package scan;

import java.util.List;

/**
 * Receives the scanner's analysis of each camera frame.
 */
public interface BarcodeCallback {

    /**
     * Called with the non-empty values of the barcodes found in a frame.
     */
    void onBarcodesDetected(List<String> barcodes);

    /**
     * Called when the analysis of a frame fails, or when the camera cannot be started.
     */
    void onFailure();
}
