/*
 * Forwards each change in background state to the ApiManager's handler as a message with what set
 * to 1 and the boxed inBackground flag as its obj. The message is therefore handled on that
 * handler's thread.
 */
package app.core;

public final class MessageForwarder implements com.google.android.gms.common.api.internal.BackgroundDetector.BackgroundStateChangeListener {

    public final ApiManager owner;

    public MessageForwarder(ApiManager manager) {
        owner = manager;
    }

    @Override
    public final void onBackgroundStateChanged(boolean inBackground)
    {
        ApiManager manager = owner;
        manager.getHandler(manager).sendMessage(
                ApiManager.getHandler(manager).obtainMessage(1, Boolean.valueOf(inBackground)));
    }
}
