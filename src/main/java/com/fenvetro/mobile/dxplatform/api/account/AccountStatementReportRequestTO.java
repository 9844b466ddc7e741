/*
 * Request for an account statement report, carrying the account id and a from/to pair of long
 * values; serialization writes them in that order and refuses protocol versions below 29. Setters
 * call checkMutable first, while the three-argument constructor assigns directly.
 */
package com.fenvetro.mobile.dxplatform.api.account;

import app.core.ArrayReader;
import app.core.ArrayWriter;
import com.fenvetro.pipestone.common.api.BaseTransferObject;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

// Transfer object of the pipestone protocol; fields as the client reads and writes them.
public class AccountStatementReportRequestTO extends BaseTransferObject {
    /**
     * Zero until set; the no-argument constructor leaves all three fields at 0.
     */
    public int accountId = 0;
    public long from = 0;
    public long to = 0;

    public AccountStatementReportRequestTO() {
    }

    public AccountStatementReportRequestTO(int accountId, long from, long to) {
        this.accountId = accountId;
        this.from = from;
        this.to = to;
    }

    public int getAccountId() {
        return accountId;
    }

    public void setAccountId(int accountId) {
        checkMutable();
        this.accountId = accountId;
    }

    public long getFrom() {
        return from;
    }

    public void setFrom(long from) {
        checkMutable();
        this.from = from;
    }

    public long getTo() {
        return to;
    }

    public void setTo(long to) {
        checkMutable();
        this.to = to;
    }

    @Override
    public void writeFields(ArrayWriter output) throws IOException {
        super.writeFields(output);
        int proto = output.getProtocolVersion();
        // For proto 28 or lower, writing throws InvalidObjectException and none of this class's
        // fields is emitted, though super.writeFields has already run.
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        // accountId as an int, then from and to as longs; readFields must consume them in the same
        // way.
        output.writeInt(accountId);
        output.writeLong(from);
        output.writeLong(to);
    }

    @Override
    public void readFields(ArrayReader input) throws IOException {
        super.readFields(input);
        int proto = input.getProtocolVersion();
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        // Reads mirror writeFields: one int, then two longs.
        accountId = input.readInt();
        from = input.readLong();
        to = input.readLong();
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof AccountStatementReportRequestTO) || !super.equals(other)) {
            return false;
        }
        AccountStatementReportRequestTO o = (AccountStatementReportRequestTO) other;
        // All three are primitives compared by boxed value; base-class equality is checked first.
        return Objects.equals(accountId, o.accountId) && Objects.equals(from, o.from) && Objects.equals(to, o.to);
    }

    @Override
    public int hashCode() {
        // Same field set as equals, so equal requests give equal hashes.
        return Objects.hash(super.hashCode(), accountId, from, to);
    }

    @Override
    public String toString() {
        return "AccountStatementReportRequestTO(accountId=" + accountId + ", from=" + from + ", to=" + to + ")";
    }
}
