/*
 * Static entry points that build a ContextClientImpl for an Android Context; create uses
 * ClientOptions.DEFAULT and createWithMode takes the options explicitly.
 */
package app.core;

import android.content.Context;

public abstract class ContextBoundFactory {
    public static ContextClient create(Context context) {
        return createWithMode(context, ClientOptions.DEFAULT);
    }

    public static ContextClient createWithMode(Context context, ClientOptions options) {
        return new ContextClientImpl(context, options);
    }
}
