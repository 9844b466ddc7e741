package app.core;

/** Wall and elapsed time of the measurement client. */
public class ScionClock {
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public long elapsedRealtime() {
        return android.os.SystemClock.elapsedRealtime();
    }

    public long elapsedTime() {
        return elapsedRealtime();
    }
}
