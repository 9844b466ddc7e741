package app.core;

import com.fenvetro.aurora.mobile.pipes.coroutines.Pipe;

/** The client's connection to the server: start, stop, restart, and its state. */
public interface ApiTransport extends Navigator, HasFeeds {
    ClientState getState();

    /** Starts connecting to the server of the current connection spec. */
    void start(boolean force);

    /**
     * Drops the connection and connects again. Throws IllegalStateException when the client is started
     * but not connected (it is already trying).
     */
    void restart(boolean force);

    /** Connects anew to the (maybe changed) connection spec. */
    void reset(boolean force);

    /** The state of the connection: the current one first, then each change. */
    Pipe<PipeState> connectionState();

    /** A requester for the actions of a type. */
    <Req, Resp> Requester<Req, Resp> getActionProvider(FeedType provider);

    /** A pipe over a feed of a type, whose requests the subscriber sends. */
    <Req, T> DuplexPipe<Req, T> getDataProvider(FeedType provider);

    final class DefaultImpls {
        private DefaultImpls() {
        }

        public static void start(ApiTransport navigator, boolean force, int mask, Object marker) {
            navigator.start((mask & 1) == 0 && force);
        }

        public static void restart(ApiTransport navigator, boolean force, int mask, Object marker) {
            navigator.restart((mask & 1) == 0 && force);
        }
    }
}
