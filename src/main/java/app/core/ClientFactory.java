/*
 * Builds the service client. buildClient casts the untyped options argument to ClientOptions and
 * hands it, together with the context, looper, settings and both callbacks, to a new
 * ServiceClient.
 */
package app.core;

import android.content.Context;
import android.os.Looper;

public final class ClientFactory extends ApiDescriptor.ClientBuilder {
    @Override
    public final ApiDescriptor.Client buildClient(Context context, Looper looper, ClientConfig clientSettings, Object obj, ConnectionCallback connectionCallbacks, ConnectionFailureListener onConnectionFailedListener) {
        ClientOptions options = (ClientOptions) obj;
        return new ServiceClient(context, looper, clientSettings, options, connectionCallbacks, onConnectionFailedListener);
    }
}
