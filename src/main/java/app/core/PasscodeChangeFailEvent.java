/*
 * Analytics event for a finished passcode change whose result is fail, with one shared instance.
 */
package app.core;

public final class PasscodeChangeFailEvent extends AnalyticsEvent {
    public static final PasscodeChangeFailEvent instance = new PasscodeChangeFailEvent();

    public PasscodeChangeFailEvent() {
        super("passcode_change_finish", EventParams.of("result", "fail"));
    }
}
