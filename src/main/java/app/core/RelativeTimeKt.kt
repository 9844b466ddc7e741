package app.core

import android.text.format.DateUtils
import java.util.Date

/** How long ago this was, as "5 minutes ago" / "Yesterday", counted from now. */
fun Date.toRelativeTimeString(): String =
    DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString()
