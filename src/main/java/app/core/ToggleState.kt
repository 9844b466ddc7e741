package app.core

/** Whether a settings switch is on. */
class ToggleState(private val enabled: Boolean) {
    fun isEnabled(): Boolean = enabled
}
