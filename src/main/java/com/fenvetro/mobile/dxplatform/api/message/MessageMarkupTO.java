/*
 * Holds one markup entry: a string key and two int bounds, start and end, which default to empty
 * and zero. The three fields are written and read in the order key, start, end after the
 * superclass part, only for protocol 29 and above. equals, hashCode and toString cover exactly
 * these fields.
 */
package com.fenvetro.mobile.dxplatform.api.message;

import app.core.ArrayReader;
import app.core.ArrayWriter;
import com.fenvetro.pipestone.common.api.BaseTransferObject;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

// Transfer object of the pipestone protocol; fields as the client reads and writes them.
public class MessageMarkupTO extends BaseTransferObject {
    public String key = "";
    public int start = 0;
    public int end = 0;

    public MessageMarkupTO() {
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        checkMutable();
        this.key = key;
    }

    public int getStart() {
        return start;
    }

    /**
     * No range check is made: negative values, or a start larger than end, are stored and
     * serialized unchanged.
     */
    public void setStart(int start) {
        checkMutable();
        this.start = start;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        checkMutable();
        this.end = end;
    }

    @Override
    public void writeFields(ArrayWriter output) throws IOException {
        super.writeFields(output);
        int proto = output.getProtocolVersion();
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        output.writeString(key);
        // start must be written before end to match readFields, which reads the two ints back by
        // position. Swapping the order on one side only would silently exchange the two bounds.
        output.writeInt(start);
        output.writeInt(end);
    }

    @Override
    public void readFields(ArrayReader input) throws IOException {
        super.readFields(input);
        int proto = input.getProtocolVersion();
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        key = input.readString();
        start = input.readInt();
        end = input.readInt();
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof MessageMarkupTO) || !super.equals(other)) {
            return false;
        }
        MessageMarkupTO o = (MessageMarkupTO) other;
        // Objects.equals boxes the ints and compares their values. An entry with start 3 and end 7
        // equals another with 3 and 7 only if key and the superclass state also match.
        return Objects.equals(key, o.key) && Objects.equals(start, o.start) && Objects.equals(end, o.end);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), key, start, end);
    }

    @Override
    public String toString() {
        return "MessageMarkupTO(key=" + key + ", start=" + start + ", end=" + end + ")";
    }
}
