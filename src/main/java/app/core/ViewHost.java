package app.core;

import android.content.Context;

/**
 * Source of a HostBinding and the Android Context it works in.
 */
public abstract class ViewHost {
    public abstract HostBinding getBinding();

    public abstract Context getContext();
}
