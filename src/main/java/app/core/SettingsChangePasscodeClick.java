/*
 * Defines the parameterless analytics event for the change-passcode settings click, exposed as a
 * shared INSTANCE.
 */
package app.core;

public final class SettingsChangePasscodeClick extends AnalyticsEvent {
    public static final SettingsChangePasscodeClick INSTANCE = new SettingsChangePasscodeClick();

    public SettingsChangePasscodeClick() {
        super("settings_change_passcode", null, 2, null);
    }
}
