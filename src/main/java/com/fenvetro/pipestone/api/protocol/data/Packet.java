package com.fenvetro.pipestone.api.protocol.data;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.core.ArrayReader;
import app.core.ArrayWriter;

/**
 * The unit that client and server exchange, one per frame. Each side answers every packet it reads
 * with one packet (possibly empty), so the two ends keep exchanging while the session lives.
 * <p>
 * Messages: the client opens or updates a feed (SUBSCRIBE with the feed's provider and request),
 * closes it (UNSUBSCRIBE) and sends actions (ACTION with an id, provider and request); the server
 * sends feed data (DATA), closes a feed with an error (CLOSE) and answers actions (RESULT with the
 * response, or CLOSE with the error for an action id).
 */
public final class Packet {
    public static final int SUBSCRIBE = 1, UNSUBSCRIBE = 2, DATA = 3, CLOSE = 4, ACTION = 5, RESULT = 6;

    public final List<Message> messages = new ArrayList<>();

    public Packet add(int type, String id, String provider, Object payload) {
        messages.add(new Message(type, id, provider, payload));
        return this;
    }

    public boolean isEmpty() {
        return messages.isEmpty();
    }

    public void writeTo(ArrayWriter out) throws IOException {
        out.writeInt(messages.size());
        for (Message m : messages) {
            out.writeInt(m.type);
            out.writeString(m.id);
            out.writeString(m.provider);
            out.writeObject(m.payload);
        }
    }

    public static Packet readFrom(ArrayReader in) throws IOException {
        Packet packet = new Packet();
        int count = in.readInt();
        for (int i = 0; i < count; i++) {
            packet.add(in.readInt(), in.readString(), in.readString(), in.readObject());
        }
        return packet;
    }

    @Override
    public String toString() {
        return "Packet" + messages;
    }

    public static final class Message {
        public final int type;
        public final String id;
        public final String provider;
        public final Object payload;

        public Message(int type, String id, String provider, Object payload) {
            this.type = type;
            this.id = id;
            this.provider = provider;
            this.payload = payload;
        }

        @Override
        public String toString() {
            return type + ":" + id + ":" + provider + ":" + payload;
        }
    }
}
