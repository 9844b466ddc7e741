package com.fenvetro.aurora.mobile.android.migration.preferences;

import app.core.sk1;

/**
 * A preference migration is a pair of keys: the old key from() and the new key to().
 */
public interface PreferenceMigration {
    public static final Companion COMPANION = Companion.INSTANCE;

    public static final class Companion {
        public static final Companion INSTANCE = new Companion();

        /**
         * Builds a KeyRename that moves the value under str to the key to, after sk1.g on both.
         */
        public final PreferenceMigration renameKey(String str, String to) {
            sk1.g(str, "<this>");
            sk1.g(to, "to");
            return new KeyRename(str, to);
        }
    }

    String from();

    String to();
}
