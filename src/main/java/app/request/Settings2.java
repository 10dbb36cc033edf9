package app.request;

public final class Settings2 {
    private final Range range;

    Settings2(Range range) {
        this.range = range;
    }

    private static final Settings2 EMPTY = Settings2.newBuilder().build();

    /** Creates a new instance to be built. */
    public static Builder newBuilder() {
        return new Builder();
    }

    public Range getRange() {
        return range;
    }

    /**
     * A builder that allows incrementally building up instances of {@link Settings2}.
     */
    public static final class Builder {
        /**
         * range stays null unless setRange is called, so getRange() may return null.
         */
        private Range range = null;

        Builder() {
        }

        /** Sets the {@link Settings2#range} property. */
        public Builder setRange(Range value) {
            range = value;
            return this;
        }

        /**
         * Builds a new instance of {@link Settings2}.
         */
        public Settings2 build() {
            // A builder can be reused. Each call creates a new instance with the current range.
            return new Settings2(range);
        }
    }
}
