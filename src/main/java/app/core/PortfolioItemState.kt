package app.core

/** The kind of portfolio entry a row stands for; its icon comes from [IconMapper]. */
enum class PortfolioIconType { ORDER, POSITION, OCO, ORDER_AND_POSITION, NONE }

/** What a portfolio row shows: its icon kind, subtitle, and the link and security it refers to (each may be absent). */
data class PortfolioItemState(
    val iconType: PortfolioIconType,
    val subtitle: String?,
    val link: String?,
    val security: String?,
)

/** The row's title text. */
fun interface TitleFormat {
    fun format(state: PortfolioItemState): TextValue
}

/** The row's description text. */
fun interface DescriptionFormat {
    fun format(state: PortfolioItemState): TextValue
}

object IconMapper {
    /** The drawable of [type], or null where the row shows no icon of its own. */
    @JvmStatic
    fun iconFor(type: PortfolioIconType): Int? = when (type) {
        PortfolioIconType.ORDER -> R.drawable.ic_orders
        PortfolioIconType.POSITION -> R.drawable.ic_positions
        PortfolioIconType.OCO -> R.drawable.ic_oco
        PortfolioIconType.ORDER_AND_POSITION -> R.drawable.ic_order_and_position
        PortfolioIconType.NONE -> null
    }
}
