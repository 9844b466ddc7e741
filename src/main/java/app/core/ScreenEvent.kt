package app.core

/** Screens logged by the portfolio graph when they are shown. */
object ScreenEvent {
    @JvmField
    val PORTFOLIO = ScreenBase("portfolio_screen")
}
