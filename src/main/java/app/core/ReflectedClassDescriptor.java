/*
 * Annotation argument holding a Java Class literal, resolved to a TypeDescriptor on demand.
 */
package app.core;

public final class ReflectedClassDescriptor extends AnnotationArgument implements ClassLiteralArgument {
    public final Class klass;
    public ReflectedClassDescriptor(Identifier name, Class klass) {
        super(name, null);
        RuntimeChecks.checkNotNullParameter(klass, "klass");
        this.klass = klass;
    }

    @Override
    public TypeDescriptor getClassDescriptor() {
        // Resolves on every call; nothing is stored, so repeated calls ask the resolver again.
        return TypeResolver.INSTANCE.resolve(klass);
    }
}
