/*
 * Frames the passcode creation screen in a Scaffold with an optional close toolbar, and crossfades
 * between a full-screen spinner and ContentData depending on the screen state. The system back
 * press and the toolbar close button both emit Action.Back through the same onAction callback that
 * ContentData uses.
 */
package com.fenvetro.aurora.mobile.android.presentation.passcode_create

import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.passcode_create.PasscodeCreateViewModel.Action
import com.fenvetro.aurora.mobile.android.presentation.utils.BackPressHandler
import com.fenvetro.aurora.mobile.android.presentation.views.FullscreenProgress
import com.fenvetro.aurora.mobile.android.presentation.views.ModalToolbar
import com.fenvetro.aurora.mobile.android.presentation.views.StateCrossfade

@Composable
fun PasscodeCreateContent(
  state: ScreenViewModel.State<PasscodeCreateViewModel.Data>,
  showToolbar: Boolean,
  onAction: (Action) -> Unit,
) {
  // Makes onPrimary the default content color for every descendant that reads LocalContentColor
  // without its own color.
  CompositionLocalProvider(LocalContentColor provides MaterialTheme.colors.onPrimary) {
    BackPressHandler { onAction(Action.Back) }
    Scaffold(
      topBar = {
        if (showToolbar) {
          // The title is empty, so this toolbar acts only as a close button.
          ModalToolbar(
            title = "",
            onClose = { onAction(Action.Back) },
          )
        }
      },
      content = {
        StateCrossfade(
          state = state,
          loading = { FullscreenProgress() },
          data = {
            ContentData(
              data = it,
              onAction = onAction,
            )
          },
        )
      },
    )
  }
}
