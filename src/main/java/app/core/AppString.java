/*
 * Static holder that re-exports string resource ids from R.string under the same names. The values
 * are int ids that become text only through Resources.getString or a Context.
 */
package app.core;

/**
 * String resources that the code reads as AppString.<name>.
 */
public final class AppString {
    public static final int minus_sign = R.string.minus_sign;
    public static final int order_cancel_error = R.string.order_cancel_error;
    public static final int order_cancel_failed = R.string.order_cancel_failed;
    public static final int order_details_price_label = R.string.order_details_price_label;
    public static final int order_details_type_label = R.string.order_details_type_label;
    public static final int order_details_value_negative = R.string.order_details_value_negative;
    public static final int order_details_value_positive = R.string.order_details_value_positive;
    public static final int order_details_value_zero = R.string.order_details_value_zero;
    public static final int time_not_set = R.string.time_not_set;

    /**
     * The private constructor keeps the class a namespace of constants that is never instantiated.
     */
    private AppString() {
    }
}
