/*
 * Describes a currency by code, description, decimal precision and format string for the wire. A
 * shared EMPTY instance holds the default values and is resolved once, when the class loads.
 * writeFields and readFields move the four fields in one fixed order after the base class's
 * fields, and both refuse protocol versions below 29. equals, hashCode and toString cover all four
 * fields.
 */
package com.fenvetro.mobile.dxplatform.api.util;

import app.core.ArrayReader;
import app.core.ArrayWriter;
import com.fenvetro.pipestone.common.api.BaseTransferObject;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

// Transfer object of the pipestone protocol; fields as the client reads and writes them.
public class CurrencyTO extends BaseTransferObject {
    /**
     * Shared by every caller. It is built with the no-argument constructor, so its code,
     * description and format are empty strings and its precision is 0.
     */
    public static final CurrencyTO EMPTY = new CurrencyTO();

    static {
        // Runs during class initialization, so EMPTY is already resolved before any other code can
        // reach it.
        EMPTY.resolve();
    }

    public String currencyCode = "";
    public String currencyDescription = "";
    /**
     * Sent with writeInt and read with readInt, so any int value passes through unchanged.
     */
    public int precision = 0;
    public String currencyFormat = "";

    /** The currency's code, as the screens read it. */
    public String getCode() {
        return currencyCode;
    }

    public CurrencyTO() {
    }

    /**
     * Sets only code and precision and skips checkMutable. Description and format keep their
     * empty-string defaults, so new CurrencyTO(code, 2) has precision 2 and an empty description.
     */
    public CurrencyTO(String currencyCode, int precision) {
        this.currencyCode = currencyCode;
        this.precision = precision;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        checkMutable();
        this.currencyCode = currencyCode;
    }

    public String getCurrencyDescription() {
        return currencyDescription;
    }

    public void setCurrencyDescription(String currencyDescription) {
        checkMutable();
        this.currencyDescription = currencyDescription;
    }

    public int getPrecision() {
        return precision;
    }

    public void setPrecision(int precision) {
        checkMutable();
        this.precision = precision;
    }

    public String getCurrencyFormat() {
        return currencyFormat;
    }

    public void setCurrencyFormat(String currencyFormat) {
        checkMutable();
        this.currencyFormat = currencyFormat;
    }

    @Override
    public void writeFields(ArrayWriter output) throws IOException {
        super.writeFields(output);
        // Protocol 28 or lower throws InvalidObjectException after the base fields are handled; 29
        // and up write the four fields.
        int proto = output.getProtocolVersion();
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        // The wire order is code, description, precision, format. readFields must read in this
        // same order, or values land in the wrong fields.
        output.writeString(currencyCode);
        output.writeString(currencyDescription);
        output.writeInt(precision);
        output.writeString(currencyFormat);
    }

    @Override
    public void readFields(ArrayReader input) throws IOException {
        super.readFields(input);
        int proto = input.getProtocolVersion();
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        currencyCode = input.readString();
        currencyDescription = input.readString();
        precision = input.readInt();
        currencyFormat = input.readString();
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof CurrencyTO) || !super.equals(other)) {
            return false;
        }
        CurrencyTO o = (CurrencyTO) other;
        // Objects.equals boxes both precision ints and compares them by value, so 2 matches 2.
        return Objects.equals(currencyCode, o.currencyCode) && Objects.equals(currencyDescription, o.currencyDescription) && Objects.equals(precision, o.precision) && Objects.equals(currencyFormat, o.currencyFormat);
    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals, plus the base hash.
        return Objects.hash(super.hashCode(), currencyCode, currencyDescription, precision, currencyFormat);
    }

    @Override
    public String toString() {
        return "CurrencyTO(currencyCode=" + currencyCode + ", currencyDescription=" + currencyDescription + ", precision=" + precision + ", currencyFormat=" + currencyFormat + ")";
    }
}
