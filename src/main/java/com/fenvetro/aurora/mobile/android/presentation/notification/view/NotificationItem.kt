package com.fenvetro.aurora.mobile.android.presentation.notification.view

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.core.NotificationMessage

/**
 * A notification in the shown list. Items are equal when their notifications are, so a new list
 * can be matched against the shown one. A new item is hidden until it is shown with an animation;
 * a dismissed one is being removed.
 */
class NotificationItem(val notification: NotificationMessage) {
    var isNew by mutableStateOf(false)
    var isDismissed by mutableStateOf(false)

    val isHidden: Boolean get() = isNew
    val isRemoving: Boolean get() = isDismissed

    override fun equals(other: Any?): Boolean =
        other is NotificationItem && other.notification == notification

    override fun hashCode(): Int = notification.hashCode()
}
