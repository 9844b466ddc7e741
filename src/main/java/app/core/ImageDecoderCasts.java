/*
 * Casts any object to ImageDecoder.OnHeaderDecodedListener; a non-listener throws
 * ClassCastException.
 */
package app.core;

import android.graphics.ImageDecoder;

public abstract class ImageDecoderCasts {

    public static ImageDecoder.OnHeaderDecodedListener toOnHeaderDecodedListener(final Object listener) {
        return (ImageDecoder.OnHeaderDecodedListener) listener;
    }
}
