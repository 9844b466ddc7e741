package app.core;

import android.os.Handler;
import android.os.Looper;

/**
 * Messages posted here run on the thread of the given looper.
 */
public class LooperHandler extends Handler {

    public LooperHandler(Looper looper) {
        super(looper);
    }

    public LooperHandler(Looper looper, Callback callback) {
        super(looper, callback);
    }
}
