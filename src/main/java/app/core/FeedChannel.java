/*
 * Shares one lazily created Feed among any number of listeners. subscribe registers a listener and
 * opens the FeedSource, which creates the feed and attaches feedHolder only if no feed is open.
 * feedHolder forwards feed callbacks to every registered listener as next, error or completion
 * events. When a listener closes, it is removed, and the feed closes once none remain. send passes
 * each request to whichever feed is currently open.
 */
package app.core;

import com.fenvetro.aurora.mobile.pipes.errors.PipeBrokenException;
import com.fenvetro.pipestone.api.util.ErrorTO;

public class FeedChannel implements RequestPipe {
    /**
     * Holds the name given to the constructor, which is used only in the closed-feed error
     * message.
     */
    public final String createFeed;
    public ListenerRegistry feedListener;
    public final OrderEditorListener2.OrderEditorListenerAdapter feedHolder;
    public FeedSource feedSource;

    public FeedChannel(String name, NullaryFunction createFeed) {
        Preconditions.checkNotNullParameter(createFeed, "createFeed");
        this.createFeed = name;
        this.feedListener = new ListenerRegistry();
        this.feedHolder = new OrderEditorListener2.OrderEditorListenerAdapter() {
            @Override
            public void onOrderFailed(Feed f, ErrorTO error) {
                // unit records whether an error was forwarded; if it stays null, listeners get
                // onComplete instead.
                UnitValue unit;
                Preconditions.checkNotNullParameter(f, "f");
                if (error != null) {
                    // A null error, or one equal to ErrorTO.v, completes the listeners; any other
                    // error reaches them as a PipeBrokenException.
                    if (Preconditions.areEqual(error, ErrorTO.v)) {
                        error = null;
                    }
                    if (error != null) {
                        getFeedListener(FeedChannel.this).onError(new PipeBrokenException(error));
                        unit = UnitValue.INSTANCE;
                    } else {
                        unit = null;
                    }
                } else {
                    unit = null;
                }
                if (unit == null) {
                    getFeedListener(FeedChannel.this).onComplete();
                }
            }

            @Override
            public void onOrderCancelled(Feed f) {
                Preconditions.checkNotNullParameter(f, "f");
                Object objValue = f.getData();
                // Callbacks whose feed has null data emit nothing.
                if (objValue != null) {
                    getFeedListener(FeedChannel.this).onNext(objValue);
                }
            }
        };
        this.feedSource = new FeedSource(createFeed, this.feedHolder);
    }

    public static final void onListenerClosed(FeedChannel channel, PipeObserver.Listener listener) {
        Preconditions.checkNotNullParameter(channel, "this$0");
        Preconditions.checkNotNullParameter(listener, "$listener");
        channel.feedListener.remove(listener);
        // This locks the FeedSource itself, the same monitor its synchronized open, close and
        // getFeed use, so the emptiness check and close cannot interleave with them.
        synchronized (channel.feedSource) {
            // the feed is closed once its last listener is gone
            if (channel.feedListener.isEmpty()) {
                channel.feedSource.close();
            }
            UnitValue unit = UnitValue.INSTANCE;
        }
    }

    @Override
    public void subscribe(PipeObserver.Listener listener) {
        Preconditions.checkNotNullParameter(listener, "listener");
        this.feedListener.add(listener);
        this.feedSource.open();
        listener.doOnClose(() -> onListenerClosed(this, listener));
    }

    @Override
    public void send(Object value) {
        UnitValue unit;
        Feed feedB = this.feedSource.getFeed();
        if (feedB != null) {
            feedB.request(value);
            unit = UnitValue.INSTANCE;
        } else {
            unit = null;
        }
        // Reached when the feed was never opened or has been closed. The message includes the name
        // and the request text cut with take(..., 100).
        if (unit == null) {
            throw new IllegalStateException(("Feed is closed, name = " + this.createFeed + ", request = " + StringExtensions.take(String.valueOf(value), 100)).toString());
        }
    }

    public static final class FeedSource {
        public Feed feed;
        public final NullaryFunction createFeed;
        public final OrderEditorListener2 feedListener;

        public FeedSource(NullaryFunction createFeed, OrderEditorListener2 feedListener) {
            Preconditions.checkNotNullParameter(createFeed, "createFeed");
            Preconditions.checkNotNullParameter(feedListener, "feedListener");
            this.createFeed = createFeed;
            this.feedListener = feedListener;
        }

        public final synchronized void close() {
            // The listener is detached before the feed is closed, and the reference is then
            // cleared so the next open builds a new feed.
            Feed feed = this.feed;
            if (feed != null) {
                feed.removeListener(this.feedListener);
            }
            Feed feed2 = this.feed;
            if (feed2 != null) {
                feed2.close();
            }
            this.feed = null;
        }

        public final synchronized Feed getFeed() {
            return this.feed;
        }

        public final synchronized void open() {
            Feed feed = this.feed;
            // An already open feed is reused, so repeated subscribes create the feed and attach
            // the listener only once.
            if (feed == null) {
                feed = (Feed) this.createFeed.invoke();
                feed.addListener(this.feedListener);
            }
            this.feed = feed;
        }
    }

    public static final ListenerRegistry getFeedListener(FeedChannel channel) {
        return channel.feedListener;
    }
}
