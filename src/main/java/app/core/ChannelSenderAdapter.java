/*
 * Lets a CancellableContinuationImpl act as a coroutine Waiter by forwarding cancellation
 * registration with both arguments unchanged.
 */
package app.core;

public final class ChannelSenderAdapter implements kotlinx.coroutines.Waiter {

    public final kotlinx.coroutines.CancellableContinuationImpl sender;

    public ChannelSenderAdapter(kotlinx.coroutines.CancellableContinuationImpl sender) {
        this.sender = sender;
    }

    @Override
    public void invokeOnCancellation(kotlinx.coroutines.internal.Segment element, int quantity) {
        sender.invokeOnCancellation(element, quantity);
    }
}
