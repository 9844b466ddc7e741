/*
 * Wraps one annotation argument value with its name, choosing the concrete subclass from the
 * value's runtime type in Factory.create; every subclass shares the name stored here and returned
 * by getName.
 */
package app.core;

import java.lang.annotation.Annotation;

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt;

public abstract class AnnotationArgument implements NamedArgument {
    public static final Factory factory = new Factory(null);
    public final SimpleName name;

    public static final class Factory {
        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Tests run in order and the first match wins: a class passing ReflectClassUtilKt.h
         * becomes an EnumValue, then annotations, reference arrays and Class objects each get
         * their own type, and anything else becomes a LiteralValue. Only reference arrays are
         * Object[], so a String[] becomes an ArrayValue while an int[] falls through to
         * LiteralValue.
         */
        public final AnnotationArgument create(Object value, SimpleName name) {
            Intrinsics.g(value, "value");
            Class<?> cls = value.getClass();
            if (ReflectClassUtilKt.h(cls)) {
                return new EnumValue(name, (Enum) value);
            }
            if (value instanceof Annotation) {
                return new AnnotationValue(name, (Annotation) value);
            }
            if (value instanceof Object[]) {
                return new ArrayValue(name, (Object[]) value);
            }
            if (value instanceof Class) {
                return new ReflectedClassDescriptor(name, (Class) value);
            }
            return new LiteralValue(name, value);
        }

        public Factory() {
        }
    }

    public AnnotationArgument(SimpleName name, DefaultConstructorMarker defaultConstructorMarker) {
        this(name);
    }

    @Override // app.core.NamedArgument
    public SimpleName getName() {
        return this.name;
    }

    public AnnotationArgument(SimpleName name) {
        this.name = name;
    }
}
