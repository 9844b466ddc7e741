package app.core;

import java.util.concurrent.LinkedBlockingQueue;

/** Connection requests for the daemon; a closed queue hands out null, which stops the daemon. */
public class RequestQueue {
    private static final ConnectionRequest END = new ConnectionRequest(null, null, null);
    private final LinkedBlockingQueue<ConnectionRequest> queue = new LinkedBlockingQueue<>();

    public void add(ConnectionRequest request) {
        queue.add(request);
    }

    public void close() {
        queue.add(END);
    }

    public ConnectionRequest next() throws InterruptedException {
        ConnectionRequest r = queue.take();
        return r == END ? null : r;
    }
}
