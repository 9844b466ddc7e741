package app.core;

/**
 * Names the java.util.Date subclass that a date adapter reads and writes (SqlTypeAdapters).
 */
public abstract class DateClassAdapter {
    public final Class dateClass;

    public DateClassAdapter(Class dateClass) {
        this.dateClass = dateClass;
    }
}
