/*
 * Analytics event named splash_retry with no parameters, shared through INSTANCE.
 */
package app.core;

public final class SplashRetryEvent extends AnalyticsEvent {
    public static final SplashRetryEvent INSTANCE = new SplashRetryEvent();

    public SplashRetryEvent() {
        super("splash_retry", null, 2, null);
    }
}
