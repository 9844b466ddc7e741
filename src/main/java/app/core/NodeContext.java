package app.core;

/** A long flag value of the measurement node. */
public final class NodeContext {
    public static long longValue;

    public static long getLongValue() {
        return longValue;
    }
}
