/*
 * Order event: the base type and timestamp followed by the order itself, an error and a position
 * code. OrderPartiallyFilledEventTO appends a quantity after these three fields, so changing their
 * order or count shifts that subclass's reads as well. resolve walks into the nested order and
 * error after the base resolve succeeds.
 */
package com.fenvetro.mobile.dxplatform.api.events.order;

import app.core.ArrayReader;
import app.core.ArrayWriter;
import app.core.TransferObject;
import com.fenvetro.mobile.dxplatform.api.events.EventTO;
import com.fenvetro.mobile.dxplatform.api.order.OrderTO;
import com.fenvetro.pipestone.api.util.ErrorTO;
import java.io.IOException;
import java.util.Objects;

// Transfer object of the pipestone protocol; fields as the client reads and writes them.
public class OrderEventTO extends EventTO {
    /**
     * Nested objects start as fresh instances, not null.
     */
    public OrderTO order = new OrderTO();
    public ErrorTO error = new ErrorTO();
    public String positionCode = "";

    public OrderEventTO() {
    }

    public OrderTO getOrder() {
        return order;
    }

    public void setOrder(OrderTO order) {
        checkMutable();
        this.order = order;
    }

    public ErrorTO getError() {
        return error;
    }

    public void setError(ErrorTO error) {
        checkMutable();
        this.error = error;
    }

    public String getPositionCode() {
        return positionCode;
    }

    public void setPositionCode(String positionCode) {
        checkMutable();
        this.positionCode = positionCode;
    }

    @Override
    public void writeFields(ArrayWriter output) throws IOException {
        super.writeFields(output);
        // Wire order after the base fields is order, error, positionCode; readFields reads the
        // same sequence.
        output.writeObject(order);
        output.writeObject(error);
        output.writeString(positionCode);
    }

    @Override
    public void readFields(ArrayReader input) throws IOException {
        super.readFields(input);
        // Casts fail with ClassCastException if the reader returns another object type at these
        // positions.
        order = (OrderTO) input.readObject();
        error = (ErrorTO) input.readObject();
        positionCode = input.readString();
    }

    @Override
    public boolean resolve() {
        // Both nested objects resolve only when the base resolve returns true; a null one is
        // skipped, since the setters accept null.
        if (super.resolve()) {
            if (order != null) {
                order.resolve();
            }
            if (error != null) {
                error.resolve();
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof OrderEventTO) || !super.equals(other)) {
            return false;
        }
        OrderEventTO o = (OrderEventTO) other;
        // Equality needs all three fields plus the base type and timestamp to match.
        return Objects.equals(order, o.order) && Objects.equals(error, o.error) && Objects.equals(positionCode, o.positionCode);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), order, error, positionCode);
    }

    @Override
    public String toString() {
        return "OrderEventTO(order=" + order + ", error=" + error + ")";
    }
}
