package app.core;

/** Told when a client fails to connect. */
public interface ConnectionFailureListener {
    void onConnectionFailed(int errorCode);
}
