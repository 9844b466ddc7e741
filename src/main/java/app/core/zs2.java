package app.core;

import dagger.internal.Preconditions;

/**
 * Dagger's Preconditions under its short name.
 */
public final class zs2 {
    private zs2() {
    }

    /** checkNotNull */
    public static <T> T b(T reference) {
        return Preconditions.checkNotNull(reference);
    }

    /** checkBuilderRequirement */
    public static <T> void a(T requirement, Class<T> clazz) {
        Preconditions.checkBuilderRequirement(requirement, clazz);
    }
}
