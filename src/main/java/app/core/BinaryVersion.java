/*
 * Version numbers made of integer components, built on the Kotlin metadata BinaryVersion type. Two
 * shared instances exist: CURRENT, 1.0.7, which isCompatible checks against, and EMPTY, with no
 * components. The nested Deserializer reads a version from a stream as a count followed by that
 * many ints. Companion holds one ready Deserializer.
 */
package app.core;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;

public final class BinaryVersion extends kotlin.reflect.jvm.internal.impl.metadata.deserialization.BinaryVersion {
    public static final Deserializer Companion = new Deserializer(null);
    public static final BinaryVersion CURRENT = new BinaryVersion(1, 0, 7);
    public static final BinaryVersion EMPTY = new BinaryVersion();

    /**
     * The superclass receives a copy of the array, so later changes to the caller's array do not
     * alter this version.
     */
    public BinaryVersion(int... numbers) {
        super(Arrays.copyOf(numbers, numbers.length));
        Preconditions.checkNotNullParameter(numbers, "numbers");
    }

    public boolean isCompatible() {
        return isCompatibleTo(CURRENT);
    }

    public static final class Deserializer {
        public Deserializer() {
        }

        public final BinaryVersion read(InputStream inputStream) {
            try {
                Preconditions.checkNotNullParameter(inputStream, "stream");
                DataInputStream dataInputStream = new DataInputStream(inputStream);
                // the first int is the number of version components that follow
                kotlin.ranges.IntRange span = new kotlin.ranges.IntRange(1, dataInputStream.readInt());
                // Example: the big-endian ints 3, 1, 0, 7 give the range 1..3, three more reads
                // and version 1.0.7. A count of zero or less makes the range empty, so the version
                // gets no components.
                Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(span, 10));
                Iterator it = span.iterator();
                while (it.hasNext()) {
                    ((kotlin.collections.IntIterator) it).nextInt();
                    arrayList.add(dataInputStream.readInt());
                }
                int[] components = CollectionsKt.toIntArray(arrayList);
                return new BinaryVersion(Arrays.copyOf(components, components.length));
            } catch (Throwable thrown) {
                // An EOFException from a stream that ends early propagates unchanged rather than
                // wrapped.
                throw sneakyThrow(thrown);
            }
        }

        /**
         * The marker argument is ignored; Companion is built through this constructor with null.
         */
        public Deserializer(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        // rethrows checked exceptions without declaring them
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
