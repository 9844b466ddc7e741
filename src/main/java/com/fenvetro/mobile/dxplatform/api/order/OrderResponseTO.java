/*
 * Holds the list of OrderTO entries sent in reply. The list defaults to an empty ListTO and is
 * written and read as one object after the superclass part, for protocol 29 and above. resolve
 * forwards to the list once the superclass step succeeds, and equality and hashing compare the
 * list along with the superclass state.
 */
package com.fenvetro.mobile.dxplatform.api.order;

import app.core.ArrayReader;
import app.core.ArrayWriter;
import app.core.TransferObject;
import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

// Transfer object of the pipestone protocol; fields as the client reads and writes them.
public class OrderResponseTO extends BaseTransferObject {
    public ListTO<OrderTO> orders = new ListTO<>();

    public OrderResponseTO() {
    }

    public ListTO<OrderTO> getOrders() {
        return orders;
    }

    public void setOrders(ListTO<OrderTO> orders) {
        checkMutable();
        // The given list is stored by reference, so any later change to that same list object is
        // seen here; null is accepted.
        this.orders = orders;
    }

    @Override
    public void writeFields(ArrayWriter output) throws IOException {
        super.writeFields(output);
        int proto = output.getProtocolVersion();
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        output.writeObject(orders);
    }

    @Override
    public void readFields(ArrayReader input) throws IOException {
        super.readFields(input);
        int proto = input.getProtocolVersion();
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        // This cast checks only the outer ListTO type, not the elements inside it.
        orders = (ListTO<OrderTO>) input.readObject();
    }

    @Override
    public boolean resolve() {
        if (super.resolve()) {
            // A null list is skipped, and nothing is resolved when super.resolve() returns false.
            if (orders != null) {
                orders.resolve();
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof OrderResponseTO) || !super.equals(other)) {
            return false;
        }
        OrderResponseTO o = (OrderResponseTO) other;
        return Objects.equals(orders, o.orders);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), orders);
    }

    @Override
    public String toString() {
        return "OrderResponseTO(orders=" + orders + ")";
    }
}
