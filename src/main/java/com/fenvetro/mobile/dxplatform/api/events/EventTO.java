/*
 * Base payload of the event transfer objects: an event type and a long timestamp, written to and
 * read from the pipestone wire by writeFields and readFields in that same order. The shown
 * subclasses call these methods before handling their own fields, so the base pair comes first on
 * the wire and the version check here runs before any subclass field. Setters call the inherited
 * checkMutable before assigning.
 */
package com.fenvetro.mobile.dxplatform.api.events;

import app.core.ArrayReader;
import app.core.ArrayWriter;
import com.fenvetro.pipestone.common.api.BaseTransferObject;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

// Transfer object of the pipestone protocol; fields as the client reads and writes them.
public class EventTO extends BaseTransferObject {
    /**
     * Starts at the first constant values() returns, UNDEFINED, so a fresh event has a type rather
     * than null.
     */
    public EventTypeEnum eventType = EventTypeEnum.values()[0];
    public long timestamp = 0;

    public EventTO() {
    }

    public EventTypeEnum getEventType() {
        return eventType;
    }

    public void setEventType(EventTypeEnum eventType) {
        checkMutable();
        this.eventType = eventType;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        checkMutable();
        this.timestamp = timestamp;
    }

    @Override
    public void writeFields(ArrayWriter output) throws IOException {
        super.writeFields(output);
        int proto = output.getProtocolVersion();
        // Protocol versions below 29 are refused in both directions; e.g. a writer at version 28
        // throws InvalidObjectException before eventType is written.
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        // eventType goes out before timestamp; readFields must read them in this same order.
        output.writeObject(eventType);
        output.writeLong(timestamp);
    }

    @Override
    public void readFields(ArrayReader input) throws IOException {
        super.readFields(input);
        int proto = input.getProtocolVersion();
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        // The cast assumes the reader returns an EventTypeEnum here; any other object type fails
        // with ClassCastException.
        eventType = (EventTypeEnum) input.readObject();
        timestamp = input.readLong();
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof EventTO) || !super.equals(other)) {
            return false;
        }
        EventTO o = (EventTO) other;
        // Objects.equals boxes the two longs, so equal timestamps compare equal.
        return Objects.equals(eventType, o.eventType) && Objects.equals(timestamp, o.timestamp);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), eventType, timestamp);
    }

    @Override
    public String toString() {
        return "EventTO(eventType=" + eventType + ", timestamp=" + timestamp + ")";
    }
}
