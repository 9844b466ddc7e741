package app.core;

import android.os.Handler;

/**
 * The client manager whose handler hears of background state changes (MessageForwarder sends
 * message 1 with the new state).
 */
public final class ApiManager {
    private final Handler handler;

    public ApiManager(Handler handler) {
        this.handler = handler;
    }

    public static Handler getHandler(ApiManager manager) {
        return manager.handler;
    }
}
