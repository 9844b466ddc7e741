/*
 * Carries a user's name, menu items, settings and a property map between client and server.
 * readFields restores the four values in the exact order writeFields sends them, after the base
 * class's own fields, and both refuse protocol versions below 29. After a read, resolve passes
 * down to the nested list and map objects. equals and hashCode take the same four values plus the
 * base class state.
 */
package com.fenvetro.mobile.dxplatform.api.user;

import app.core.ArrayReader;
import app.core.ArrayWriter;
import app.core.TransferObject;
import com.fenvetro.mobile.dxplatform.api.menu.MenuItemTO;
import com.fenvetro.mobile.dxplatform.api.settings.UserSettingWrapperTO;
import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.api.util.MapTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

// Transfer object of the pipestone protocol; fields as the client reads and writes them.
public class UserInfoResponseTO extends BaseTransferObject {
    /**
     * Starts as an empty string rather than null; readFields replaces it with whatever the stream
     * holds.
     */
    public String userName = "";
    public ListTO<MenuItemTO> menuItems = new ListTO<>();
    public ListTO<UserSettingWrapperTO> settings = new ListTO<>();
    /** The user's flags by name, e.g. is_user_deletion_enabled. */
    public MapTO properties = new MapTO();

    public UserInfoResponseTO() {
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        checkMutable();
        this.userName = userName;
    }

    public ListTO<MenuItemTO> getMenuItems() {
        return menuItems;
    }

    /**
     * Like every setter in this class, checkMutable runs before the assignment, so the base class
     * decides whether the change may happen.
     */
    public void setMenuItems(ListTO<MenuItemTO> menuItems) {
        checkMutable();
        this.menuItems = menuItems;
    }

    public ListTO<UserSettingWrapperTO> getSettings() {
        return settings;
    }

    public void setSettings(ListTO<UserSettingWrapperTO> settings) {
        checkMutable();
        this.settings = settings;
    }

    public MapTO getProperties() {
        return properties;
    }

    @Override
    public void writeFields(ArrayWriter output) throws IOException {
        super.writeFields(output);
        // The version comes from the writer: 28 or lower ends here with InvalidObjectException,
        // and 29 or higher goes on to the fields.
        int proto = output.getProtocolVersion();
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        // Order matters: readFields reads name, menu items, settings and properties in this same
        // sequence, so a field added here must be added there at the same place.
        output.writeString(userName);
        output.writeObject(menuItems);
        output.writeObject(settings);
        output.writeObject(properties);
    }

    @Override
    public void readFields(ArrayReader input) throws IOException {
        super.readFields(input);
        int proto = input.getProtocolVersion();
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        userName = input.readString();
        // The cast checks only that the object is a ListTO, not what its elements are.
        menuItems = (ListTO<MenuItemTO>) input.readObject();
        settings = (ListTO<UserSettingWrapperTO>) input.readObject();
        properties = (MapTO) input.readObject();
    }

    @Override
    public boolean resolve() {
        // Nested objects are resolved only when the base class's resolve returns true, null fields
        // are skipped, and the method returns the base result either way.
        if (super.resolve()) {
            if (menuItems != null) {
                menuItems.resolve();
            }
            if (settings != null) {
                settings.resolve();
            }
            if (properties != null) {
                properties.resolve();
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean equals(Object other) {
        // Uses instanceof, so from this side a subclass instance can match when its base state and
        // its four fields are equal.
        if (!(other instanceof UserInfoResponseTO) || !super.equals(other)) {
            return false;
        }
        UserInfoResponseTO o = (UserInfoResponseTO) other;
        return Objects.equals(userName, o.userName) && Objects.equals(menuItems, o.menuItems) && Objects.equals(settings, o.settings) && Objects.equals(properties, o.properties);
    }

    @Override
    public int hashCode() {
        // Hashes the same values that equals compares, so equal objects get equal hashes.
        return Objects.hash(super.hashCode(), userName, menuItems, settings, properties);
    }

    @Override
    public String toString() {
        return "UserInfoResponseTO(userName=" + userName + ", menuItems=" + menuItems + ", settings=" + settings + ")";
    }
}
