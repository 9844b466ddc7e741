/*
 * Declares three VisibilityLevel subclasses, each with a shared INSTANCE, that pass their name and
 * a flag to the superclass. Private passes false, while protected and public pass true. The
 * constructors are public, so INSTANCE is not the only possible object.
 */
package app.core;

/** The visibilities of declarations. */
public final class VisibilityLevels {
    public static final class Private extends VisibilityLevel {
        public static final Private INSTANCE = new Private();

        public Private() {
            super("private", false);
        }
    }

    public static final class Protected extends VisibilityLevel {
        public static final Protected INSTANCE = new Protected();

        public Protected() {
            super("protected", true);
        }
    }

    public static final class Public extends VisibilityLevel {
        public static final Public INSTANCE = new Public();

        public Public() {
            super("public", true);
        }
    }
}
