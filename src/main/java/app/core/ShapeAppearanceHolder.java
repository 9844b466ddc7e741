package app.core;

/** Something drawn in a shape that can be changed. */
public interface ShapeAppearanceHolder {
    ShapeAppearance getShapeAppearanceModel();

    void setShapeAppearanceModel(ShapeAppearance shapeAppearance);
}
