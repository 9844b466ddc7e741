/*
 * Wraps a name and renders it inside angle brackets, e.g. <foo>.
 */
package app.core;

public final class BracketedName {
    public final String name;

    public BracketedName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "<" + name + ">";
    }
}
