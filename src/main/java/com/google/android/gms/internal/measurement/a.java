/*
 * Wraps a value in Instance, whose get and getFlags both return it, so one object serves as
 * FlagSupplier, FlagsSupplier and ValueSupplier. b wraps its argument unchanged. a reads the
 * supplier once, through getFlags for a FlagsSupplier and through get otherwise, and wraps that
 * value.
 */
package com.google.android.gms.internal.measurement;

import app.core.FlagSupplier;
import app.core.FlagsSupplier;
import app.core.ValueSupplier;

/** Suppliers of the measurement flags: b hands out one instance, a keeps the first value it gets. */
public final class a {
    @SuppressWarnings("unchecked")
    public static <T> T b(Object instance) {
        return (T) new Instance(instance);
    }

    @SuppressWarnings("unchecked")
    public static <T> T a(T supplier) {
        return (T) new Instance(supplier instanceof FlagsSupplier ? ((FlagsSupplier) supplier).getFlags() : ((ValueSupplier) supplier).get());
    }

    static final class Instance implements FlagSupplier, FlagsSupplier, ValueSupplier {
        final Object value;

        Instance(Object value) {
            this.value = value;
        }

        @Override
        public Object get() {
            return value;
        }

        @Override
        public Object getFlags() {
            return value;
        }
    }
}
