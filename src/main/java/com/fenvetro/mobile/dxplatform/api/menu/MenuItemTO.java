/*
 * Carries one menu entry: a name, a kind from MenuItemTypeEnum, a display style from
 * MenuItemDisplayTypeEnum, a url and an icon. Every field starts non-null, as an empty string or
 * the first constant of its enum, and each setter calls checkMutable before it assigns.
 * writeFields and readFields move the five fields in one fixed order after the superclass part.
 * Equality, hashing and the string form cover the same five fields plus the superclass state.
 */
package com.fenvetro.mobile.dxplatform.api.menu;

import app.core.ArrayReader;
import app.core.ArrayWriter;
import com.fenvetro.pipestone.common.api.BaseTransferObject;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

// Transfer object of the pipestone protocol; fields as the client reads and writes them.
public class MenuItemTO extends BaseTransferObject {
    public String name = "";
    /**
     * type starts as UNDEFINED and displayType as DEFAULT, index 0 of each values() result;
     * values() returns a copy, so indexing it cannot disturb the shared table.
     */
    public MenuItemTypeEnum type = MenuItemTypeEnum.values()[0];
    public MenuItemDisplayTypeEnum displayType = MenuItemDisplayTypeEnum.values()[0];
    public String url = "";
    public String icon = "";

    public MenuItemTO() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        checkMutable();
        this.name = name;
    }

    public MenuItemTypeEnum getType() {
        return type;
    }

    public void setType(MenuItemTypeEnum type) {
        checkMutable();
        this.type = type;
    }

    public MenuItemDisplayTypeEnum getDisplayType() {
        return displayType;
    }

    public void setDisplayType(MenuItemDisplayTypeEnum displayType) {
        checkMutable();
        this.displayType = displayType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        checkMutable();
        this.url = url;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        checkMutable();
        this.icon = icon;
    }

    @Override
    public void writeFields(ArrayWriter output) throws IOException {
        super.writeFields(output);
        int proto = output.getProtocolVersion();
        // Versions below 29 are refused in both directions. At 28 this throws after
        // super.writeFields has already written its part; at 29 and above the five fields follow.
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        // This write order must match readFields exactly, because that method takes the values
        // back by position in the same sequence. Swapping url and icon on one side only would swap
        // their contents with no error.
        output.writeString(name);
        output.writeObject(type);
        output.writeObject(displayType);
        output.writeString(url);
        output.writeString(icon);
    }

    @Override
    public void readFields(ArrayReader input) throws IOException {
        super.readFields(input);
        int proto = input.getProtocolVersion();
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        name = input.readString();
        // Each cast fails with ClassCastException if the stream holds another type at that
        // position.
        type = (MenuItemTypeEnum) input.readObject();
        displayType = (MenuItemDisplayTypeEnum) input.readObject();
        url = input.readString();
        icon = input.readString();
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof MenuItemTO) || !super.equals(other)) {
            return false;
        }
        MenuItemTO o = (MenuItemTO) other;
        return Objects.equals(name, o.name) && Objects.equals(type, o.type) && Objects.equals(displayType, o.displayType) && Objects.equals(url, o.url) && Objects.equals(icon, o.icon);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), name, type, displayType, url, icon);
    }

    @Override
    public String toString() {
        return "MenuItemTO(name=" + name + ", type=" + type + ", displayType=" + displayType + ", url=" + url + ", icon=" + icon + ")";
    }
}
