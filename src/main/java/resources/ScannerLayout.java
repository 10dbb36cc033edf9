package resources;

/**
 * Layouts of the barcode scanner.
 */
public abstract class ScannerLayout {
    public static int scannerPreview = R.layout.scanner_preview;
}
