/*
 * Lets Java code get a Kotlin KClass for a Java Class through Kotlin's
 * JvmClassMappingKt.getKotlinClass.
 */
package app.core;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

/**
 * Kotlin class references for Java callers.
 */
public final class ClassReferences {
    private ClassReferences() {
    }

    public static <T> KClass<T> kotlinClassOf(Class<T> type) {
        return JvmClassMappingKt.getKotlinClass(type);
    }
}
