package com.fenvetro.aurora.mobile.android.interactors.connection

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.core.LoggerFactory
import com.fenvetro.aurora.mobile.log.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TransportLifecycleObserver(
    private val connectionStateContext: ConnectionStateContext,
    private val appScope: CoroutineScope,
) : DefaultLifecycleObserver {

    private val logger: Logger = LoggerFactory.createLogger(this::class.java.simpleName)

    private var stopJob: Job? = null

    /** The app's activities that are started: each adds this observer, and a second one starts before the first stops. */
    private var started = 0

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        logger.debug("onStart: stop job: $stopJob, ${stopJob?.isActive}")
        // Cancelling here means a return to the foreground within LIMIT ms keeps the transport
        // running, while onAppResumed still runs on every start.
        stopJob?.cancel()
        stopJob = null
        started++

        connectionStateContext.onAppResumed()
    }

    override fun onStop(owner: LifecycleOwner) {
        // The transport stays while another activity of the app is started.
        if (--started > 0) return
        logger.debug("onStop: transport will be stopped in $LIMIT ms")
        // The transport is stopped only if the app stays in background for the whole delay.
        stopJob = appScope.launch {
            delay(LIMIT.toLong())
            connectionStateContext.onAppPaused()
        }
    }

    companion object {

        /**
         * Grace period in milliseconds: 5_000 gives five seconds in the background before
         * onAppPaused is called.
         */
        private const val LIMIT = 5_000
    }
}
