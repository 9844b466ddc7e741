/*
 * Names the watchlist for a copy action by its id string, sent after the base class's fields, for
 * protocol 29 or later only. equals, hashCode and toString rest on that id.
 */
package com.fenvetro.mobile.dxplatform.api.watchlist;

import app.core.ArrayReader;
import app.core.ArrayWriter;
import com.fenvetro.pipestone.common.api.BaseTransferObject;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

// Transfer object of the pipestone protocol; fields as the client reads and writes them.
public class WatchlistCopyRequestTO extends BaseTransferObject {
    public String id = "";

    public WatchlistCopyRequestTO() {
    }

    /**
     * Stores the id directly; unlike setId, it does not call checkMutable.
     */
    public WatchlistCopyRequestTO(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        checkMutable();
        this.id = id;
    }

    @Override
    public void writeFields(ArrayWriter output) throws IOException {
        super.writeFields(output);
        // Below 29 this throws InvalidObjectException, and readFields applies the same bound, so
        // both directions reject the same versions.
        int proto = output.getProtocolVersion();
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        output.writeString(id);
    }

    @Override
    public void readFields(ArrayReader input) throws IOException {
        super.readFields(input);
        int proto = input.getProtocolVersion();
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        // Read with readString to match the writeString in writeFields.
        id = input.readString();
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof WatchlistCopyRequestTO) || !super.equals(other)) {
            return false;
        }
        WatchlistCopyRequestTO o = (WatchlistCopyRequestTO) other;
        // Only the id and the base state are compared, and hashCode hashes the same values.
        return Objects.equals(id, o.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), id);
    }

    @Override
    public String toString() {
        return "WatchlistCopyRequestTO(id=" + id + ")";
    }
}
