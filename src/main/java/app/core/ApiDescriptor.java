package app.core;

import android.content.Context;
import android.os.Looper;

/** A Play services API: how its client is built. */
public final class ApiDescriptor {
    /** A client of the API. */
    public interface Client {
        boolean isConnected();

        void disconnect();
    }

    /** Builds the API's client. */
    public abstract static class ClientBuilder {
        public abstract Client buildClient(Context context, Looper looper, ClientConfig clientSettings, Object options, ConnectionCallback connectionCallbacks, ConnectionFailureListener onConnectionFailedListener);
    }
}
