package app.core;

/**
 * Is used when the Settings page is closed.
 */
public final class SettingsCloseEvent extends AnalyticsEvent {
    public SettingsCloseEvent(String source) {
        super("settings_close",
                EventParams.pair("source", source));
    }
}
