/*
 * Builds a context's view lazily through the subclass's createView, with the context and config
 * given at construction, and caches the first result.
 */
package app.core;

import android.content.Context;

/** Makes the context view of a context, once, on first use. */
public abstract class BaseContextViewFactory {
    public final Context context;
    public final ViewConfig config;
    public ContextView view;

    public BaseContextViewFactory(Context context, ViewConfig config) {
        this.context = context;
        this.config = config;
    }

    public abstract ContextView createView(Context context, ViewConfig config);

    /**
     * Synchronized so that concurrent first calls create one view; if createView returns null, the
     * next call tries again.
     */
    public final synchronized ContextView getView() {
        if (view == null) {
            view = createView(context, config);
        }
        return view;
    }
}
