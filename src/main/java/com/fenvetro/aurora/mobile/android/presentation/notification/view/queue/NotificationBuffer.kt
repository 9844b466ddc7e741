/*
 * Buffers incoming notifications and caps how many are shown at once. Notifications from the
 * sink's stream wait in pending, replacing any with the same key, and invalidate promotes them in
 * arrival order until maxActive are active. Each activation, timeout and dismissal publishes a
 * snapshot of the active queue through a conflated channel. Each expiry or dismissal then calls
 * invalidate to refill the freed slots.
 */
package com.fenvetro.aurora.mobile.android.presentation.notification.view.queue

import app.core.NotificationMessage as NotificationData
import com.fenvetro.aurora.mobile.android.presentation.notification.NotificationSink
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentLinkedQueue

class NotificationBuffer(
    private val channel: NotificationSink,
    private val scope: CoroutineScope,
    private val maxActive: Int,
    private val duration: (NotificationData) -> Long
) {
    /**
     * Conflated, so a slow collector sees only the latest snapshot of the active list; signalFlow
     * comes from consumeAsFlow, so it may be collected only once.
     */
    private val signalChannel = kotlinx.coroutines.channels.Channel<List<NotificationData>>(kotlinx.coroutines.channels.Channel.CONFLATED)
    val signalFlow = signalChannel.consumeAsFlow()
    private val pending = mutableListOf<NotificationData>()
    private val activeQueue = ConcurrentLinkedQueue<NotificationData>()

    init {
        collectNotifications()
        collectDismisses()
    }

    fun dismiss(notification: NotificationData) {
        activeQueue.removeOne(notification)
        pending.removeOne(notification)
        scope.launch { signalChannel.send(activeQueue.toList()); invalidate() }
    }

    fun dismiss(predicate: (NotificationData) -> Boolean) {
        activeQueue.removeWhere(predicate)
        pending.removeWhere(predicate)
        scope.launch { signalChannel.send(activeQueue.toList()); invalidate() }
    }

    private fun invalidate() {
        // Example: with maxActive 3, two active and four pending, one loop pass moves a
        // notification into the active queue and leaves three pending.
        while (activeQueue.size < maxActive && pending.isNotEmpty()) {
            add(pending.removeAt(0)) { invalidate() }
        }
    }

    private fun add(notification: NotificationData, afterDismiss: () -> Unit) {
        // Removing a same-key entry first makes a repeated key replace the shown notification and
        // move it to the end.
        activeQueue.removeWhere { it.key == notification.key }
        activeQueue.add(notification)
        scope.launch {
            signalChannel.send(activeQueue.toList())
            val millis = duration(notification)
            // -1 keeps the notification shown until it is dismissed explicitly
            if (millis == -1L) return@launch
            kotlinx.coroutines.delay(millis)
            // Matches by identity, so the older notification's timer does not remove a newer
            // same-key replacement.
            activeQueue.removeWhere { it === notification }
            signalChannel.send(activeQueue.toList())
            afterDismiss()
        }
    }

    private fun MutableCollection<NotificationData>.removeWhere(predicate: (NotificationData) -> Boolean): Boolean {
        val it = iterator(); var result = false
        while (it.hasNext()) { if (predicate(it.next())) { it.remove(); result = true } }
        return result
    }

    // Removes by non-null key; falls back to equality when nothing matched by key
    private fun MutableCollection<NotificationData>.removeOne(notification: NotificationData) {
        if (!removeWhere { it.key != null && it.key == notification.key }) remove(notification)
    }

    /**
     * Replacing by key keeps only the newest waiting copy for each key.
     */
    private fun collectNotifications() { scope.launch { channel.stream.collect { n -> pending.removeWhere { it.key == n.key }; pending.add(n); invalidate() } } }
    private fun collectDismisses() { scope.launch { channel.dismissals.collect { dismiss(it) } } }
}
