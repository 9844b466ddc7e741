/*
 * Logs the use-passcode settings click with the chosen boolean as its value parameter.
 */
package app.core;

public final class SettingsUsePasscodeClick extends AnalyticsEvent {
    public SettingsUsePasscodeClick(boolean value) {
        super("settings_use_passcode", EventParams.pair("value", Boolean.valueOf(value)));
    }
}
