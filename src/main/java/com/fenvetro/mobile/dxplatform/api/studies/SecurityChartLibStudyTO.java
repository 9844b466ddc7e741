/*
 * Names a study by its id string and carries the StudyParameterTO values set for it in a ListTO.
 * Both fields start non-null, as an empty string and an empty list. On the wire the id goes as a
 * string and the list as an object, in that order, and only for protocol 29 and above. readFields
 * must read them back in the same order. resolve passes on to the parameter list once the base
 * class's resolve returns true.
 */
package com.fenvetro.mobile.dxplatform.api.studies;

import app.core.ArrayReader;
import app.core.ArrayWriter;
import app.core.TransferObject;
import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

// Transfer object of the pipestone protocol; fields as the client reads and writes them.
public class SecurityChartLibStudyTO extends BaseTransferObject {
    public String id = "";
    public ListTO<StudyParameterTO> parameters = new ListTO<>();

    public SecurityChartLibStudyTO() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        checkMutable();
        this.id = id;
    }

    public ListTO<StudyParameterTO> getParameters() {
        return parameters;
    }

    public void setParameters(ListTO<StudyParameterTO> parameters) {
        checkMutable();
        this.parameters = parameters;
    }

    @Override
    public void writeFields(ArrayWriter output) throws IOException {
        super.writeFields(output);
        int proto = output.getProtocolVersion();
        // A version of 28 throws InvalidObjectException, while 29 continues to the fields.
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        output.writeString(id);
        output.writeObject(parameters);
    }

    @Override
    public void readFields(ArrayReader input) throws IOException {
        super.readFields(input);
        int proto = input.getProtocolVersion();
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        id = input.readString();
        // The cast to ListTO<StudyParameterTO> is unchecked. Only the ListTO part is verified
        // here, so wrong element types only show up later, when elements are used.
        parameters = (ListTO<StudyParameterTO>) input.readObject();
    }

    @Override
    public boolean resolve() {
        if (super.resolve()) {
            // A null list, whether from the stream or from setParameters(null), is skipped.
            if (parameters != null) {
                parameters.resolve();
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof SecurityChartLibStudyTO) || !super.equals(other)) {
            return false;
        }
        SecurityChartLibStudyTO o = (SecurityChartLibStudyTO) other;
        // The id compares by string content, and the lists compare by delegating to ListTO.equals.
        return Objects.equals(id, o.id) && Objects.equals(parameters, o.parameters);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), id, parameters);
    }

    @Override
    public String toString() {
        return "SecurityChartLibStudyTO(id=" + id + ", parameters=" + parameters + ")";
    }
}
