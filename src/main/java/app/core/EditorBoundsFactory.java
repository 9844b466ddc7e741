/*
 * Returns a new, unconfigured EditorBoundsInfo.Builder on each call.
 */
package app.core;

import android.view.inputmethod.EditorBoundsInfo;

public abstract class EditorBoundsFactory {

    public static EditorBoundsInfo.Builder createBoundsBuilder() {
        return new EditorBoundsInfo.Builder();
    }
}
