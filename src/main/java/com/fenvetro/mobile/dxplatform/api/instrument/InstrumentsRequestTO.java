/*
 * Search request for instruments: a query string and a search type, sent after the base fields.
 * Both read and write refuse protocol versions below 29 and then move the query before the search
 * type.
 */
package com.fenvetro.mobile.dxplatform.api.instrument;

import app.core.ArrayReader;
import app.core.ArrayWriter;
import com.fenvetro.mobile.dxplatform.api.position.InstrumentsSearchTypeEnum;
import com.fenvetro.pipestone.common.api.BaseTransferObject;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

// Transfer object of the pipestone protocol; fields as the client reads and writes them.
public class InstrumentsRequestTO extends BaseTransferObject {
    public String query = "";
    /**
     * Defaults to the first constant returned by InstrumentsSearchTypeEnum.values().
     */
    public InstrumentsSearchTypeEnum searchType = InstrumentsSearchTypeEnum.values()[0];

    public InstrumentsRequestTO() {
    }

    /**
     * Assigns directly without checkMutable; null arguments are stored as given.
     */
    public InstrumentsRequestTO(String query, InstrumentsSearchTypeEnum searchType) {
        this.query = query;
        this.searchType = searchType;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        checkMutable();
        this.query = query;
    }

    public InstrumentsSearchTypeEnum getSearchType() {
        return searchType;
    }

    public void setSearchType(InstrumentsSearchTypeEnum searchType) {
        checkMutable();
        this.searchType = searchType;
    }

    @Override
    public void writeFields(ArrayWriter output) throws IOException {
        super.writeFields(output);
        int proto = output.getProtocolVersion();
        // E.g. a writer at version 28 throws InvalidObjectException before the query is written.
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        // Query before search type; readFields reads them in the same order.
        output.writeString(query);
        output.writeObject(searchType);
    }

    @Override
    public void readFields(ArrayReader input) throws IOException {
        super.readFields(input);
        int proto = input.getProtocolVersion();
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        query = input.readString();
        // The cast fails with ClassCastException if the reader returns another object type here.
        searchType = (InstrumentsSearchTypeEnum) input.readObject();
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof InstrumentsRequestTO) || !super.equals(other)) {
            return false;
        }
        InstrumentsRequestTO o = (InstrumentsRequestTO) other;
        // Both the query and the search type must match, along with the base fields.
        return Objects.equals(query, o.query) && Objects.equals(searchType, o.searchType);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), query, searchType);
    }

    @Override
    public String toString() {
        return "InstrumentsRequestTO(query=" + query + ", searchType=" + searchType + ")";
    }
}
