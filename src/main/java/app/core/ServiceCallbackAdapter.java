/*
 * Listener that reports its host to the service registry. Any event releases the host, while a
 * tick first finishes the host and then marks it complete.
 */
package app.core;

public class ServiceCallbackAdapter implements SubscriptionListener {
    public final ServiceHost host;

    public ServiceCallbackAdapter(ServiceHost host) {
        this.host = host;
    }

    @Override
    public void onEvent(EventPayload evt) {
        this.host.getService().getRegistry().release(this.host);
    }

    @Override
    public void onTick(long elapsed) {
        this.host.finish();
        this.host.getService().getRegistry().complete(this.host);
    }
}
