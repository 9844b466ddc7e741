package app.core;

/**
 * A kind of server data or action (a "provider"), named on the wire by {@link #name}. Feeds of one
 * type are told apart by their id.
 */
public abstract class FeedType {
    public final String name;

    protected FeedType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
