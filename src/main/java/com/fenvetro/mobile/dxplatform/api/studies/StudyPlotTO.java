/*
 * One plot of a study, made up of a name, a plot style from StudyPlotTypeEnum starting at LINE, a
 * colorId string and a list of color strings. The stream carries name, type, colorId and colors in
 * that order for protocol 29 and above, and readFields reads them the same way. resolve passes on
 * to the colors list once the base class returns true. equals, hashCode and toString cover all
 * four fields.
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
public class StudyPlotTO extends BaseTransferObject {
    public String name = "";
    /**
     * values()[0] is LINE, code 0.
     */
    public StudyPlotTypeEnum type = StudyPlotTypeEnum.values()[0];
    public String colorId = "";
    /**
     * colorId and colors are separate fields, and nothing in this class ties one to the other.
     */
    public ListTO<String> colors = new ListTO<>();

    public StudyPlotTO() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        checkMutable();
        this.name = name;
    }

    public StudyPlotTypeEnum getType() {
        return type;
    }

    public void setType(StudyPlotTypeEnum type) {
        checkMutable();
        this.type = type;
    }

    public String getColorId() {
        return colorId;
    }

    public void setColorId(String colorId) {
        checkMutable();
        this.colorId = colorId;
    }

    public ListTO<String> getColors() {
        return colors;
    }

    public void setColors(ListTO<String> colors) {
        checkMutable();
        this.colors = colors;
    }

    @Override
    public void writeFields(ArrayWriter output) throws IOException {
        super.writeFields(output);
        int proto = output.getProtocolVersion();
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        output.writeString(name);
        // The enum and the list go as objects and the strings as strings. The read side uses the
        // matching calls in the same order.
        output.writeObject(type);
        output.writeString(colorId);
        output.writeObject(colors);
    }

    @Override
    public void readFields(ArrayReader input) throws IOException {
        super.readFields(input);
        int proto = input.getProtocolVersion();
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        name = input.readString();
        type = (StudyPlotTypeEnum) input.readObject();
        colorId = input.readString();
        // The cast is unchecked: only the ListTO type is checked here, not that its elements are
        // strings.
        colors = (ListTO<String>) input.readObject();
    }

    @Override
    public boolean resolve() {
        if (super.resolve()) {
            // Only colors is resolved; the type enum and the strings are left as they are.
            if (colors != null) {
                colors.resolve();
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof StudyPlotTO) || !super.equals(other)) {
            return false;
        }
        StudyPlotTO o = (StudyPlotTO) other;
        // Two plots are equal only if their names, types, color ids and color lists all match,
        // each compared by Objects.equals.
        return Objects.equals(name, o.name) && Objects.equals(type, o.type) && Objects.equals(colorId, o.colorId) && Objects.equals(colors, o.colors);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), name, type, colorId, colors);
    }

    @Override
    public String toString() {
        return "StudyPlotTO(name=" + name + ", type=" + type + ", colorId=" + colorId + ", colors=" + colors + ")";
    }
}
