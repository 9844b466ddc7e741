/*
 * A single-method callback that is handed an IOException to react to.
 */
package app.core;

import java.io.IOException;

public interface NetworkErrorListener {
    void onNetworkError(IOException ioe);
}
