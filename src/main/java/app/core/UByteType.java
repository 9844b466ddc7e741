/*
 * Constant value of unsigned byte type. getType resolves the UByte class in a module and falls
 * back to an error type when it cannot be found.
 */
package app.core;

import kotlin.reflect.jvm.internal.impl.descriptors.FindClassInModuleKt;
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind;

public final class UByteType extends UnsignedConstantValue {
    public UByteType(byte value) {
        super(value);
    }

    @Override
    public TypeModel getType(ModuleModel module) {
        RuntimeChecks.checkParameterNotNull(module, "module");
        ClassModel uByteClass = FindClassInModuleKt.a(module, kotlin.reflect.jvm.internal.impl.builtins.d.a.A0);
        // Either a missing class or a missing default type leads to the NOT_FOUND_UNSIGNED_TYPE
        // error type.
        SimpleTypeModel defaultType = uByteClass != null ? uByteClass.getDefaultType() : null;
        return (TypeModel) (defaultType != null ? defaultType
                : ErrorTypes.createErrorType(ErrorTypeKind.NOT_FOUND_UNSIGNED_TYPE, "UByte"));
    }

    @Override
    public String toString() {
        // Prints the stored value as an int followed by .toUByte().
        int value = ((Number) getValue()).intValue();
        return value + ".toUByte()";
    }
}
