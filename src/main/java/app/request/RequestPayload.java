package app.request;

import encoding.PayloadEncoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RequestPayload {
    private final TimeRange window;
    private final List<GroupInfo> items;
    private final Settings2 settings;
    private final String label;

    RequestPayload(
            TimeRange window,
            List<GroupInfo> items,
            Settings2 settings,
            String label) {
        this.window = window;
        this.items = items;
        this.settings = settings;
        this.label = label;
    }

    private static final RequestPayload EMPTY = RequestPayload.newBuilder().build();

    /** Creates a new instance to be built. */
    public static Builder newBuilder() {
        return new Builder();
    }

    public String getLabel() {
        return label;
    }

    public Settings2 getSettings() {
        return settings;
    }

    public List<GroupInfo> getItems() {
        return items;
    }

    public TimeRange getWindow() {
        return window;
    }

    /**
     * The encoding is entirely up to PayloadEncoder. This class only supplies its fields.
     */
    public byte[] toBytes() {
        return PayloadEncoder.encode(this);
    }

    /**
     * A builder that allows incrementally building up instances of {@link RequestPayload}.
     */
    public static final class Builder {
        /**
         * window and settings stay null unless set. label defaults to "" and items to an empty
         * list.
         */
        private TimeRange window = null;
        private List<GroupInfo> items = new ArrayList<>();
        private Settings2 settings = null;
        private String label = "";

        Builder() {
        }

        /** Sets the {@link RequestPayload#window} property. */
        public Builder setWindow(TimeRange value) {
            window = value;
            return this;
        }

        /**
         * Adds an item to {@link RequestPayload#items}.
         *
         * @return this builder, to allow for chaining calls to {@code add*} methods.
         */
        public Builder addItem(GroupInfo value) {
            // Items keep insertion order, and duplicates are kept.
            items.add(value);
            return this;
        }

        /** Sets the {@link RequestPayload#label} property. */
        public Builder setLabel(String value) {
            label = value;
            return this;
        }

        /** Sets the {@link RequestPayload#settings} property. */
        public Builder setSettings(Settings2 value) {
            settings = value;
            return this;
        }

        /**
         * Builds a new instance of {@link RequestPayload}.
         */
        public RequestPayload build() {
            // The payload gets a read-only copy of this builder's list, so items added to the same
            // builder after build() do not show up in it.
            return new RequestPayload(
                    window,
                    Collections.unmodifiableList(new ArrayList<>(items)),
                    settings,
                    label);
        }
    }
}
