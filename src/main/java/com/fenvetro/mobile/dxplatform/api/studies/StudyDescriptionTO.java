/*
 * Describes a study through its id and title strings, an overlay flag, the allowed ranges for its
 * parameters and the plots it draws. writeFields sends id, title, parameters, plots and then
 * overlay last, which is not the order the fields are declared in. readFields reads in that same
 * wire order, so both methods must change together. resolve passes on to both lists once the base
 * class agrees. equals covers all five fields, while hashCode leaves out overlay.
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
public class StudyDescriptionTO extends BaseTransferObject {
    public String id = "";
    public String title = "";
    /** Drawn over the prices (true) or apart, as an oscillator. */
    public boolean overlay;
    public ListTO<StudyParameterRangeTO> parameters = new ListTO<>();
    public ListTO<StudyPlotTO> plots = new ListTO<>();

    public StudyDescriptionTO() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        checkMutable();
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        checkMutable();
        this.title = title;
    }

    /** The title, under the name the study rows read it by. */
    public String getName() {
        // Returns the same value as getTitle, so setTitle changes both.
        return title;
    }

    /**
     * There is no setter for overlay; it is set through the public field or by readFields.
     */
    public boolean isOverlay() {
        return overlay;
    }

    public ListTO<StudyParameterRangeTO> getParameters() {
        return parameters;
    }

    public void setParameters(ListTO<StudyParameterRangeTO> parameters) {
        checkMutable();
        this.parameters = parameters;
    }

    public ListTO<StudyPlotTO> getPlots() {
        return plots;
    }

    public void setPlots(ListTO<StudyPlotTO> plots) {
        checkMutable();
        this.plots = plots;
    }

    @Override
    public void writeFields(ArrayWriter output) throws IOException {
        super.writeFields(output);
        int proto = output.getProtocolVersion();
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        output.writeString(id);
        output.writeString(title);
        output.writeObject(parameters);
        output.writeObject(plots);
        // The boolean goes last, after the two lists, and readFields reads it last too. Writing it
        // anywhere else would misalign the stream for the reader.
        output.writeBoolean(overlay);
    }

    @Override
    public void readFields(ArrayReader input) throws IOException {
        super.readFields(input);
        int proto = input.getProtocolVersion();
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        id = input.readString();
        title = input.readString();
        parameters = (ListTO<StudyParameterRangeTO>) input.readObject();
        plots = (ListTO<StudyPlotTO>) input.readObject();
        // Read last on the stream, matching writeFields.
        overlay = input.readBoolean();
    }

    @Override
    public boolean resolve() {
        if (super.resolve()) {
            // Each list is resolved only if present, since readFields or a setter may have left it
            // null.
            if (parameters != null) {
                parameters.resolve();
            }
            if (plots != null) {
                plots.resolve();
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof StudyDescriptionTO) || !super.equals(other)) {
            return false;
        }
        StudyDescriptionTO o = (StudyDescriptionTO) other;
        return Objects.equals(id, o.id) && Objects.equals(title, o.title) && Objects.equals(parameters, o.parameters) && Objects.equals(plots, o.plots) && overlay == o.overlay;
    }

    @Override
    public int hashCode() {
        // overlay is left out of the hash. equals still checks it, so equal objects still hash
        // alike, and two descriptions differing only in overlay simply share a hash.
        return Objects.hash(super.hashCode(), id, title, parameters, plots);
    }

    @Override
    public String toString() {
        return "StudyDescriptionTO(id=" + id + ", title=" + title + ", parameters=" + parameters + ", plots=" + plots + ", overlay=" + overlay + ")";
    }
}
