/*
 * Identity hooks for platform font resolution. Each one returns its input unchanged and ignores
 * the interceptor argument, so resolution of style, synthesis, family and weight is left as
 * requested.
 */
package app.core;

import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.font.PlatformResolveInterceptor;

public abstract class PlatformFontInterceptors {
    /**
     * Style and synthesis values are passed through as plain ints.
     */
    public static int interceptFontStyle(PlatformResolveInterceptor platformResolveInterceptor, int i) {
        return i;
    }

    public static int interceptFontSynthesis(PlatformResolveInterceptor platformResolveInterceptor, int i) {
        return i;
    }

    public static FontFamily interceptFontFamily(PlatformResolveInterceptor platformResolveInterceptor, FontFamily fontFamily) {
        return fontFamily;
    }

    public static FontWeight interceptFontWeight(PlatformResolveInterceptor platformResolveInterceptor, FontWeight fontWeight) {
        return fontWeight;
    }
}
