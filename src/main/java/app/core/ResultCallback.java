package app.core;

import app.core.b81;

public interface ResultCallback {
    /**
     * Receives a raw pointer value, a success flag and a b81 payload.
     */
    void onResult(long ptr, boolean success, b81 block);
}
