/*
 * Carries the outcome of a user-settings update as a single ErrorTO, which starts as a fresh
 * ErrorTO rather than null. writeFields and readFields add that one object after the base class's
 * fields, at the same position on both sides, and only for protocol version 29 or later. resolve
 * passes on to the error only after the base class's resolve returns true. equals, hashCode and
 * toString cover that one field together with the base state.
 */
package com.fenvetro.mobile.dxplatform.api.settings;

import app.core.ArrayReader;
import app.core.ArrayWriter;
import app.core.TransferObject;
import com.fenvetro.pipestone.api.util.ErrorTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

// Transfer object of the pipestone protocol; fields as the client reads and writes them.
public class UpdateUserSettingsResponseTO extends BaseTransferObject {
    public ErrorTO error = new ErrorTO();

    public UpdateUserSettingsResponseTO() {
    }

    public ErrorTO getError() {
        return error;
    }

    public void setError(ErrorTO error) {
        // checkMutable runs before the assignment, so anything it rejects leaves the old error in
        // place.
        checkMutable();
        this.error = error;
    }

    @Override
    public void writeFields(ArrayWriter output) throws IOException {
        super.writeFields(output);
        int proto = output.getProtocolVersion();
        // Versions below 29 are refused: 28 throws, while 29 and above go on to write the error.
        // The base fields have already been written by the time this throws.
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        output.writeObject(error);
    }

    @Override
    public void readFields(ArrayReader input) throws IOException {
        super.readFields(input);
        int proto = input.getProtocolVersion();
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        // The cast throws ClassCastException if the stream holds an object of another type at this
        // position. A null read is accepted, and resolve and equals both handle it.
        error = (ErrorTO) input.readObject();
    }

    @Override
    public boolean resolve() {
        if (super.resolve()) {
            // readFields or setError can leave error null, so it is resolved only when present.
            if (error != null) {
                error.resolve();
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof UpdateUserSettingsResponseTO) || !super.equals(other)) {
            return false;
        }
        UpdateUserSettingsResponseTO o = (UpdateUserSettingsResponseTO) other;
        return Objects.equals(error, o.error);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), error);
    }

    @Override
    public String toString() {
        return "UpdateUserSettingsResponseTO(error=" + error + ")";
    }
}
