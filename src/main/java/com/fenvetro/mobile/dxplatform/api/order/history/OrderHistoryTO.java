/*
 * Holds one entry of order history: the order's id, instrument, side, type and status, its
 * quantities and prices, a timestamp, and further figures up to commission, swap and a reason
 * text. readFields fills the fields in the exact order writeFields emits them, and only for
 * protocol 29 and above. resolve passes on to the nested instrument. equals, hashCode and toString
 * cover only the fields from orderId through time.
 */
package com.fenvetro.mobile.dxplatform.api.order.history;

import app.core.ArrayReader;
import app.core.ArrayWriter;
import app.core.TransferObject;
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO;
import com.fenvetro.mobile.dxplatform.api.order.OrderOperationEnum;
import com.fenvetro.mobile.dxplatform.api.order.OrderTypeEnum;
import com.fenvetro.pipestone.common.api.BaseTransferObject;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

// Transfer object of the pipestone protocol; fields as the client reads and writes them.
public class OrderHistoryTO extends BaseTransferObject {
    public String orderId = "";
    public InstrumentTO instrument = new InstrumentTO();
    /**
     * Each default takes the first entry of values(), which clones the table on every call; for
     * type and status that first entry is UNDEFINED, code 0.
     */
    public OrderOperationEnum side = OrderOperationEnum.values()[0];
    public OrderTypeEnum type = OrderTypeEnum.values()[0];
    public OrderHistoryStatusEnum status = OrderHistoryStatusEnum.values()[0];
    public long quantity = 0;
    public long filledQuantity = 0;
    public long price = 0;
    public long time = 0;
    /**
     * The fields from version onward have getters but no setters here, so they change only through
     * readFields or by assigning the public fields directly, which bypasses checkMutable.
     */
    public int version = 0;
    public long stopPrice = 0;
    public long averagePrice = 0;
    public long profit = 0;
    public long commission = 0;
    public long swap = 0;
    public String reason = "";

    public OrderHistoryTO() {
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        checkMutable();
        this.orderId = orderId;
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

    public OrderHistoryStatusEnum getStatus() {
        return status;
    }

    public void setStatus(OrderHistoryStatusEnum status) {
        checkMutable();
        this.status = status;
    }

    public long getQuantity() {
        return quantity;
    }

    public void setQuantity(long quantity) {
        checkMutable();
        this.quantity = quantity;
    }

    public long getFilledQuantity() {
        return filledQuantity;
    }

    public void setFilledQuantity(long filledQuantity) {
        checkMutable();
        this.filledQuantity = filledQuantity;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        checkMutable();
        this.price = price;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        checkMutable();
        this.time = time;
    }

    public int getVersion() {
        return version;
    }

    public long getStopPrice() {
        return stopPrice;
    }

    public long getAveragePrice() {
        return averagePrice;
    }

    public long getProfit() {
        return profit;
    }

    public long getCommission() {
        return commission;
    }

    public long getSwap() {
        return swap;
    }

    public String getReason() {
        return reason;
    }

    @Override
    public void writeFields(ArrayWriter output) throws IOException {
        // Base-class fields go first, then the version check, then this class's sixteen fields.
        // The check throws at protocol 28 or below, possibly after the base fields have already
        // been written.
        super.writeFields(output);
        int proto = output.getProtocolVersion();
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        output.writeString(orderId);
        // The instrument and the three enums go through writeObject rather than as primitives, and
        // readFields gets them back with readObject plus a cast.
        output.writeObject(instrument);
        output.writeObject(side);
        output.writeObject(type);
        output.writeObject(status);
        output.writeLong(quantity);
        output.writeLong(filledQuantity);
        output.writeLong(price);
        output.writeLong(time);
        output.writeInt(version);
        output.writeLong(stopPrice);
        output.writeLong(averagePrice);
        output.writeLong(profit);
        output.writeLong(commission);
        output.writeLong(swap);
        output.writeString(reason);
    }

    @Override
    public void readFields(ArrayReader input) throws IOException {
        super.readFields(input);
        int proto = input.getProtocolVersion();
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        orderId = input.readString();
        // An object of another type at one of these positions fails the cast with
        // ClassCastException; a null passes the cast and stays in the field.
        instrument = (InstrumentTO) input.readObject();
        side = (OrderOperationEnum) input.readObject();
        type = (OrderTypeEnum) input.readObject();
        status = (OrderHistoryStatusEnum) input.readObject();
        quantity = input.readLong();
        filledQuantity = input.readLong();
        price = input.readLong();
        time = input.readLong();
        // version is the only int in the sequence, read with readInt to match writeInt; reading it
        // with readLong would no longer match what writeFields wrote, and every later field would
        // come out wrong.
        version = input.readInt();
        stopPrice = input.readLong();
        averagePrice = input.readLong();
        profit = input.readLong();
        commission = input.readLong();
        swap = input.readLong();
        reason = input.readString();
    }

    @Override
    public boolean resolve() {
        // The nested instrument is resolved only when the base resolve reports true. A null
        // instrument, which readFields can leave behind, is skipped, and the method returns the
        // base result.
        if (super.resolve()) {
            if (instrument != null) {
                instrument.resolve();
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof OrderHistoryTO) || !super.equals(other)) {
            return false;
        }
        OrderHistoryTO o = (OrderHistoryTO) other;
        // Records that differ only in version, stopPrice, averagePrice, profit, commission, swap
        // or reason compare equal, and hashCode uses the same nine fields so that equal records
        // hash alike.
        return Objects.equals(orderId, o.orderId) && Objects.equals(instrument, o.instrument) && Objects.equals(side, o.side) && Objects.equals(type, o.type) && Objects.equals(status, o.status) && Objects.equals(quantity, o.quantity) && Objects.equals(filledQuantity, o.filledQuantity) && Objects.equals(price, o.price) && Objects.equals(time, o.time);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), orderId, instrument, side, type, status, quantity, filledQuantity, price, time);
    }

    @Override
    public String toString() {
        // Like equals, the text stops at time and leaves out the later figures.
        return "OrderHistoryTO(orderId=" + orderId + ", instrument=" + instrument + ", side=" + side + ", type=" + type + ", status=" + status + ", quantity=" + quantity + ", filledQuantity=" + filledQuantity + ", price=" + price + ", time=" + time + ")";
    }
}
