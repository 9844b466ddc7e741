/*
 * Holds a date and two amounts, longAmount and shortAmount, all as longs, for the pipestone
 * protocol. writeFields writes the base fields and then date, longAmount and shortAmount.
 * readFields reads the same three longs in the same order, so swapping two lines on one side would
 * silently exchange values instead of failing. Protocol versions below 29 are refused in both
 * directions.
 */
package com.fenvetro.mobile.dxplatform.api.quote;

import app.core.ArrayReader;
import app.core.ArrayWriter;
import com.fenvetro.pipestone.common.api.BaseTransferObject;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

// Transfer object of the pipestone protocol; fields as the client reads and writes them.
public class ExDividendTO extends BaseTransferObject {
    /**
     * All fields are primitive, so there is nothing nested to resolve and the class keeps the base
     * resolve.
     */
    public long date = 0;
    public long longAmount = 0;
    public long shortAmount = 0;

    public ExDividendTO() {
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        checkMutable();
        this.date = date;
    }

    public long getLongAmount() {
        return longAmount;
    }

    public void setLongAmount(long longAmount) {
        checkMutable();
        this.longAmount = longAmount;
    }

    public long getShortAmount() {
        return shortAmount;
    }

    public void setShortAmount(long shortAmount) {
        checkMutable();
        this.shortAmount = shortAmount;
    }

    @Override
    public void writeFields(ArrayWriter output) throws IOException {
        super.writeFields(output);
        int proto = output.getProtocolVersion();
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        output.writeLong(date);
        output.writeLong(longAmount);
        output.writeLong(shortAmount);
    }

    @Override
    public void readFields(ArrayReader input) throws IOException {
        super.readFields(input);
        int proto = input.getProtocolVersion();
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        date = input.readLong();
        longAmount = input.readLong();
        shortAmount = input.readLong();
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ExDividendTO) || !super.equals(other)) {
            return false;
        }
        ExDividendTO o = (ExDividendTO) other;
        // Objects.equals boxes the longs and compares them by value; for example, a date of 0, the
        // default for new objects, equals another date of 0.
        return Objects.equals(date, o.date) && Objects.equals(longAmount, o.longAmount) && Objects.equals(shortAmount, o.shortAmount);
    }

    @Override
    public int hashCode() {
        // Hashes the base hash together with the three longs, matching equals.
        return Objects.hash(super.hashCode(), date, longAmount, shortAmount);
    }

    @Override
    public String toString() {
        return "ExDividendTO(date=" + date + ", longAmount=" + longAmount + ", shortAmount=" + shortAmount + ")";
    }
}
