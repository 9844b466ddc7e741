/*
 * Backs the theme picker. init mirrors the stored theme into Data, and reduce either stores a
 * selected theme or reports a close. A selection is not echoed locally; the new Data arrives
 * through the appTheme flow after set. Closing sends Unit, the only navigation event.
 */
package com.fenvetro.aurora.mobile.android.presentation.theme_switcher

import app.core.Analytics
import app.core.ThemeSwitcherCloseEvent
import app.core.ThemeSwitcherSelectEvent
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.base.vm.input
import com.fenvetro.aurora.mobile.android.repos.AppTheme
import com.fenvetro.aurora.mobile.android.repos.SettingsRepo
import kotlinx.parcelize.Parcelize

/**
 * Light, dark or system theme; the choice is stored in [SettingsRepo.appTheme], which the activity
 * and the menu apply.
 */
class ThemeSwitcherViewModel internal constructor(
    private val settingsRepo: SettingsRepo,
    private val analytics: Analytics,
) : ScreenViewModel<ThemeSwitcherViewModel.Data, ThemeSwitcherViewModel.Input, Unit>() {

    @Parcelize
    data class Data(val selected: AppTheme) : DataState

    sealed interface Input {
        data class Select(val theme: AppTheme) : Input
        data class BackPressed(val source: ClickSource) : Input {
            enum class ClickSource { HARD_BUTTON, SOFT_BUTTON }
        }
    }

    val actions = input(::reduce)

    init {
        // Every stored value, the first one included, becomes new Data, so the checked row follows
        // the store.
        launch { settingsRepo.appTheme.get().collect { emitData(Data(it)) } }
    }

    private suspend fun reduce(input: Input) {
        when (input) {
            is Input.Select -> {
                // Tracked before storing, with the theme's string form.
                analytics.trackEvent(ThemeSwitcherSelectEvent(input.theme.string))
                settingsRepo.appTheme.set(input.theme)
            }
            is Input.BackPressed -> {
                // For example, HARD_BUTTON is tracked as hard_button.
                analytics.trackEvent(ThemeSwitcherCloseEvent(input.source.name.lowercase()))
                send(Unit)
            }
        }
    }
}
