/*
 * Keeps an in-memory copy of the current user name next to the stored value. At construction, a
 * collection launched in the given scope copies each distinct stored value into the cache. Updates
 * write the cache first and persist only when the value actually changed.
 */
package com.fenvetro.aurora.mobile.android.interactors

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.core.GetCurrentUserUseCase
import app.core.SetCurrentUserUseCase

class CurrentUserInteractor(
    private val app: CoroutineScope,
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
    private val setCurrentUserUseCase: SetCurrentUserUseCase
) {

    /**
     * Null until a value has been observed from storage or set through updateCurrentUser.
     */
    private val currentUser = AtomicReference<String?>()

    fun getCurrentUser(): String? {
        return currentUser.get()
    }

    suspend fun updateCurrentUser(newUser: String) {
        // getAndSet swaps atomically, so when concurrent calls pass the same new user, only the
        // first one sees a different old value and persists it.
        val oldUser = currentUser.getAndSet(newUser)
        if (oldUser != newUser) {
            setCurrentUserUseCase(newUser)
        }
    }

    fun observeUser(): Flow<String?> {
        // Every collector of this flow writes to the cache, not only the one started in init.
        return getCurrentUserUseCase()
            .distinctUntilChanged()
            .onEach { currentUser.set(it) }
    }

    init {
        // Keeps the cached user in sync with the stored one
        app.launch {
            observeUser().collect()
        }
    }
}
