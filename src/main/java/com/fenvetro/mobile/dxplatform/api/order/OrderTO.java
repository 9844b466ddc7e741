/*
 * Describes one order through 21 fields: five strings of identifiers and text, an account key, an
 * instrument, four enum states, six longs, two flags, and two ProtectionOrderTO fields, takeProfit
 * and stopLoss. Every field starts non-null or zero. writeFields and readFields move the fields in
 * one fixed order after the superclass part, only for protocol 29 and above. resolve forwards to
 * the four nested transfer objects once the superclass step succeeds, and a shared EMPTY instance
 * is resolved during class initialization. Equality, hashing and toString cover all 21 fields.
 */
package com.fenvetro.mobile.dxplatform.api.order;

import app.core.ArrayReader;
import app.core.ArrayWriter;
import app.core.TransferObject;
import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO;
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

// Transfer object of the pipestone protocol; fields as the client reads and writes them.
public class OrderTO extends BaseTransferObject {
    /**
     * One instance is shared by every user of OrderTO.EMPTY. The static block resolves it as the
     * class initializes, so it is already resolved when first read.
     */
    public static final OrderTO EMPTY = new OrderTO();

    static {
        EMPTY.resolve();
    }

    public String orderId = "";
    public String orderGroupId = "";
    public String code = "";
    public String comment = "";
    public String note = "";
    /**
     * accountKey and instrument start as fresh empty objects, so a new order already has them to
     * serialize and resolve.
     */
    public AccountKeyTO accountKey = new AccountKeyTO();
    public InstrumentTO instrument = new InstrumentTO();
    /**
     * Each enum default is index 0 of a copied values() array. That is UNDEFINED for side, status
     * and expirationEnum; type takes whatever OrderTypeEnum lists first.
     */
    public OrderOperationEnum side = OrderOperationEnum.values()[0];
    public OrderTypeEnum type = OrderTypeEnum.values()[0];
    public OrderStatusEnum status = OrderStatusEnum.values()[0];
    public OrderExpirationEnum expirationEnum = OrderExpirationEnum.values()[0];
    /**
     * No scale or unit is applied to these longs here; they are stored, compared and serialized as
     * raw values.
     */
    public long quantity = 0;
    public long price = 0;
    public long triggerPrice = 0;
    public long limitPrice = 0;
    public long creationTime = 0;
    /**
     * version is a plain long carried through like the other numbers; nothing in this class
     * increments or checks it.
     */
    public long version = 0;
    public boolean cancelable = false;
    public boolean otoAvailable = false;
    /**
     * Each new order gets its own two ProtectionOrderTO instances rather than shared ones.
     */
    public ProtectionOrderTO takeProfit = new ProtectionOrderTO();
    public ProtectionOrderTO stopLoss = new ProtectionOrderTO();

    public OrderTO() {
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        checkMutable();
        this.orderId = orderId;
    }

    public String getOrderGroupId() {
        return orderGroupId;
    }

    public void setOrderGroupId(String orderGroupId) {
        checkMutable();
        this.orderGroupId = orderGroupId;
    }

    /**
     * getId and getOrderId both return orderId, and getOrderCode and getCode both return code, so
     * each value can be reached under two names.
     */
    public String getId() {
        return orderId;
    }

    public String getOrderCode() {
        return code;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        checkMutable();
        this.code = code;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        checkMutable();
        this.comment = comment;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        checkMutable();
        this.note = note;
    }

    public AccountKeyTO getAccountKey() {
        return accountKey;
    }

    /**
     * The account key is stored by reference, and resolve later calls resolve on this same object.
     */
    public void setAccountKey(AccountKeyTO accountKey) {
        checkMutable();
        this.accountKey = accountKey;
    }

    public InstrumentTO getInstrument() {
        return instrument;
    }

    public void setInstrument(InstrumentTO instrument) {
        checkMutable();
        this.instrument = instrument;
    }

    public OrderOperationEnum getSide() {
        return side;
    }

    public void setSide(OrderOperationEnum side) {
        checkMutable();
        this.side = side;
    }

    public OrderTypeEnum getType() {
        return type;
    }

    public void setType(OrderTypeEnum type) {
        checkMutable();
        this.type = type;
    }

    public OrderStatusEnum getStatus() {
        return status;
    }

    public void setStatus(OrderStatusEnum status) {
        checkMutable();
        this.status = status;
    }

    public OrderExpirationEnum getExpirationEnum() {
        return expirationEnum;
    }

    public void setExpirationEnum(OrderExpirationEnum expirationEnum) {
        checkMutable();
        this.expirationEnum = expirationEnum;
    }

    /** What a chart's order line says of the order: its type. */
    public String getDetails() {
        // Throws NullPointerException if type is null, which can happen after setType(null).
        return type.name;
    }

    public long getQuantity() {
        return quantity;
    }

    /**
     * Accepts any long, zero or negative included, with no check beyond checkMutable;
     * setQuantity(-1) stores -1 as is.
     */
    public void setQuantity(long quantity) {
        checkMutable();
        this.quantity = quantity;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        checkMutable();
        this.price = price;
    }

    public long getTriggerPrice() {
        return triggerPrice;
    }

    public void setTriggerPrice(long triggerPrice) {
        checkMutable();
        this.triggerPrice = triggerPrice;
    }

    public long getLimitPrice() {
        return limitPrice;
    }

    public void setLimitPrice(long limitPrice) {
        checkMutable();
        this.limitPrice = limitPrice;
    }

    public long getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(long creationTime) {
        checkMutable();
        this.creationTime = creationTime;
    }

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        checkMutable();
        this.version = version;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public void setCancelable(boolean cancelable) {
        checkMutable();
        this.cancelable = cancelable;
    }

    public boolean isOtoAvailable() {
        return otoAvailable;
    }

    public void setOtoAvailable(boolean otoAvailable) {
        checkMutable();
        this.otoAvailable = otoAvailable;
    }

    public ProtectionOrderTO getTakeProfit() {
        return takeProfit;
    }

    public void setTakeProfit(ProtectionOrderTO takeProfit) {
        checkMutable();
        this.takeProfit = takeProfit;
    }

    public ProtectionOrderTO getStopLoss() {
        return stopLoss;
    }

    public void setStopLoss(ProtectionOrderTO stopLoss) {
        checkMutable();
        this.stopLoss = stopLoss;
    }

    @Override
    public void writeFields(ArrayWriter output) throws IOException {
        super.writeFields(output);
        int proto = output.getProtocolVersion();
        // At 28 or below this throws after super.writeFields has already written its part; at 29
        // all 21 fields follow.
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        // This sequence must mirror readFields field for field. If only one side were reordered,
        // neighbouring values of the same kind, such as the five strings or the six longs, would
        // be read into each other's fields without any error.
        output.writeString(orderId);
        output.writeString(orderGroupId);
        output.writeString(code);
        output.writeString(comment);
        output.writeString(note);
        output.writeObject(accountKey);
        output.writeObject(instrument);
        output.writeObject(side);
        output.writeObject(type);
        output.writeObject(status);
        output.writeObject(expirationEnum);
        output.writeLong(quantity);
        output.writeLong(price);
        output.writeLong(triggerPrice);
        output.writeLong(limitPrice);
        output.writeLong(creationTime);
        output.writeLong(version);
        output.writeBoolean(cancelable);
        output.writeBoolean(otoAvailable);
        output.writeObject(takeProfit);
        output.writeObject(stopLoss);
    }

    @Override
    public void readFields(ArrayReader input) throws IOException {
        super.readFields(input);
        int proto = input.getProtocolVersion();
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        orderId = input.readString();
        orderGroupId = input.readString();
        code = input.readString();
        comment = input.readString();
        note = input.readString();
        // Each cast fails with ClassCastException if the stream holds another type at that
        // position. A null read is stored as is, and resolve skips null nested objects.
        accountKey = (AccountKeyTO) input.readObject();
        instrument = (InstrumentTO) input.readObject();
        side = (OrderOperationEnum) input.readObject();
        type = (OrderTypeEnum) input.readObject();
        status = (OrderStatusEnum) input.readObject();
        expirationEnum = (OrderExpirationEnum) input.readObject();
        quantity = input.readLong();
        price = input.readLong();
        triggerPrice = input.readLong();
        limitPrice = input.readLong();
        creationTime = input.readLong();
        version = input.readLong();
        cancelable = input.readBoolean();
        otoAvailable = input.readBoolean();
        takeProfit = (ProtectionOrderTO) input.readObject();
        stopLoss = (ProtectionOrderTO) input.readObject();
    }

    @Override
    public boolean resolve() {
        if (super.resolve()) {
            // Only the four nested transfer objects are resolved; the enum fields are not passed
            // to resolve. When super.resolve() returns false, none of them is touched and false is
            // returned.
            if (accountKey != null) {
                accountKey.resolve();
            }
            if (instrument != null) {
                instrument.resolve();
            }
            if (takeProfit != null) {
                takeProfit.resolve();
            }
            if (stopLoss != null) {
                stopLoss.resolve();
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof OrderTO) || !super.equals(other)) {
            return false;
        }
        OrderTO o = (OrderTO) other;
        // Objects.equals boxes the primitive fields and compares their values, so two orders that
        // differ only in version, say 4 and 5, are unequal.
        return Objects.equals(orderId, o.orderId) && Objects.equals(orderGroupId, o.orderGroupId) && Objects.equals(code, o.code) && Objects.equals(comment, o.comment) && Objects.equals(note, o.note) && Objects.equals(accountKey, o.accountKey) && Objects.equals(instrument, o.instrument) && Objects.equals(side, o.side) && Objects.equals(type, o.type) && Objects.equals(status, o.status) && Objects.equals(expirationEnum, o.expirationEnum) && Objects.equals(quantity, o.quantity) && Objects.equals(price, o.price) && Objects.equals(triggerPrice, o.triggerPrice) && Objects.equals(limitPrice, o.limitPrice) && Objects.equals(creationTime, o.creationTime) && Objects.equals(version, o.version) && Objects.equals(cancelable, o.cancelable) && Objects.equals(otoAvailable, o.otoAvailable) && Objects.equals(takeProfit, o.takeProfit) && Objects.equals(stopLoss, o.stopLoss);
    }

    @Override
    public int hashCode() {
        // Covers the same 21 fields as equals, so equal orders get the same hash.
        return Objects.hash(super.hashCode(), orderId, orderGroupId, code, comment, note, accountKey, instrument, side, type, status, expirationEnum, quantity, price, triggerPrice, limitPrice, creationTime, version, cancelable, otoAvailable, takeProfit, stopLoss);
    }

    @Override
    public String toString() {
        // Nested objects and enums appear here through their own toString.
        return "OrderTO(orderId=" + orderId + ", orderGroupId=" + orderGroupId + ", code=" + code + ", comment=" + comment + ", note=" + note + ", accountKey=" + accountKey + ", instrument=" + instrument + ", side=" + side + ", type=" + type + ", status=" + status + ", expirationEnum=" + expirationEnum + ", quantity=" + quantity + ", price=" + price + ", triggerPrice=" + triggerPrice + ", limitPrice=" + limitPrice + ", creationTime=" + creationTime + ", version=" + version + ", cancelable=" + cancelable + ", otoAvailable=" + otoAvailable + ", takeProfit=" + takeProfit + ", stopLoss=" + stopLoss + ")";
    }
}
