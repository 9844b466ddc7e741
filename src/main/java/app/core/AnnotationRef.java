package app.core;

/**
 * An annotation that ChartAnnotationSource resolves by its qualified name.
 */
public interface AnnotationRef {
}
