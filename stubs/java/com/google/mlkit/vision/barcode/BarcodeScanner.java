// Stand-in for ML Kit's com.google.mlkit.vision.barcode.BarcodeScanner: detects barcodes in a frame.
package com.google.mlkit.vision.barcode;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;

import java.util.List;

public interface BarcodeScanner {
    Task<List<Barcode>> process(InputImage image);

    // The real scanner releases its native detector here; the stand-in holds none.
    default void close() {
    }
}
