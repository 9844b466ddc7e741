/*
 * Resolves an annotation value for a field and its descriptor. The nested resolver is a single
 * shared instance that rejects null arguments and resolves nothing, so every call on it returns
 * null.
 */
package app.core;

public interface AnnotationResolver {
    AnnotationValue resolveAnnotation(FieldElement field, FieldDescriptor descriptor);

    final class NoOpAnnotationResolver implements AnnotationResolver {
        public static final NoOpAnnotationResolver INSTANCE = new NoOpAnnotationResolver();

        @Override
        public AnnotationValue resolveAnnotation(FieldElement field, FieldDescriptor descriptor) {
            ParamChecks.checkNotNull(field, "field");
            ParamChecks.checkNotNull(descriptor, "descriptor");
            return null;
        }
    }
}
