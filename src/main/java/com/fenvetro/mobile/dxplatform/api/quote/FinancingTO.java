/*
 * Holds a name, two long rates named longRate and shortRate, and an int days count for the
 * pipestone protocol. On the wire the base fields come first, then name as a string, the two longs
 * and finally days as an int. readFields reads them back with the matching readString, readLong
 * and readInt calls in the same order. Both directions throw InvalidObjectException below protocol
 * version 29.
 */
package com.fenvetro.mobile.dxplatform.api.quote;

import app.core.ArrayReader;
import app.core.ArrayWriter;
import com.fenvetro.pipestone.common.api.BaseTransferObject;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

// Transfer object of the pipestone protocol; fields as the client reads and writes them.
public class FinancingTO extends BaseTransferObject {
    /**
     * name starts as an empty string rather than null; readFields replaces it with the result of
     * readString.
     */
    public String name = "";
    public long longRate = 0;
    public long shortRate = 0;
    /**
     * days is an int, unlike the long fields, so changing its type means changing writeInt and
     * readInt together.
     */
    public int days = 0;

    public FinancingTO() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        checkMutable();
        this.name = name;
    }

    public long getLongRate() {
        return longRate;
    }

    public void setLongRate(long longRate) {
        checkMutable();
        this.longRate = longRate;
    }

    public long getShortRate() {
        return shortRate;
    }

    public void setShortRate(long shortRate) {
        checkMutable();
        this.shortRate = shortRate;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        checkMutable();
        this.days = days;
    }

    @Override
    public void writeFields(ArrayWriter output) throws IOException {
        super.writeFields(output);
        int proto = output.getProtocolVersion();
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        output.writeString(name);
        output.writeLong(longRate);
        output.writeLong(shortRate);
        output.writeInt(days);
    }

    @Override
    public void readFields(ArrayReader input) throws IOException {
        super.readFields(input);
        int proto = input.getProtocolVersion();
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        name = input.readString();
        longRate = input.readLong();
        shortRate = input.readLong();
        days = input.readInt();
    }

    /**
     * Objects.equals compares name with String.equals and compares the numbers by value after
     * boxing.
     */
    @Override
    public boolean equals(Object other) {
        if (!(other instanceof FinancingTO) || !super.equals(other)) {
            return false;
        }
        FinancingTO o = (FinancingTO) other;
        return Objects.equals(name, o.name) && Objects.equals(longRate, o.longRate) && Objects.equals(shortRate, o.shortRate) && Objects.equals(days, o.days);
    }

    /**
     * The hash covers the base hash, name, both rates and days, the same inputs equals checks.
     */
    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), name, longRate, shortRate, days);
    }

    @Override
    public String toString() {
        return "FinancingTO(name=" + name + ", longRate=" + longRate + ", shortRate=" + shortRate + ", days=" + days + ")";
    }
}
