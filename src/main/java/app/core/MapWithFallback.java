package app.core;

import java.util.Map;

/**
 * A map that answers a missing key with its own fallback (MapExtensions.getValueOrThrow).
 */
public interface MapWithFallback extends Map {
    Object getOrFallback(Object key);
}
