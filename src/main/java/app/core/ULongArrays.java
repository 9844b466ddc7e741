package app.core;

import java.util.Collection;

/**
 * Reads element i of a long array and returns it through UnsignedLongs.of.
 */
public abstract class ULongArrays implements Collection, kotlin.jvm.internal.markers.KMappedMarker {
    public static final long getUnsignedLong(long[] jArr, int i) {
        return UnsignedLongs.of(jArr[i]);
    }
}
