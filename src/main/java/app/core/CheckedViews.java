package app.core;

import android.view.View;
import android.widget.Checkable;

/** Marks a view checked: a Checkable is checked, any other view selected. */
public final class CheckedViews {
    private CheckedViews() {
    }

    public static void setChecked(View view, boolean checked) {
        if (view instanceof Checkable) {
            ((Checkable) view).setChecked(checked);
        } else {
            view.setSelected(checked);
        }
    }
}
