/*
 * Delayed task that, when its timeout fires, calls checkOnWorkerThread and then, only if the
 * service client is still connected, logs a verbose line and disconnects it; otherwise it does
 * nothing.
 */
package app.core;

public final class InactivityCheck extends DelayedTask {
    public final ServiceClient service;

    public InactivityCheck(ServiceClient service, MeasurementComponent component) {
        super(component);
        this.service = service;
    }

    @Override
    public final void onTimeout() {
        ServiceClient client = this.service;
        client.checkOnWorkerThread();
        if (client.isConnected()) {
            client.host.getLog().verbose().log("Inactivity, disconnecting from the service");
            client.disconnect();
        }
    }
}
