package app.core;

import java.util.ArrayList;
import java.util.List;

/** Keeps the SDK's error lines, each with its count. */
public class LogRecorder {
    public final List<String> lines = new ArrayList<>();
    public long count;

    public synchronized void record(String message, long times) {
        lines.add(message);
        count += times;
    }
}
