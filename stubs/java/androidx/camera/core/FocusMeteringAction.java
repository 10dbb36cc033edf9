// Stand-in for CameraX's androidx.camera.core.FocusMeteringAction; a focus request at a point.
package androidx.camera.core;

import java.util.concurrent.TimeUnit;

public final class FocusMeteringAction {
    public static final int FLAG_AF = 1;
    public static final int FLAG_AE = 1 << 1;
    public static final int FLAG_AWB = 1 << 2;

    private final MeteringPoint point;
    private final int flags;
    private final long autoCancelDurationMs;

    private FocusMeteringAction(Builder builder) {
        point = builder.point;
        flags = builder.flags;
        autoCancelDurationMs = builder.autoCancelDurationMs;
    }

    public static class Builder {
        private final MeteringPoint point;
        private final int flags;
        private long autoCancelDurationMs = 5000;

        public Builder(MeteringPoint point) {
            this(point, FLAG_AF | FLAG_AE | FLAG_AWB);
        }

        public Builder(MeteringPoint point, int flags) {
            this.point = point;
            this.flags = flags;
        }

        /**
         * This stub accepts any duration, while CameraX throws IllegalArgumentException when it is
         * below one.
         */
        public Builder setAutoCancelDuration(long duration, TimeUnit timeUnit) {
            autoCancelDurationMs = timeUnit.toMillis(duration);
            return this;
        }

        public FocusMeteringAction build() {
            return new FocusMeteringAction(this);
        }
    }
}
