package com.fenvetro.aurora.mobile.android.migration.preferences;

/**
 * Value holder with no equals or hashCode, so two renames with the same keys are distinct objects.
 */
public final class KeyRename implements PreferenceMigration {
    public final String from;
    public final String to;

    /**
     * Takes both keys as given; only PreferenceMigration.renameKey runs Intrinsics.checkNotNullParameter on them first.
     */
    public KeyRename(String from, String to) {
        this.from = from;
        this.to = to;
    }

    @Override // com.fenvetro.aurora.mobile.android.migration.preferences.PreferenceMigration
    public String from() {
        return this.from;
    }

    @Override // com.fenvetro.aurora.mobile.android.migration.preferences.PreferenceMigration
    public String to() {
        return this.to;
    }
}
