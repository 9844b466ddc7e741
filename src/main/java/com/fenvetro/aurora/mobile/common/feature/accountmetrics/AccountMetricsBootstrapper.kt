/*
 * Wraps MVIKotlin's coroutine bootstrapper so that, once the store initialises and invokes it, one
 * load command reaches the executor.
 */
package com.fenvetro.aurora.mobile.common.feature.accountmetrics

import com.arkivanov.mvikotlin.core.store.Bootstrapper
import com.arkivanov.mvikotlin.extensions.coroutines.coroutineBootstrapper

/**
 * Bootstraps store with [MetricsCommand.LoadMetricsCommand] action.
 */
internal class AccountMetricsBootstrapper: Bootstrapper<MetricsCommand> {
    private val bootstrapper: Bootstrapper<MetricsCommand> = coroutineBootstrapper {
        dispatch(MetricsCommand.LoadMetricsCommand.INSTANCE)
    }

    /**
     * Each lifecycle call is passed unchanged to the wrapped bootstrapper, which holds the action
     * consumer and its coroutine scope.
     */
    override fun init(actionConsumer: (MetricsCommand) -> Unit) {
        bootstrapper.init(actionConsumer)
    }

    override fun dispose() {
        bootstrapper.dispose()
    }

    override fun invoke() {
        bootstrapper.invoke()
    }
}
