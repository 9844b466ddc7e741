package app.core

import androidx.compose.ui.graphics.Color
import com.google.accompanist.systemuicontroller.SystemUiController

/**
 * Applies a status bar style: its colour, and dark icons when the style is checked (a light bar).
 */
object StatusBarController {
    fun update(systemUiController: SystemUiController, color: Color, isChecked: Boolean) {
        systemUiController.setStatusBarColor(color = color, darkIcons = isChecked)
    }
}
