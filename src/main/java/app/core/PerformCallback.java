package app.core;

/** The answer to one action: the response, or the failure (the error, or null when the connection was lost). */
public interface PerformCallback {
    void onSuccess(Object request, Object response);

    void onFailure(Object error);
}
