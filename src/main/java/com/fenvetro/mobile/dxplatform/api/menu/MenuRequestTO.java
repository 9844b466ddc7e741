/*
 * Carries a single theme choice with a menu request. The theme defaults to LIGHT, the first
 * ThemeEnum constant. Only the theme is serialized after the superclass part, and protocol
 * versions below 29 are refused on both write and read. Equality and hashing compare the theme
 * together with the superclass state.
 */
package com.fenvetro.mobile.dxplatform.api.menu;

import app.core.ArrayReader;
import app.core.ArrayWriter;
import com.fenvetro.pipestone.common.api.BaseTransferObject;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

// Transfer object of the pipestone protocol; fields as the client reads and writes them.
public class MenuRequestTO extends BaseTransferObject {
    public ThemeEnum theme = ThemeEnum.values()[0];

    public MenuRequestTO() {
    }

    public ThemeEnum getTheme() {
        return theme;
    }

    /**
     * checkMutable runs before the assignment, so whatever guard it applies happens before the
     * theme changes. Null is accepted here, and equals and hashCode handle it through Objects.
     */
    public void setTheme(ThemeEnum theme) {
        checkMutable();
        this.theme = theme;
    }

    @Override
    public void writeFields(ArrayWriter output) throws IOException {
        super.writeFields(output);
        int proto = output.getProtocolVersion();
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        output.writeObject(theme);
    }

    @Override
    public void readFields(ArrayReader input) throws IOException {
        super.readFields(input);
        int proto = input.getProtocolVersion();
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        // A value of another type at this position fails the cast with ClassCastException.
        theme = (ThemeEnum) input.readObject();
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof MenuRequestTO) || !super.equals(other)) {
            return false;
        }
        MenuRequestTO o = (MenuRequestTO) other;
        return Objects.equals(theme, o.theme);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), theme);
    }

    @Override
    public String toString() {
        return "MenuRequestTO(theme=" + theme + ")";
    }
}
