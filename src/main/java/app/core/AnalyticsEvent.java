package app.core;

import java.util.Map;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * An analytics event: its name and its parameters, in the order given.
 */
public class AnalyticsEvent {
    private final String name;
    private final Map<String, Object> params;

    @SafeVarargs
    public AnalyticsEvent(String name, Pair<String, ?>... params) {
        this(name, MapsKt.linkedMapOf(params));
    }

    @SuppressWarnings("unchecked")
    public AnalyticsEvent(String name, Map<String, ?> params) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(params, "params");
        this.name = name;
        this.params = (Map<String, Object>) params;
    }

    /** Kotlin's default-argument form: bit 2 of the mask leaves the parameters empty. */
    public AnalyticsEvent(String name, Map<String, ?> params, int mask, DefaultConstructorMarker marker) {
        this(name, (mask & 2) != 0 ? MapsKt.emptyMap() : params);
    }

    public final String getName() {
        return name;
    }

    public final Map<String, Object> getParams() {
        return params;
    }
}
