/*
 * Wraps a package's qualified name as a value. Instances with equal strings are equal, and both
 * the hash and the text come straight from the string, so it works as a map key.
 */
package app.core;

/** The qualified name of a package. */
public final class PackageName {
    public final String name;

    public PackageName(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PackageName && ((PackageName) other).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
