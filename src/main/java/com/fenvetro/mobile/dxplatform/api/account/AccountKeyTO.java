/*
 * Account identifier carried over the pipestone protocol: an int id, a code string and a platform
 * type, written and read in that fixed order and only for protocol version 29 or higher. Setters
 * run checkMutable before assigning, while the two-argument constructor assigns directly. Equality
 * and hashing cover the same three fields plus the base class's state.
 */
package com.fenvetro.mobile.dxplatform.api.account;

import app.core.ArrayReader;
import app.core.ArrayWriter;
import com.fenvetro.pipestone.common.api.BaseTransferObject;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

// Transfer object of the pipestone protocol; fields as the client reads and writes them.
public class AccountKeyTO extends BaseTransferObject {
    /**
     * Shared default instance; the static block below resolves it once when the class loads.
     */
    public static final AccountKeyTO EMPTY = new AccountKeyTO();

    static {
        EMPTY.resolve();
    }

    public int id = 0;
    public String code = "";
    /**
     * Defaults to the first constant that PlatformTypeEnum.values() returns.
     */
    public PlatformTypeEnum platformType = PlatformTypeEnum.values()[0];

    public AccountKeyTO() {
    }

    public AccountKeyTO(int id, String code) {
        this.id = id;
        this.code = code;
    }

    public int getId() {
        return id;
    }

    /**
     * Returns the same id as getId.
     */
    public int getAccountId() {
        return id;
    }

    public void setId(int id) {
        checkMutable();
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        checkMutable();
        this.code = code;
    }

    public PlatformTypeEnum getPlatformType() {
        return platformType;
    }

    public void setPlatformType(PlatformTypeEnum platformType) {
        checkMutable();
        this.platformType = platformType;
    }

    @Override
    public void writeFields(ArrayWriter output) throws IOException {
        super.writeFields(output);
        int proto = output.getProtocolVersion();
        // Versions below 29 fail with InvalidObjectException before any field of this class is
        // written.
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        // Order here must match readFields: id, code, then platformType.
        output.writeInt(id);
        output.writeString(code);
        output.writeObject(platformType);
    }

    @Override
    public void readFields(ArrayReader input) throws IOException {
        super.readFields(input);
        int proto = input.getProtocolVersion();
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        id = input.readInt();
        code = input.readString();
        // The cast throws ClassCastException if the next object read is not a PlatformTypeEnum.
        platformType = (PlatformTypeEnum) input.readObject();
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof AccountKeyTO) || !super.equals(other)) {
            return false;
        }
        AccountKeyTO o = (AccountKeyTO) other;
        // Base-class equality is required first, so two keys with equal fields but different base
        // state are not equal.
        return Objects.equals(id, o.id) && Objects.equals(code, o.code) && Objects.equals(platformType, o.platformType);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), id, code, platformType);
    }

    @Override
    public String toString() {
        return "AccountKeyTO(id=" + id + ", code=" + code + ", platformType=" + platformType + ")";
    }
}
