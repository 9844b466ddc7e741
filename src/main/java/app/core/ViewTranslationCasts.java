/*
 * Casts any object to ViewTranslationCallback; null passes through, and a wrong type throws
 * ClassCastException.
 */
package app.core;

import android.view.translation.ViewTranslationCallback;

public abstract class ViewTranslationCasts {
    public static ViewTranslationCallback asViewTranslationCallback(Object obj) {
        return (ViewTranslationCallback) obj;
    }
}
