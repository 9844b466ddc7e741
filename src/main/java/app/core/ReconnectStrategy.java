package app.core;

/** Decides whether a lost or failed connection is tried again. */
public interface ReconnectStrategy {
    void onConnected();

    void onFailure();

    boolean shouldReconnect();
}
