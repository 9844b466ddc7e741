package app.core;

/** The value of an annotation argument. */
public interface AnnotationValue {
}
