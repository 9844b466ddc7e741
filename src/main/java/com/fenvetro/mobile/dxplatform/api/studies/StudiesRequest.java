/*
 * Carries no fields of its own. Writing and reading add nothing after the base class's fields;
 * their only effect is to refuse protocol versions below 29 in both directions, so an old-version
 * stream fails with InvalidObjectException instead of being sent or read. equals, hashCode and
 * toString come from the base class.
 */
package com.fenvetro.mobile.dxplatform.api.studies;

import app.core.ArrayReader;
import app.core.ArrayWriter;
import com.fenvetro.pipestone.common.api.BaseTransferObject;
import java.io.IOException;
import java.io.InvalidObjectException;

// Transfer object of the pipestone protocol; fields as the client reads and writes them.
public class StudiesRequest extends BaseTransferObject {

    public StudiesRequest() {
    }

    @Override
    public void writeFields(ArrayWriter output) throws IOException {
        super.writeFields(output);
        int proto = output.getProtocolVersion();
        // A version of 28 throws here, while 29 writes nothing beyond the base fields.
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
    }

    @Override
    public void readFields(ArrayReader input) throws IOException {
        super.readFields(input);
        int proto = input.getProtocolVersion();
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
    }
}
