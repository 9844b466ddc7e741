/*
 * Shows notifications pushed through a sink as an animated list. An effect keyed on the channel
 * builds a queue from the policy, durations and visible limit, stores the queue's dismiss as the
 * tap callback, and copies each list the queue emits into state. The list is mirrored into a
 * remembered list state whose items carry removing and hidden flags that drive the enter and exit
 * animations.
 */
package com.fenvetro.aurora.mobile.android.presentation.notification.view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.slideOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.IntOffset
import com.fenvetro.aurora.mobile.android.presentation.notification.NotificationSink
import app.core.NotificationMessage as NotificationData
import com.fenvetro.aurora.mobile.android.presentation.notification.model.NotificationType
import com.fenvetro.aurora.mobile.android.presentation.notification.view.queue.NotificationQueuePolicy

private typealias SingleNotification = NotificationData
private typealias SingleNotificationList = List<SingleNotification>

@Composable
fun NotificationDisplay(
    channel: NotificationSink,
    durationMillis: (SingleNotification) -> Long = {
        when (it.type) {
            NotificationType.COMMON -> 4000
            NotificationType.ERROR -> 8000
            // The -1 for validation messages is passed unchanged to the queue.
            NotificationType.VALIDATION -> -1
        }
    },
    maxVisible: Int = 3,
    policy: NotificationQueuePolicy = NotificationQueuePolicy.FULL_LENGTH,
) {
    var notifications: SingleNotificationList by remember { mutableStateOf(emptyList()) }
    // Starts as a no-op, so dismissals before the effect assigns the queue's dismiss are dropped.
    var onDismiss: ((SingleNotification) -> Unit) by remember { mutableStateOf({}) }

    // Keyed only on the channel, so later changes to policy, durationMillis or maxVisible do not
    // rebuild the queue.
    LaunchedEffect(channel) {
        val queue = createNotificationQueue(
            channel = channel,
            policy = policy,
            durationMillis = durationMillis,
            maxVisible = maxVisible,
        )
        // Must precede collect, which suspends for the effect's lifetime.
        onDismiss = queue::dismiss
        queue.signalFlow.collect { notifications = it }
    }

    // The lambda reads onDismiss at call time, so it uses whatever dismiss is current.
    NotificationList(notifications) { onDismiss(it) }
}

@Composable
private fun NotificationList(
    list: SingleNotificationList,
    onDismiss: (SingleNotification) -> Unit,
) = Box {
    val state = remember { NotificationListState() }
    LaunchedEffect(list) {
        state.setList(list)
    }
    LazyColumn {
        item {}

        val currentItems = state.items
        // Keys add an occurrence count so equal notifications stay unique: two items hashing to 7
        // get "7-0" and "7-1".
        val seenHashes = HashMap<Int, Int>()
        val itemKeys = currentItems.map { item ->
            val hash = item.notification.hashCode()
            val occurrence = seenHashes[hash] ?: 0
            seenHashes[hash] = occurrence + 1
            "$hash-$occurrence"
        }
        itemsIndexed(
            items = currentItems,
            key = { index, _ -> itemKeys[index] },
        ) { index, item ->
            val isVisible = !item.isRemoving && !item.isHidden

            AnimatedVisibility(
                visible = isVisible,
                enter = expandVertically(),
                exit = slideOut { IntOffset(it.width, 0) },
            ) {
                Notification(
                    notification = item.notification,
                    isFirst = index == 0,
                ) { onDismiss(item.notification) }
            }
        }
    }
}
