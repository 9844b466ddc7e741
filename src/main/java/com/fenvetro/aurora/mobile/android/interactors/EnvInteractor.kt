/*
 * Tracks which environment, address and API number are selected, storing each choice in the repo
 * and merging them into one SelectedEnv stream. Custom environments are added to the built-in
 * ones, and adding one also selects it by name. A chosen API counts only while its stamped sync
 * time equals this instance's lastSyncTime.
 */
package com.fenvetro.aurora.mobile.android.interactors

import com.fenvetro.aurora.mobile.android.repos.env.EnvRepo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapLatest

class EnvInteractor(
    private val lastSyncTime: Long,
    val defaultApi: Int,
    private val repo: EnvRepo
) {

    data class SelectedEnv(
        val env: EnvRepo.Env,
        val address: String,
        val api: Int
    )

    suspend fun addEnv(env: EnvRepo.Env) {
        repo.customEnvs.edit {
            it + env
        }
        selectServer(env.name)
    }

    fun observeEnvs(): Flow<Set<EnvRepo.Env>> {
        // mapLatest rebuilds the combined set each time the stored custom set changes.
        return repo.customEnvs.get().mapLatest {
            repo.defaultEnvs() + it
        }
    }

    suspend fun selectApi(test: Int?) {
        repo.selectedApi.set(test)
        // Stamping lastSyncTime lets observeSelected() accept this API.
        repo.apiSyncTime.set(lastSyncTime)
    }

    /**
     * Passing no address keeps the previously stored one, which observeSelected then checks
     * against the newly chosen environment.
     */
    suspend fun selectServer(env: String, address: String? = null) {
        repo.selectedServer.set(env)
        if (address == null) {
            return
        }

        repo.selectedAddress.set(address)
    }

    /**
     * Re-emits whenever any of the five sources changes. An unknown or missing server name falls
     * back to the last environment in the set.
     */
    fun observeSelected(): Flow<SelectedEnv> {
        return combine(
            observeEnvs(),
            repo.selectedServer.get(),
            repo.selectedAddress.get(),
            repo.selectedApi.get(),
            repo.apiSyncTime.get()
        ) { envs, selectedEnv, selectedDataFeedAddress, currentApi, lastUpdate ->
            val env = envs.find { it.name == selectedEnv } ?: envs.last()

            // An address missing from the chosen environment, or no stored address at all, falls
            // back to its last address; for example, a stored z with addresses [x, y] yields y.
            val address = selectedDataFeedAddress
                ?.let { if (it in env.addresses) it else env.addresses.last() }
                ?: env.addresses.last()

            // With a stamp of 5 and lastSyncTime 5, the stored API is used, or defaultApi if that
            // API is null; any other stamp gives defaultApi.
            SelectedEnv(
                env = env,
                address = address,
                api = currentApi.takeIf { lastUpdate == lastSyncTime } ?: defaultApi
            )
        }
    }
}
