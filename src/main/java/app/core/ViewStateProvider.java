/*
 * Describes a view-backed item. It creates the view, supplies alpha and the disabled, normal and
 * selected icons from a Context, and reports its title and its checked, enabled, selectable and
 * visible flags.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

public interface ViewStateProvider {
    View createView(Context context);

    Float getAlpha(Context context);

    Drawable getDisabledIcon(Context context);

    Drawable getNormalIcon(Context context);

    Drawable getSelectedIcon(Context context);

    CharSequence getTitle();

    boolean isChecked();

    boolean isEnabled();

    boolean isSelectable();

    boolean isVisible();
}
