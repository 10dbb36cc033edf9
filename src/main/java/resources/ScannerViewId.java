package resources;

/**
 * View ids the barcode scanner looks up: the preview and its note, and the placeholder and mask
 * that the scanner's container must hold.
 */
public abstract class ScannerViewId {
    public static int previewView = R.id.scanner_preview_view;
    public static int noteText = R.id.scanner_note_text;
    public static int placeholder = R.id.scanner_placeholder;
    public static int maskView = R.id.scanner_mask_view;
}
