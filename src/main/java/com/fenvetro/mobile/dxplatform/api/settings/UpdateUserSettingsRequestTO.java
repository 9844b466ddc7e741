/*
 * Sends a batch of user settings as a single list of wrapped setting entries. The list starts
 * empty, and setSettings calls checkMutable before replacing it. Serialisation writes or reads
 * only that one object after the base fields and refuses protocol versions below 29. resolve
 * passes on to the list once the base class has resolved, and equality, hashing and the text form
 * all include the list.
 */
package com.fenvetro.mobile.dxplatform.api.settings;

import app.core.ArrayReader;
import app.core.ArrayWriter;
import app.core.TransferObject;
import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

// Transfer object of the pipestone protocol; fields as the client reads and writes them.
public class UpdateUserSettingsRequestTO extends BaseTransferObject {
    public ListTO<UserSettingWrapperTO> settings = new ListTO<>();

    public UpdateUserSettingsRequestTO() {
    }

    public ListTO<UserSettingWrapperTO> getSettings() {
        return settings;
    }

    public void setSettings(ListTO<UserSettingWrapperTO> settings) {
        checkMutable();
        this.settings = settings;
    }

    @Override
    public void writeFields(ArrayWriter output) throws IOException {
        super.writeFields(output);
        int proto = output.getProtocolVersion();
        // Protocol 28 or lower throws InvalidObjectException; by then the base fields have already
        // been written.
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        output.writeObject(settings);
    }

    @Override
    public void readFields(ArrayReader input) throws IOException {
        super.readFields(input);
        int proto = input.getProtocolVersion();
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        settings = (ListTO<UserSettingWrapperTO>) input.readObject();
    }

    @Override
    public boolean resolve() {
        if (super.resolve()) {
            // The null check lets a list cleared through setSettings(null) pass here without
            // failing.
            if (settings != null) {
                settings.resolve();
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof UpdateUserSettingsRequestTO) || !super.equals(other)) {
            return false;
        }
        UpdateUserSettingsRequestTO o = (UpdateUserSettingsRequestTO) other;
        return Objects.equals(settings, o.settings);
    }

    @Override
    public int hashCode() {
        // The hash joins the base hash with the list's hash, matching the fields that equals
        // compares.
        return Objects.hash(super.hashCode(), settings);
    }

    @Override
    public String toString() {
        return "UpdateUserSettingsRequestTO(settings=" + settings + ")";
    }
}
