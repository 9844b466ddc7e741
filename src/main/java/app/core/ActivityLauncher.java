package app.core;

import android.content.Intent;

/**
 * What can start an activity for a result: an activity or a fragment (IntentLaunchAction).
 */
public interface ActivityLauncher {
    void startActivityForResult(Intent intent, int requestCode);
}
