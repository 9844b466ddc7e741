package app.core

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import com.fenvetro.aurora.mobile.android.presentation.theme.getPrimary
import com.fenvetro.aurora.mobile.android.presentation.theme.getSecondary
import com.fenvetro.aurora.mobile.android.presentation.theme.getTextPrimary

/**
 * Active and inactive states share text colour and differ only in background alpha: 0.3 when
 * active, 0.5 when not.
 */
@Composable
fun defaultTwoOptionsComponentColors(
    textColor: Color = getTextPrimary(MaterialTheme.colors),
    backgroundColor: Color = getPrimary(MaterialTheme.colors).copy(alpha = 0.5f),
    activeTextColor: Color = getTextPrimary(MaterialTheme.colors),
    activeBackgroundColor: Color = getPrimary(MaterialTheme.colors).copy(alpha = 0.3f),
    borderColor: Color = getPrimary(MaterialTheme.colors),
    disabledBackgroundColor: Color = getSecondary(MaterialTheme.colors).copy(alpha = 0.5f)
): TwoOptionsComponentColors = TwoOptionsComponentColors(
    textColor,
    backgroundColor,
    activeTextColor,
    activeBackgroundColor,
    borderColor,
    disabledBackgroundColor
)

/**
 * Both states use the same defaults, so they look the same unless a caller overrides one. The
 * panel is blue_gray at 10% alpha.
 */
@Composable
fun defaultSwitcherColors() = SwitcherColors(
    backgroundColor = colorResource(id = R.color.blue_gray),
    backgroundPanelColor = colorResource(id = R.color.blue_gray).copy(alpha = 0.1f),
    inactiveColors = defaultTwoOptionsComponentColors(),
    activeColors = defaultTwoOptionsComponentColors()
)
