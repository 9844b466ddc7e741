package com.fenvetro.aurora.mobile.android.presentation.base.vm

import kotlinx.coroutines.flow.Flow

// This channel would be cancelled with current viewModelScope when scope is finishing
interface EffectChannel {
    /**
     * Implementations may allow the returned flow to be collected only once.
     */
    fun asFlow(): Flow<Any>
    suspend fun send(value: Any)
}
