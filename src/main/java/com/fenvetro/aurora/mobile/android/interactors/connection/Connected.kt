/*
 * Handles the events of the connected state by switching the shared ConnectionStateContext to
 * another state. Unexpected loss, transport errors and environment changes all move to the
 * connecting state. Loss and errors first log and post a reconnecting warning under a shared tag.
 * onConnected moves to the disconnected state, while onConnecting and onDisconnected keep the
 * interface defaults. Once the state is applied, onApply reads the transport once and either
 * clears that warning or falls back to connecting.
 */
package com.fenvetro.aurora.mobile.android.interactors.connection

import app.core.LoggerFactory
import app.core.ModuleDefinition
import app.core.ApiTransport
import app.core.PipeState
import app.core.StringRes
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier
import com.fenvetro.aurora.mobile.pipes.coroutines.toFlow
import kotlinx.coroutines.flow.first

/**
 * State for successful connection.
 */
internal class Connected(
    private val pipes: ApiTransport,
    private val notifier: Notifier,
    private val ctx: ConnectionStateContext,
    private val connecting: ModuleDefinition<ConnectionState>,
    private val disconnected: ModuleDefinition<ConnectionState>,
) : ConnectionState {

    private val logger = LoggerFactory.createLogger(this::class.java.simpleName)

    override suspend fun onConnecting() {
        super.onConnecting()
    }

    override suspend fun onConnected() {
        ctx.switch(disconnected.get())
    }

    override suspend fun onReconnecting() {
        logger.warn("Transport disconnected unexpectedly. Trying to reconnect...")
        // The tag is the key that onApply later matches to cancel this warning when the transport
        // reports Open.
        notifier.warnRes(StringRes.reconnecting_title, StringRes.reconnecting_text, "connection_state_notification")
        ctx.switch(connecting.get())
    }

    override suspend fun onDisconnected() {
        super.onDisconnected()
    }

    override suspend fun onError(error: Throwable) {
        logger.error("Error on transport in 'Connected' state. Trying to reconnect...", error)
        notifier.warnRes(StringRes.reconnecting_title, StringRes.reconnecting_text, "connection_state_notification")
        ctx.switch(connecting.get())
    }

    /**
     * The context calls this on each selected environment change after the first; unlike the loss
     * and error paths, it posts no warning.
     */
    override suspend fun onSuspended() {
        logger.info("Selected environment changed. Trying to reconnect...")
        ctx.switch(connecting.get())
    }

    override suspend fun onApply() {
        // Only the first emitted transport state is read. On Open, any leftover reconnecting
        // warning is removed; any other state goes back to connecting.
        when (pipes.connectionState().toFlow().first()) {
            PipeState.Open -> {
                notifier.cancelByTag { it.key == "connection_state_notification" }
            }

            else -> {
                ctx.switch(connecting.get())
            }
        }
    }
}
