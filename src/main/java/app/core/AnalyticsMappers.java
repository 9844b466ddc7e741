/*
 * Maps three analytics enum types to plain strings through a stateless singleton. Theme values are
 * delegated to the enum itself, while cash and platform types use fixed switch tables.
 */
package app.core;

import com.fenvetro.aurora.mobile.analytics.AnalyticsAppTheme;
import com.fenvetro.aurora.mobile.analytics.AnalyticsCashType;
import com.fenvetro.aurora.mobile.analytics.AnalyticsPlatformType;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

public final class AnalyticsMappers {
    /**
     * The class has no other fields, so this one shared instance serves every caller.
     */
    public static final AnalyticsMappers INSTANCE = new AnalyticsMappers();

    public final String themeToString(AnalyticsAppTheme analyticsAppTheme) {
        // A null argument throws here, so c() is never called on null.
        Intrinsics.checkNotNullParameter(analyticsAppTheme, "<this>");
        return analyticsAppTheme.c();
    }

    public final String cashTypeToString(AnalyticsCashType analyticsCashType) {
        String str;
        Intrinsics.checkNotNullParameter(analyticsCashType, "<this>");
        // Each constant maps to its lowercase name, for example MARGIN gives "margin". The default
        // branch is reached only by a constant with no case here, and it then throws
        // NoWhenBranchMatchedException instead of returning null.
        switch (analyticsCashType) {
            case UNKNOWN:
                str = "unknown";
                break;
            case CASH:
                str = "cash";
                break;
            case MARGIN:
                str = "margin";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return str;
    }

    public final String platformTypeToString(AnalyticsPlatformType analyticsPlatformType) {
        String str;
        Intrinsics.checkNotNullParameter(analyticsPlatformType, "<this>");
        // Same scheme as cash types: DEMO gives "demo", LIVE gives "live" and UNKNOWN gives
        // "unknown". Any other constant throws.
        switch (analyticsPlatformType) {
            case DEMO:
                str = "demo";
                break;
            case LIVE:
                str = "live";
                break;
            case UNKNOWN:
                str = "unknown";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return str;
    }
}
