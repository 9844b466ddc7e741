package com.fenvetro.aurora.mobile.android.presentation.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenvetro.aurora.mobile.android.presentation.theme.locals.screenPadding

/**
 * A settings row with a switch at its end. A tap on the row or the switch calls [onClick]; the
 * switch shows [isSwitchChecked] until the caller changes it. [description] is the line under it.
 */
@Composable
fun SwitchItem(
    title: String,
    icon: Painter,
    isSwitchChecked: Boolean,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    description: String = "",
    onClick: () -> Unit,
) {
    Item(
        title = title,
        icon = icon,
        modifier = modifier,
        onClick = onClick,
        enabled = enabled,
        subtitle = description,
    ) {
        Switch(
            checked = isSwitchChecked,
            onCheckedChange = { onClick() },
            enabled = enabled,
            colors = SwitchDefaults.colors(checkedThumbColor = MaterialTheme.colors.secondary),
        )
    }
}

/** [SwitchItem] with a vector icon. */
@Composable
fun SwitchItemWithIcon(
    title: String,
    icon: ImageVector,
    isSwitchChecked: Boolean,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    description: String = "",
    onClick: () -> Unit,
) {
    SwitchItem(title, rememberVectorPainter(icon), isSwitchChecked, modifier, enabled, description, onClick)
}

/** [SwitchItem] as the debug panel calls it: [text] is the title; a tap hands on the new value. */
@Composable
fun SwitchItem(
    icon: ImageVector,
    text: String,
    checked: Boolean,
    modifier: Modifier = Modifier,
    onCheckedChange: (Boolean) -> Unit,
) {
    SwitchItemWithIcon(text, icon, checked, modifier) { onCheckedChange(!checked) }
}

/** [Item] as the debug panel calls it: [text] is the title. */
@Composable
fun Item(
    icon: ImageVector,
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    trailing: @Composable RowScope.() -> Unit = {},
) {
    Item(title = text, icon = icon, modifier = modifier, onClick = onClick, trailing = trailing)
}

/** The heading of a group of settings rows. */
@Composable
fun GroupTitle(title: String, modifier: Modifier = Modifier) {
    Text(
        text = title,
        modifier = modifier.screenPadding(top = 8.dp, bottom = 8.dp),
        color = MaterialTheme.colors.secondary,
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
    )
}
