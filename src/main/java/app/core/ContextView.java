package app.core;

import android.content.Context;

/** A view bound to a context. */
public interface ContextView {
    Context getContext();
}
