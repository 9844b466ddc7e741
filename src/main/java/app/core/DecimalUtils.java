/*
 * Helpers over ClientDecimal values, where a finite value is a DecimalNumber wrapping a BigDecimal
 * and NaN, PosInfinity and NegInfinity are singletons. The abs, format and sign helpers work on
 * the BigDecimal of a DecimalNumber. Any other variant is returned unchanged, replaced by a
 * caller-supplied fallback, or mapped to a fixed result. Conversions from a double and from an
 * encoded long map non-finite inputs to those singletons and turn any failure to build a number
 * into NaN.
 */
package app.core;

import com.fenvetro.dxmarket.client.transport.base.ClientDecimal;
import com.fenvetro.dxmarket.client.transport.base.DecimalNumber;
import com.fenvetro.dxmarket.client.transport.base.NaN;
import com.fenvetro.dxmarket.client.transport.base.NegInfinity;
import com.fenvetro.dxmarket.client.transport.base.PosInfinity;
import com.fenvetro.pipestone.common.api.Decimal;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Iterator;
import java.util.Locale;

import kotlin.NoWhenBranchMatchedException;

public abstract class DecimalUtils {

    /**
     * Non-number inputs come back as the same object. A number gives a new DecimalNumber of its
     * absolute value with the scale kept, e.g. -2.50 becomes 2.50.
     */
    public static final ClientDecimal abs(ClientDecimal clientDecimal) {
        Preconditions.checkNotNullParameter(clientDecimal, "<this>");
        if (clientDecimal instanceof DecimalNumber) {
            BigDecimal value = ((DecimalNumber) clientDecimal).getValue();
            BigDecimal abs = value.abs();
            Preconditions.checkNotNullExpressionValue(abs, "abs(...)");
            clientDecimal = new DecimalNumber(abs);
        }
        return clientDecimal;
    }

    /**
     * DecimalFormat built from the pattern alone uses the default locale's symbols, so separators
     * can differ by device; only a DecimalNumber is formatted, and anything else returns
     * defaultForNonNumber.
     */
    public static final String formatWithPattern(ClientDecimal clientDecimal, String pattern, String defaultForNonNumber) {
        Preconditions.checkNotNullParameter(clientDecimal, "<this>");
        Preconditions.checkNotNullParameter(pattern, "pattern");
        Preconditions.checkNotNullParameter(defaultForNonNumber, "defaultForNonNumber");
        if (clientDecimal instanceof DecimalNumber) {
            defaultForNonNumber = new DecimalFormat(pattern).format(((DecimalNumber) clientDecimal).getValue());
            Preconditions.checkNotNullExpressionValue(defaultForNonNumber, "format(...)");
        }
        return defaultForNonNumber;
    }

    /**
     * Non-numbers are shown as an em dash.
     */
    public static final String formatOrDash(ClientDecimal clientDecimal) {
        Preconditions.checkNotNullParameter(clientDecimal, "<this>");
        return formatWithScale(clientDecimal, "\u2014");
    }

    /**
     * Uses US symbols and a pattern with exactly as many fraction zeros as the value's scale, so
     * no digits are rounded away or padded; e.g. 1234.50 (scale 2) builds "#,##0.00" and prints
     * "1,234.50".
     */
    public static final String formatWithScale(ClientDecimal clientDecimal, String fallbackString) {
        Preconditions.checkNotNullParameter(clientDecimal, "<this>");
        Preconditions.checkNotNullParameter(fallbackString, "fallbackString");
        if (clientDecimal instanceof DecimalNumber) {
            BigDecimal value = ((DecimalNumber) clientDecimal).getValue();
            DecimalFormatSymbols instance = DecimalFormatSymbols.getInstance(Locale.US);
            Preconditions.checkNotNullExpressionValue(instance, "getInstance(...)");
            StringBuilder sb = new StringBuilder("#,##0");
            // A zero or negative scale adds no decimal point, so 1.2E+3 (scale -1) prints as
            // "1,200".
            if (value.scale() > 0) {
                sb.append(".");
            }
            int scale = value.scale();
            while (scale > 0) {
                sb.append("0");
                scale--;
            }
            fallbackString = new DecimalFormat(sb.toString(), instance).format(value);
            Preconditions.checkNotNullExpressionValue(fallbackString, "format(...)");
        }
        return fallbackString;
    }

    public static final String formatOrFallback(ClientDecimal clientDecimal, String pattern, String defaultForNonNumber) {
        Preconditions.checkNotNullParameter(clientDecimal, "<this>");
        Preconditions.checkNotNullParameter(pattern, "pattern");
        Preconditions.checkNotNullParameter(defaultForNonNumber, "defaultForNonNumber");
        return formatWithPattern(clientDecimal, pattern, defaultForNonNumber);
    }

    /**
     * When bit value 2 is set in mask, the passed default is replaced by an em dash before
     * delegating; e.g. mask 3 gives the dash, while mask 1 keeps the argument.
     */
    public static String formatOrFallbackDefault(ClientDecimal clientDecimal, String pattern, String defaultForNonNumber, int mask, Object ignored) {
        if ((mask & 2) != 0) {
            defaultForNonNumber = "\u2014";
        }
        return formatOrFallback(clientDecimal, pattern, defaultForNonNumber);
    }

    /**
     * Non-numbers always yield value; for a DecimalNumber the choice is made by
     * selectByBigDecimalSign.
     */
    public static final <T> T selectBySign(ClientDecimal clientDecimal, T value, T positive, T negative) {
        Preconditions.checkNotNullParameter(clientDecimal, "<this>");
        if (clientDecimal instanceof DecimalNumber) {
            value = selectByBigDecimalSign(((DecimalNumber) clientDecimal).getValue(), value, positive, negative);
        }
        return value;
    }

    /**
     * compareTo ignores scale and returns only -1, 0 or 1, so 0.00 counts as zero and returns
     * value, 1 picks positive and -1 picks negative.
     */
    public static final <T> T selectByBigDecimalSign(BigDecimal decimal, T value, T positive, T negative) {
        Preconditions.checkNotNullParameter(decimal, "<this>");
        int compareTo = decimal.compareTo(BigDecimal.ZERO);
        if (compareTo != 0) {
            if (compareTo == 1) {
                value = positive;
            } else {
                value = negative;
            }
        }
        return value;
    }

    /**
     * An empty iterable gives zero. Each element goes through add, so elements that are not
     * finite follow its rules.
     */
    public static final ClientDecimal sum(Iterable iterable) {
        Preconditions.checkNotNullParameter(iterable, "<this>");
        ClientDecimal decimal = new DecimalNumber("0");
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            decimal = decimal.add((ClientDecimal) it.next());
        }
        return decimal;
    }

    /**
     * Infinite operands take on the sign of i, and zero times either infinity gives NaN; e.g.
     * multiply(-3, PosInfinity) returns NegInfinity.
     */
    public static final ClientDecimal multiply(int i, ClientDecimal clientDecimal) {
        Preconditions.checkNotNullParameter(clientDecimal, "otherDecimal");
        if (clientDecimal instanceof PosInfinity) {
            return i < 0 ? NegInfinity.INSTANCE : i == 0 ? NaN.INSTANCE : PosInfinity.INSTANCE;
        }
        if (clientDecimal instanceof NegInfinity) {
            return i < 0 ? PosInfinity.INSTANCE : i == 0 ? NaN.INSTANCE : NegInfinity.INSTANCE;
        }
        if (clientDecimal instanceof NaN) {
            return NaN.INSTANCE;
        }
        // Finite values are multiplied exactly, keeping the decimal's scale, e.g. 2 times 1.25
        // gives 2.50.
        if (clientDecimal instanceof DecimalNumber) {
            BigDecimal value = ((DecimalNumber) clientDecimal).getValue();
            BigDecimal multiply = value.multiply(BigDecimal.valueOf(i));
            Preconditions.checkNotNullExpressionValue(multiply, "multiply(...)");
            return new DecimalNumber(multiply);
        }
        // Reached only for a ClientDecimal that is none of the four handled types.
        throw new NoWhenBranchMatchedException();
    }

    /**
     * Finite doubles are parsed from String.valueOf, so the result is the short decimal text Java
     * prints rather than the exact binary value; e.g. 0.1 becomes 0.1, not a long expansion.
     */
    public static final ClientDecimal fromDouble(double d) {
        Object decimal;
        Object result;
        boolean isNegativeInfinity = false;
        boolean isNaN = Double.isNaN(d);
        if (isNaN) {
            decimal = NaN.INSTANCE;
        } else if (d == Double.POSITIVE_INFINITY) {
            decimal = PosInfinity.INSTANCE;
        } else {
            if (d == Double.NEGATIVE_INFINITY) {
                isNegativeInfinity = true;
            }
            if (isNegativeInfinity) {
                decimal = NegInfinity.INSTANCE;
            } else {
                // Any exception while building the number yields NaN.VALUE instead of propagating.
                try {
                    result = new DecimalNumber(new BigDecimal(String.valueOf(d)));
                } catch (Throwable e) {
                    result = NaN.VALUE;
                }
                decimal = result;
            }
        }
        return (ClientDecimal) decimal;
    }

    /**
     * Encodes d with Decimal.encodeScaled, passing i as both of its last two arguments, then
     * decodes the code through fromLong.
     */
    public static final ClientDecimal fromScaledDouble(double d, int i) {
        return fromLong(Decimal.encodeScaled(d, i, i));
    }

    // 0, -32 and 32 are the encoded NaN, negative and positive infinity
    public static final ClientDecimal fromLong(long encoded) {
        Object result;
        ClientDecimal decimal;
        if (encoded == 0) {
            decimal = NaN.INSTANCE;
        } else if (encoded == -32) {
            decimal = NegInfinity.INSTANCE;
        } else if (encoded == 32) {
            decimal = PosInfinity.INSTANCE;
        } else {
            try {
                // Finite codes are formatted to text and parsed back as a DecimalNumber. Any
                // exception on the way is caught and gives NaN.
                String format = Decimal.format(encoded);
                Preconditions.checkNotNullExpressionValue(format, "toString(...)");
                result = new DecimalNumber(format);
            } catch (Throwable e) {
                result = NaN.VALUE;
            }
            decimal = (ClientDecimal) result;
        }
        return decimal;
    }
}
