/*
 * Holds an order id, a price and a quantity as one serializable value. Setters call checkMutable
 * before assigning, writeFields and readFields move the three fields in one fixed order, and
 * equals, hashCode and toString build on the same three fields plus the base class.
 */
package com.fenvetro.mobile.dxplatform.api.order;

import app.core.ArrayReader;
import app.core.ArrayWriter;
import com.fenvetro.pipestone.common.api.BaseTransferObject;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

// Transfer object of the pipestone protocol; fields as the client reads and writes them.
public class ProtectionOrderTO extends BaseTransferObject {
    /**
     * A shared default instance, which the static block resolves once while the class loads,
     * before any caller can reach EMPTY.
     */
    public static final ProtectionOrderTO EMPTY = new ProtectionOrderTO();

    static {
        EMPTY.resolve();
    }

    /**
     * Fields start as an empty string and zeros, so a freshly built instance has no null fields.
     */
    public String orderId = "";
    public long price = 0;
    public long quantity = 0;

    public ProtectionOrderTO() {
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        checkMutable();
        this.orderId = orderId;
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

    @Override
    public void writeFields(ArrayWriter output) throws IOException {
        super.writeFields(output);
        int proto = output.getProtocolVersion();
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        // The wire order is orderId, price, quantity, and readFields must consume them in the same
        // order or values land in the wrong fields.
        output.writeString(orderId);
        output.writeLong(price);
        output.writeLong(quantity);
    }

    @Override
    public void readFields(ArrayReader input) throws IOException {
        super.readFields(input);
        int proto = input.getProtocolVersion();
        // Versions below 29 are rejected before any of this class's own fields are read.
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        orderId = input.readString();
        price = input.readLong();
        quantity = input.readLong();
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ProtectionOrderTO) || !super.equals(other)) {
            return false;
        }
        ProtectionOrderTO o = (ProtectionOrderTO) other;
        // Objects.equals boxes the long fields and compares their values, so instances with equal
        // id, price and quantity are equal whenever the base class also agrees.
        return Objects.equals(orderId, o.orderId) && Objects.equals(price, o.price) && Objects.equals(quantity, o.quantity);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), orderId, price, quantity);
    }

    @Override
    public String toString() {
        return "ProtectionOrderTO(orderId=" + orderId + ", price=" + price + ", quantity=" + quantity + ")";
    }
}
