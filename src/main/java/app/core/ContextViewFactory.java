/*
 * Factory whose createView builds a DefaultContextView, passing its constructor arguments to the
 * base factory.
 */
package app.core;

import android.content.Context;

public class ContextViewFactory extends BaseContextViewFactory {
    public ContextViewFactory(Context context, ViewConfig uiManager) {
        super(context, uiManager);
    }

    @Override
    public ContextView createView(Context context, ViewConfig renderOptions) {
        return new DefaultContextView(context, renderOptions);
    }
}
