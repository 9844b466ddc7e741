/*
 * Pending action that starts an activity for a result from its stored intent, using request code
 * 2.
 */
package app.core;

import android.content.Intent;

public final class IntentLaunchAction extends PendingAction {
    public final ActivityLauncher activity;
    public final Intent intent;

    public IntentLaunchAction(Intent intent, ActivityLauncher activityLauncher, int i) {
        this.intent = intent;
        this.activity = activityLauncher;
    }

    @Override
    public final void run() {
        Intent intent = this.intent;
        // With no intent the action does nothing.
        if (intent != null) {
            // The result returns to this launcher tagged with request code 2.
            this.activity.startActivityForResult(intent, 2);
        }
    }
}
