package app.core;

/** One item of a display request: its name and count. */
public final class DisplayItem {
    public final String name;
    public final long count;

    public DisplayItem(String name, long count) {
        this.name = name;
        this.count = count;
    }
}
