package app.core

import androidx.compose.ui.graphics.Color

/**
 * The app's base colours, light and dark, read by AuroraTheme.
 */
object AuroraPalette {
    fun lightBackground() = Color(0xFFFFFFFF)
    fun lightSurface() = Color(0xFFF4F5F7)
    fun lightContent() = Color(0xFF15181E)
    fun lightTextPrimary() = Color(0xFF1F5FD6)
    fun lightTextTertiary() = Color(0xFF9AA1AD)
    fun lightBorder() = Color(0xFFD5D9E0)
    fun lightDivider() = Color(0xFFE6E8EC)

    fun darkBackground() = Color(0xFF121418)
    fun darkSurface() = Color(0xFF1D2026)
    fun darkTextPrimary() = Color(0xFF6E9CF0)
    fun darkTextTertiary() = Color(0xFF6C7380)
    fun darkBorder() = Color(0xFF3A3F48)
    fun darkDivider() = Color(0xFF2A2E35)

    fun textSecondary() = Color(0xFF7D8491)
}

/**
 * The app's typography: Material's default scale.
 */
object AuroraTypography {
    fun default() = androidx.compose.material.Typography()
}

/**
 * The app's shapes: Material's default corners.
 */
object AuroraShapes {
    fun default() = androidx.compose.material.Shapes()
}
