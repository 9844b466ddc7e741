package app.core;

/** Whether the deep link is read from the browser's intent. */
public interface BowDeeplinkFlags {
    boolean getIsEnabled();
}
