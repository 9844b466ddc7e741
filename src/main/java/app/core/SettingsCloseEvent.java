package app.core;

/**
 * Is used when the Settings page is closed.
 */
public final class SettingsCloseEvent extends AnalyticsEvent {
    /**
     * One shared instance; the event parameters never vary.
     */
    public static final SettingsCloseEvent INSTANCE = new SettingsCloseEvent();

    public SettingsCloseEvent() {
        super("settings_close",
                EventParams.pair("source", "soft_button"));
    }
}
