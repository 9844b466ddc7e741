/*
 * Builds types that carry a given Annotations set. replaceAnnotations swaps the annotations of an
 * existing type, and simpleTypeWith creates a simple type from a set.
 */
package app.core;

public abstract class TypeAnnotationsKt {
    public static final kotlin.reflect.jvm.internal.impl.types.j replaceAnnotations(kotlin.reflect.jvm.internal.impl.types.j type, Annotations annotations) {
        Intrinsics.g(type, "<this>");
        Intrinsics.g(annotations, "newAnnotations");
        // The comparison is by identity, so an equal but distinct Annotations instance still goes
        // through the replacement steps.
        if (kotlin.reflect.jvm.internal.impl.types.b.a(type) == annotations) {
            return type;
        }

        AnnotationsAttribute attribute = kotlin.reflect.jvm.internal.impl.types.b.b(type);
        kotlin.reflect.jvm.internal.impl.types.j simpleType = attribute != null ? type.t(attribute) : null;
        if (simpleType != null) {
            type = simpleType;
        }

        // An empty new set stops here, after any existing attribute has been handled, so no empty
        // attribute is attached.
        if (!annotations.iterator().hasNext() && annotations.isEmpty()) {
            return type;
        }

        kotlin.reflect.jvm.internal.impl.types.j simpleType2 = type.s(new AnnotationsAttribute(annotations));
        return simpleType2;
    }

    public static final kotlin.reflect.jvm.internal.impl.types.j simpleTypeWith(Annotations annotations) {
        Intrinsics.g(annotations, "<this>");

        return SimpleTypeFactory.DefaultImpls.create(kotlin.reflect.jvm.internal.impl.types.c.a, annotations, null, null, 6, null);
    }
}
