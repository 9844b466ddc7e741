/*
 * Margin call event: adds a subtype from MarginCallEventTypeEnum, a long value and the key of the
 * affected account to the base event. writeFields and readFields handle them as subtype, value,
 * then account key after the base fields. resolve passes on to the nested account key once the
 * base resolve succeeds.
 */
package com.fenvetro.mobile.dxplatform.api.events.margincall;

import app.core.ArrayReader;
import app.core.ArrayWriter;
import app.core.TransferObject;
import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO;
import com.fenvetro.mobile.dxplatform.api.events.EventTO;
import java.io.IOException;
import java.util.Objects;

// Transfer object of the pipestone protocol; fields as the client reads and writes them.
public class MarginCallEventTO extends EventTO {
    /**
     * First constant of values(), UNDEFINED, until set or read.
     */
    public MarginCallEventTypeEnum eventSubType = MarginCallEventTypeEnum.values()[0];
    public long value = 0;
    /**
     * A fresh AccountKeyTO, so accountKey is not null until a setter or a read replaces it.
     */
    public AccountKeyTO accountKey = new AccountKeyTO();

    public MarginCallEventTO() {
    }

    public MarginCallEventTypeEnum getEventSubType() {
        return eventSubType;
    }

    public void setEventSubType(MarginCallEventTypeEnum eventSubType) {
        checkMutable();
        this.eventSubType = eventSubType;
    }

    public long getValue() {
        return value;
    }

    public void setValue(long value) {
        checkMutable();
        this.value = value;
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
        // The enum and the nested key go through writeObject, the value through writeLong;
        // readFields reads them back in this order.
        output.writeObject(eventSubType);
        output.writeLong(value);
        output.writeObject(accountKey);
    }

    @Override
    public void readFields(ArrayReader input) throws IOException {
        super.readFields(input);
        // The casts assume the reader returns the matching types; a different object type fails
        // with ClassCastException.
        eventSubType = (MarginCallEventTypeEnum) input.readObject();
        value = input.readLong();
        accountKey = (AccountKeyTO) input.readObject();
    }

    @Override
    public boolean resolve() {
        // The nested key is resolved only when the base resolve returns true; a false result is
        // passed on without touching accountKey.
        if (super.resolve()) {
            // setAccountKey accepts null, hence the check.
            if (accountKey != null) {
                accountKey.resolve();
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof MarginCallEventTO) || !super.equals(other)) {
            return false;
        }
        MarginCallEventTO o = (MarginCallEventTO) other;
        // All three fields and the base fields must match; value is boxed by Objects.equals.
        return Objects.equals(eventSubType, o.eventSubType) && Objects.equals(value, o.value) && Objects.equals(accountKey, o.accountKey);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), eventSubType, value, accountKey);
    }

    @Override
    public String toString() {
        return "MarginCallEventTO(eventSubType=" + eventSubType + ", value=" + value + ", accountKey=" + accountKey + ")";
    }
}
