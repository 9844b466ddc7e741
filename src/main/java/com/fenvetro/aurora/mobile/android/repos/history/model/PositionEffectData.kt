package com.fenvetro.aurora.mobile.android.repos.history.model

/**
 * Effect of a trade on the position: it opened (or added to) it, or closed (or reduced) it.
 */
enum class PositionEffectData { UNDEFINED, OPEN, CLOSE }
