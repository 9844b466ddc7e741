package app.core;

import java.util.LinkedHashMap;
import java.util.Map;

/** Makes maps sized for the entries they will hold. */
public final class MapFactory {
    public static Map newMapWithExpectedSize(int expectedSize) {
        return new LinkedHashMap(expectedSize < 3 ? expectedSize + 1 : (int) (expectedSize / 0.75f + 1));
    }
}
