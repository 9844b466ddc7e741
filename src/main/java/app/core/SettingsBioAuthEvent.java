/*
 * Analytics event settings_use_bio_auth carrying the chosen enable flag as value.
 */
package app.core;

public final class SettingsBioAuthEvent extends AnalyticsEvent {

    public SettingsBioAuthEvent(boolean enable) {
        super("settings_use_bio_auth",
                EventParams.of("value", enable));
    }
}
