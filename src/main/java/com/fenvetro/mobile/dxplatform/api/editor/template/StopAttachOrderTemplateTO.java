/*
 * Extends the priced template with a stop type and a stopEnabled flag. It appends them after the
 * price, so its stream holds the inherited template fields, the price, the stop type object and
 * the flag. stopEnabled has a setter but no getter.
 */
package com.fenvetro.mobile.dxplatform.api.editor.template;

import app.core.ArrayReader;
import app.core.ArrayWriter;
import com.fenvetro.mobile.dxplatform.api.order.StopTypeEnum;
import java.io.IOException;
import java.util.Objects;

// Transfer object of the pipestone protocol; fields as the client reads and writes them.
public class StopAttachOrderTemplateTO extends PricedOrderTemplateTO {
    /**
     * values()[0] makes the first declared StopTypeEnum constant the default.
     */
    public StopTypeEnum stopType = StopTypeEnum.values()[0];

    public StopAttachOrderTemplateTO() {
    }

    public boolean stopEnabled = false;

    public void setStopEnabled(boolean stopEnabled) {
        checkMutable();
        this.stopEnabled = stopEnabled;
    }

    public StopTypeEnum getStopType() {
        return stopType;
    }

    public void setStopType(StopTypeEnum stopType) {
        checkMutable();
        this.stopType = stopType;
    }

    @Override
    public void writeFields(ArrayWriter output) throws IOException {
        super.writeFields(output);
        output.writeObject(stopType);
        output.writeBoolean(stopEnabled);
    }

    @Override
    public void readFields(ArrayReader input) throws IOException {
        super.readFields(input);
        // Read back in the order they were written: stop type object first, then the flag.
        stopType = (StopTypeEnum) input.readObject();
        stopEnabled = input.readBoolean();
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof StopAttachOrderTemplateTO) || !super.equals(other)) {
            return false;
        }
        StopAttachOrderTemplateTO o = (StopAttachOrderTemplateTO) other;
        // stopEnabled takes part in equals through == and is also mixed into hashCode.
        return Objects.equals(stopType, o.stopType) && stopEnabled == o.stopEnabled;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), stopType, stopEnabled);
    }

    @Override
    public String toString() {
        return "StopAttachOrderTemplateTO(stopType=" + stopType + ")";
    }
}
