/*
 * Gives maps a strict lookup that throws NoSuchElementException for a missing key instead of
 * returning null.
 */
package app.core;

import java.util.Map;
import java.util.NoSuchElementException;

public abstract class MapExtensions {
    public static final Object getValueOrThrow(Map map, Object obj) {
        Intrinsics.g(map, "<this>");
        // A map that provides its own fallback answers the lookup itself and never reaches the
        // missing-key check below.
        if (map instanceof MapWithFallback) {
            return ((MapWithFallback) map).getOrFallback(obj);
        }
        Object obj2 = map.get(obj);
        // containsKey is checked only when get returns null, which tells a key mapped to null
        // (returned as null) apart from an absent key (thrown).
        if (obj2 != null || map.containsKey(obj)) {
            return obj2;
        }
        throw new NoSuchElementException("Key " + obj + " is missing in the map.");
    }
}
