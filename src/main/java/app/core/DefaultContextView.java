/*
 * Gives views a context that carries the theme named in a ViewConfig.
 */
package app.core;

import android.content.Context;
import android.view.ContextThemeWrapper;

/** A context view in the configured theme. */
public final class DefaultContextView implements ContextView {
    public final Context context;

    public DefaultContextView(Context context, ViewConfig config) {
        // A themeResId of 0 means no theme, so the given context is kept without a wrapper.
        this.context = config.themeResId != 0 ? new ContextThemeWrapper(context, config.themeResId) : context;
    }

    @Override
    public Context getContext() {
        return context;
    }
}
