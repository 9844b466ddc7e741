package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DisplayRequest {
    /**
     * Built from an empty builder: the name is empty, there are no items, and sort and type are
     * null.
     */
    public static final DisplayRequest DEFAULT = builder().build();
    public final String name;
    public final List items;
    public final SortParameters sort;
    public final DisplayType type;

    public DisplayRequest(DisplayType type, List items, SortParameters sort, String name) {
        this.type = type;
        // Stored as given. Requests made by the builder receive an unmodifiable copy of the
        // builder's list.
        this.items = items;
        this.sort = sort;
        this.name = name;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getName() {
        return this.name;
    }

    public SortParameters getSort() {
        return this.sort;
    }

    public List getItems() {
        return this.items;
    }

    public DisplayType getType() {
        return this.type;
    }

    public byte[] toBytes() {
        return PayloadEncoderKt.encode(this);
    }

    public static final class Builder {
        public String name = "";
        public List items = new ArrayList();
        public SortParameters sort = null;
        public DisplayType type = null;

        public Builder addItem(DisplayItem displayItem) {
            this.items.add(displayItem);
            return this;
        }

        public DisplayRequest build() {
            // The view wraps a copy of the builder's list, so items added to the builder afterwards
            // do not appear in requests it has already built.
            return new DisplayRequest(this.type, Collections.unmodifiableList(new ArrayList(this.items)), this.sort, this.name);
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setSort(SortParameters sortParameters) {
            this.sort = sortParameters;
            return this;
        }

        public Builder setType(DisplayType type) {
            this.type = type;
            return this;
        }
    }
}
