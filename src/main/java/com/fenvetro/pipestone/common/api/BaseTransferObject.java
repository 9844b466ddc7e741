package com.fenvetro.pipestone.common.api;

import java.io.IOException;
import java.io.Serializable;
import java.util.Objects;

import app.core.ArrayReader;
import app.core.ArrayWriter;
import app.core.TransferObject;

/**
 * Common superclass to all objects that can be transferred over network.
 */
public abstract class BaseTransferObject implements TransferObject, Cloneable, Serializable {
    /** Indicates that object state is incomplete - something was not transferred */
    public boolean incomplete;
    /** If {@code true} then this object cannot be modified. */
    public transient boolean frozen;

    public static Object requireValue(Object val) {
        return Objects.requireNonNull(val, "Cannot set null value to transfer object field");
    }

    @Override
    public void mergeFrom(TransferObject source) {
        // The diff is applied only to an incomplete object. The flag is cleared anyway, also when
        // source is null.
        if (source != null && incomplete) {
            applyDiff((BaseTransferObject) source);
        }
        incomplete = false;
    }

    /**
     * Called only if {@code incomplete == true} to merge all fields from the supplied object.
     */
    public void applyDiff(BaseTransferObject source) {
    }

    @Override
    public void writeTo(ArrayWriter os) throws IOException {
        // Only frozen objects may be written.
        checkFrozen();
        os.writeBoolean(incomplete);
        writeFields(os);
    }

    /** Writes the fields of the subclass; each subclass writes its own after calling super. */
    public void writeFields(ArrayWriter os) throws IOException {
    }

    /** Reads what {@link #writeFields} writes, in the same order. */
    public void readFields(ArrayReader is) throws IOException {
    }

    /** Freezes the object; subclasses also resolve the objects they hold when this returns true. */
    @Override
    public boolean resolve() {
        return freeze();
    }

    /**
     * A new object of this class: a plain copy, or with an allocator the diff against it. Subclasses
     * fill in their fields through propagateIncomplete.
     */
    @Override
    public BaseTransferObject copy(TransferObject allocator) {
        BaseTransferObject copy = clone();
        propagateIncomplete(allocator, copy);
        return copy;
    }

    @Override
    public TransferObject diff(TransferObject previous) {
        return copy(previous);
    }

    @Override
    public TransferObject diffFrom(TransferObject previous) {
        return diff(previous);
    }

    /**
     * Returns a mutable clone of this object if it is frozen, otherwise returns this object.
     */
    public BaseTransferObject copyIfFrozen() {
        return frozen ? clone() : this;
    }

    @Override
    public BaseTransferObject clone() {
        try {
            BaseTransferObject clone = (BaseTransferObject) super.clone();
            // super.clone() copies fields shallowly. The copy is always writable, even when this
            // object is frozen.
            clone.frozen = false;
            return clone;
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException("Cannot clone ", e);
        }
    }

    public void propagateIncomplete(TransferObject source, TransferObject target) {
        // The target must be a BaseTransferObject or the cast throws. Nothing changes when source
        // is null.
        if (source != null) {
            ((BaseTransferObject) target).incomplete = true;
        }
    }

    public final void checkComplete() {
        if (incomplete) {
            throw new IllegalStateException("Cannot execute this operation on incomplete object");
        }
    }

    public final void checkFrozen() {
        if (!frozen) {
            throw new IllegalStateException("Objects must be immutable to pass over network");
        }
    }

    public final void checkMutable() {
        if (frozen) {
            throw new IllegalStateException("Cannot modify immutable object");
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        BaseTransferObject that = (BaseTransferObject) o;

        // Compares only class and the incomplete flag. frozen does not affect equality.
        return this.incomplete == that.incomplete;
    }

    @Override
    public int hashCode() {
        return incomplete ? 1 : 0;
    }

    @Override
    public boolean freeze() {
        // Returns true only on the call that actually freezes the object.
        boolean result = !frozen;
        frozen = true;
        return result;
    }

    @Override
    public String toString() {
        // i/c marks incomplete or complete, and r/w marks frozen or writable.
        return "BTO{" + (incomplete ? 'i' : 'c') + (frozen ? 'r' : 'w') + '}';
    }

    @Override
    public void readFrom(ArrayReader is) throws IOException {
        incomplete = is.readBoolean();
        readFields(is);
    }
}
