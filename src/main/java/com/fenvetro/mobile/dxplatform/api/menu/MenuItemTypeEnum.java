/*
 * Lists the six menu item kinds, from UNDEFINED to HEADER, with codes 0 to 5 equal to their
 * positions in VALUES. That match is what lets ofCode index the array directly, and values()
 * returns a copy so callers cannot reorder the shared table.
 */
package com.fenvetro.mobile.dxplatform.api.menu;

import com.fenvetro.pipestone.common.api.BaseEnum;

// Transfer object of the pipestone protocol; fields as the client reads and writes them.
public final class MenuItemTypeEnum extends BaseEnum<MenuItemTypeEnum> {
    public static final MenuItemTypeEnum UNDEFINED = new MenuItemTypeEnum("UNDEFINED", 0);
    public static final MenuItemTypeEnum CONTENT = new MenuItemTypeEnum("CONTENT", 1);
    public static final MenuItemTypeEnum WEB_VIEW = new MenuItemTypeEnum("WEB_VIEW", 2);
    public static final MenuItemTypeEnum EXTERNAL_LINK = new MenuItemTypeEnum("EXTERNAL_LINK", 3);
    public static final MenuItemTypeEnum SEPARATOR = new MenuItemTypeEnum("SEPARATOR", 4);
    public static final MenuItemTypeEnum HEADER = new MenuItemTypeEnum("HEADER", 5);
    private static final MenuItemTypeEnum[] VALUES = {UNDEFINED, CONTENT, WEB_VIEW, EXTERNAL_LINK, SEPARATOR, HEADER};

    public MenuItemTypeEnum() {
    }

    private MenuItemTypeEnum(String name, int code) {
        super(name, code);
    }

    public static MenuItemTypeEnum[] values() {
        return VALUES.clone();
    }

    @Override
    public MenuItemTypeEnum ofCode(int c) {
        // Any code from 0 to 5 maps to a constant; for example, 4 gives SEPARATOR, while 6 or any
        // negative code gives null.
        return c >= 0 && c < VALUES.length ? VALUES[c] : null;
    }
}
