/*
 * Adds stop settings to the priced validation params, exposed through getters only. After the
 * inherited quantity and price longs, it writes stopValid, stopAttached and stopEnabled as
 * booleans and stopType as an object, and readFields follows that order.
 */
package com.fenvetro.mobile.dxplatform.api.editor.validation;

import app.core.ArrayReader;
import app.core.ArrayWriter;
import com.fenvetro.mobile.dxplatform.api.order.StopTypeEnum;
import java.io.IOException;

// Transfer object of the pipestone protocol; fields as the client reads and writes them.
public class StopAttachOrderValidationParamsTO extends PricedOrderValidationParamsTO {

    /** Whether the stop's own stop is valid, attached and on, and its stop type. */
    public boolean stopValid = true;
    public boolean stopAttached = false;
    public boolean stopEnabled = false;
    /**
     * Until readFields overwrites them, stopValid is true, stopAttached and stopEnabled are false,
     * and the type is StopTypeEnum.DEFAULT.
     */
    public StopTypeEnum stopType = StopTypeEnum.DEFAULT;

    public StopAttachOrderValidationParamsTO() {
    }

    public boolean isStopValid() {
        return stopValid;
    }

    public boolean isStopAttached() {
        return stopAttached;
    }

    public boolean isStopEnabled() {
        return stopEnabled;
    }

    public StopTypeEnum getStopType() {
        return stopType;
    }

    @Override
    public void writeFields(ArrayWriter output) throws IOException {
        super.writeFields(output);
        output.writeBoolean(stopValid);
        output.writeBoolean(stopAttached);
        output.writeBoolean(stopEnabled);
        output.writeObject(stopType);
    }

    @Override
    public void readFields(ArrayReader input) throws IOException {
        super.readFields(input);
        stopValid = input.readBoolean();
        stopAttached = input.readBoolean();
        stopEnabled = input.readBoolean();
        // If the stream holds anything other than a StopTypeEnum in this slot, the cast throws
        // ClassCastException.
        stopType = (StopTypeEnum) input.readObject();
    }
}
