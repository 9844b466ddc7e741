package app.core;

/**
 * Forwards each element and quantity unchanged to the wrapped sender.
 */
public final class ChannelSenderAdapter implements ElementSender {

    public final kotlinx.coroutines.c sender;

    public ChannelSenderAdapter(kotlinx.coroutines.c sender) {
        this.sender = sender;
    }

    @Override
    public void send(ChannelElement element, int quantity) {
        sender.a(element, quantity);
    }
}
