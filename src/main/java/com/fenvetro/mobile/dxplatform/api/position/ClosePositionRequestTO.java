/*
 * Requests that a position be closed. It names the account by an AccountKeyTO, the instrument by
 * an int id, and carries the quantity and a position code. The fields travel in the order
 * accountKey, instrumentId, quantity, positionCode, and only for protocol 29 and above. resolve
 * passes on to the nested account key, and equals, hashCode and toString use all four fields.
 */
package com.fenvetro.mobile.dxplatform.api.position;

import app.core.ArrayReader;
import app.core.ArrayWriter;
import app.core.TransferObject;
import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

// Transfer object of the pipestone protocol; fields as the client reads and writes them.
public class ClosePositionRequestTO extends BaseTransferObject {
    /**
     * Fields start non-null, with a fresh AccountKeyTO and an empty position code, so a
     * default-built request has no null fields.
     */
    public AccountKeyTO accountKey = new AccountKeyTO();
    public int instrumentId = 0;
    public long quantity = 0;
    public String positionCode = "";

    public ClosePositionRequestTO() {
    }

    /**
     * Assigns directly without checkMutable and leaves positionCode as the empty string; call
     * setPositionCode afterwards to send a code. A null accountKey is stored as given.
     */
    public ClosePositionRequestTO(AccountKeyTO accountKey, int instrumentId, long quantity) {
        this.accountKey = accountKey;
        this.instrumentId = instrumentId;
        this.quantity = quantity;
    }

    public AccountKeyTO getAccountKey() {
        return accountKey;
    }

    public void setAccountKey(AccountKeyTO accountKey) {
        checkMutable();
        this.accountKey = accountKey;
    }

    public int getInstrumentId() {
        return instrumentId;
    }

    public void setInstrumentId(int instrumentId) {
        checkMutable();
        this.instrumentId = instrumentId;
    }

    public long getQuantity() {
        return quantity;
    }

    public void setQuantity(long quantity) {
        checkMutable();
        this.quantity = quantity;
    }

    public String getPositionCode() {
        return positionCode;
    }

    public void setPositionCode(String positionCode) {
        checkMutable();
        this.positionCode = positionCode;
    }

    @Override
    public void writeFields(ArrayWriter output) throws IOException {
        super.writeFields(output);
        int proto = output.getProtocolVersion();
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        // accountKey goes through writeObject and the rest as an int, a long and a string, and
        // readFields must read them back in this same sequence.
        output.writeObject(accountKey);
        output.writeInt(instrumentId);
        output.writeLong(quantity);
        output.writeString(positionCode);
    }

    @Override
    public void readFields(ArrayReader input) throws IOException {
        super.readFields(input);
        int proto = input.getProtocolVersion();
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        // Any object other than an AccountKeyTO at the first position fails the cast with
        // ClassCastException.
        accountKey = (AccountKeyTO) input.readObject();
        instrumentId = input.readInt();
        quantity = input.readLong();
        positionCode = input.readString();
    }

    @Override
    public boolean resolve() {
        // The account key is resolved only when the base resolve returns true, and it is skipped
        // when null, as after the three-argument constructor was given null.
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
        if (!(other instanceof ClosePositionRequestTO) || !super.equals(other)) {
            return false;
        }
        ClosePositionRequestTO o = (ClosePositionRequestTO) other;
        // Requests with the same account key, instrument and quantity but different position codes
        // are not equal.
        return Objects.equals(accountKey, o.accountKey) && Objects.equals(instrumentId, o.instrumentId) && Objects.equals(quantity, o.quantity) && Objects.equals(positionCode, o.positionCode);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), accountKey, instrumentId, quantity, positionCode);
    }

    @Override
    public String toString() {
        return "ClosePositionRequestTO(accountKey=" + accountKey + ", instrumentId=" + instrumentId + ", quantity=" + quantity + ", positionCode=" + positionCode + ")";
    }
}
