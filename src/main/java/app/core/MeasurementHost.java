package app.core;

/**
 * The measurement service a tracker reports to: its shared context, prepared before first use.
 */
public final class MeasurementHost {
    public final ScionHost context;

    public MeasurementHost(ScionHost context) {
        this.context = context;
    }

    public void ensureInitialized() {
        if (!context.prepared) {
            context.prepare();
        }
    }
}
