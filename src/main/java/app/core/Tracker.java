package app.core;

/**
 * The measurement's engagement tracker: update adds the time the app was active since the last
 * update, and records whether it is active now.
 */
public final class Tracker {
    public final MeasurementHost service;
    public boolean active;
    public long lastUpdate;
    public long engagedTime;

    public Tracker(MeasurementHost service) {
        this.service = service;
    }

    public void update(boolean active, boolean force, long elapsedTime) {
        if (this.active || force) {
            engagedTime += Math.max(0, elapsedTime - lastUpdate);
        }
        this.active = active;
        lastUpdate = elapsedTime;
    }
}
