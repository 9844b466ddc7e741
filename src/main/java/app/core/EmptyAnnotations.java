package app.core;

public abstract class EmptyAnnotations {
    public static final kotlin.reflect.jvm.internal.impl.descriptors.a.a_2 empty = new kotlin.reflect.jvm.internal.impl.descriptors.a.a_2() {
    };

    /**
     * Always returns the same shared instance, which overrides nothing.
     */
    public static final kotlin.reflect.jvm.internal.impl.descriptors.a.a_2 getEmpty() {
        return empty;
    }
}
