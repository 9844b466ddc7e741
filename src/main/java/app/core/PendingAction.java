package app.core;

/**
 * An action kept to be run later (IntentLaunchAction).
 */
public abstract class PendingAction {
    public abstract void run();
}
