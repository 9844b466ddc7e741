package com.fenvetro.aurora.mobile.android.presentation.notification.view

import app.core.NotificationMessage
import com.fenvetro.aurora.mobile.android.presentation.notification.NotificationSink
import com.fenvetro.aurora.mobile.android.presentation.notification.view.queue.NotificationBuffer
import com.fenvetro.aurora.mobile.android.presentation.notification.view.queue.NotificationQueuePolicy
import kotlinx.coroutines.CoroutineScope

/**
 * The queue lives as long as the calling scope: it collects the channel's messages and dismissals
 * there and shows at most maxVisible at once.
 */
internal fun CoroutineScope.createNotificationQueue(
    channel: NotificationSink,
    policy: NotificationQueuePolicy,
    durationMillis: (NotificationMessage) -> Long,
    maxVisible: Int,
): NotificationBuffer = when (policy) {
    NotificationQueuePolicy.FULL_LENGTH -> NotificationBuffer(channel, this, maxVisible, durationMillis)
}
