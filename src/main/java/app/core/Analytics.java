package app.core;

import java.util.Map;

/**
 * Event logging contract; Defaults holds static fallback implementations.
 */
public interface Analytics {
    public static abstract class Defaults {

        /**
         * Forwards the event's name and params to logEvent.
         */
        public static void trackEventObject(Analytics analytics, AnalyticsEvent analyticsEvent) {
            Intrinsics.g(analyticsEvent, "event");
            analytics.logEvent(analyticsEvent.getName(), analyticsEvent.getParams());
        }

        public static Map defaultParams(Analytics analytics) {
            return kotlin.collections.d.i();
        }
    }

    Map getParams();

    void init();

    void logEvent(String str, Map map);

    void setUserProperty(String str, String str2);

    void trackEvent(AnalyticsEvent analyticsEvent);

}
