package com.fenvetro.mobile.dx.library.pipstextview

/**
 * A price split for [PipsTextView]: [value] is the whole text; its first [prefixLength] characters
 * are drawn in the pre-pip style, the next [suffixLength] in the pip style and the next
 * [valueLength] in the floating-pip style. [style] picks the view's drawable state.
 */
data class PipsText(
    val value: String,
    val prefixLength: Int,
    val suffixLength: Int,
    val valueLength: Int,
    val style: PipStyle,
) {
    enum class PipStyle { PreStyle, FloatingStyle, PlainStyle }
}
