/*
 * Analytics event for a splash error, carrying a non-null message.
 */
package app.core;

public final class SplashErrorEvent extends AnalyticsEvent {
    public SplashErrorEvent(String message) {
        super("splash_error", EventParams.of("message", message));
        Checks.checkParameter(message, "message");
    }
}
