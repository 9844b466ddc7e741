/*
 * Drives the notification buffer through a fake sink: messages go into the sink's stream, dismiss
 * predicates into its dismissals, and each list the buffer's signalFlow emits is recorded as its
 * descriptions. The test then polls until the expected list is the latest one recorded.
 */
package com.fenvetro.aurora.mobile.android.presentation.notification

import app.core.NotificationMessage
import com.fenvetro.aurora.mobile.android.presentation.notification.model.NotificationType
import com.fenvetro.aurora.mobile.android.presentation.notification.view.queue.NotificationBuffer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test

class NotificationBufferTest {
    /**
     * Both flows are shared flows without replay or buffer, so a message emitted before anything
     * collects them is dropped. The other sink members do nothing here.
     */
    private class Channel : NotificationSink {
        val sent = MutableSharedFlow<NotificationMessage>()
        val dismissed = MutableSharedFlow<(NotificationMessage) -> Boolean>()
        override val stream: Flow<NotificationMessage> = sent
        override val dismissals: Flow<(NotificationMessage) -> Boolean> = dismissed
        override fun publish(notification: NotificationMessage) = Unit
        override fun cancelByTag(predicate: (NotificationMessage) -> Boolean) = Unit
        override fun reportThrowable(e: Throwable) = Unit
        override fun warnRes(title: Int, text: Int?, tag: Any?) = Unit
        override fun errorRes(title: Int, text: Int?, tag: Any?) = Unit
        override fun infoRes(title: Int, text: Int?, tag: Any?) = Unit
    }

    private fun message(key: String?, text: String, type: NotificationType = NotificationType.COMMON) =
        NotificationMessage(key, type, null, text)

    @Test
    fun showsAtMostMaxActiveThenPromotesSameKeyReplacesAndDismissRemoves() = runBlocking {
        val channel = Channel()
        val scope = CoroutineScope(Dispatchers.Default.limitedParallelism(1))
        // At most 2 messages show at once. The lambda gives each message's lifetime in ms: 150 for
        // COMMON ones, and -1 for VALIDATION ones, which the later steps show staying until
        // dismissed.
        val buffer = NotificationBuffer(channel, scope, 2) { if (it.type == NotificationType.VALIDATION) -1L else 150L }
        val shown = mutableListOf<List<String>>()
        scope.launch { buffer.signalFlow.collect { list -> shown += list.map { it.description } } }
        // Polls every 10 ms, for up to 2 s, until the latest emitted list equals the expected one.
        // A timeout becomes an AssertionError that lists every list shown so far.
        suspend fun waitFor(expected: List<String>) = try { withTimeout(2000) {
            while (shown.lastOrNull() != expected) delay(10)
        } } catch (e: Exception) { throw AssertionError("waiting for $expected, shown $shown") }
        // Emitting before the buffer subscribes would lose the messages, so this waits until both
        // flows have a collector.
        while (channel.sent.subscriptionCount.value == 0 || channel.dismissed.subscriptionCount.value == 0) delay(10)

        channel.sent.emit(message("a", "first"))
        channel.sent.emit(message("b", "second"))
        channel.sent.emit(message("c", "third"))
        waitFor(listOf("first", "second"))
        // The third waits until an expiring one frees a slot.
        waitFor(listOf("third"))
        // Each message lives 150 ms, so once "third" has had its turn the buffer emits an empty
        // list.
        waitFor(emptyList())

        // A newer message with a shown key replaces it; a warning stays until dismissed.
        channel.sent.emit(message("w", "reconnecting", NotificationType.VALIDATION))
        waitFor(listOf("reconnecting"))
        channel.sent.emit(message("w", "still reconnecting", NotificationType.VALIDATION))
        waitFor(listOf("still reconnecting"))
        channel.dismissed.emit { it.key == "w" }
        waitFor(emptyList())
        assertEquals(emptyList<String>(), shown.last())
        scope.cancel()
    }
}
