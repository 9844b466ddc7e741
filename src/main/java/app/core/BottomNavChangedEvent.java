package app.core;

import com.fenvetro.aurora.mobile.analytics.Events;

/** The user switched bottom-navigation tabs: the tab chosen and the one left. */
public final class BottomNavChangedEvent extends AnalyticsEvent {
    public BottomNavChangedEvent(Events.BottomMenu.Item item, Events.BottomMenu.Item previous) {
        super("bottom_menu_click", EventParams.pair("value", item.getValue()),
                EventParams.pair("previous", previous.getValue()));
    }
}
