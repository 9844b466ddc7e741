package app.core;

/** A class by its package and its name inside the package. */
public final class ClassIdentifier {
    public final PackageName packageName;
    public final String relativeName;

    public ClassIdentifier(PackageName packageName, String relativeName) {
        this.packageName = packageName;
        this.relativeName = relativeName;
    }

    public PackageName getPackageName() {
        return packageName;
    }
}
