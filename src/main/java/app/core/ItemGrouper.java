/*
 * Groups financing entries by category using locale-aware grouping. It emits one aggregated item
 * per group, in the iteration order of the map that FinancingGroups returns.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public abstract class ItemGrouper {
    public static final List<AggregatedFinancingItem> groupAndFormat(List list, Locale locale) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        Intrinsics.checkNotNullParameter(locale, "locale");
        Map grouped = FinancingGroups.groupByCategory(list, locale);
        ArrayList<AggregatedFinancingItem> arrayList = new ArrayList<>();
        // Each group is represented by the values of its first entry
        for (Map.Entry entry : (Set<Map.Entry>) grouped.entrySet()) {
            // get(0) needs every group list to be non-empty. An empty group would throw
            // IndexOutOfBoundsException, and entries after the first one never reach the result.
            arrayList.add(new AggregatedFinancingItem((FinancingCategory) entry.getKey(), ((FinancingEntry) ((List) entry.getValue()).get(0)).getLabel(), ((FinancingEntry) ((List) entry.getValue()).get(0)).getDescription(), ((FinancingEntry) ((List) entry.getValue()).get(0)).getValue()));
        }
        return arrayList;
    }
}
