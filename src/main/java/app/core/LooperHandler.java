package app.core;

import android.os.Handler;
import android.os.Looper;

/**
 * Handler bound to an explicit looper, so its messages run on that looper's thread rather than the
 * caller's.
 * Messages posted here run on the thread of the given looper.
 */
public class LooperHandler extends Handler {
    public LooperHandler(Looper looper) {
        super(looper);
    }

    public LooperHandler(Looper looper, Handler.Callback callback) {
        super(looper, callback);
    }
}
