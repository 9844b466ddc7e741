/*
 * Ranks the three visibility levels 0 to 2 in a map and compares two levels by the ranks of their
 * normalized forms.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

/** Orders visibilities: private below protected below public; null when they cannot be compared. */
public final class Visibilities {
    public static final Visibilities INSTANCE = new Visibilities();
    public final Map<VisibilityLevel, Integer> ranks = new HashMap<>();

    public Visibilities() {
        ranks.put(VisibilityLevels.Private.INSTANCE, 0);
        ranks.put(VisibilityLevels.Protected.INSTANCE, 1);
        ranks.put(VisibilityLevels.Public.INSTANCE, 2);
    }

    public Integer compare(VisibilityLevel first, VisibilityLevel second) {
        // The same object compares as 0 even when it has no rank in the map.
        if (first == second) {
            return 0;
        }
        Integer a = ranks.get(first.normalize());
        Integer b = ranks.get(second.normalize());
        // Distinct levels with equal ranks give null, not 0. For example, private against public
        // compares 0 with 2 and gives -1.
        return a == null || b == null || a.equals(b) ? null : Integer.compare(a, b);
    }
}
