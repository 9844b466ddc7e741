/*
 * Describes an order as the editor builds it: entry type, side, quantity, expiration, expire time
 * and order id. Each setter calls checkMutable before storing. writeFields writes the base fields,
 * rejects protocol versions below 29, then writes the six fields in declaration order, and
 * readFields reads them back in that order. The priced, stop-attach and protected templates extend
 * this class and append their fields after these six, so reordering anything here shifts every
 * subclass's stream layout.
 */
package com.fenvetro.mobile.dxplatform.api.editor.template;

import app.core.ArrayReader;
import app.core.ArrayWriter;
import app.core.TransferObject;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO;
import com.fenvetro.mobile.dxplatform.api.order.OrderExpirationEnum;
import com.fenvetro.mobile.dxplatform.api.order.OrderOperationEnum;
import com.fenvetro.pipestone.common.api.BaseTransferObject;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

// Transfer object of the pipestone protocol; fields as the client reads and writes them.
public class OrderTemplateTO extends BaseTransferObject {
    public OrderEntryTypeTO entryType = new OrderEntryTypeTO();
    /**
     * values()[0] takes the first declared constant, so reordering OrderOperationEnum or
     * OrderExpirationEnum changes these defaults.
     */
    public OrderOperationEnum side = OrderOperationEnum.values()[0];
    /**
     * quantity and expireTime are raw longs that start at 0; no range or unit is enforced here.
     */
    public long quantity = 0;
    public OrderExpirationEnum expiration = OrderExpirationEnum.values()[0];
    public long expireTime = 0;
    /**
     * orderId starts empty rather than null.
     */
    public String orderId = "";

    public OrderTemplateTO() {
    }

    public OrderEntryTypeTO getEntryType() {
        return entryType;
    }

    public void setEntryType(OrderEntryTypeTO entryType) {
        checkMutable();
        this.entryType = entryType;
    }

    public OrderOperationEnum getSide() {
        return side;
    }

    public void setSide(OrderOperationEnum side) {
        checkMutable();
        this.side = side;
    }

    public long getQuantity() {
        return quantity;
    }

    public void setQuantity(long quantity) {
        checkMutable();
        this.quantity = quantity;
    }

    public OrderExpirationEnum getExpiration() {
        return expiration;
    }

    public void setExpiration(OrderExpirationEnum expiration) {
        checkMutable();
        this.expiration = expiration;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        checkMutable();
        this.expireTime = expireTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        checkMutable();
        this.orderId = orderId;
    }

    @Override
    public void writeFields(ArrayWriter output) throws IOException {
        super.writeFields(output);
        int proto = output.getProtocolVersion();
        // At protocol 28 the base fields are already written when this throws, so the stream ends
        // after the base part; 29 and above continue.
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        output.writeObject(entryType);
        output.writeObject(side);
        output.writeLong(quantity);
        output.writeObject(expiration);
        output.writeLong(expireTime);
        output.writeString(orderId);
    }

    @Override
    public void readFields(ArrayReader input) throws IOException {
        super.readFields(input);
        int proto = input.getProtocolVersion();
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        // Each object read is cast to its field type; a mismatched type throws ClassCastException,
        // and a null entry type is stored and later skipped by resolve.
        entryType = (OrderEntryTypeTO) input.readObject();
        side = (OrderOperationEnum) input.readObject();
        quantity = input.readLong();
        expiration = (OrderExpirationEnum) input.readObject();
        expireTime = input.readLong();
        orderId = input.readString();
    }

    @Override
    public boolean resolve() {
        // A false base result skips entryType and returns false.
        if (super.resolve()) {
            if (entryType != null) {
                entryType.resolve();
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof OrderTemplateTO) || !super.equals(other)) {
            return false;
        }
        OrderTemplateTO o = (OrderTemplateTO) other;
        // The long fields are boxed by Objects.equals, which compares their values, so this
        // matches comparing them with ==.
        return Objects.equals(entryType, o.entryType) && Objects.equals(side, o.side) && Objects.equals(quantity, o.quantity) && Objects.equals(expiration, o.expiration) && Objects.equals(expireTime, o.expireTime) && Objects.equals(orderId, o.orderId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), entryType, side, quantity, expiration, expireTime, orderId);
    }

    @Override
    public String toString() {
        return "OrderTemplateTO(entryType=" + entryType + ", side=" + side + ", quantity=" + quantity + ", expiration=" + expiration + ", expireTime=" + expireTime + ", orderId=" + orderId + ")";
    }
}
