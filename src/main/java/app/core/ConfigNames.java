package app.core;

/** Names of the phenotype configuration of a package. */
public final class ConfigNames {
    public static String forPackage(String packageName) {
        return packageName;
    }

    public static String contentUri(String packageName) {
        return "content://com.google.android.gms.phenotype/" + packageName;
    }
}
