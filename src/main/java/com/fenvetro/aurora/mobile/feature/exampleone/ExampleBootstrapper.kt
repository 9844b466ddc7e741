package com.fenvetro.aurora.mobile.feature.exampleone

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineBootstrapper

/** Starts the first example store's tick collection. */
class ExampleBootstrapper : CoroutineBootstrapper<ExampleAction>() {
    override fun invoke() = dispatch(ExampleAction.Start)
}
