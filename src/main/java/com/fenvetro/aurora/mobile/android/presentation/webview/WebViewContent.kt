/*
 * Draws a web view screen in a Scaffold whose toolbar and body both read the same screen state.
 * The toolbar title comes from the state only in its Data case, so it is null while loading or on
 * error. The body passes the state to StateCrossfade, whose error and loading slots are left
 * empty. The back button sends Input.Init through onAction instead of navigating directly, and
 * effects pass straight through to ContentData.
 */
package com.fenvetro.aurora.mobile.android.presentation.webview

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import app.core.IconIdsCombat
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.views.StateCrossfade
import com.fenvetro.aurora.mobile.android.presentation.views.toolbar.AuroraBasicToolbar
import com.fenvetro.aurora.mobile.android.presentation.webview.view.ContentData
import kotlinx.coroutines.flow.Flow

@Composable
fun WebViewContent(
    state: ScreenViewModel.State<WebViewViewModel.Data>,
    onAction: (WebViewViewModel.Input) -> Unit,
    effects: Flow<WebViewViewModel.Effect>
) {
    Scaffold(
        topBar = {
            val toolbarText = (state as? ScreenViewModel.State.Data)
                ?.data
                ?.title

            AuroraBasicToolbar(
                title = {
                    ToolbarTitle(toolbarText)
                },
                navigationIcon = {
                    IconButton(onClick = { onAction(WebViewViewModel.Input.Init) }) {
                        // Color.Unspecified keeps the vector's own colours instead of tinting it
                        // with the content colour.
                        Icon(
                            imageVector = ImageVector.vectorResource(IconIdsCombat.navigationIcon),
                            contentDescription = "back",
                            tint = Color.Unspecified
                        )
                    }
                }
            )
        },
        content = { padding ->
            StateCrossfade(
                state = state,
                modifier = Modifier.padding(padding),
                error = {
                },
                loading = {
                }
            ) {
                // Runs only for the Data case, and receives the unwrapped data.
                ContentData(it, onAction, effects)
            }
        }
    )
}

@Composable
private fun ToolbarTitle(title: String?) {
    // Animates whenever the title changes, such as null becoming a loaded title; null shows as
    // empty text.
    AnimatedContent(title) { text ->
        Text(text.orEmpty())
    }
}
