/*
 * Bounds one study parameter with a StudyParameterTO together with min and max kept as strings, so
 * no numeric parsing, and no check that min is below max, happens here. All three fields start
 * non-null. The wire order is parameter as an object, then min and max as strings, for protocol 29
 * or later only, and readFields mirrors that order. resolve passes on to the nested parameter once
 * the base class's resolve returns true. equals and hashCode cover all three fields.
 */
package com.fenvetro.mobile.dxplatform.api.studies;

import app.core.ArrayReader;
import app.core.ArrayWriter;
import app.core.TransferObject;
import com.fenvetro.pipestone.common.api.BaseTransferObject;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

// Transfer object of the pipestone protocol; fields as the client reads and writes them.
public class StudyParameterRangeTO extends BaseTransferObject {
    public StudyParameterTO parameter = new StudyParameterTO();
    /**
     * The bound is text, not a number, and is passed through unchanged in whatever form it takes.
     */
    public String min = "";
    public String max = "";

    public StudyParameterRangeTO() {
    }

    public StudyParameterTO getParameter() {
        return parameter;
    }

    public void setParameter(StudyParameterTO parameter) {
        checkMutable();
        this.parameter = parameter;
    }

    public String getMin() {
        return min;
    }

    public void setMin(String min) {
        checkMutable();
        this.min = min;
    }

    public String getMax() {
        return max;
    }

    public void setMax(String max) {
        checkMutable();
        this.max = max;
    }

    @Override
    public void writeFields(ArrayWriter output) throws IOException {
        super.writeFields(output);
        int proto = output.getProtocolVersion();
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        // The write order of parameter, min, max must match the reads in readFields.
        output.writeObject(parameter);
        output.writeString(min);
        output.writeString(max);
    }

    @Override
    public void readFields(ArrayReader input) throws IOException {
        super.readFields(input);
        int proto = input.getProtocolVersion();
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        // A stream holding another type here ends in ClassCastException. null is allowed, and
        // resolve skips it.
        parameter = (StudyParameterTO) input.readObject();
        min = input.readString();
        max = input.readString();
    }

    @Override
    public boolean resolve() {
        if (super.resolve()) {
            if (parameter != null) {
                parameter.resolve();
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof StudyParameterRangeTO) || !super.equals(other)) {
            return false;
        }
        StudyParameterRangeTO o = (StudyParameterRangeTO) other;
        // Strings compare by content, so a range of "1" to "10" equals another range with the same
        // text, but not one that uses "1.0".
        return Objects.equals(parameter, o.parameter) && Objects.equals(min, o.min) && Objects.equals(max, o.max);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), parameter, min, max);
    }

    @Override
    public String toString() {
        return "StudyParameterRangeTO(parameter=" + parameter + ", min=" + min + ", max=" + max + ")";
    }
}
