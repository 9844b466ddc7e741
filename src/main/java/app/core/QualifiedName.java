package app.core;

/**
 * The fully qualified name an annotation is looked up by (ChartAnnotationSource.resolve).
 */
public interface QualifiedName {
}
