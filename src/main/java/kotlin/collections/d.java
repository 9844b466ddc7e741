package kotlin.collections;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

/** Maps of pairs. */
public final class d {
    /** The map of the pairs' first to second values; a later pair wins. */
    public static Map t(List pairs) {
        Map map = new LinkedHashMap();
        for (Object item : pairs) {
            Pair pair = (Pair) item;
            map.put(pair.getFirst(), pair.getSecond());
        }
        return map;
    }
}
