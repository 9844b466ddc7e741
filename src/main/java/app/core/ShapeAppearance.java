package app.core;

/** The shape of a drawable: the radius of its corners in pixels. */
public final class ShapeAppearance {
    public final float cornerRadius;

    public ShapeAppearance(float cornerRadius) {
        this.cornerRadius = cornerRadius;
    }
}
