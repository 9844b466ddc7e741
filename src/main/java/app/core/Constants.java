package app.core;

import java.util.Collections;
import java.util.List;

/** Default values of the measurement flags that the flag suppliers hand out. */
public final class Constants {
    public static final List items = Collections.emptyList();
    public static final List VALUES = Collections.emptyList();
    public static final List DEFAULT_LIST = Collections.emptyList();
    public static long value;

    public static List emptyList() {
        return Collections.emptyList();
    }

    public static long getValue() {
        return value;
    }
}
