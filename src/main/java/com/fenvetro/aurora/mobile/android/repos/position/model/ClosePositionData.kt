package com.fenvetro.aurora.mobile.android.repos.position.model

/**
 * The position a close sheet asks the user about, with the symbol it names.
 */
data class ClosePositionData(
    val position: PositionData,
    val symbol: String,
) {
    val instrumentName: String
        get() = symbol

    val id: String
        get() = position.code
}
