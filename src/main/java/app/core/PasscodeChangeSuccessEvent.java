package app.core;

import app.core.r24;

public final class PasscodeChangeSuccessEvent extends AnalyticsEvent {
    /**
     * This is a shared instance, and it always reports result success.
     */
    public static final PasscodeChangeSuccessEvent INSTANCE = new PasscodeChangeSuccessEvent();

    public PasscodeChangeSuccessEvent() {
        super("passcode_change_finish", r24.a("result", "success"));
    }
}
