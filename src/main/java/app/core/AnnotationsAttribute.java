package app.core;

/** A type attribute that holds the type's annotations. */
public final class AnnotationsAttribute {
    public final Annotations annotations;

    public AnnotationsAttribute(Annotations annotations) {
        this.annotations = annotations;
    }
}
