/*
 * Reply to an instrument search: one ListTO of InstrumentTO objects after the base fields, behind
 * the same version 29 minimum as the request. resolve carries through to the list when the base
 * resolve succeeds.
 */
package com.fenvetro.mobile.dxplatform.api.instrument;

import app.core.ArrayReader;
import app.core.ArrayWriter;
import app.core.TransferObject;
import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

// Transfer object of the pipestone protocol; fields as the client reads and writes them.
public class InstrumentsResponseTO extends BaseTransferObject {
    /**
     * Starts as a fresh ListTO rather than null.
     */
    public ListTO<InstrumentTO> instruments = new ListTO<>();

    public InstrumentsResponseTO() {
    }

    public ListTO<InstrumentTO> getInstruments() {
        return instruments;
    }

    public void setInstruments(ListTO<InstrumentTO> instruments) {
        checkMutable();
        this.instruments = instruments;
    }

    @Override
    public void writeFields(ArrayWriter output) throws IOException {
        super.writeFields(output);
        int proto = output.getProtocolVersion();
        // E.g. version 28 throws InvalidObjectException before the list is written.
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        output.writeObject(instruments);
    }

    @Override
    public void readFields(ArrayReader input) throws IOException {
        super.readFields(input);
        int proto = input.getProtocolVersion();
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        // Unchecked cast: element types are not verified here, so a list of other objects fails
        // only where an element is used as an InstrumentTO.
        instruments = (ListTO<InstrumentTO>) input.readObject();
    }

    @Override
    public boolean resolve() {
        // The list is resolved only when the base resolve returns true; null is skipped because
        // setInstruments accepts it.
        if (super.resolve()) {
            if (instruments != null) {
                instruments.resolve();
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof InstrumentsResponseTO) || !super.equals(other)) {
            return false;
        }
        InstrumentsResponseTO o = (InstrumentsResponseTO) other;
        // Equality rests on ListTO.equals for the list plus the base fields.
        return Objects.equals(instruments, o.instruments);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), instruments);
    }

    @Override
    public String toString() {
        return "InstrumentsResponseTO(instruments=" + instruments + ")";
    }
}
