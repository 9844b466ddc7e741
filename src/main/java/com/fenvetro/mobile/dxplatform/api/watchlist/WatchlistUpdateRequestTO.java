/*
 * Carries one WatchlistWithContentTO as the body of a watchlist update request. On the wire it is
 * the base fields followed by that nested object, and both directions accept only protocol version
 * 29 or later. resolve reaches the nested object only when the base resolve returns true. Equality
 * and hash combine the base state with the nested object.
 */
package com.fenvetro.mobile.dxplatform.api.watchlist;

import app.core.ArrayReader;
import app.core.ArrayWriter;
import app.core.TransferObject;
import com.fenvetro.pipestone.common.api.BaseTransferObject;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

// Transfer object of the pipestone protocol; fields as the client reads and writes them.
public class WatchlistUpdateRequestTO extends BaseTransferObject {
    /**
     * Starts as an empty object, not null. The one-argument constructor and the setter can still
     * store null, and resolve and Objects.equals allow for that.
     */
    public WatchlistWithContentTO watchlistWithContent = new WatchlistWithContentTO();

    public WatchlistUpdateRequestTO() {
    }

    public WatchlistUpdateRequestTO(WatchlistWithContentTO watchlistWithContent) {
        this.watchlistWithContent = watchlistWithContent;
    }

    public WatchlistWithContentTO getWatchlistWithContent() {
        return watchlistWithContent;
    }

    public void setWatchlistWithContent(WatchlistWithContentTO watchlistWithContent) {
        checkMutable();
        this.watchlistWithContent = watchlistWithContent;
    }

    @Override
    public void writeFields(ArrayWriter output) throws IOException {
        super.writeFields(output);
        int proto = output.getProtocolVersion();
        // The check runs after the base fields, so for version 28 the base part is already in the
        // output when the exception is thrown.
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        output.writeObject(watchlistWithContent);
    }

    @Override
    public void readFields(ArrayReader input) throws IOException {
        super.readFields(input);
        int proto = input.getProtocolVersion();
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        // The cast throws ClassCastException if the stream holds another type at this point.
        watchlistWithContent = (WatchlistWithContentTO) input.readObject();
    }

    @Override
    public boolean resolve() {
        if (super.resolve()) {
            if (watchlistWithContent != null) {
                watchlistWithContent.resolve();
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof WatchlistUpdateRequestTO) || !super.equals(other)) {
            return false;
        }
        WatchlistUpdateRequestTO o = (WatchlistUpdateRequestTO) other;
        return Objects.equals(watchlistWithContent, o.watchlistWithContent);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), watchlistWithContent);
    }

    @Override
    public String toString() {
        return "WatchlistUpdateRequestTO(watchlistWithContent=" + watchlistWithContent + ")";
    }
}
