/*
 * Gives true only for Class instances that are primitive types such as int; parameterized or other
 * Type implementations give false.
 */
package app.core;

import java.lang.reflect.Type;

public abstract class TypeUtilsKt2 {
    public static boolean isPrimitiveType(Type type) {
        return (type instanceof Class) && ((Class) type).isPrimitive();
    }
}
