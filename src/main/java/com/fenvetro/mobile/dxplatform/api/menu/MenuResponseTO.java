/*
 * Holds the list of menu items sent in reply. The list starts as an empty ListTO and travels as
 * one object after the superclass part, only for protocol 29 and above. resolve forwards to the
 * list only once the superclass step reports success. Equality and hashing compare the list with
 * the superclass state.
 */
package com.fenvetro.mobile.dxplatform.api.menu;

import app.core.ArrayReader;
import app.core.ArrayWriter;
import app.core.TransferObject;
import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

// Transfer object of the pipestone protocol; fields as the client reads and writes them.
public class MenuResponseTO extends BaseTransferObject {
    public ListTO<MenuItemTO> menuItems = new ListTO<>();

    public MenuResponseTO() {
    }

    public ListTO<MenuItemTO> getMenuItems() {
        return menuItems;
    }

    public void setMenuItems(ListTO<MenuItemTO> menuItems) {
        checkMutable();
        // The list is stored by reference, so any later change to that same list object shows up
        // here; null is accepted.
        this.menuItems = menuItems;
    }

    @Override
    public void writeFields(ArrayWriter output) throws IOException {
        super.writeFields(output);
        int proto = output.getProtocolVersion();
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        output.writeObject(menuItems);
    }

    @Override
    public void readFields(ArrayReader input) throws IOException {
        super.readFields(input);
        int proto = input.getProtocolVersion();
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        // The cast checks only the outer ListTO type. A list holding other elements gets through
        // here and fails only where an element is used as a MenuItemTO.
        menuItems = (ListTO<MenuItemTO>) input.readObject();
    }

    @Override
    public boolean resolve() {
        // When super.resolve() returns false, the list is left untouched and false is passed on. A
        // null list, possible after setMenuItems(null), is skipped.
        if (super.resolve()) {
            if (menuItems != null) {
                menuItems.resolve();
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof MenuResponseTO) || !super.equals(other)) {
            return false;
        }
        MenuResponseTO o = (MenuResponseTO) other;
        return Objects.equals(menuItems, o.menuItems);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), menuItems);
    }

    @Override
    public String toString() {
        return "MenuResponseTO(menuItems=" + menuItems + ")";
    }
}
