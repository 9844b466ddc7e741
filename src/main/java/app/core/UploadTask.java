/*
 * Runnable that prepares the service's storage, then removes the attribute for the given info when
 * a() returns null and stores it otherwise.
 */
package app.core;

import com.google.android.gms.measurement.internal.zzlc;
import com.google.android.gms.measurement.internal.zzq;

public final class UploadTask implements Runnable {
    public final MeasurementService service;
    public final zzlc attribute;
    public final zzq info;

    public UploadTask(MeasurementService measurementService, zzlc attribute, zzq info) {
        service = measurementService;
        this.attribute = attribute;
        this.info = info;
    }

    @Override
    public final void run() {
        // Preparation comes first on every run, before either the remove or the store.
        MeasurementService.getStorage(service).prepare();
        if (attribute.a() == null) {
            MeasurementService.getStorage(service).remove(attribute, info);
        } else {
            MeasurementService.getStorage(service).store(attribute, info);
        }
    }
}
