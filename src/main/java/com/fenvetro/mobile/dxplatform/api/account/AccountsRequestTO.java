/*
 * Request for the account list carrying one currency string, serialized alone after the base
 * fields for protocol version 29 and later.
 */
package com.fenvetro.mobile.dxplatform.api.account;

import app.core.ArrayReader;
import app.core.ArrayWriter;
import com.fenvetro.pipestone.common.api.BaseTransferObject;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

// Transfer object of the pipestone protocol; fields as the client reads and writes them.
public class AccountsRequestTO extends BaseTransferObject {
    /**
     * Empty string by default, which is the value sent if setCurrency is never called.
     */
    public String currency = "";

    public AccountsRequestTO() {
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        checkMutable();
        this.currency = currency;
    }

    @Override
    public void writeFields(ArrayWriter output) throws IOException {
        super.writeFields(output);
        int proto = output.getProtocolVersion();
        // Protocol 28 or lower throws InvalidObjectException after super.writeFields has run.
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        output.writeString(currency);
    }

    @Override
    public void readFields(ArrayReader input) throws IOException {
        super.readFields(input);
        int proto = input.getProtocolVersion();
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        // Single string, matching the one value writeFields emits.
        currency = input.readString();
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof AccountsRequestTO) || !super.equals(other)) {
            return false;
        }
        AccountsRequestTO o = (AccountsRequestTO) other;
        // Equal only if the base state and the currency text match; a null currency equals only
        // another null.
        return Objects.equals(currency, o.currency);
    }

    @Override
    public int hashCode() {
        // Combines the base hash with currency, matching equals.
        return Objects.hash(super.hashCode(), currency);
    }

    @Override
    public String toString() {
        return "AccountsRequestTO(currency=" + currency + ")";
    }
}
