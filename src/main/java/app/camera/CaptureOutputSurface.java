package app.camera;

import android.graphics.ImageFormat;
import android.media.Image;
import android.media.ImageWriter;
import android.os.Build;
import android.util.Size;
import android.view.Surface;

import androidx.camera.core.f0_2;
import androidx.camera.core.h0_2;
import androidx.camera.core.impl.V_2;
import androidx.camera.core.k0_2;
import androidx.camera.extensions.internal.compat.quirk.CaptureOutputSurfaceOccupiedQuirk;

/**
 * This module provides a surface which may be used as an ImageCapture output, but with some special
 * handling on certain devices.
 *
 * <p>It either uses the provided surface directly, or intercepts and forwards images between an
 * intermediate surface and the provided surface.
 */
public class CaptureOutputSurface {
    private final Surface surface;
    private final ImageWriter imageWriter;
    private final V_2 intermediate;
    private final boolean intermediateEnabled;
    private final boolean timestampEnabled;
    private final Object lock = new Object();
    private boolean released = false;
    /**
     * -1 means no timestamp has been set. Queued images then keep their own timestamp.
     */
    long timestampNs = -1L;

    /**
     * @param surface  the cameraX surface (provided in onSurfaceRequested)
     * @param size     the surface dimensions (provided in onSurfaceRequested)
     * @param imageCap true if the working surface will be connected to an image capture session output
     */
    public CaptureOutputSurface(Surface surface, Size size, boolean imageCap) {
        timestampEnabled = imageCap;
        // A non-null result for the quirk class marks the provided surface as occupied.
        boolean occupied = androidx.camera.extensions.internal.compat.quirk.a_2.b(
                CaptureOutputSurfaceOccupiedQuirk.class) != null;

        // Enable the intermediate surface if the output surface is occupied or timestamps are applied
        intermediateEnabled = occupied || imageCap;
        // The intermediate path needs API 29 (Q) or later. Below that, the provided surface is
        // used directly even when intermediateEnabled is true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && intermediateEnabled) {
            k0_2.a("CaptureOutputSurface", "Enabling intermediate surface");
            // The intermediate and the writer both use YUV_420_888 with 2 images, so forwarded
            // images match the target format.
            intermediate = h0_2.a(size.getWidth(), size.getHeight(), ImageFormat.YUV_420_888, 2);
            // Callers get the intermediate surface, so frames reach the provided surface only
            // through queueImage.
            this.surface = intermediate.a();
            imageWriter = ImageWriterHelper.newWriter(surface, 2, ImageFormat.YUV_420_888);
            intermediate.i(imageProxy -> {
                queueImage(imageProxy);
            }, androidx.camera.core.impl.utils.executor.a_2.a());
        } else {
            this.surface = surface;
            imageWriter = null;
            intermediate = null;
        }
    }

    private void queueImage(V_2 imageProxy) {
        synchronized (lock) {
            // release() sets this flag under the same lock before closing the writer, so no image
            // is queued after close.
            if (released) {
                return;
            }

            f0_2 image = imageProxy.h();
            Image systemImage = image == null ? null : image.k1();
            // Images without a backing system Image are dropped.
            if (systemImage != null) {
                if (timestampEnabled) {
                    long timestamp = timestampNs;
                    if (timestamp != -1L) {
                        ImageTimestampHelper.applyTimestamp(systemImage, timestamp);
                    }
                }
                ImageWriterHelper.queueImage(imageWriter, systemImage);
            }
        }
    }

    /**
     * Cleanup resources.
     */
    public void release() {
        synchronized (lock) {
            released = true;

            // This uses the same condition as the constructor. Otherwise intermediate and
            // imageWriter are null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && intermediateEnabled) {
                intermediate.e();
                intermediate.close();
                ImageWriterHelper.closeWriter(imageWriter);
            }
        }
    }

    /**
     * Retrieve the surface.
     *
     * @return surface
     */
    public Surface getSurface() {
        return surface;
    }

    public void setTimestamp(long timestamp){
        // This is ignored when imageCap was false, so timestampNs stays -1.
        if(timestampEnabled) {
            timestampNs = timestamp;
        }
    }

    abstract static class ImageTimestampHelper {
        static void applyTimestamp(Image image, long timestamp){
            image.setTimestamp(timestamp);
        }
    }

    abstract static class ImageWriterHelper {
        static void queueImage(ImageWriter writer, Image image) {
            writer.queueInputImage(image);
        }

        static ImageWriter newWriter(Surface surface, int maxImages, int imageFormat) {
            return ImageWriter.newInstance(surface, maxImages, imageFormat);
        }

        static void closeWriter(ImageWriter writer) {
            writer.close();
        }
    }
}
