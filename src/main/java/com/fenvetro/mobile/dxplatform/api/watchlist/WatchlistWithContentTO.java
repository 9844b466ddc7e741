/*
 * Pairs a watchlist with a list of instrument strings. Serialization writes the base fields, then
 * the watchlist, then the instruments, and reading takes them in the same order, only for protocol
 * 29 or later. resolve goes on to both nested objects once the base resolve succeeds. Equality,
 * hash and text all cover both fields.
 */
package com.fenvetro.mobile.dxplatform.api.watchlist;

import app.core.ArrayReader;
import app.core.ArrayWriter;
import app.core.TransferObject;
import com.fenvetro.pipestone.api.util.StringListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

// Transfer object of the pipestone protocol; fields as the client reads and writes them.
public class WatchlistWithContentTO extends BaseTransferObject {
    public WatchlistTO watchlist = new WatchlistTO();
    /**
     * The instruments are plain strings in a StringListTO. The list starts empty rather than null.
     */
    public StringListTO instruments = new StringListTO();

    public WatchlistWithContentTO() {
    }

    public WatchlistWithContentTO(WatchlistTO watchlist, StringListTO instruments) {
        this.watchlist = watchlist;
        this.instruments = instruments;
    }

    public WatchlistTO getWatchlist() {
        return watchlist;
    }

    public void setWatchlist(WatchlistTO watchlist) {
        checkMutable();
        this.watchlist = watchlist;
    }

    public StringListTO getInstruments() {
        return instruments;
    }

    public void setInstruments(StringListTO instruments) {
        // As in every setter here, checkMutable runs before the assignment, so whatever it rejects
        // never reaches the field.
        checkMutable();
        this.instruments = instruments;
    }

    @Override
    public void writeFields(ArrayWriter output) throws IOException {
        super.writeFields(output);
        int proto = output.getProtocolVersion();
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        output.writeObject(watchlist);
        output.writeObject(instruments);
    }

    @Override
    public void readFields(ArrayReader input) throws IOException {
        super.readFields(input);
        int proto = input.getProtocolVersion();
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        // Must mirror writeFields: watchlist first, instruments second. Reading in any other order
        // than the writer used makes these casts fail.
        watchlist = (WatchlistTO) input.readObject();
        instruments = (StringListTO) input.readObject();
    }

    @Override
    public boolean resolve() {
        if (super.resolve()) {
            if (watchlist != null) {
                watchlist.resolve();
            }
            // Each field is checked for null on its own, so a null watchlist does not stop the
            // instruments from resolving.
            if (instruments != null) {
                instruments.resolve();
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof WatchlistWithContentTO) || !super.equals(other)) {
            return false;
        }
        WatchlistWithContentTO o = (WatchlistWithContentTO) other;
        return Objects.equals(watchlist, o.watchlist) && Objects.equals(instruments, o.instruments);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), watchlist, instruments);
    }

    @Override
    public String toString() {
        return "WatchlistWithContentTO(watchlist=" + watchlist + ", instruments=" + instruments + ")";
    }
}
