/*
 * Asks to close all positions of one account, named by a single AccountKeyTO. The key starts as a
 * new empty instance and is written and read after the base fields. Both directions refuse
 * protocol versions below 29. resolve forwards to the key once the base class has resolved.
 */
package com.fenvetro.mobile.dxplatform.api.position.closeall;

import app.core.ArrayReader;
import app.core.ArrayWriter;
import app.core.TransferObject;
import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

// Transfer object of the pipestone protocol; fields as the client reads and writes them.
public class CloseAllPositionRequestTO extends BaseTransferObject {
    public AccountKeyTO accountKey = new AccountKeyTO();

    public CloseAllPositionRequestTO() {
    }

    /**
     * Stores the given key directly, without the checkMutable guard that setAccountKey applies.
     */
    public CloseAllPositionRequestTO(AccountKeyTO accountKey) {
        this.accountKey = accountKey;
    }

    public AccountKeyTO getAccountKey() {
        return accountKey;
    }

    public void setAccountKey(AccountKeyTO accountKey) {
        checkMutable();
        this.accountKey = accountKey;
    }

    @Override
    public void writeFields(ArrayWriter output) throws IOException {
        super.writeFields(output);
        int proto = output.getProtocolVersion();
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        output.writeObject(accountKey);
    }

    @Override
    public void readFields(ArrayReader input) throws IOException {
        super.readFields(input);
        int proto = input.getProtocolVersion();
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        // Replaces the default key with the object read; a value of another type makes the cast
        // throw ClassCastException.
        accountKey = (AccountKeyTO) input.readObject();
    }

    /**
     * When the base resolve returns false, the key is left as it is and false is returned; a null
     * key is skipped.
     */
    @Override
    public boolean resolve() {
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
        if (!(other instanceof CloseAllPositionRequestTO) || !super.equals(other)) {
            return false;
        }
        CloseAllPositionRequestTO o = (CloseAllPositionRequestTO) other;
        return Objects.equals(accountKey, o.accountKey);
    }

    @Override
    public int hashCode() {
        // Combines the base hash with the key, matching the two checks in equals.
        return Objects.hash(super.hashCode(), accountKey);
    }

    @Override
    public String toString() {
        return "CloseAllPositionRequestTO(accountKey=" + accountKey + ")";
    }
}
