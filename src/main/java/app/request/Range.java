package app.request;

public final class Range {
    private final long start;
    private final long end;

    /**
     * Nothing checks that start is at most end.
     */
    Range(long start, long end) {
        this.start = start;
        this.end = end;
    }

    private static final Range EMPTY = Range.newBuilder().build();

    /** Creates a new instance to be built. */
    public static Builder newBuilder() {
        return new Builder();
    }

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }

    /**
     * A builder that allows incrementally building up instances of {@link Range}.
     */
    public static final class Builder {
        /**
         * Both bounds default to 0 when not set, so an unset Range is 0..0.
         */
        private long start = 0L;
        private long end = 0L;

        Builder() {
        }

        /** Sets the {@link Range#start} property. */
        public Builder setStart(long value) {
            start = value;
            return this;
        }

        /** Sets the {@link Range#end} property. */
        public Builder setEnd(long value) {
            end = value;
            return this;
        }

        /**
         * Builds a new instance of {@link Range}.
         */
        public Range build() {
            return new Range(start, end);
        }
    }
}
