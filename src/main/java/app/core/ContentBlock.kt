package app.core

import android.widget.TextView

/**
 * One block of a row of blocks: a value over a title, with margins and a value text size that the
 * row shrinks until the blocks fit.
 */
interface ContentBlock<V, T> {
    val valueView: TextView
    val titleView: TextView

    /** Start margin in pixels. */
    var startMargin: Int

    /** End margin in pixels. */
    var endMargin: Int

    /** Width of the block's wider text, unconstrained. */
    val currentBlockWidth: Int

    /** The narrowest the block can be: its title's width. */
    val minBlockWidth: Int

    /** Value text size in pixels. */
    var valueTextSize: Float

    fun setTitle(title: T)

    fun setValue(value: V)
}
