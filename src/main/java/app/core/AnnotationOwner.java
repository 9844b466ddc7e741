package app.core;

/**
 * Something that carries annotations (ChartAnnotationSource).
 */
public interface AnnotationOwner {
}
