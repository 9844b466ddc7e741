/*
 * Holds one shared qualified-name constant for java.lang.Class, and its getter returns that same
 * instance.
 */
package app.core;

public abstract class ClassIds {
    public static final kotlin.reflect.jvm.internal.impl.name.FqName javaLangClassId = new kotlin.reflect.jvm.internal.impl.name.FqName("java.lang.Class");

    public static final kotlin.reflect.jvm.internal.impl.name.FqName getJavaLangClassId() {
        return javaLangClassId;
    }
}
