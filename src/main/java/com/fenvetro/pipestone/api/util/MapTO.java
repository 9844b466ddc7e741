package com.fenvetro.pipestone.api.util;

import java.util.LinkedHashMap;
import java.util.Map;

/** String parameters by key (e.g. the login result's ".user_name"), on the wire as a list of key, value pairs. */
public class MapTO extends StringListTO {
    public MapTO() {
    }

    public MapTO(Map<String, String> values) {
        for (Map.Entry<String, String> e : values.entrySet()) {
            add(e.getKey());
            add(e.getValue());
        }
    }

    /** The value for the key, or null. */
    public String lookup(String key) {
        for (int i = 0; i + 1 < size(); i += 2) {
            if (key.equals(get(i))) {
                return get(i + 1);
            }
        }
        return null;
    }

    /** Same as {@link #lookup}. */
    public String getValue(String key) {
        return lookup(key);
    }

    public Map<String, String> asMap() {
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < size(); i += 2) {
            map.put(get(i), get(i + 1));
        }
        return map;
    }
}
