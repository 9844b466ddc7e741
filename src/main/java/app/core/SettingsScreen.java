/*
 * Screen-tracking entry named settings_screen, shared through the static instance.
 */
package app.core;

public final class SettingsScreen extends ScreenBase {

    public static final SettingsScreen instance = new SettingsScreen();

    public SettingsScreen() {
        super("settings_screen", null, 2, null);
    }

}
