/*
 * Wraps the ColorSpace.Rgb constructor that takes a name, chromaticity and white point arrays, and
 * parametric transfer-function parameters.
 */
package app.core;

import android.graphics.ColorSpace;

public abstract class ColorSpacesKt {
    public static ColorSpace.Rgb createRgbColorSpace(final String name, final float[] chromaticity, final float[] whitePoint, final ColorSpace.Rgb.TransferParameters transferParameters) {
        return new ColorSpace.Rgb(name, chromaticity, whitePoint, transferParameters);
    }
}
