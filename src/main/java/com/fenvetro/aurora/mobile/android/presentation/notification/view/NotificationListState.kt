/*
 * Holds the notifications on screen. On each new list it marks entries as new, kept or dismissed,
 * then after a short pause clears the new flags and drops the dismissed entries.
 */
package com.fenvetro.aurora.mobile.android.presentation.notification.view

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.core.NotificationMessage as Notification
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NotificationListState {

  var items by mutableStateOf(listOf<NotificationItem>())
    private set

  suspend fun setList(list: List<Notification>) {

    val newList = list.map(::NotificationItem)

    val added = newList.filterNot { it in items }
    val current = items.filter { it in newList }
    val removed = items.filter { it !in newList }

    added.forEach { it.isNew = true; it.isDismissed = false }
    current.forEach { it.isNew = false; it.isDismissed = false }
    removed.forEach { it.isNew = false; it.isDismissed = true }

    // Example: items [A, B] and list [B, C] give [C, B, A]. 100 ms later C is no longer new and A
    // is gone, leaving [C, B].
    items = listOf(added, current, removed).flatten()

    // coroutineScope makes setList suspend until this delayed pass ends.
    coroutineScope {
      launch {
        delay(100)
        items.forEach { item ->
          if (added.contains(item)) {
            item.isNew = false
          }
        }
        items = items.toMutableList().apply { removeAll(removed) }
      }
    }
  }

  companion object
}
