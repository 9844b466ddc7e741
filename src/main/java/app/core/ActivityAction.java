package app.core;

/**
 * An action done with an activity (StartActivityAction starts one for a result).
 */
public abstract class ActivityAction {
    public abstract void perform();
}
