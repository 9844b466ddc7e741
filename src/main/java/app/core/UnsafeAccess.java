/*
 * Obtains the JVM's sun.misc.Unsafe once, by reflection on its private theUnsafe field, and wraps
 * its raw get and put calls for object and int fields addressed by offset.
 */
package app.core;

import java.lang.reflect.Field;

import sun.misc.Unsafe;

/** Reads and writes object fields by offset. */
public final class UnsafeAccess {
    public static final Unsafe UNSAFE = load();

    public static Unsafe load() {
        try {
            Field field = Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            return (Unsafe) field.get(null);
        } catch (ReflectiveOperationException e) {
            // A reflection failure surfaces while UNSAFE is initialized, so the class fails to
            // load and none of its methods can be used.
            throw new IllegalStateException(e);
        }
    }

    public static Object getObject(Object target, long offset) {
        return UNSAFE.getObject(target, offset);
    }

    public static void putObject(Object target, long offset, Object value) {
        UNSAFE.putObject(target, offset, value);
    }

    public static int getInt(Object target, long offset) {
        return UNSAFE.getInt(target, offset);
    }

    public static void putInt(Object target, long offset, int value) {
        UNSAFE.putInt(target, offset, value);
    }
}
