/*
 * Holds one instrument's price snapshot (bid, ask, last, change, timestamp and direction) together
 * with the instrument itself. The numeric fields travel as raw longs. writeFields and readFields
 * share one field order, and both reject protocol versions under 29. resolve descends only into
 * the instrument and not into direction. A resolved EMPTY instance serves as a shared default.
 */
package com.fenvetro.mobile.dxplatform.api.quote;

import app.core.ArrayReader;
import app.core.ArrayWriter;
import app.core.TransferObject;
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

// Transfer object of the pipestone protocol; fields as the client reads and writes them.
public class QuoteTO extends BaseTransferObject {
    /**
     * Created and then resolved during class loading, so the shared default is ready on first use.
     */
    public static final QuoteTO EMPTY = new QuoteTO();

    static {
        EMPTY.resolve();
    }

    public InstrumentTO instrument = new InstrumentTO();
    public long bid = 0;
    public long ask = 0;
    public long last = 0;
    public long change = 0;
    public long timestamp = 0;
    /**
     * values() returns a copy of the table whose element 0 is UNDEFINED, so every new quote starts
     * with an undefined direction.
     */
    public QuoteDirection direction = QuoteDirection.values()[0];

    public QuoteTO() {
    }

    public InstrumentTO getInstrument() {
        return instrument;
    }

    public void setInstrument(InstrumentTO instrument) {
        checkMutable();
        this.instrument = instrument;
    }

    public long getBid() {
        return bid;
    }

    public void setBid(long bid) {
        checkMutable();
        this.bid = bid;
    }

    public long getAsk() {
        return ask;
    }

    public void setAsk(long ask) {
        checkMutable();
        this.ask = ask;
    }

    public long getLast() {
        return last;
    }

    public void setLast(long last) {
        checkMutable();
        this.last = last;
    }

    public long getChange() {
        return change;
    }

    public void setChange(long change) {
        checkMutable();
        this.change = change;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        checkMutable();
        this.timestamp = timestamp;
    }

    public QuoteDirection getDirection() {
        return direction;
    }

    public void setDirection(QuoteDirection direction) {
        checkMutable();
        this.direction = direction;
    }

    @Override
    public void writeFields(ArrayWriter output) throws IOException {
        super.writeFields(output);
        int proto = output.getProtocolVersion();
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        output.writeObject(instrument);
        output.writeLong(bid);
        output.writeLong(ask);
        output.writeLong(last);
        output.writeLong(change);
        output.writeLong(timestamp);
        // Direction is written as an object after the five longs. readFields reads the instrument,
        // then the longs in the same bid, ask, last, change, timestamp order, then direction.
        output.writeObject(direction);
    }

    @Override
    public void readFields(ArrayReader input) throws IOException {
        super.readFields(input);
        int proto = input.getProtocolVersion();
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        instrument = (InstrumentTO) input.readObject();
        bid = input.readLong();
        ask = input.readLong();
        last = input.readLong();
        change = input.readLong();
        timestamp = input.readLong();
        direction = (QuoteDirection) input.readObject();
    }

    @Override
    public boolean resolve() {
        // Only the instrument is resolved here; direction is never passed to resolve.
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
        if (!(other instanceof QuoteTO) || !super.equals(other)) {
            return false;
        }
        QuoteTO o = (QuoteTO) other;
        // Objects.equals boxes the long fields and compares them by value. Two quotes match only
        // when every price, the timestamp, the direction, the instrument and the base state all
        // agree.
        return Objects.equals(instrument, o.instrument) && Objects.equals(bid, o.bid) && Objects.equals(ask, o.ask) && Objects.equals(last, o.last) && Objects.equals(change, o.change) && Objects.equals(timestamp, o.timestamp) && Objects.equals(direction, o.direction);
    }

    @Override
    public int hashCode() {
        // The hash is fed by the same fields that equals compares, so equal quotes get equal hash
        // codes.
        return Objects.hash(super.hashCode(), instrument, bid, ask, last, change, timestamp, direction);
    }

    @Override
    public String toString() {
        return "QuoteTO(instrument=" + instrument + ", bid=" + bid + ", ask=" + ask + ", last=" + last + ", change=" + change + ", timestamp=" + timestamp + ", direction=" + direction + ")";
    }
}
