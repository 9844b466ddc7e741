/*
 * Single account metric sent over the pipestone protocol: a type string, a long value and a kind,
 * serialized in that order for protocol version 29 and up. Setters pass through checkMutable, and
 * the two-argument constructor leaves kind at REGULAR, the first AccountMetricTypeEnum constant.
 */
package com.fenvetro.mobile.dxplatform.api.account;

import app.core.ArrayReader;
import app.core.ArrayWriter;
import com.fenvetro.pipestone.common.api.BaseTransferObject;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

// Transfer object of the pipestone protocol; fields as the client reads and writes them.
public class AccountMetricTO extends BaseTransferObject {
    public String type = "";
    public long value = 0;
    public AccountMetricTypeEnum kind = AccountMetricTypeEnum.values()[0];

    public AccountMetricTO() {
    }

    /**
     * Sets type and value without calling checkMutable; kind keeps its default.
     */
    public AccountMetricTO(String type, long value) {
        this.type = type;
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        checkMutable();
        this.type = type;
    }

    public long getValue() {
        return value;
    }

    public void setValue(long value) {
        checkMutable();
        this.value = value;
    }

    public AccountMetricTypeEnum getKind() {
        return kind;
    }

    public void setKind(AccountMetricTypeEnum kind) {
        checkMutable();
        this.kind = kind;
    }

    @Override
    public void writeFields(ArrayWriter output) throws IOException {
        super.writeFields(output);
        int proto = output.getProtocolVersion();
        // Below version 29 the object cannot be written at all; the InvalidObjectException message
        // carries the version number.
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        // Field order must match readFields: type, value, kind.
        output.writeString(type);
        output.writeLong(value);
        output.writeObject(kind);
    }

    @Override
    public void readFields(ArrayReader input) throws IOException {
        super.readFields(input);
        int proto = input.getProtocolVersion();
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        type = input.readString();
        value = input.readLong();
        kind = (AccountMetricTypeEnum) input.readObject();
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof AccountMetricTO) || !super.equals(other)) {
            return false;
        }
        AccountMetricTO o = (AccountMetricTO) other;
        // value is a primitive long, so Objects.equals boxes it and compares numerically.
        return Objects.equals(type, o.type) && Objects.equals(value, o.value) && Objects.equals(kind, o.kind);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, plus the base hash, so equal metrics hash
        // alike.
        return Objects.hash(super.hashCode(), type, value, kind);
    }

    @Override
    public String toString() {
        return "AccountMetricTO(type=" + type + ", value=" + value + ", kind=" + kind + ")";
    }
}
