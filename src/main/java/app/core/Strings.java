/*
 * Holds general-purpose R.string ids, such as dialog buttons, search and login errors, as
 * Strings.<name>. Each constant copies the generated id of the same name.
 */
package app.core;

/**
 * String resources that the code reads as Strings.<name>.
 */
public final class Strings {
    public static final int cancel = R.string.cancel;
    public static final int favoritesLabel = R.string.favoritesLabel;
    public static final int loginInvalid = R.string.loginInvalid;
    public static final int noMatches = R.string.noMatches;
    public static final int ok = R.string.ok;
    public static final int passwordInvalid = R.string.passwordInvalid;
    public static final int search_hint = R.string.search_hint;

    private Strings() {
    }
}
