package app.core;

import android.content.Context;

/** A client bound to a context. */
public interface ContextClient {
    Context getContext();
}
