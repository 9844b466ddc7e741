package app.core;

import com.fenvetro.pipestone.api.protocol.data.Packet;

/** The packets of one connection: what came in and what goes out next. */
public interface ProtocolSession {
    void addRequestListener(RequestListener listener);

    void removeRequestListener(RequestListener listener);

    void processIncoming(Packet packet);

    /** The next packet to send; an empty one when nothing waits. */
    Packet nextOutgoing();

    interface RequestListener {
        /** Something waits to be sent. */
        void onNewRequest();
    }
}
