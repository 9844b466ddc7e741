/*
 * Notification record with a symbol, description, time, pin flag and duration. selected is the
 * only mutable field and always starts false.
 */
package app.core;

public final class NotificationItem {
    public final String description;
    public final String symbol;
    public final long time;
    public boolean selected;
    public final boolean pinned;
    public final long duration;

    public NotificationItem(String symbol, String description, long time, boolean pinned, long duration) {
        this.symbol = symbol;
        this.description = description;
        this.time = time;
        this.selected = false;
        this.pinned = pinned;
        this.duration = duration;
    }

    /**
     * Short form that creates an unpinned notification with zero duration.
     */
    public NotificationItem(String symbol, String description, long time) {
        this(symbol, description, time, false, 0);
    }
}
