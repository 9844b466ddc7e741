/*
 * Describes one tradable instrument: numeric id, symbol, description, currency, type, precision,
 * lot size, tick size and icon link, serialized in that order after the base fields. A shared
 * EMPTY instance, also reachable as L, is built and resolved once when the class loads. Beside
 * plain accessors the class offers views over the same fields: getFullName falls back from
 * description to symbol, and getToScale reports precision while getFromScale is fixed at 0.
 * Setters call the inherited checkMutable first; the two-argument constructor assigns directly.
 */
package com.fenvetro.mobile.dxplatform.api.instrument;

import app.core.ArrayReader;
import app.core.ArrayWriter;
import com.fenvetro.pipestone.common.api.BaseTransferObject;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

// Transfer object of the pipestone protocol; fields as the client reads and writes them.
public class InstrumentTO extends BaseTransferObject {
    /**
     * Built with the default field values: zeros and empty strings.
     */
    public static final InstrumentTO EMPTY = new InstrumentTO();
    /**
     * Refers to the same object as EMPTY, not a copy.
     */
    public static final InstrumentTO L = EMPTY;

    static {
        // Static initializers run in textual order, so EMPTY already exists when resolve() is
        // called on it here.
        EMPTY.resolve();
    }

    /**
     * Numeric fields default to 0 and strings to empty, so a fresh instance has no null strings.
     */
    public int id = 0;
    public String symbol = "";
    public String description = "";
    public String currency = "";
    public String type = "";
    public int precision = 0;
    public long lotSize = 0;
    public long tickSize = 0;
    public String iconUrl = "";

    public InstrumentTO() {
    }

    /**
     * Assigns without calling checkMutable; every other field keeps its default.
     */
    public InstrumentTO(String symbol, String description) {
        this.symbol = symbol;
        this.description = description;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        checkMutable();
        this.id = id;
    }

    /** The symbol, under the name the position mappers read. */
    public String symbol() {
        return symbol;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        checkMutable();
        this.symbol = symbol;
    }

    /** The symbol, as chart settings store it. */
    public String a0() {
        return getSymbol();
    }

    public void e0(String symbol) {
        // Goes through setSymbol, so the same checkMutable call applies.
        setSymbol(symbol);
    }

    /** The instrument's full name: its description, or its symbol when it has none. */
    public String getFullName() {
        // Null and empty descriptions both fall back; e.g. symbol "ABC" with description "" gives
        // "ABC", while description "Abc Corp" gives "Abc Corp".
        return description == null || description.isEmpty() ? symbol : description;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        checkMutable();
        this.description = description;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        checkMutable();
        this.currency = currency;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        checkMutable();
        this.type = type;
    }

    public int getPrecision() {
        return precision;
    }

    public void setPrecision(int precision) {
        checkMutable();
        this.precision = precision;
    }

    /** The scale of a value as the editor takes it: whole units. */
    public int getFromScale() {
        // Constant 0 for every instrument, whatever its precision.
        return 0;
    }

    /** The scale a value of this instrument is rounded to: its precision. */
    public int getToScale() {
        // E.g. an instrument with precision 2 rounds to scale 2.
        return precision;
    }

    public long getLotSize() {
        return lotSize;
    }

    public void setLotSize(long lotSize) {
        checkMutable();
        this.lotSize = lotSize;
    }

    public long getTickSize() {
        return tickSize;
    }

    public void setTickSize(long tickSize) {
        checkMutable();
        this.tickSize = tickSize;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        checkMutable();
        this.iconUrl = iconUrl;
    }

    @Override
    public void writeFields(ArrayWriter output) throws IOException {
        super.writeFields(output);
        int proto = output.getProtocolVersion();
        // Versions below 29 are refused in both directions; e.g. version 28 throws
        // InvalidObjectException before id is written.
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        // Nine fields in a fixed order; readFields must read them back in exactly this sequence.
        output.writeInt(id);
        output.writeString(symbol);
        output.writeString(description);
        output.writeString(currency);
        output.writeString(type);
        output.writeInt(precision);
        output.writeLong(lotSize);
        output.writeLong(tickSize);
        output.writeString(iconUrl);
    }

    @Override
    public void readFields(ArrayReader input) throws IOException {
        super.readFields(input);
        int proto = input.getProtocolVersion();
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        // Mirrors the write order field by field; a mismatch would misread every later field.
        id = input.readInt();
        symbol = input.readString();
        description = input.readString();
        currency = input.readString();
        type = input.readString();
        precision = input.readInt();
        lotSize = input.readLong();
        tickSize = input.readLong();
        iconUrl = input.readString();
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof InstrumentTO) || !super.equals(other)) {
            return false;
        }
        InstrumentTO o = (InstrumentTO) other;
        // All nine fields and the base fields must match; id, precision, lotSize and tickSize are
        // boxed by Objects.equals.
        return Objects.equals(id, o.id) && Objects.equals(symbol, o.symbol) && Objects.equals(description, o.description) && Objects.equals(currency, o.currency) && Objects.equals(type, o.type) && Objects.equals(precision, o.precision) && Objects.equals(lotSize, o.lotSize) && Objects.equals(tickSize, o.tickSize) && Objects.equals(iconUrl, o.iconUrl);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), id, symbol, description, currency, type, precision, lotSize, tickSize, iconUrl);
    }

    @Override
    public String toString() {
        return "InstrumentTO(id=" + id + ", symbol=" + symbol + ", description=" + description + ", currency=" + currency + ", type=" + type + ", precision=" + precision + ", lotSize=" + lotSize + ", tickSize=" + tickSize + ", iconUrl=" + iconUrl + ")";
    }
}
