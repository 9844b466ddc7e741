/*
 * A computed study, holding its StudyDescriptionTO, the plots and parameter values in use, and a
 * long array of values. For protocol 29 or later, the nested objects go on the wire as objects in
 * the order description, plots, parameters, and the array goes last through
 * ArrayIo.writeLongArray. readFields reads in the same order, using ArrayIo.readLongArray for the
 * array. resolve passes on to the description and both lists once the base class returns true, and
 * leaves the array alone. Because Java arrays use identity for equals and hashCode, the array is
 * compared, hashed and printed through java.util.Arrays instead.
 */
package com.fenvetro.mobile.dxplatform.api.studies;

import app.core.ArrayIo;
import app.core.ArrayReader;
import app.core.ArrayWriter;
import app.core.TransferObject;
import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Arrays;
import java.util.Objects;

// Transfer object of the pipestone protocol; fields as the client reads and writes them.
public class StudyTO extends BaseTransferObject {
    public StudyDescriptionTO description = new StudyDescriptionTO();
    public ListTO<StudyPlotTO> plots = new ListTO<>();
    public ListTO<StudyParameterTO> parameters = new ListTO<>();
    /**
     * Starts as an empty array rather than null.
     */
    public long[] values = new long[0];

    public StudyTO() {
    }

    public StudyDescriptionTO getDescription() {
        return description;
    }

    public void setDescription(StudyDescriptionTO description) {
        checkMutable();
        this.description = description;
    }

    public ListTO<StudyPlotTO> getPlots() {
        return plots;
    }

    public void setPlots(ListTO<StudyPlotTO> plots) {
        checkMutable();
        this.plots = plots;
    }

    public ListTO<StudyParameterTO> getParameters() {
        return parameters;
    }

    public void setParameters(ListTO<StudyParameterTO> parameters) {
        checkMutable();
        this.parameters = parameters;
    }

    public long[] getValues() {
        // Returns the held array itself, not a copy.
        return values;
    }

    public void setValues(long[] values) {
        checkMutable();
        this.values = values;
    }

    @Override
    public void writeFields(ArrayWriter output) throws IOException {
        super.writeFields(output);
        int proto = output.getProtocolVersion();
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        output.writeObject(description);
        output.writeObject(plots);
        output.writeObject(parameters);
        // The array goes through ArrayIo rather than writeObject, so it must be read back with
        // ArrayIo.readLongArray at the same point.
        ArrayIo.writeLongArray(output, values);
    }

    @Override
    public void readFields(ArrayReader input) throws IOException {
        super.readFields(input);
        int proto = input.getProtocolVersion();
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        description = (StudyDescriptionTO) input.readObject();
        plots = (ListTO<StudyPlotTO>) input.readObject();
        parameters = (ListTO<StudyParameterTO>) input.readObject();
        values = ArrayIo.readLongArray(input);
    }

    @Override
    public boolean resolve() {
        if (super.resolve()) {
            // Each nested part is resolved only when non-null, since readFields or a setter may
            // leave it null.
            if (description != null) {
                description.resolve();
            }
            if (plots != null) {
                plots.resolve();
            }
            if (parameters != null) {
                parameters.resolve();
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof StudyTO) || !super.equals(other)) {
            return false;
        }
        StudyTO o = (StudyTO) other;
        // Arrays.equals compares element by element: {1, 2} equals another {1, 2}, whereas
        // Objects.equals on two distinct arrays would return false.
        return Objects.equals(description, o.description) && Objects.equals(plots, o.plots) && Objects.equals(parameters, o.parameters) && Arrays.equals(values, o.values);
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode hashes the contents, which keeps the hash in step with the content-based
        // equals above.
        return Objects.hash(super.hashCode(), description, plots, parameters, Arrays.hashCode(values));
    }

    @Override
    public String toString() {
        // Arrays.toString prints the elements, for example [1, 2], rather than the array's
        // identity.
        return "StudyTO(description=" + description + ", plots=" + plots + ", parameters=" + parameters + ", values=" + Arrays.toString(values) + ")";
    }
}
