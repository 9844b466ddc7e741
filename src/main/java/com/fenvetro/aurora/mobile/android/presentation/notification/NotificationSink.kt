package com.fenvetro.aurora.mobile.android.presentation.notification

import app.core.NotificationMessage
import kotlinx.coroutines.flow.Flow

/**
 * Adds to Notifier the streams a display reads: the published messages and the dismiss
 * predicates.
 */
interface NotificationSink : Notifier {
    val stream: Flow<NotificationMessage>

    val dismissals: Flow<(NotificationMessage) -> Boolean>
}
