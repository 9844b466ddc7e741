package com.fenvetro.aurora.mobile.android.migration.preferences;

import kotlin.jvm.internal.Intrinsics;

/**
 * A preference migration is a pair of keys: the old key from() and the new key to().
 */
public interface PreferenceMigration {
    public static final Companion COMPANION = Companion.INSTANCE;

    public static final class Companion {
        public static final Companion INSTANCE = new Companion();

        /**
         * Builds a KeyRename that moves the value under str to the key to, after Intrinsics.checkNotNullParameter on both.
         */
        public final PreferenceMigration renameKey(String str, String to) {
            Intrinsics.checkNotNullParameter(str, "<this>");
            Intrinsics.checkNotNullParameter(to, "to");
            return new KeyRename(str, to);
        }
    }

    String from();

    String to();
}
