/*
 * Wraps a single WatchlistTO to ask for that watchlist's content. It is serialized as the base
 * fields and then the watchlist, only for protocol version 29 and up, and is read back in the same
 * order. resolve reaches the watchlist only after the base resolve returns true. equals and
 * hashCode both take the base state and the watchlist into account.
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
public class WatchlistWithContentRequestTO extends BaseTransferObject {
    /**
     * Defaults to a new empty WatchlistTO. Null can come only through the constructor or the
     * setter, and the null check in resolve and Objects.equals cover it.
     */
    public WatchlistTO watchlist = new WatchlistTO();

    public WatchlistWithContentRequestTO() {
    }

    public WatchlistWithContentRequestTO(WatchlistTO watchlist) {
        this.watchlist = watchlist;
    }

    public WatchlistTO getWatchlist() {
        return watchlist;
    }

    public void setWatchlist(WatchlistTO watchlist) {
        checkMutable();
        this.watchlist = watchlist;
    }

    @Override
    public void writeFields(ArrayWriter output) throws IOException {
        super.writeFields(output);
        int proto = output.getProtocolVersion();
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        output.writeObject(watchlist);
    }

    @Override
    public void readFields(ArrayReader input) throws IOException {
        super.readFields(input);
        int proto = input.getProtocolVersion();
        // Same limit as writeFields: a stream of version 28 or lower is refused before the
        // watchlist is read.
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        watchlist = (WatchlistTO) input.readObject();
    }

    @Override
    public boolean resolve() {
        if (super.resolve()) {
            if (watchlist != null) {
                watchlist.resolve();
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof WatchlistWithContentRequestTO) || !super.equals(other)) {
            return false;
        }
        WatchlistWithContentRequestTO o = (WatchlistWithContentRequestTO) other;
        return Objects.equals(watchlist, o.watchlist);
    }

    @Override
    public int hashCode() {
        // Mixes the base hash with the watchlist's hash; Objects.hash counts a null field as 0.
        return Objects.hash(super.hashCode(), watchlist);
    }

    @Override
    public String toString() {
        return "WatchlistWithContentRequestTO(watchlist=" + watchlist + ")";
    }
}
