/*
 * Singleton screen descriptor for the profile deletion screen, keyed by the name
 * "profile_deletion_screen".
 */
package app.core;

public final class ProfileDeletionScreen extends ScreenBase {
    public static final ProfileDeletionScreen INSTANCE = new ProfileDeletionScreen();

    public ProfileDeletionScreen() {
        super("profile_deletion_screen", null, 2, null);
    }
}
