/*
 * Splits formatted fixed-point decimals into display parts around a chosen precision, and rescales
 * encoded decimals between scales. formatDecimalParts formats the value once and computes cut
 * points from the position of '.', the value's own scale and the requested precision. The nested
 * scaling helpers go through double, so results carry floating-point rounding before being encoded
 * again.
 */
package app.core;

import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO;
import com.fenvetro.pipestone.common.api.Decimal;

public abstract class DecimalFormatter {

    /**
     * Split the formatted decimal into three parts: the leading part, the last
     * characters up to the given precision (including the separator when it
     * falls inside), and the digits beyond the precision (if decimal has more
     * precision than specified, otherwise empty)
     *
     * @param decimal     decimal
     * @param precision   precision
     */
    public static String[] formatDecimalParts(long decimal, int precision) {
        final String str = Decimal.format(decimal);
        final int scale = Decimal.scaleOf(decimal);
        // Zero and infinite values are not split: the whole formatted string goes in the first
        // part.
        if (Decimal.isZero(decimal) || Decimal.isInfinite(decimal))
            return new String[]{str, "", ""};
        // Despite its name, this is the index of the last character; it is used as the cut point
        // when the string has no '.'.
        final int separatorIndex = str.length() - 1;
        if (precision > scale) {
            // Only a precision exactly one above the scale splits off the last character; for
            // example "1.2345" (scale 4) with precision 5 gives "1.234", "5", "". Any larger gap
            // keeps the string whole.
            if (precision - scale == 1 && str.length() > 0)
                return new String[]{str.substring(0, separatorIndex), str.substring(separatorIndex), ""};
            return new String[]{str, "", ""};
        }
        final int decSepIndex = str.indexOf('.');
        final boolean hasPrecision = decSepIndex >= 0;
        final int decimalSepIndex = hasPrecision ? decSepIndex : separatorIndex;

        final boolean hasTail = scale > precision;
        final String[] result = new String[3];
        // With fewer than two digits of precision, the separator falls inside the second part,
        // which therefore spans three characters instead of two.
        final boolean hasSeparatorNeeded = hasPrecision && precision < 2;
        // Example: "1.23456", scale 5, precision 4 gives secStart 1+4-1=4, parts "1.23", "45",
        // "6". With "1.23" and precision 1, secStart is 1+1-2=0, so the parts are "", "1.2", "3".
        final int secStart = decimalSepIndex + precision - (hasSeparatorNeeded ? 2 : 1);

        // A negative secStart is clamped to 0, so the first part becomes empty instead of
        // throwing.
        result[0] = str.substring(0, Math.max(secStart, 0));

        // The second part normally covers the two characters ending at the precision digit, or
        // three when it must include the separator.
        final int tailStart = secStart + (!hasSeparatorNeeded || precision <= 0 ? 2 : 3);
        result[1] = str.substring(Math.max(secStart, 0), tailStart);
        // When precision equals the scale there are no extra digits, so the third part is empty;
        // for example "1.23456" at precision 5 gives "1.234", "56", "".
        result[2] = hasTail ? str.substring(tailStart) : "";
        return result;
    }

    public static abstract class DecimalScaling {
        public static long scaleToLong(double value, int fromScale, int toScale) {
            // The value is first multiplied by 10^fromScale, for example 1.5 with fromScale 2
            // becomes 150.0, and is then encoded using the difference of the two scales.
            final double scaled = value * Math.pow(10, fromScale);
            return Decimal.encodeScaled(scaled, toScale - fromScale, toScale - fromScale);
        }

        public static long rescaleLong(long value, int fromScale, int toScale) {
            // Decodes to double before rescaling, so precision beyond what a double holds is lost.
            return scaleToLong(Decimal.toDouble(value), fromScale, toScale);
        }

        public static long toInstrumentScaled(long decimal, InstrumentTO instrument) {
            // Uses the instrument's own from and to scales.
            return rescaleLong(decimal, instrument.getFromScale(), instrument.getToScale());
        }

        public static long scaleFromFraction(double value, int fromScale, int toScale) {
            // Divides by 10^fromScale through repeated 0.1 powers, for example 150 with fromScale
            // 2 gives about 1.5, then encodes at toScale.
            return Decimal.encodeScaled(value * Math.pow(0.1, fromScale),
                    toScale, toScale);
        }
    }
}
