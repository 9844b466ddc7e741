/*
 * Holds a color and a checked flag in Compose snapshot state and exposes both read-only through
 * getters that read that state.
 */
package app.core

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color

class ColorState(color: Color, checked: Boolean) {
    private var colorState by mutableStateOf(color)
    private var checkedState by mutableStateOf(checked)

    val color: Color
        get() = colorState
    val isChecked: Boolean
        get() = checkedState
}
