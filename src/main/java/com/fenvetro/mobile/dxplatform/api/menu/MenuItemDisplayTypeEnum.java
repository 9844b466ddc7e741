/*
 * Defines the two display styles for a menu item, DEFAULT and PRIMARY_BUTTON, as shared constants.
 * Each constant's code equals its position in VALUES, so ofCode can map a wire code straight to a
 * constant, and values() hands out a copy of that table.
 */
package com.fenvetro.mobile.dxplatform.api.menu;

import com.fenvetro.pipestone.common.api.BaseEnum;

// Transfer object of the pipestone protocol; fields as the client reads and writes them.
public final class MenuItemDisplayTypeEnum extends BaseEnum<MenuItemDisplayTypeEnum> {
    public static final MenuItemDisplayTypeEnum DEFAULT = new MenuItemDisplayTypeEnum("DEFAULT", 0);
    public static final MenuItemDisplayTypeEnum PRIMARY_BUTTON = new MenuItemDisplayTypeEnum("PRIMARY_BUTTON", 1);
    private static final MenuItemDisplayTypeEnum[] VALUES = {DEFAULT, PRIMARY_BUTTON};

    public MenuItemDisplayTypeEnum() {
    }

    private MenuItemDisplayTypeEnum(String name, int code) {
        super(name, code);
    }

    public static MenuItemDisplayTypeEnum[] values() {
        return VALUES.clone();
    }

    @Override
    public MenuItemDisplayTypeEnum ofCode(int c) {
        // Codes outside 0..1 give null rather than an exception; for example, ofCode(1) is
        // PRIMARY_BUTTON, while ofCode(2) and ofCode(-1) are both null.
        return c >= 0 && c < VALUES.length ? VALUES[c] : null;
    }
}
