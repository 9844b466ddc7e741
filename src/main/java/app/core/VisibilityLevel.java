/*
 * Names a visibility level and carries a transparency flag. Comparison is left to
 * Visibilities.INSTANCE. toString returns getName(), so a subclass that overrides getName also
 * changes toString.
 */
package app.core;

public abstract class VisibilityLevel {
    public final String name;
    public final boolean transparent;

    public VisibilityLevel(String name, boolean transparent) {
        NullChecks.checkParameter(name, "name");
        this.name = name;
        this.transparent = transparent;
    }

    public Integer compareVisibility(VisibilityLevel visibility) {
        NullChecks.checkParameter(visibility, "visibility");
        return Visibilities.INSTANCE.compare(this, visibility);
    }

    public String getName() {
        return this.name;
    }

    public final boolean isTransparent() {
        return this.transparent;
    }

    /**
     * Returns this unless a subclass overrides it with another level to use in its place.
     */
    public VisibilityLevel normalize() {
        return this;
    }

    @Override
    public final String toString() {
        return getName();
    }
}
