package resources;

/**
 * Colours of the barcode scanner.
 */
public abstract class ScannerColor {
    public static int maskColor = R.color.scanner_mask_color;
}
