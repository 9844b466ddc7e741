package com.fenvetro.aurora.mobile.android.interactors.connection

/**
 * A state of the connection lifecycle. The context forwards app and transport events to the
 * current state; the default callback bodies complete without doing anything, so a state that
 * leaves one out stays current on that event.
 */
interface ConnectionState {
  suspend fun onConnecting() {}

  suspend fun onConnected() {}

  suspend fun onReconnecting() {}

  suspend fun onDisconnected() {}

  /** The throwable is ignored by default, so an error reaching this default is not recorded anywhere. */
  suspend fun onError(error: Throwable) {}

  suspend fun onSuspended() {}

  /** Called once the context has made this state current. */
  suspend fun onApply() {}
}
