/*
 * Alert event: adds a message and a symbol, both strings, to the base event and serializes them
 * after the base type and timestamp.
 */
package com.fenvetro.mobile.dxplatform.api.events.alert;

import app.core.ArrayReader;
import app.core.ArrayWriter;
import com.fenvetro.mobile.dxplatform.api.events.EventTO;
import java.io.IOException;
import java.util.Objects;

// Transfer object of the pipestone protocol; fields as the client reads and writes them.
public class AlertEventTO extends EventTO {
    /**
     * Both strings start empty rather than null.
     */
    public String message = "";
    public String symbol = "";

    public AlertEventTO() {
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        checkMutable();
        this.message = message;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        checkMutable();
        this.symbol = symbol;
    }

    @Override
    public void writeFields(ArrayWriter output) throws IOException {
        // Wire order is base fields, then message, then symbol; readFields mirrors it.
        super.writeFields(output);
        output.writeString(message);
        output.writeString(symbol);
    }

    @Override
    public void readFields(ArrayReader input) throws IOException {
        // The base read runs first and carries the protocol check, so a version below 29 fails
        // before either string is read.
        super.readFields(input);
        message = input.readString();
        symbol = input.readString();
    }

    @Override
    public boolean equals(Object other) {
        // Requiring super.equals means the event type and timestamp must match as well as both
        // strings.
        if (!(other instanceof AlertEventTO) || !super.equals(other)) {
            return false;
        }
        AlertEventTO o = (AlertEventTO) other;
        return Objects.equals(message, o.message) && Objects.equals(symbol, o.symbol);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), message, symbol);
    }

    @Override
    public String toString() {
        return "AlertEventTO(message=" + message + ", symbol=" + symbol + ")";
    }
}
