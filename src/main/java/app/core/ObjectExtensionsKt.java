/*
 * Returns its argument unchanged after the Preconditions parameter check on it.
 */
package app.core;

public abstract class ObjectExtensionsKt {
    public static final Object identity(Object obj) {
        Preconditions.checkParameterNotNull(obj, "<this>");
        return obj;
    }
}
