package app.core;

/** The SDK's configuration that outlives the process, once loaded; where error lines are recorded. */
public class PersistedConfig {
    public boolean initialized;
    public LogRecorder logRecorder;

    public boolean isInitialized() {
        return initialized;
    }
}
