package app.request;

public final class TimeRange {
    private final long start;
    private final long end;

    /**
     * start and end are not validated or ordered against each other.
     */
    TimeRange(long start, long end) {
        this.start = start;
        this.end = end;
    }

    private static final TimeRange EMPTY = TimeRange.newBuilder().build();

    /** Creates a new instance to be built. */
    public static Builder newBuilder() {
        return new Builder();
    }

    /** Returns the value of the {@link TimeRange#end} property. */
    public long getEnd() {
        return end;
    }

    /** Returns the value of the {@link TimeRange#start} property. */
    public long getStart() {
        return start;
    }

    /**
     * A builder that allows incrementally building up instances of {@link TimeRange}.
     */
    public static final class Builder {
        /**
         * Both default to 0L, so building without setters gives 0..0. Setters may be called in any
         * order.
         */
        private long start = 0L;
        private long end = 0L;

        Builder() {
        }

        /** Sets the {@link TimeRange#end} property. */
        public Builder setEnd(long value) {
            end = value;
            return this;
        }

        /** Sets the {@link TimeRange#start} property. */
        public Builder setStart(long value) {
            start = value;
            return this;
        }

        /**
         * Builds a new instance of {@link TimeRange}.
         */
        public TimeRange build() {
            return new TimeRange(start, end);
        }
    }

}
