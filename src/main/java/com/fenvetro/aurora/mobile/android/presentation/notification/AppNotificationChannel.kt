/*
 * Turns errors, string resources and ready-made messages into notifications, and pushes them and
 * dismiss predicates onto two shared flows that the UI reads through stream and dismissals. The
 * Res methods resolve their ids through texts and pass on a text and an optional title.
 * reportThrowable makes the same split from the localised description of the error. Emission runs
 * in the given scope.
 */
package com.fenvetro.aurora.mobile.android.presentation.notification

import android.content.Context
import androidx.annotation.StringRes
import app.core.ErrorI18N
import app.core.NotificationMessage as Notification
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class AppNotificationChannel(
  private val coroutineScope: CoroutineScope,
  private val errorI18N: ErrorI18N,
  private val ctx: Context
) : NotificationSink {

  /**
   * These shared flows keep no replay, so a notification or predicate emitted while nothing
   * collects is lost.
   */
  private val sends = MutableSharedFlow<Notification>()
  private val dismisses = MutableSharedFlow<(Notification) -> Boolean>()

  override fun reportThrowable(e: Throwable) {
    val (title, message) = errorI18N.describe(e)
    error(message ?: title, title.takeIf { message != null }, e)
  }

  override fun warnRes(
    @StringRes titleId: Int,
    @StringRes messageId: Int?,
    key: Any?
  ) {
    val (description, title) = texts(titleId, messageId)
    show(description, title, key)
  }

  override fun errorRes(
    @StringRes titleId: Int,
    @StringRes messageId: Int?,
    key: Any?
  ) {
    val (description, title) = texts(titleId, messageId)
    error(description, title, key)
  }

  override fun publish(data: Notification) {
    // launch lets the caller return at once, since emit suspends until every current collector has
    // taken the value.
    coroutineScope.launch { sends.emit(data) }
  }

  override fun cancelByTag(predicate: (Notification) -> Boolean) {
    coroutineScope.launch { dismisses.emit(predicate) }
  }

  override fun infoRes(
    @StringRes titleId: Int,
    @StringRes messageId: Int?,
    key: Any?,
  ) {
    val (description, title) = texts(titleId, messageId)
    info(description, title, key)
  }

  override val stream: Flow<Notification> get() = sends
  override val dismissals: Flow<(Notification) -> Boolean> get() = dismisses

  // With a text, the title goes in the title slot; without one, the title itself is the text.
  private fun texts(@StringRes titleId: Int, @StringRes messageId: Int?): Pair<String, String?> {
    val title = ctx.getString(titleId)
    val message = messageId?.let { ctx.getString(it) }
    // Example: title "Offline" with message "No network" gives ("No network", "Offline"), while a
    // null messageId gives ("Offline", null).
    return (message ?: title) to title.takeIf { message != null }
  }
}
