/*
 * An analytics event with no fields of its own that marks a passcode change that ended in success.
 */
package app.core;

import kotlin.TuplesKt;

public final class PasscodeChangeSuccessEvent extends AnalyticsEvent {
    /**
     * A shared instance, since every event of this class carries the same name and parameter.
     */
    public static final PasscodeChangeSuccessEvent INSTANCE = new PasscodeChangeSuccessEvent();

    public PasscodeChangeSuccessEvent() {
        super("passcode_change_finish", TuplesKt.to("result", "success"));
    }
}
