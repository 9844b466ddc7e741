/*
 * Carries the figures for issuing an order (price, quantity, margin and commission) as longs,
 * together with an error object. All four numbers start at 0 and the error at a new ErrorTO.
 * Setters call checkMutable() first. For protocol 29 and up, writeFields and readFields move the
 * four longs and then the error in one order, and resolve reaches only the error, the one object
 * field.
 */
package com.fenvetro.mobile.dxplatform.api.editor;

import app.core.ArrayReader;
import app.core.ArrayWriter;
import app.core.TransferObject;
import com.fenvetro.pipestone.api.util.ErrorTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

// Transfer object of the pipestone protocol; fields as the client reads and writes them.
public class OrderIssueDetailsTO extends BaseTransferObject {
    public long price = 0;
    public long quantity = 0;
    public long margin = 0;
    public long commission = 0;
    /**
     * Starts as a fresh ErrorTO rather than null, so a new object's error can be read without a
     * null check until setError or readFields replaces it.
     */
    public ErrorTO error = new ErrorTO();

    public OrderIssueDetailsTO() {
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        checkMutable();
        this.price = price;
    }

    public long getQuantity() {
        return quantity;
    }

    public void setQuantity(long quantity) {
        checkMutable();
        this.quantity = quantity;
    }

    public long getMargin() {
        return margin;
    }

    public void setMargin(long margin) {
        checkMutable();
        this.margin = margin;
    }

    public long getCommission() {
        return commission;
    }

    public void setCommission(long commission) {
        checkMutable();
        this.commission = commission;
    }

    public ErrorTO getError() {
        return error;
    }

    public void setError(ErrorTO error) {
        checkMutable();
        this.error = error;
    }

    @Override
    public void writeFields(ArrayWriter output) throws IOException {
        super.writeFields(output);
        int proto = output.getProtocolVersion();
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        // readFields reads the same four longs in the same order, so swapping two lines here would
        // swap those values on the reading side.
        output.writeLong(price);
        output.writeLong(quantity);
        output.writeLong(margin);
        output.writeLong(commission);
        output.writeObject(error);
    }

    @Override
    public void readFields(ArrayReader input) throws IOException {
        super.readFields(input);
        int proto = input.getProtocolVersion();
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        price = input.readLong();
        quantity = input.readLong();
        margin = input.readLong();
        commission = input.readLong();
        error = (ErrorTO) input.readObject();
    }

    @Override
    public boolean resolve() {
        if (super.resolve()) {
            // The longs need no resolution; only the error is passed on, and only if it is
            // non-null.
            if (error != null) {
                error.resolve();
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof OrderIssueDetailsTO) || !super.equals(other)) {
            return false;
        }
        OrderIssueDetailsTO o = (OrderIssueDetailsTO) other;
        // Objects.equals boxes the longs and compares them by value.
        return Objects.equals(price, o.price) && Objects.equals(quantity, o.quantity) && Objects.equals(margin, o.margin) && Objects.equals(commission, o.commission) && Objects.equals(error, o.error);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), price, quantity, margin, commission, error);
    }

    @Override
    public String toString() {
        return "OrderIssueDetailsTO(price=" + price + ", quantity=" + quantity + ", margin=" + margin + ", commission=" + commission + ", error=" + error + ")";
    }
}
