/*
 * Shared INSTANCE of the passcode_create_finish analytics event, whose only parameter is result
 * set to cancel.
 */
package app.core;

public final class PasscodeCreateFinishEvent extends AnalyticsEvent {
    public static final PasscodeCreateFinishEvent INSTANCE = new PasscodeCreateFinishEvent();

    public PasscodeCreateFinishEvent() {
        super("passcode_create_finish", EventParams.of("result", "cancel"));
    }
}
