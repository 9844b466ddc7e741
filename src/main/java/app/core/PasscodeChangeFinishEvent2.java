package app.core;

import app.core.r24;

public final class PasscodeChangeFinishEvent2 extends AnalyticsEvent {
    /**
     * This is a shared instance, and it always reports result success.
     */
    public static final PasscodeChangeFinishEvent2 INSTANCE = new PasscodeChangeFinishEvent2();

    public PasscodeChangeFinishEvent2() {
        super("passcode_change_finish", r24.a("result", "success"));
    }
}
