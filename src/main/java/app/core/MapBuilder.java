/*
 * Fluent builder that fills a map presized for an expected entry count. build returns the shared
 * empty map when nothing was put; otherwise it returns an unmodifiable view over the builder's own
 * map, so later put calls still show through that view.
 */
package app.core;

import java.util.Collections;
import java.util.Map;

public final class MapBuilder {
    public final Map map;

    public MapBuilder(int expectedSize) {
        this.map = MapFactory.newMapWithExpectedSize(expectedSize);
    }

    public static MapBuilder create(int expectedSize) {
        return new MapBuilder(expectedSize);
    }

    public Map build() {
        return this.map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(this.map);
    }

    public MapBuilder put(Object key, Object value) {
        this.map.put(key, value);
        return this;
    }
}
