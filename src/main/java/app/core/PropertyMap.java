/*
 * Holds a bound view's property values keyed by PropertyKey, and checks on every put that a
 * non-null value fits its key's declared type.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

/** The values of a bound view's properties. */
public final class PropertyMap {
    public final Map<PropertyKey, Object> values = new HashMap<>();

    public Object get(PropertyKey key) {
        return values.get(key);
    }

    public PropertyMap put(PropertyKey key, Object value) {
        // A null value passes for any key and is stored as given.
        if (value != null && !key.type.isInstance(value)) {
            throw new IllegalArgumentException("Wrong type for property: " + value);
        }
        values.put(key, value);
        return this;
    }
}
