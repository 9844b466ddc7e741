package app.core

/** Analytics events of the net position details screen. */
object NetPositionEvents {
    /** Posted when the screen is left with the back button. */
    @JvmField
    val close = AnalyticsEvent("position_net_details_close", emptyMap<String, Any>())
}
