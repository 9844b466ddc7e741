package com.fenvetro.aurora.mobile.android.presentation.profile_deletion

import app.core.Analytics
import com.fenvetro.aurora.mobile.android.presentation.base.vm.StateViewModel
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier
import com.fenvetro.aurora.mobile.android.repos.user.UserRepo
import kotlinx.coroutines.launch

/**
 * The confirmation of a profile deletion. The state tells whether the request is running; the
 * result leaves the dialog (cancel), shows the error dialog, or goes on with the server's status.
 */
class ProfileDeletionViewModel(
    private val userRepo: UserRepo,
    private val notifier: Notifier,
    private val analytics: Analytics,
) : StateViewModel<Boolean, ProfileDeletionViewModel.Navigation>(false) {

    sealed interface Navigation {
        object None : Navigation
        object Error : Navigation
        data class Success(val profileId: String?) : Navigation
    }

    sealed interface Event {
        object Confirm : Event
        object Cancel : Event
    }

    fun eventSender(): (Event) -> Unit = { event ->
        when (event) {
            Event.Cancel -> launchInScope { send(Navigation.None) }
            // A second confirm while the request runs is ignored
            Event.Confirm -> if (!stateFlow.value) launchInScope { delete() }
        }
    }

    private suspend fun delete() {
        setState(true)
        val result = runCatching { userRepo.deleteProfile() }
        setState(false)
        result.onSuccess { status ->
            status?.let { notifier.info(it) }
            send(Navigation.Success(status))
        }.onFailure {
            notifier.reportThrowable(it)
            send(Navigation.Error)
        }
    }
}
