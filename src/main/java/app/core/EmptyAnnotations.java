/*
 * Caches Kotlin reflection's empty Annotations instance at class load, and getEmpty returns that
 * same object on every call.
 */
package app.core;

public abstract class EmptyAnnotations {
    public static final kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations empty = kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations.Companion.getEMPTY();

    public static final kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations getEmpty() {
        return empty;
    }
}
