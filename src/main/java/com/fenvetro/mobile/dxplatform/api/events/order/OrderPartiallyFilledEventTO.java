/*
 * Partially filled order event: everything OrderEventTO carries plus a filled quantity as a long,
 * written last.
 */
package com.fenvetro.mobile.dxplatform.api.events.order;

import app.core.ArrayReader;
import app.core.ArrayWriter;
import java.io.IOException;
import java.util.Objects;

// Transfer object of the pipestone protocol; fields as the client reads and writes them.
public class OrderPartiallyFilledEventTO extends OrderEventTO {
    /**
     * Starts at 0 until set or read.
     */
    public long filledQuantity = 0;

    public OrderPartiallyFilledEventTO() {
    }

    public long getFilledQuantity() {
        return filledQuantity;
    }

    public void setFilledQuantity(long filledQuantity) {
        checkMutable();
        this.filledQuantity = filledQuantity;
    }

    @Override
    public void writeFields(ArrayWriter output) throws IOException {
        super.writeFields(output);
        // Last on the wire, after the base fields, order, error and positionCode.
        output.writeLong(filledQuantity);
    }

    @Override
    public void readFields(ArrayReader input) throws IOException {
        super.readFields(input);
        // Read only after super.readFields has consumed every inherited field, matching the write
        // order.
        filledQuantity = input.readLong();
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof OrderPartiallyFilledEventTO) || !super.equals(other)) {
            return false;
        }
        OrderPartiallyFilledEventTO o = (OrderPartiallyFilledEventTO) other;
        // super.equals already compares order, error, positionCode, type and timestamp, so only
        // the quantity is left here.
        return Objects.equals(filledQuantity, o.filledQuantity);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), filledQuantity);
    }

    @Override
    public String toString() {
        return "OrderPartiallyFilledEventTO(filledQuantity=" + filledQuantity + ")";
    }
}
