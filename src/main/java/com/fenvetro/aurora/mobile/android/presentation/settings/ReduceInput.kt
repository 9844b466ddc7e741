/*
 * Passes each settings input straight to the view model's reduce step and adds nothing of its own.
 */
package com.fenvetro.aurora.mobile.android.presentation.settings

import com.fenvetro.aurora.mobile.android.presentation.settings.SettingsViewModel.Input

internal class ReduceInput(private val model: SettingsViewModel) {
    suspend fun reduceInput(input: Input) {
        model.reduce(input)
    }
}
