/*
 * A callback that does nothing, shared through one instance as the default onDismiss.
 */
package com.fenvetro.aurora.mobile.android.presentation.views.datetime

internal class NoOp : () -> Unit {
    override fun invoke() {}

    companion object {
        val instance = NoOp()
    }
}
