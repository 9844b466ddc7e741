/*
 * Represents a JVM class together with the Kotlin class header read from it by reflection.
 * fromClass builds one only when a header is found, and the visitor methods replay the class's
 * annotations and members through ClassStructureLoader rather than reading the byte array they
 * receive.
 */
package app.core;

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt;
import kotlin.reflect.jvm.internal.impl.load.kotlin.header.KotlinClassHeader;

public final class ReflectKotlinClass implements kotlin.reflect.jvm.internal.impl.load.kotlin.d {
    public static final Factory factory = new Factory(null);
    public final Class klass;
    public final KotlinClassHeader header;

    public static final class Factory {
        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Feeds the class's annotations into a fresh header reader and returns null when
         * headerReader.n() gives no header, so callers must handle null.
         */
        public final ReflectKotlinClass fromClass(Class cls) {
            Intrinsics.g(cls, "klass");
            kotlin.reflect.jvm.internal.impl.load.kotlin.header.a headerReader =
                    new kotlin.reflect.jvm.internal.impl.load.kotlin.header.a();
            ClassStructureLoader.INSTANCE.loadAnnotations(cls, headerReader);
            KotlinClassHeader header = headerReader.n();
            if (header == null) {
                return null;
            }
            return new ReflectKotlinClass(cls, header, null);
        }

        public Factory() {
        }
    }

    public ReflectKotlinClass(Class cls, KotlinClassHeader kotlinClassHeader, DefaultConstructorMarker defaultConstructorMarker) {
        this(cls, kotlinClassHeader);
    }

    public final Class getKlass() {
        return this.klass;
    }

    @Override
    public ClassIdentifier e() {
        return ReflectClassUtilKt.a(this.klass);
    }

    /**
     * Equality and hashCode both depend only on the wrapped class, not the header, so two
     * instances for the same class are equal.
     */
    @Override
    public boolean equals(Object obj) {
        return (obj instanceof ReflectKotlinClass) && Intrinsics.b(this.klass, ((ReflectKotlinClass) obj).klass);
    }

    /**
     * Builds a class file path: the class name goes through TextReplace.replaceChar with '.' and
     * '/', and ".class" is appended, so a nested class keeps the '$' of its binary name.
     */
    @Override
    public String f() {
        String name = this.klass.getName();
        Intrinsics.f(name, "getName(...)");
        return TextReplace.replaceChar(name, '.', '/', false, 4, (Object) null) + ".class";
    }

    @Override
    public KotlinClassHeader g() {
        return this.header;
    }

    /**
     * The byte array is not read; annotations come from the loaded class itself.
     */
    @Override
    public void h(kotlin.reflect.jvm.internal.impl.load.kotlin.d.c visitor, byte[] bArr) {
        Intrinsics.g(visitor, "visitor");
        ClassStructureLoader.INSTANCE.loadAnnotations(this.klass, visitor);
    }

    @Override
    public int hashCode() {
        return this.klass.hashCode();
    }

    @Override
    public void i(kotlin.reflect.jvm.internal.impl.load.kotlin.d.d_2 visitor, byte[] bArr) {
        Intrinsics.g(visitor, "visitor");
        ClassStructureLoader.INSTANCE.visitMembers(this.klass, visitor);
    }

    @Override
    public String toString() {
        return ReflectKotlinClass.class.getName() + ": " + this.klass;
    }

    public ReflectKotlinClass(Class cls, KotlinClassHeader kotlinClassHeader) {
        this.klass = cls;
        this.header = kotlinClassHeader;
    }
}
