/*
 * Singleton visibility level registered as "protected_static". getName shows it as protected with
 * a note, and normalize maps it to plain protected.
 */
package app.core;

public final class ProtectedStaticModifier extends VisibilityLevel {
    public static final ProtectedStaticModifier INSTANCE;

    static {
        INSTANCE = new ProtectedStaticModifier();
    }

    public ProtectedStaticModifier() {
        super("protected_static", true);
    }

    @Override
    public String getName() {
        return "protected/*protected static*/";
    }

    @Override
    public VisibilityLevel normalize() {
        return VisibilityLevels.Protected.INSTANCE;
    }
}
