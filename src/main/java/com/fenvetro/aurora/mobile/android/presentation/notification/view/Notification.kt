package com.fenvetro.aurora.mobile.android.presentation.notification.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.core.NotificationMessage
import com.fenvetro.aurora.mobile.android.presentation.notification.model.NotificationType

/**
 * One notification card: its colour tells the type, the title (when there is one) stands above the
 * description, and a tap dismisses it. The first card keeps a gap to the top of the screen.
 */
@Composable
internal fun Notification(
    notification: NotificationMessage,
    isFirst: Boolean,
    onDismiss: () -> Unit,
) {
    val background = when (notification.type) {
        NotificationType.COMMON -> Color(0xFF2E3A4B)
        NotificationType.ERROR -> Color(0xFFB3261E)
        NotificationType.VALIDATION -> Color(0xFF8A5A00)
    }
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 8.dp, end = 8.dp, top = if (isFirst) 8.dp else 4.dp)
            .clickable(onClick = onDismiss),
        backgroundColor = background,
        contentColor = Color.White,
        elevation = 4.dp,
    ) {
        Column(Modifier.padding(12.dp)) {
            notification.title?.let { Text(text = it, fontWeight = FontWeight.Bold) }
            Text(text = notification.description)
        }
    }
}
