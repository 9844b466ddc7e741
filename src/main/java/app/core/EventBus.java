package app.core;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's analytics bus: events posted or tracked here are handed to every registered analytics
 * manager (logging, Firebase). Objects posted that are not analytics events are dropped.
 */
public final class EventBus implements Analytics {
    private final List<Analytics> subscribers = new CopyOnWriteArrayList<>();

    private EventBus() {
    }

    /** Built on first use, so that Analytics.instance, set up while this class loads, is not null. */
    private static final class Holder {
        static final EventBus INSTANCE = new EventBus();
    }

    public static EventBus get() {
        return Holder.INSTANCE;
    }

    public static EventBus getInstance() {
        return Holder.INSTANCE;
    }

    public static EventBus instance() {
        return Holder.INSTANCE;
    }

    public static EventBus analytics() {
        return Holder.INSTANCE;
    }

    /** Registers a manager and initialises it. */
    public static void addSubscriber(Analytics analytics) {
        get().subscribers.add(analytics);
        analytics.init();
    }

    public static void register(Analytics analytics) {
        addSubscriber(analytics);
    }

    public void post(Object event) {
        if (event instanceof AnalyticsEvent) {
            trackEvent((AnalyticsEvent) event);
        }
    }

    @Override
    public void init() {
    }

    @Override
    public void logEvent(String name, Map<String, Object> params) {
        for (Analytics analytics : subscribers) {
            analytics.logEvent(name, params);
        }
    }

    @Override
    public void setUserProperty(String user, String value) {
        for (Analytics analytics : subscribers) {
            analytics.setUserProperty(user, value);
        }
    }

    @Override
    public void trackEvent(AnalyticsEvent event) {
        for (Analytics analytics : subscribers) {
            analytics.trackEvent(event);
        }
    }
}
