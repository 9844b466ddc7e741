/*
 * Holds a slider's progress, bounds, index and offset as observable Compose state, each starting
 * at zero.
 */
package app.core

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class SliderState {
    var progress by mutableStateOf(0f)
    var maxValue by mutableStateOf(0f)
    var index by mutableStateOf(0)
    var offset by mutableStateOf(0f)
    var minValue by mutableStateOf(0f)
}
