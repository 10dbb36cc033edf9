// Stand-in for ML Kit's com.google.mlkit.vision.barcode.BarcodeScanning (Google's Maven is not
// reachable). The detector decodes the frame's luminance (Y) plane with ZXing; all ZXing formats are
// tried, as FORMAT_ALL_FORMATS asks.
package com.google.mlkit.vision.barcode;

import android.media.Image;

import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

public final class BarcodeScanning {
    private BarcodeScanning() {
    }

    /**
     * The options argument is ignored in this stub, so the formats set on it do not narrow the
     * search, and ML Kit limits detection to those formats.
     */
    public static BarcodeScanner getClient(BarcodeScannerOptions options) {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        return image -> {
            try {
                // The frame's rotation is not applied here; ML Kit takes it into account before
                // detecting.
                Image media = image.getMediaImage();
                int width = media.getWidth();
                int height = media.getHeight();
                Image.Plane plane = media.getPlanes()[0];
                ByteBuffer buffer = plane.getBuffer();
                int rowStride = plane.getRowStride();
                int pixelStride = plane.getPixelStride();
                byte[] luminance = new byte[width * height];
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        luminance[y * width + x] = buffer.get(y * rowStride + x * pixelStride);
                    }
                }
                BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(
                        new PlanarYUVLuminanceSource(luminance, width, height, 0, 0, width, height, false)));
                MultiFormatReader reader = new MultiFormatReader();
                reader.setHints(hints);
                // At most one barcode is returned per frame, whereas ML Kit returns every barcode
                // it finds.
                Result result = reader.decode(bitmap);
                return Tasks.forResult(Collections.singletonList(new Barcode(result.getText())));
            } catch (NotFoundException e) {
                return Tasks.forResult(Collections.emptyList());
            } catch (Exception e) {
                return Tasks.forException(e);
            }
        };
    }
}
