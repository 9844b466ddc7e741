/*
 * Picks the menu screen body from the view model's state: a shimmer placeholder while loading, an
 * error view, or the loaded content. Retry and theme changes go back to the view model only
 * through onAction.
 */
package com.fenvetro.aurora.mobile.android.presentation.menu.view

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier

import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.menu.MenuViewModel
import com.fenvetro.aurora.mobile.android.presentation.views.AuroraContentError
import com.fenvetro.aurora.mobile.android.presentation.views.StateCrossfade

@Composable
fun MenuContent(
    state: ScreenViewModel.State<MenuViewModel.Data>,
    onAction: (MenuViewModel.Input) -> Unit,
    modifier: Modifier = Modifier,
    scrollState: ScrollState = rememberScrollState()
) {
    // This sits outside the crossfade, so the theme is reported in every state, including loading
    // and error.
    ThemeEffect(onAction)

    StateCrossfade(
        state = state,
        modifier = modifier,
        loading = {
            ContentLoading()
        },
        error = {
            AuroraContentError(error = it, onRetry = {
                onAction(MenuViewModel.Input.Retry)
            })
        },
        data = {
            ContentData(it, onAction, state = scrollState)
        }
    )

}

// Reports the current light/dark theme to the view model whenever it changes.
@Composable
private fun ThemeEffect(onAction: (MenuViewModel.Input) -> Unit) {
    // This reads the applied theme colours, not the device setting, so a theme forced by the app
    // is what gets reported.
    val isLight = MaterialTheme.colors.isLight
    // Keyed on isLight, so it runs on first composition and then only when the value flips, not on
    // every recomposition.
    LaunchedEffect(key1 = isLight) {
        // The value is inverted: isLight true sends isSystemInDarkTheme false.
        onAction(
            MenuViewModel.Input.OnThemeChanged(
                isSystemInDarkTheme = isLight.not()
            )
        )
    }
}
