/*
 * Holds two lists of watchlists: watchlists and publicWatchlists. The lists go on the wire as two
 * objects after the base fields, watchlists first, and are read back in that order, only for
 * protocol version 29 or later. resolve forwards to both lists once the base resolve returns true.
 * Equality and hash take both lists and the base state into account.
 */
package com.fenvetro.mobile.dxplatform.api.watchlist;

import app.core.ArrayReader;
import app.core.ArrayWriter;
import app.core.TransferObject;
import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

// Transfer object of the pipestone protocol; fields as the client reads and writes them.
public class WatchlistsResponseTO extends BaseTransferObject {
    /**
     * Both lists start empty, not null. No constructor takes them, so only the setters or a read
     * can store null.
     */
    public ListTO<WatchlistTO> watchlists = new ListTO<>();
    public ListTO<WatchlistTO> publicWatchlists = new ListTO<>();

    public WatchlistsResponseTO() {
    }

    public ListTO<WatchlistTO> getWatchlists() {
        return watchlists;
    }

    public void setWatchlists(ListTO<WatchlistTO> watchlists) {
        checkMutable();
        this.watchlists = watchlists;
    }

    public ListTO<WatchlistTO> getPublicWatchlists() {
        return publicWatchlists;
    }

    public void setPublicWatchlists(ListTO<WatchlistTO> publicWatchlists) {
        checkMutable();
        this.publicWatchlists = publicWatchlists;
    }

    @Override
    public void writeFields(ArrayWriter output) throws IOException {
        super.writeFields(output);
        int proto = output.getProtocolVersion();
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        output.writeObject(watchlists);
        output.writeObject(publicWatchlists);
    }

    @Override
    public void readFields(ArrayReader input) throws IOException {
        super.readFields(input);
        int proto = input.getProtocolVersion();
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        // These casts are unchecked. They confirm only that a ListTO came back, not that its
        // elements are WatchlistTO, so a wrong element shows up later, where it is used as one.
        watchlists = (ListTO<WatchlistTO>) input.readObject();
        publicWatchlists = (ListTO<WatchlistTO>) input.readObject();
    }

    @Override
    public boolean resolve() {
        if (super.resolve()) {
            if (watchlists != null) {
                watchlists.resolve();
            }
            // For a ListTO, resolve also resolves each element that is a TransferObject, so this
            // call reaches every public watchlist in the list.
            if (publicWatchlists != null) {
                publicWatchlists.resolve();
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof WatchlistsResponseTO) || !super.equals(other)) {
            return false;
        }
        WatchlistsResponseTO o = (WatchlistsResponseTO) other;
        return Objects.equals(watchlists, o.watchlists) && Objects.equals(publicWatchlists, o.publicWatchlists);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), watchlists, publicWatchlists);
    }

    @Override
    public String toString() {
        return "WatchlistsResponseTO(watchlists=" + watchlists + ", publicWatchlists=" + publicWatchlists + ")";
    }
}
