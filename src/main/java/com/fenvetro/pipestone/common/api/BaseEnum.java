/*
 * Network-transferable enum constants identified by an int code. Each instance is frozen when
 * built and writes its code and name after the base fields. Merging and diffing are disabled:
 * mergeFrom does nothing, applyDiff throws and diff returns the instance itself. Ordering and hash
 * use the code alone.
 */
package com.fenvetro.pipestone.common.api;

import java.io.IOException;

import app.core.ArrayReader;
import app.core.ArrayWriter;
import app.core.TransferObject;

/**
 * This is a base class for any enum that wants to be passed over network.
 */
public abstract class BaseEnum<E extends BaseEnum<E>> extends BaseTransferObject implements
        Comparable<E> {
    public int code;
    public String name;

    public BaseEnum() {
        // Starts with code -1 and a null name until readFrom fills them.
        this(null, -1);
    }

    public BaseEnum(String s, int c) {
        code = c;
        name = s;

        // Frozen at once because the base writeTo refuses to write an object that is not frozen.
        freeze();
    }

    @Override
    public final void mergeFrom(TransferObject source) {
        // Do nothing
    }

    @Override
    public void writeTo(ArrayWriter os) throws IOException {
        super.writeTo(os);
        os.writeInt(code);
        os.writeString(name);
    }

    @Override
    public final void applyDiff(BaseTransferObject instance) {
        throw new UnsupportedOperationException("Enumerable is not diffable");
    }

    @Override
    public int compareTo(BaseEnum t) {
        return Integer.compare(this.getCode(), t.getCode());
    }

    @Override
    public E diff(TransferObject diff) {
        return (E) this;
    }

    public String name() {
        return name;
    }

    public String getName() {
        return name;
    }

    public int getCode() {
        return code;
    }

    @Override
    public final boolean equals(Object o) {
        // The super call first requires the same class and the same incomplete flag, so the cast
        // runs only on a same-class object.
        return super.equals(o) && this.code == ((BaseEnum) o).code;
    }

    @Override
    public final int hashCode() {
        return code;
    }

    @Override
    public String toString() {
        return name;
    }

    @Override
    public void readFrom(ArrayReader is) throws IOException {
        super.readFrom(is);
        code = is.readInt();
        name = is.readString();
    }

    public abstract E ofCode(int c);
}
