package app.core;

import android.text.format.DateUtils;

import java.util.Date;

public abstract class DateFormatKt {
    // ---------- Public

    /**
     * Returns relative time span string for {@link Date}.
     *
     * @return  relative time span string.
     */
    public static final String toRelativeTimeString(Date date) {
        Intrinsics.g(date, "<this>");
        // Compared with the device clock at call time. Differences are shown in whole minutes at
        // the finest, never in seconds.
        return DateUtils.getRelativeTimeSpanString(date.getTime(), System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString();
    }
}
