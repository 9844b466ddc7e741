package com.fenvetro.aurora.mobile.android.navigation.graphs

// Picks the onboarding tip to show; the password tip takes priority over the biometric one.
internal suspend fun combineStates(showPassTip: Boolean, showBioTip: Boolean): OnboardViewModel.State {
    return if (showPassTip) {
        OnboardViewModel.State.SHOW_PASS_TIP
    } else {
        // With both flags true, this branch is never reached. NONE results only when both are
        // false.
        if (showBioTip) {
            OnboardViewModel.State.SHOW_BIO_TIP
        } else {
            OnboardViewModel.State.NONE
        }
    }
}
