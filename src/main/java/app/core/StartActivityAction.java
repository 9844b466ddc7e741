/*
 * Deferred action that starts an activity for a result. perform launches the stored intent from
 * the stored activity with the request code, and does nothing when the intent is null.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;

public final class StartActivityAction extends ActivityAction {
    public final Activity activity;
    public final Intent intent;
    public final int requestCode;

    public StartActivityAction(Intent intent, Activity activity, int requestCode) {
        super();
        this.intent = intent;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public final void perform() {
        Intent intent = this.intent;
        if (intent != null) {
            this.activity.startActivityForResult(intent, this.requestCode);
        }
    }
}
