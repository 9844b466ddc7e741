/*
 * Records one device's push-notification registration: token, device id, an enabled flag, client
 * id and platform. The strings start empty, the flag false and the platform UNDEFINED. writeFields
 * and readFields move the three strings and the flag as primitives and the platform as an object,
 * in one shared order behind the version-29 gate. The class holds no nested transfer objects and
 * does not override resolve.
 */
package com.fenvetro.mobile.dxplatform.api.settings;

import app.core.ArrayReader;
import app.core.ArrayWriter;
import com.fenvetro.pipestone.common.api.BaseTransferObject;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

// Transfer object of the pipestone protocol; fields as the client reads and writes them.
public class PushNotificationSettingTO extends BaseTransferObject {
    public String token = "";
    public String deviceId = "";
    public boolean enabled = false;
    public String clientId = "";
    /**
     * The first element of values() is UNDEFINED, which stays the platform until setPlatform or
     * readFields replaces it.
     */
    public PlatformEnum platform = PlatformEnum.values()[0];

    public PushNotificationSettingTO() {
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        checkMutable();
        this.token = token;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        checkMutable();
        this.deviceId = deviceId;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        checkMutable();
        this.enabled = enabled;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        checkMutable();
        this.clientId = clientId;
    }

    public PlatformEnum getPlatform() {
        return platform;
    }

    public void setPlatform(PlatformEnum platform) {
        checkMutable();
        this.platform = platform;
    }

    @Override
    public void writeFields(ArrayWriter output) throws IOException {
        super.writeFields(output);
        int proto = output.getProtocolVersion();
        // Versions under 29 throw after the base fields are written; from version 29 the five
        // fields follow.
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        // The order is token, device id, enabled, client id, platform. readFields must mirror it
        // exactly, because each read call takes the next value in sequence.
        output.writeString(token);
        output.writeString(deviceId);
        output.writeBoolean(enabled);
        output.writeString(clientId);
        output.writeObject(platform);
    }

    @Override
    public void readFields(ArrayReader input) throws IOException {
        super.readFields(input);
        int proto = input.getProtocolVersion();
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        token = input.readString();
        deviceId = input.readString();
        enabled = input.readBoolean();
        clientId = input.readString();
        // The cast succeeds only when the stream holds a PlatformEnum at this point; a null passes
        // through the cast and is stored as null.
        platform = (PlatformEnum) input.readObject();
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof PushNotificationSettingTO) || !super.equals(other)) {
            return false;
        }
        PushNotificationSettingTO o = (PushNotificationSettingTO) other;
        // The boolean enabled is boxed and compared by value, and the strings compare
        // case-sensitively.
        return Objects.equals(token, o.token) && Objects.equals(deviceId, o.deviceId) && Objects.equals(enabled, o.enabled) && Objects.equals(clientId, o.clientId) && Objects.equals(platform, o.platform);
    }

    @Override
    public int hashCode() {
        // The hash draws on the same five fields that equals compares, plus the base hash.
        return Objects.hash(super.hashCode(), token, deviceId, enabled, clientId, platform);
    }

    @Override
    public String toString() {
        return "PushNotificationSettingTO(token=" + token + ", deviceId=" + deviceId + ", enabled=" + enabled + ", clientId=" + clientId + ", platform=" + platform + ")";
    }
}
