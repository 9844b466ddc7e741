/*
 * Binds a client to a long-lived context and stores the options it was created with.
 */
package app.core;

import android.content.Context;

/** A client bound to the application context, with its options. */
public final class ContextClientImpl implements ContextClient {
    public final Context context;
    public final ClientOptions options;

    public ContextClientImpl(Context context, ClientOptions options) {
        // The application context is kept so the client does not hold the Activity it was given.
        // The passed context is used only when getApplicationContext returns null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.options = options;
    }

    @Override
    public Context getContext() {
        return context;
    }
}
