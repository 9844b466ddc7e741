package app.core;

/** Dagger module of the application's name: the package the manifest names. */
public final class NameModule {
    public static String provideName() {
        return "com.fenvetro.aurora.mobile.android";
    }
}
