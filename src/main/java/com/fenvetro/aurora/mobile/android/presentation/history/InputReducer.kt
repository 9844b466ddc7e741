/*
 * Thin wrapper that hands each input straight to the view model's reduce method.
 */
package com.fenvetro.aurora.mobile.android.presentation.history

internal class InputReducer(private val receiver: HistoryViewModel) {
    suspend fun reduce2(input: HistoryViewModel.Input) = receiver.reduce(input)
}
