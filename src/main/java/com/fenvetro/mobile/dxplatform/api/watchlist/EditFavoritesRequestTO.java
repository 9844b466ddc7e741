/*
 * Carries a list of symbols and a boolean remove flag for a favorites edit. The list goes on the
 * wire before the flag, after the base class's fields, and only for protocol 29 or later. resolve
 * reaches the nested list once the base class resolves. equals and hashCode use both fields.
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
public class EditFavoritesRequestTO extends BaseTransferObject {
    public StringListTO symbols = new StringListTO();
    /**
     * Defaults to false; only readFields and setRemove change it, since no constructor takes it.
     */
    public boolean remove = false;

    public EditFavoritesRequestTO() {
    }

    public StringListTO getSymbols() {
        return symbols;
    }

    public void setSymbols(StringListTO symbols) {
        checkMutable();
        this.symbols = symbols;
    }

    public boolean isRemove() {
        return remove;
    }

    public void setRemove(boolean remove) {
        checkMutable();
        this.remove = remove;
    }

    @Override
    public void writeFields(ArrayWriter output) throws IOException {
        super.writeFields(output);
        // Versions below 29 throw InvalidObjectException before any field of this class is
        // written.
        int proto = output.getProtocolVersion();
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        // The list goes first and the boolean second, and readFields reads them back in that
        // order.
        output.writeObject(symbols);
        output.writeBoolean(remove);
    }

    @Override
    public void readFields(ArrayReader input) throws IOException {
        super.readFields(input);
        int proto = input.getProtocolVersion();
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        // A stream object that is not a StringListTO fails this cast with ClassCastException.
        symbols = (StringListTO) input.readObject();
        remove = input.readBoolean();
    }

    @Override
    public boolean resolve() {
        // The list is resolved only after the base class resolves, and a null list is skipped.
        if (super.resolve()) {
            if (symbols != null) {
                symbols.resolve();
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof EditFavoritesRequestTO) || !super.equals(other)) {
            return false;
        }
        EditFavoritesRequestTO o = (EditFavoritesRequestTO) other;
        // Both the list, as its own equals judges it, and the flag must match.
        return Objects.equals(symbols, o.symbols) && Objects.equals(remove, o.remove);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), symbols, remove);
    }

    @Override
    public String toString() {
        return "EditFavoritesRequestTO(symbols=" + symbols + ", remove=" + remove + ")";
    }
}
