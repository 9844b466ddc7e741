package core

/** [zero], [positive] or [negative] by the sign of [value]. */
fun <T> selectBySign(value: Long, zero: T, positive: T, negative: T): T = when {
    value > 0 -> positive
    value < 0 -> negative
    else -> zero
}
