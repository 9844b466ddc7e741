/*
 * Wraps a declaration name so that names can be sorted, compared and used as map or set keys;
 * ordering, equality and hashing all go by the name string alone.
 */
package app.core;

/** A name of a declaration. */
public final class Identifier implements Comparable<Identifier> {
    public final String name;

    public Identifier(String name) {
        this.name = name;
    }

    public static Identifier of(String name) {
        return new Identifier(name);
    }

    /**
     * Orders by String.compareTo, so by UTF-16 code units and case-sensitively: "B" sorts before
     * "a".
     */
    public int compareWith(Identifier other) {
        return name.compareTo(other.name);
    }

    @Override
    public int compareTo(Identifier other) {
        return compareWith(other);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Identifier && ((Identifier) other).name.equals(name);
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
