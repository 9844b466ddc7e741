/*
 * Wraps one OrderEntryTypeEnum value as a transfer object that is written and read as a single
 * object field. It starts as the code-0 constant, UNDEFINED. A shared EMPTY instance with that
 * default is resolved when the class loads and is also exposed as UNDEFINED.
 */
package com.fenvetro.mobile.dxplatform.api.editor;

import app.core.ArrayReader;
import app.core.ArrayWriter;
import com.fenvetro.pipestone.common.api.BaseTransferObject;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

// Transfer object of the pipestone protocol; fields as the client reads and writes them.
public class OrderEntryTypeTO extends BaseTransferObject {
    public static final OrderEntryTypeTO EMPTY = new OrderEntryTypeTO();

    static {
        EMPTY.resolve();
    }

    /**
     * values() returns the constants in code order, so index 0 is OrderEntryTypeEnum.UNDEFINED.
     */
    public OrderEntryTypeEnum type = OrderEntryTypeEnum.values()[0];

    /** The type's name, as the editor compares types. */
    public String getCode() {
        // A null type gives an empty string instead of an exception.
        return type == null ? "" : type.toString();
    }

    public OrderEntryTypeTO() {
    }

    /**
     * Returns the same field as getType().
     */
    public OrderEntryTypeEnum Q() {
        return type;
    }

    public OrderEntryTypeEnum getType() {
        return type;
    }

    /** Sets the type (the name the editor models use). */
    public void setValue(OrderEntryTypeEnum type) {
        // Goes through setType, so the mutability check still applies.
        setType(type);
    }

    public void setType(OrderEntryTypeEnum type) {
        checkMutable();
        this.type = type;
    }

    /**
     * This is the same object as EMPTY, not a separate instance. It is assigned after the static
     * block, because static fields initialize in textual order.
     */
    public static final OrderEntryTypeTO UNDEFINED = EMPTY;

    @Override
    public void writeFields(ArrayWriter output) throws IOException {
        super.writeFields(output);
        int proto = output.getProtocolVersion();
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        output.writeObject(type);
    }

    @Override
    public void readFields(ArrayReader input) throws IOException {
        super.readFields(input);
        int proto = input.getProtocolVersion();
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        // The cast lets null through, which getCode turns into an empty string.
        type = (OrderEntryTypeEnum) input.readObject();
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof OrderEntryTypeTO) || !super.equals(other)) {
            return false;
        }
        OrderEntryTypeTO o = (OrderEntryTypeTO) other;
        return Objects.equals(type, o.type);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), type);
    }

    @Override
    public String toString() {
        return "OrderEntryTypeTO(type=" + type + ")";
    }
}
