package app.core;

import android.content.Context;

/**
 * Source of a androidx.viewbinding.ViewBinding and the Android Context it works in.
 */
public abstract class ViewHost {
    public abstract androidx.viewbinding.ViewBinding getBinding();

    public abstract Context getContext();
}
