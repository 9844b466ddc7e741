/*
 * Shared base for the watchlist action answers, holding an error object and a watchlist. The
 * subclasses add nothing, so each of them writes and reads the error and then the watchlist after
 * the base class's fields, only for protocol 29 or later. resolve walks both nested objects once
 * the base resolves. equals requires the exact same runtime class, and toString prints that
 * class's simple name.
 */
package com.fenvetro.mobile.dxplatform.api.watchlist;

import app.core.ArrayReader;
import app.core.ArrayWriter;
import app.core.TransferObject;
import com.fenvetro.pipestone.api.util.ErrorTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

// Transfer object of the pipestone protocol: the answer to a watchlist action, an error or the watchlist it left.
public abstract class WatchlistResponseTO extends BaseTransferObject {
    public ErrorTO error = new ErrorTO();
    public WatchlistTO watchlist = new WatchlistTO();

    /**
     * Protected because the class is abstract; only subclass constructors call it.
     */
    protected WatchlistResponseTO() {
    }

    public ErrorTO getError() {
        return error;
    }

    public void setError(ErrorTO error) {
        checkMutable();
        this.error = error;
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
        // Versions below 29 throw InvalidObjectException for every subclass, since none of them
        // overrides this method.
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        // Error first, then watchlist; readFields mirrors this order.
        output.writeObject(error);
        output.writeObject(watchlist);
    }

    @Override
    public void readFields(ArrayReader input) throws IOException {
        super.readFields(input);
        int proto = input.getProtocolVersion();
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        error = (ErrorTO) input.readObject();
        watchlist = (WatchlistTO) input.readObject();
    }

    @Override
    public boolean resolve() {
        // Each nested object is resolved only after the base class resolves, and each null field
        // is skipped on its own.
        if (super.resolve()) {
            if (error != null) {
                error.resolve();
            }
            if (watchlist != null) {
                watchlist.resolve();
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean equals(Object other) {
        // Compares runtime classes instead of using instanceof, so a WatchlistCopyResponseTO never
        // equals a WatchlistCreateResponseTO, even when error and watchlist match.
        if (other == null || other.getClass() != getClass() || !super.equals(other)) {
            return false;
        }
        WatchlistResponseTO o = (WatchlistResponseTO) other;
        return Objects.equals(error, o.error) && Objects.equals(watchlist, o.watchlist);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), error, watchlist);
    }

    @Override
    public String toString() {
        // getSimpleName gives the subclass name, for example WatchlistRenameResponseTO(error=...,
        // watchlist=...).
        return getClass().getSimpleName() + "(error=" + error + ", watchlist=" + watchlist + ")";
    }
}
