/*
 * Defines the analytics contract: implementations provide init, logEvent and setUserProperty, and
 * the default methods send an AnalyticsEvent to logEvent with its name and params. report
 * delegates to trackEvent, so an implementation that overrides trackEvent changes what report does
 * too.
 */
package app.core;

import java.util.Map;

public interface Analytics {
    public static abstract class Defaults {

        public static void trackEventObject(Analytics analytics, AnalyticsEvent analyticsEvent) {
            Intrinsics.g(analyticsEvent, "event");
            analytics.logEvent(analyticsEvent.getName(), analyticsEvent.getParams());
        }

        /**
         * Backs getParams, so an implementation gets an empty map unless it overrides getParams.
         */
        public static Map<String, Object> defaultParams(Analytics analytics) {
            return kotlin.collections.MapsKt.emptyMap();
        }
    }

    /** The app's analytics: the bus that hands every call on to the registered managers. */
    Analytics instance = EventBus.get();

    static Analytics getInstance() {
        return instance;
    }

    default Map<String, Object> getParams() {
        return Defaults.defaultParams(this);
    }

    void init();

    void logEvent(String str, Map<String, Object> map);

    void setUserProperty(String str, String str2);

    default void trackEvent(AnalyticsEvent analyticsEvent) {
        Defaults.trackEventObject(this, analyticsEvent);
    }

    default void report(AnalyticsEvent analyticsEvent) {
        trackEvent(analyticsEvent);
    }

}
