package app.request;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GroupInfo {
    private final String name;
    private final List<String> items;

    GroupInfo(String name, List<String> items) {
        this.name = name;
        this.items = items;
    }

    private static final GroupInfo EMPTY = GroupInfo.newBuilder().build();

    /** Creates a new instance to be built. */
    public static Builder newBuilder() {
        return new Builder();
    }

    public List<String> getItems() {
        return items;
    }

    public String getName() {
        return name;
    }

    /**
     * A builder that allows incrementally building up instances of {@link GroupInfo}.
     */
    public static final class Builder {
        /**
         * name defaults to "" and items to an empty list.
         */
        private String name = "";
        private List<String> items = new ArrayList<>();

        Builder() {
        }

        /** Sets the {@link GroupInfo#items} property. */
        public Builder setItems(List<String> value) {
            // The caller's list is stored as given, so later changes to it show through
            // getItems(). Passing null makes build() throw NullPointerException.
            items = value;
            return this;
        }

        /** Sets the {@link GroupInfo#name} property. */
        public Builder setName(String value) {
            name = value;
            return this;
        }

        /**
         * Builds a new instance of {@link GroupInfo}.
         */
        public GroupInfo build() {
            // The wrapper blocks writes through getItems() but does not copy the list.
            return new GroupInfo(name, Collections.unmodifiableList(items));
        }
    }
}
