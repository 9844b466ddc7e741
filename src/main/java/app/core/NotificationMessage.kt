package app.core

import com.fenvetro.aurora.mobile.android.presentation.notification.model.NotificationType

/**
 * One in-app notification. A non-null key makes a newer message with the same key replace this
 * one; the description is the text shown, the title an optional heading above it.
 */
data class NotificationMessage(
    val key: Any?,
    val type: NotificationType,
    val title: String?,
    val description: String,
)
