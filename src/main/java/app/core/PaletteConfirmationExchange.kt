package app.core

/** What the palette sheet edits: the study state whose edited plot gets the picked colour. */
interface PaletteExchange {
    val study: ChartDataHolder
}

interface PaletteConfirmationExchange : PaletteExchange

class PaletteConfirmationExchangeImpl(override val study: ChartDataHolder) : PaletteConfirmationExchange
