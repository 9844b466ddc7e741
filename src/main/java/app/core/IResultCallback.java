package app.core;

import android.os.Bundle;

/** Receives the measurement service's answer to a call; null when the call could not be made. */
public interface IResultCallback {
    void onResult(Bundle result);
}
