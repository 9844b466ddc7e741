package app.core;

/** How the list fields of messages are made immutable and merged, by field offset. */
public abstract class ListSchema {
    public final SchemaConfig config;

    public ListSchema(SchemaConfig config) {
        this.config = config;
    }

    public abstract void makeImmutable(Object message, long offset);

    public abstract void mergeList(Object target, Object source, long offset);
}
