/*
 * Shared INSTANCE of the passcode_change_finish analytics event, whose only parameter is result
 * set to cancel.
 */
package app.core;

public final class PasscodeChangeFinishEvent extends AnalyticsEvent {
    public static final PasscodeChangeFinishEvent INSTANCE = new PasscodeChangeFinishEvent();

    public PasscodeChangeFinishEvent() {
        super("passcode_change_finish", EventParams.of("result", "cancel"));
    }
}
