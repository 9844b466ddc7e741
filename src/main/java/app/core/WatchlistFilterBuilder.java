/*
 * A builder for WatchlistFilterMessage that starts from the message's default instance.
 */
package app.core;

/** Builder of WatchlistFilterMessage. */
public final class WatchlistFilterBuilder extends BaseBuilder implements BuilderContract {
    public WatchlistFilterBuilder(AbstractSignal signal) {
        super(WatchlistFilterMessage.getDefaultInstance());
    }
}
