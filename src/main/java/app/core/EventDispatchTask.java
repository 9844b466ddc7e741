/*
 * Runnable that hands one measurement event and its origin to the service's event handler.
 */
package app.core;

import com.google.android.gms.measurement.internal.zzaw;

public final class EventDispatchTask implements Runnable {

    public final MeasurementService service;
    public final zzaw event;
    public final String origin;

    public EventDispatchTask(MeasurementService service, zzaw event, String origin) {
        this.service = service;
        this.event = event;
        this.origin = origin;
    }

    @Override
    public final void run() {
        // Initialization is requested before dispatch so the handler is ready when the event
        // arrives; the handler is fetched again for each of the two calls.
        MeasurementService.getEventHandler(this.service).ensureInitialized();
        MeasurementService.getEventHandler(this.service).dispatch(this.event, this.origin);
    }
}
