package com.fenvetro.aurora.mobile.android.presentation.notification.view.queue

/**
 * How long a queued notification stays: FULL_LENGTH keeps each shown for its whole duration, and a
 * waiting one is shown only when a shown one leaves.
 */
enum class NotificationQueuePolicy {
    FULL_LENGTH,
}
