/*
 * Pairs a setting kind from UserSettingsEnum with a PushNotificationSettingTO payload. Both start
 * non-null, the kind as the first enum constant, UNDEFINED. The two fields go onto the stream as
 * type then setting, and readFields takes them back in that same order, so changing one method
 * means changing the other. Only protocol version 29 or later is accepted in either direction.
 * resolve reaches only the setting, and only after the base class reports true; the enum field is
 * not resolved here.
 */
package com.fenvetro.mobile.dxplatform.api.settings;

import app.core.ArrayReader;
import app.core.ArrayWriter;
import app.core.TransferObject;
import com.fenvetro.pipestone.common.api.BaseTransferObject;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

// Transfer object of the pipestone protocol; fields as the client reads and writes them.
public class UserSettingWrapperTO extends BaseTransferObject {
    /**
     * values()[0] is UNDEFINED, code 0. values() clones the array on each call, so every new
     * wrapper allocates a small copy.
     */
    public UserSettingsEnum type = UserSettingsEnum.values()[0];
    public PushNotificationSettingTO setting = new PushNotificationSettingTO();

    public UserSettingWrapperTO() {
    }

    public UserSettingsEnum getType() {
        return type;
    }

    public void setType(UserSettingsEnum type) {
        checkMutable();
        this.type = type;
    }

    public PushNotificationSettingTO getSetting() {
        return setting;
    }

    public void setSetting(PushNotificationSettingTO setting) {
        checkMutable();
        this.setting = setting;
    }

    @Override
    public void writeFields(ArrayWriter output) throws IOException {
        super.writeFields(output);
        int proto = output.getProtocolVersion();
        // Below 29 this throws InvalidObjectException after the base fields are already out; 29
        // and above continue.
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        output.writeObject(type);
        output.writeObject(setting);
    }

    @Override
    public void readFields(ArrayReader input) throws IOException {
        super.readFields(input);
        int proto = input.getProtocolVersion();
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        // Read order must mirror writeFields: type first, then setting.
        type = (UserSettingsEnum) input.readObject();
        setting = (PushNotificationSettingTO) input.readObject();
    }

    @Override
    public boolean resolve() {
        if (super.resolve()) {
            // setting can be null after readFields or setSetting(null), so it is resolved only
            // when present.
            if (setting != null) {
                setting.resolve();
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof UserSettingWrapperTO) || !super.equals(other)) {
            return false;
        }
        UserSettingWrapperTO o = (UserSettingWrapperTO) other;
        // Both fields compare with Objects.equals, so two null settings count as equal.
        return Objects.equals(type, o.type) && Objects.equals(setting, o.setting);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), type, setting);
    }

    @Override
    public String toString() {
        return "UserSettingWrapperTO(type=" + type + ", setting=" + setting + ")";
    }
}
