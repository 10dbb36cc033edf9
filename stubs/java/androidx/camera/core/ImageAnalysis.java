// Stand-in for CameraX's androidx.camera.core.ImageAnalysis; hands each camera frame to an analyzer on
// its executor. This device stand-in has no sensor, so frames come only through analyze(ImageProxy).
package androidx.camera.core;

import android.util.Size;

import java.util.concurrent.Executor;

public final class ImageAnalysis extends UseCase {
    public interface Analyzer {
        void analyze(ImageProxy image);
    }

    private final Size targetResolution;
    private Executor executor;
    private Analyzer analyzer;

    private ImageAnalysis(Size targetResolution) {
        this.targetResolution = targetResolution;
    }

    public void setAnalyzer(Executor executor, Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
    }

    /** Delivers one frame to the analyzer on its executor; a frame with no analyzer is closed. */
    public void analyze(ImageProxy image) {
        Analyzer current = analyzer;
        if (current == null) {
            image.close();
            return;
        }
        executor.execute(() -> current.analyze(image));
    }

    public static final class Builder {
        private Size targetResolution;

        public Builder setTargetResolution(Size resolution) {
            targetResolution = resolution;
            return this;
        }

        public ImageAnalysis build() {
            return new ImageAnalysis(targetResolution);
        }
    }
}
