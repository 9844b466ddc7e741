package app.core

import android.graphics.Color

/** Maps a plot's colour id to the colour it is drawn in. */
fun interface ColorMapper {
    fun map(colorId: String): Int

    /** The renderers' name for [map]. */
    fun getColor(colorId: String): Int = map(colorId)
}

/**
 * The plot colour palette: a grid of colours, one per cell, each cell's id being its position.
 * A colour id that is a colour ("#RRGGBB") maps to itself; any other id to a palette colour of its
 * own.
 */
class ItemColorProvider : ColorMapper {

    fun getColumnCount(): Int = COLUMNS

    fun getRowCount(): Int = PALETTE.size / COLUMNS

    fun idAt(position: Int): Long = position.toLong()

    fun positionOf(id: Long): Int = id.toInt()

    /** The colours of the palette cell with that id. */
    fun getColors(id: Int): List<String> = listOf(PALETTE[id])

    /** The id of the cell whose colour is the first of these, or 0. */
    fun findId(colors: List<String>): Long =
        PALETTE.indexOfFirst { it.equals(colors.firstOrNull(), ignoreCase = true) }.coerceAtLeast(0).toLong()

    /** The colours a plot gets from the palette cell at that position. */
    fun colorFor(position: Int): List<String> = getColors(position)

    override fun map(colorId: String): Int =
        if (colorId.startsWith("#")) Color.parseColor(colorId)
        else Color.parseColor(PALETTE[Math.floorMod(colorId.hashCode(), PALETTE.size)])

    companion object {
        private const val COLUMNS = 4
        private val PALETTE = listOf(
            "#2F80ED", "#27AE60", "#EB5757", "#F2994A",
            "#9B51E0", "#56CCF2", "#F2C94C", "#219653",
            "#BB6BD9", "#828282", "#333333", "#6FCF97",
        )
    }
}

/** Shows a list of colours ("#RRGGBB") in a MultiColorView. */
class ColorsAdapter(private val colors: List<String>) : PlotColorProvider {
    override fun getPlotCount(): Int = colors.size

    override fun getPlotColor(index: Int): Int = Color.parseColor(colors[index])
}
