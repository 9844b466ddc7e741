/*
 * Identifies a watchlist by id, name and type strings. A shared EMPTY instance with empty strings
 * is resolved when the class loads. The three strings go on the wire as id, name, type after the
 * base class's fields, for protocol 29 or later. equals, hashCode and toString use the same three
 * strings.
 */
package com.fenvetro.mobile.dxplatform.api.watchlist;

import app.core.ArrayReader;
import app.core.ArrayWriter;
import com.fenvetro.pipestone.common.api.BaseTransferObject;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

// Transfer object of the pipestone protocol; fields as the client reads and writes them.
public class WatchlistTO extends BaseTransferObject {
    /**
     * Shared instance built with the no-argument constructor, so its id, name and type are all
     * empty strings.
     */
    public static final WatchlistTO EMPTY = new WatchlistTO();

    static {
        // Runs during class initialization, before any code outside the class can read EMPTY.
        EMPTY.resolve();
    }

    public String id = "";
    public String name = "";
    public String type = "";

    public WatchlistTO() {
    }

    /**
     * Sets all three strings directly and skips checkMutable, which only the setters call.
     */
    public WatchlistTO(String id, String name, String type) {
        this.id = id;
        this.name = name;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        checkMutable();
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        checkMutable();
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        checkMutable();
        this.type = type;
    }

    @Override
    public void writeFields(ArrayWriter output) throws IOException {
        super.writeFields(output);
        int proto = output.getProtocolVersion();
        // Protocol 28 or lower throws InvalidObjectException, and readFields applies the same
        // bound.
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        // The wire order is id, name, type. readFields reads the same order, so swapping two lines
        // here would swap the values on the other side.
        output.writeString(id);
        output.writeString(name);
        output.writeString(type);
    }

    @Override
    public void readFields(ArrayReader input) throws IOException {
        super.readFields(input);
        int proto = input.getProtocolVersion();
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        id = input.readString();
        name = input.readString();
        type = input.readString();
    }

    @Override
    public boolean equals(Object other) {
        // Uses instanceof, so from this side a subclass instance can match when its base state and
        // its three strings are equal.
        if (!(other instanceof WatchlistTO) || !super.equals(other)) {
            return false;
        }
        WatchlistTO o = (WatchlistTO) other;
        return Objects.equals(id, o.id) && Objects.equals(name, o.name) && Objects.equals(type, o.type);
    }

    @Override
    public int hashCode() {
        // Hashes the same three strings that equals compares, so equal watchlists hash alike.
        return Objects.hash(super.hashCode(), id, name, type);
    }

    @Override
    public String toString() {
        return "WatchlistTO(id=" + id + ", name=" + name + ", type=" + type + ")";
    }
}
