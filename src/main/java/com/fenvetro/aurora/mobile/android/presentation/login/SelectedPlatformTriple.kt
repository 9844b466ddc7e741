package com.fenvetro.aurora.mobile.android.presentation.login

import com.fenvetro.aurora.mobile.android.interactors.EnvInteractor
import com.fenvetro.aurora.mobile.android.presentation.login.LoginViewModel.Data.Platform

/**
 * Passes addresses and selected through unchanged, adding only the derived platform.
 */
internal val SELECTED_PLATFORM: suspend (List<String>, EnvInteractor.SelectedEnv) -> Triple<List<String>, Platform?, EnvInteractor.SelectedEnv> =
    { addresses, selected ->
        // The platform is only known when exactly two APIs are available: the first is demo, the second live
        val selectedPlatform = if (selected.env.addresses.size == 2) {
            // indexOf gives -1 when the address is not in addresses, which falls to else and null.
            when (selected.env.addresses.indexOf(selected.address)) {
                0 -> Platform.DEMO
                1 -> Platform.LIVE
                else -> null
            }
        } else {
            null
        }
        Triple(addresses, selectedPlatform, selected)
    }
