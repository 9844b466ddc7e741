/*
 * Converts server menu and user-info transfer objects into app MenuItem and UserInfo models.
 * toUserInfo maps the menu list through toMenuItems, which calls toMenuItem for each entry and
 * drops entries that map to null. toMenuItem picks a MenuItem subtype from the entry's type and
 * sends CONTENT entries to mapSpecialItem, which recognizes three fixed URLs. Unknown types and
 * unrecognized content URLs yield null, so they are left out of the resulting list without any
 * error.
 */
package app.core;

import com.fenvetro.aurora.mobile.android.repos.user.model.MenuItem;
import com.fenvetro.mobile.dxplatform.api.menu.MenuItemDisplayTypeEnum;
import com.fenvetro.mobile.dxplatform.api.menu.MenuItemTO;
import com.fenvetro.mobile.dxplatform.api.menu.MenuItemTypeEnum;
import com.fenvetro.mobile.dxplatform.api.user.UserInfoResponseTO;
import com.fenvetro.pipestone.api.util.ListTO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class MenuItemMapper {
    /**
     * Matches the URL against three known content routes. It returns null for a null URL or for
     * any other URL.
     */
    public static final MenuItem mapSpecialItem(MenuItemTO $this$mapSpecialItem, MenuItem.DisplayMode
            displayMode) {
        String url = $this$mapSpecialItem.getUrl();
        if (url != null) {
            // Switches on hashCode first, then equals confirms the match, because distinct strings
            // can share a hash.
            switch (url.hashCode()) {
                case 695902937:
                    if (url.equals("app://content/history/trades")) {
                        String icon = $this$mapSpecialItem.getIcon();
                        RuntimeChecks.checkExpressionNotNull(icon, "getIcon(...)");
                        return new MenuItem.TradeHistory(displayMode, icon);
                    }
                    // A hash hit on a different string leaves the switch and ends with null.
                    break;
                case 1104327426:
                    if (url.equals("app://content/news")) {
                        String icon = $this$mapSpecialItem.getIcon();
                        RuntimeChecks.checkExpressionNotNull(icon, "getIcon(...)");
                        return new MenuItem.News(displayMode, icon);
                    }
                    break;
                case 1473200190:
                    if (url.equals("app://content/account/statement")) {
                        String icon = $this$mapSpecialItem.getIcon();
                        RuntimeChecks.checkExpressionNotNull(icon, "getIcon(...)");
                        return new MenuItem.AccountStatement(displayMode, icon);
                    }
            }
        }

        return null;
    }

    /**
     * A display type equal to PRIMARY_BUTTON maps to PRIMARY_BUTTON. Every other display type maps
     * to MENU_ITEM.
     */
    public static final MenuItem.DisplayMode getDisplayMode(MenuItemTO $this$displayMode) {
        return RuntimeChecks.areEqual($this$displayMode.getDisplayType(),
                MenuItemDisplayTypeEnum.PRIMARY_BUTTON) ? MenuItem.DisplayMode.PRIMARY_BUTTON :
                MenuItem.DisplayMode.MENU_ITEM;
    }

    public static final MenuItem toMenuItem(MenuItemTO $this$toMenuItem) {
        RuntimeChecks.checkParameterNotNull($this$toMenuItem, "<this>");
        MenuItem result;
        // The display mode is computed for every entry, including entries whose type ends up
        // mapping to null.
        MenuItem.DisplayMode displayMode = getDisplayMode($this$toMenuItem);
        MenuItemTypeEnum type = $this$toMenuItem.getType();
        // WEB_VIEW and EXTERNAL_LINK need a name, URL and icon, SEPARATOR needs none, and HEADER
        // needs only a name. A missing required field fails the not-null check.
        if (RuntimeChecks.areEqual(type,
                MenuItemTypeEnum.CONTENT)) {
            result = mapSpecialItem($this$toMenuItem, displayMode);
        } else if (RuntimeChecks.areEqual(type,
                MenuItemTypeEnum.WEB_VIEW)) {
            String name = $this$toMenuItem.getName();
            RuntimeChecks.checkExpressionNotNull(name, "getName(...)");
            String url = $this$toMenuItem.getUrl();
            RuntimeChecks.checkExpressionNotNull(url, "getUrl(...)");
            String icon = $this$toMenuItem.getIcon();
            RuntimeChecks.checkExpressionNotNull(icon, "getIcon(...)");
            result = new MenuItem.InternalUrl(name, url, icon, displayMode);
        } else if (RuntimeChecks.areEqual(type,
                MenuItemTypeEnum.EXTERNAL_LINK)) {
            String name = $this$toMenuItem.getName();
            RuntimeChecks.checkExpressionNotNull(name, "getName(...)");
            String url = $this$toMenuItem.getUrl();
            RuntimeChecks.checkExpressionNotNull(url, "getUrl(...)");
            String icon = $this$toMenuItem.getIcon();
            RuntimeChecks.checkExpressionNotNull(icon, "getIcon(...)");
            result = new MenuItem.ExternalUrl(name, url, icon, displayMode);
        } else if (RuntimeChecks.areEqual(type,
                MenuItemTypeEnum.SEPARATOR)) {
            result = new MenuItem.Divider(displayMode);
        } else if (RuntimeChecks.areEqual(type,
                MenuItemTypeEnum.HEADER)) {
            String name = $this$toMenuItem.getName();
            RuntimeChecks.checkExpressionNotNull(name, "getName(...)");
            result = new MenuItem.Title(name, displayMode);
        } else {
            // Unknown types produce null, which toMenuItems then skips.
            result = null;
        }

        return result;
    }

    /**
     * The raw List is expected to hold MenuItemTO elements. Each element is cast, so an element of
     * another type throws ClassCastException.
     */
    public static final List<MenuItem> toMenuItems(List $this$toMenuItems) {
        RuntimeChecks.checkParameterNotNull($this$toMenuItems, "<this>");
        ArrayList<MenuItem> items = new ArrayList<>();
        Iterator iterator = $this$toMenuItems.iterator();

        while (iterator.hasNext()) {
            MenuItemTO it = (MenuItemTO) iterator.next();
            MenuItem item = toMenuItem(it);
            // Skipping nulls means the output can be shorter than the input. An empty input gives
            // an empty list.
            if (item != null) {
                items.add(item);
            }
        }

        return items;
    }

    public static final UserInfo toUserInfo(UserInfoResponseTO $this$toUserInfo) {
        RuntimeChecks.checkParameterNotNull($this$toUserInfo, "<this>");
        ListTO menuItems = $this$toUserInfo.getMenuItems();
        RuntimeChecks.checkExpressionNotNull(menuItems, "getMenuItems(...)");
        List items = toMenuItems(menuItems);
        // User deletion is enabled only when the is_user_deletion_enabled property equals the
        // exact string "true". Any other value, such as "TRUE" or "1", gives false.
        return new UserInfo(items,
                RuntimeChecks.areEqual("true", $this$toUserInfo.getProperties().lookup("is_user_deletion_enabled")));
    }
}
