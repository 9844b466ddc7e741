package app.core

import android.content.res.Resources
import android.util.TypedValue

object Dimensions {
    /** [dp] in whole pixels for the display of [resources]. */
    fun dpToPx(dp: Float, resources: Resources): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics).toInt()
}
