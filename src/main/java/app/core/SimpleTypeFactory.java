package app.core;

/** Makes simple types. */
public interface SimpleTypeFactory {
    final class DefaultImpls {
        /** A simple type of the given constructor with the annotations as its attribute. */
        public static kotlin.reflect.jvm.internal.impl.types.j create(kotlin.reflect.jvm.internal.impl.types.c constructor, Annotations annotations, Object arguments, Object owner, int mask, Object marker) {
            return new kotlin.reflect.jvm.internal.impl.types.j(constructor, new AnnotationsAttribute(annotations));
        }
    }
}
