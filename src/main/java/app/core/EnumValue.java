/*
 * Wraps an enum constant as a named annotation argument. It reports the enum's class identifier
 * and the constant's name as an Identifier.
 */
package app.core;

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt;

public final class EnumValue extends AnnotationArgument implements EnumValueArgument {
    public final Enum value;

    public EnumValue(Identifier name, Enum enumValue) {
        super(name, null);
        Intrinsics.g(enumValue, "value");

        this.value = enumValue;
    }

    @Override // app.core.EnumValueArgument
    public ClassIdentifier getEnumClassId() {
        Class<?> enumClass = this.value.getClass();
        // A constant that has its own body is an instance of an anonymous subclass, which is not
        // itself an enum, so the enclosing enum class is used instead.
        if (!enumClass.isEnum()) {
            enumClass = enumClass.getEnclosingClass();
        }
        Intrinsics.d(enumClass);
        return ReflectClassUtilKt.a(enumClass);
    }

    @Override // app.core.EnumValueArgument
    public Identifier getEntryName() {
        // Uses name(), not toString(), so an overridden toString cannot change the entry name.
        String str = this.value.name();
        Intrinsics.f(str, "name(...)");
        return Identifier.of(str);
    }
}
