package app.core;

import kotlin.ranges.ClosedRange;

/**
 * Kotlin's ClosedRange under its short name; {@link a} holds its default contains and isEmpty.
 */
public interface qv<T extends Comparable<? super T>> extends ClosedRange<T> {
    final class a {
        private a() {
        }

        /** contains */
        public static <T extends Comparable<? super T>> boolean a(qv<T> range, T value) {
            return value.compareTo(range.getStart()) >= 0 && value.compareTo(range.getEndInclusive()) <= 0;
        }

        /** isEmpty */
        public static <T extends Comparable<? super T>> boolean b(qv<T> range) {
            return range.getStart().compareTo(range.getEndInclusive()) > 0;
        }
    }
}
