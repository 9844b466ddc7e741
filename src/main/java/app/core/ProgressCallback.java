package app.core;

/**
 * Callback for integer progress updates and for completion.
 */
public interface ProgressCallback {
    void onComplete();

    void onProgress(int i);

}
