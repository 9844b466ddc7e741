package app.core

import com.fenvetro.aurora.mobile.android.R
import com.fenvetro.aurora.mobile.android.repos.history.model.PositionEffectData

/** The label of a trade's effect on its position. */
fun PositionEffectData.stringRes(): Int = when (this) {
    PositionEffectData.UNDEFINED -> R.string.position_effect_undefined
    PositionEffectData.OPEN -> R.string.position_effect_open
    PositionEffectData.CLOSE -> R.string.position_effect_close
}
