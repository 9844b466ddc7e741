package com.fenvetro.aurora.mobile.android.presentation.settings

import com.fenvetro.aurora.mobile.android.presentation.settings.SettingsViewModel.Data

import kotlinx.coroutines.flow.FlowCollector

// Forwards each combined settings snapshot to the view model's data state.
internal class DataCollector(private val model: SettingsViewModel) : FlowCollector<Data> {
    /**
     * Every snapshot is passed on unchanged, with no filtering or deduplication.
     */
    override suspend fun emit(value: Data) {
        model.data(value)
    }
}
