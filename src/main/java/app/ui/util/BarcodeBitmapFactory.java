/*
 * Renders text as a black-and-white Android Bitmap through ZXing. Each public method first calls
 * encode, which builds a hint map and asks MultiFormatWriter for a BitMatrix. It then paints that
 * matrix cell by cell into ARGB_8888 pixels, either plainly or with a logo scaled into the centre.
 * encode turns a null input or a writer exception into null, which createBitmap and
 * createBitmapWithLogo pass on as a null Bitmap. createBitmapWithMargin first sizes the width from
 * the Code 128 pattern length.
 */
package app.ui.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * 將資訊編碼成一維或二維條碼
 * <p>
 * 例如：Code 128
 */
public class BarcodeBitmapFactory {

    private Context context;

    public BarcodeBitmapFactory(Context context) {
        this.context = context;
    }

    // Makes the width a whole multiple of the Code 128 module count; rounds down if rounding up exceeds the maximum
    private static int calculateBarcodeWidth(int minBarcodeWidth, String contents, int maxBarcodeWidth) {
        // length is the number of modules Code128Writer produces for contents, whatever format the
        // caller passes later. Example: length 50, minimum 120 and maximum 140 give scale 2.4.
        // Rounding up to 3 gives width 150, which exceeds 140, so the result drops to 2 times 50,
        // or 100. A minimum below the length gives scale 1 and a width equal to length.
        int length = (new Code128Writer()).encode(contents).length;
        double scale = (double) Math.max(minBarcodeWidth, length) / length;
        int width = (int) Math.ceil(scale) * length;
        return width > maxBarcodeWidth ? (int) Math.floor(scale) * length : width;
    }

    /**
     * Walks rows top to bottom, filling a flat row-major array at offset y times width, then
     * copies the array into a new bitmap of the matrix size.
     */
    private Bitmap toBitmap(BitMatrix matrix) {

        int width = matrix.getWidth();
        int height = matrix.getHeight();

        int[] pixels = new int[width * height];

        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++)
                pixels[offset + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;

    }

    private Bitmap toBitmapWithLogo(BitMatrix bitMatrix, Bitmap logo) {

        int width = bitMatrix.getWidth();
        int height = bitMatrix.getHeight();
        int middleX = width / 2;
        int middleY = height / 2;
        // The logo square spans 2 times distance around the centre. Example: width 300 gives
        // distance 30 and a 60 by 60 logo; the strict comparisons cover x from 121 to 179 around
        // middle 150, which reads logo columns 1 to 59. distance comes from width only, so a
        // non-square matrix still gets a square logo.
        int distance = (int) (width / 10);

        Matrix m = new Matrix();
        m.setScale((float) (2 * distance) / logo.getWidth(),
                (float) (2 * distance) / logo.getHeight());
        // Scales the logo separately in x and y to exactly 2 times distance, ignoring its aspect
        // ratio.
        logo = Bitmap.createBitmap(logo, 0, 0, logo.getWidth(), logo.getHeight(), m, false);

        int[] pixels = new int[width * height];

        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                if ((x > (middleX - distance)) && (x < (middleX + distance)) && (y > (middleY - distance)) && (y < (middleY + distance))) {
                    pixels[offset + x] = logo.getPixel(x - middleX + distance, y - middleY + distance);
                } else {
                    pixels[offset + x] = bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

        return bitmap;

    }

    private BitMatrix encode(String contents, BarcodeFormat format, int width, int height, boolean isMargin) {

        if (contents == null) {
            return null;
        }

        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        // The highest error-correction level and the optional character set go in as hints for
        // whatever format is requested.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        String encoding = findCharset(contents);
        if (encoding != null) {
            hints.put(EncodeHintType.CHARACTER_SET, encoding);
        }

        // True sets the margin hint to 0, which removes the quiet zone; false leaves the writer's
        // default margin.
        if (isMargin) {
            hints.put(EncodeHintType.MARGIN, 0);
        }

        try {
            return new MultiFormatWriter().encode(contents, format, width, height, hints);
        } catch (WriterException | IllegalArgumentException iae) {
            // Encoding failures and rejected arguments both reach callers as null.
            return null;
        }

    }

    /**
     * Returns UTF-8 as soon as any character code exceeds 255; otherwise returns null, so no
     * character-set hint is added. Example: A12 gives null.
     */
    private static String findCharset(CharSequence contents) {
        for (int i = 0; i < contents.length(); i++) {
            if (contents.charAt(i) > 255) {
                return "UTF-8";
            }
        }
        return null;
    }

    public Bitmap createBitmap(String contents, BarcodeFormat format, int width, int height) {
        BitMatrix bitMatrix = encode(contents, format, width, height, false);
        if (bitMatrix == null) {
            return null;
        }
        return toBitmap(bitMatrix);
    }

    public Bitmap createBitmapWithLogo(String contents, BarcodeFormat format, int width, int height, Bitmap logo) {
        BitMatrix bitMatrix = encode(contents, format, width, height, false);
        if (bitMatrix == null) {
            return null;
        }
        return toBitmapWithLogo(bitMatrix, logo);
    }

    /**
     * Passes true, so the matrix has no quiet zone, with the width taken from
     * calculateBarcodeWidth.
     */
    public Bitmap createBitmapWithMargin(String contents, BarcodeFormat format, int minWidth, int maxWidth, int height) {
        int width = calculateBarcodeWidth(minWidth, contents, maxWidth);
        BitMatrix bitMatrix = encode(contents, format, width, height, true);
        return toBitmap(bitMatrix);
    }

}
