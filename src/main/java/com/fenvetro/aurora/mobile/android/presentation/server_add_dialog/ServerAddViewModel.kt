package com.fenvetro.aurora.mobile.android.presentation.server_add_dialog

import android.util.Patterns
import com.fenvetro.aurora.mobile.android.interactors.EnvInteractor
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.base.vm.input
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier
import com.fenvetro.aurora.mobile.android.repos.env.EnvRepo
import java.util.regex.Pattern
import kotlinx.coroutines.flow.first
import kotlinx.parcelize.Parcelize
import app.core.StringRes

class ServerAddViewModel(
    private val inter: EnvInteractor,
    private val notifier: Notifier,
) : ScreenViewModel<ServerAddViewModel.Data, ServerAddViewModel.Input, Unit>(Data()) {

    val onAction = input<Input>(::reduce)

    @Parcelize
    data class Data(
        val name: CharSequence = "",
        val isBalancer: Boolean = false,
        val address: CharSequence = "",
    ) : DataState

    sealed interface Input {
        data class NameChanged(val value: CharSequence) : Input
        data class AddressChanged(val value: CharSequence) : Input
        object ToggleBalancer : Input
        object Save : Input
    }

    fun reduce(action: Input) {
        when (action) {
            is Input.NameChanged -> updateData { it.copy(name = action.value) }
            is Input.AddressChanged -> updateData { it.copy(address = action.value) }
            Input.Save -> save()
            Input.ToggleBalancer -> updateData { it.copy(isBalancer = !it.isBalancer) }
        }
    }

    fun save() {
        lastData {
            try {
                // Checks run in order and the first failure throws, so only one error is shown and
                // addEnv is never reached.
                ensureValid(!it.name.isBlank(), StringRes.invalidName)
                // a taken name would hide one of the two servers: the first one found is selected
                ensureValid(inter.observeEnvs().first().none { env -> env.name == it.name.toString() }, StringRes.nameTaken)
                // Balancer entries are checked as a web URL; others must match addressPattern,
                // which requires a port.
                if (it.isBalancer) {
                    ensureValid(android.util.Patterns.WEB_URL.matcher(it.address).matches(), StringRes.invalidUrl)
                } else {
                    ensureValid(Pattern.matches(addressPattern, it.address), StringRes.invalidAddress)
                }

                inter.addEnv(
                    EnvRepo.Env(it.name.toString(),
                        setOf(it.address.toString())
                    )
                )

                // Reached only after every check passed and addEnv returned.
                sendUnit()
            } catch (e: IllegalArgumentException) {
                // the error has already been shown by ensureValid
            }
        }
    }

    /**
     * @param valid value for checks
     * @param messageRes resource id of string message to show as error in case [valid] value is false
     * @throws IllegalArgumentException if not [valid], but this exception can be ignored, because it is caught in [save]
     */
    private fun ensureValid(valid: Boolean, messageRes: Int) {
        if (!valid) {
            notifier.errorRes(messageRes, null, null)
            // Throwing skips the rest of save, including addEnv; the catch there swallows it
            // because the notifier already showed the error.
            throw IllegalArgumentException("will be ignored anyway")
        }
    }

    companion object {
        private val addressPattern = Patterns.DOMAIN_NAME.pattern().let {
            // Alternatives cover 65530-65535, 65500-65529, 65000-65499, 60000-64999, 10000-59999
            // and shorter digit runs.
            val portPattern =
                "((6553[0-5])|(655[0-2][0-9])|(65[0-4][0-9]{2})|(6[0-4][0-9]{3})|([1-5][0-9]{4})|([0-5]{1,5})|([0-9]{1,4}))"
            val pattern = "(ssl://)?$it:$portPattern"
            pattern
        }
    }
}
