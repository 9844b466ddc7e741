/*
 * Asks for the parameters of a cash order on a symbol, for an account key and a side. After the
 * base fields, writeFields rejects protocol versions below 29 and then writes the symbol string,
 * the account key object and the side string. readFields checks the version the same way and reads
 * back in exactly that order. resolve passes down to the nested account key once the base part
 * resolves.
 */
package com.fenvetro.mobile.dxplatform.api.editor.cash;

import app.core.ArrayReader;
import app.core.ArrayWriter;
import app.core.TransferObject;
import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

// Transfer object of the pipestone protocol; fields as the client reads and writes them.
public class CashOrderParametersRequest extends BaseTransferObject {
    /**
     * Both strings start empty and the account key starts as a new AccountKeyTO, so a fresh
     * request holds no nulls until a setter or readFields stores one.
     */
    public String symbol = "";
    public AccountKeyTO accountKey = new AccountKeyTO();
    public String side = "";

    public CashOrderParametersRequest() {
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        checkMutable();
        this.symbol = symbol;
    }

    public AccountKeyTO getAccountKey() {
        return accountKey;
    }

    public void setAccountKey(AccountKeyTO accountKey) {
        checkMutable();
        this.accountKey = accountKey;
    }

    public String getSide() {
        return side;
    }

    public void setSide(String side) {
        checkMutable();
        this.side = side;
    }

    @Override
    public void writeFields(ArrayWriter output) throws IOException {
        super.writeFields(output);
        // The check runs after super.writeFields, so at protocol 28 the base fields are already
        // written when InvalidObjectException is thrown, and nothing of this class follows.
        int proto = output.getProtocolVersion();
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        output.writeString(symbol);
        output.writeObject(accountKey);
        output.writeString(side);
    }

    @Override
    public void readFields(ArrayReader input) throws IOException {
        super.readFields(input);
        int proto = input.getProtocolVersion();
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        symbol = input.readString();
        // The cast expects an AccountKeyTO in this slot; any other type throws ClassCastException,
        // while a null is kept and later skipped by resolve.
        accountKey = (AccountKeyTO) input.readObject();
        side = input.readString();
    }

    @Override
    public boolean resolve() {
        // If the base resolve returns false, the account key is left alone and false is returned;
        // otherwise the key, when present, is resolved and true is returned.
        if (super.resolve()) {
            if (accountKey != null) {
                accountKey.resolve();
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof CashOrderParametersRequest) || !super.equals(other)) {
            return false;
        }
        CashOrderParametersRequest o = (CashOrderParametersRequest) other;
        return Objects.equals(symbol, o.symbol) && Objects.equals(accountKey, o.accountKey) && Objects.equals(side, o.side);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), symbol, accountKey, side);
    }

    @Override
    public String toString() {
        return "CashOrderParametersRequest(symbol=" + symbol + ", accountKey=" + accountKey + ", side=" + side + ")";
    }
}
