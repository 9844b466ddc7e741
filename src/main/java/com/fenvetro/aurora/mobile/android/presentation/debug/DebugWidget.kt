/*
 * Shows a debug overlay in the bottom-end corner of the screen. While debug mode is off, only an
 * invisible tap area is there, and it reports each tap to the view model. Once debug mode is on, a
 * faded icon opens a shared modal bottom sheet with connection, server, login and home screen
 * controls. DebugWidget passes the view model's state flow and action callback down, and turns the
 * view model's one-shot effects into navigation. The sheet keeps no state of its own: it reads the
 * current Data and reports every interaction back as an Input.
 */
package com.fenvetro.aurora.mobile.android.presentation.debug

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AddToHomeScreen
import androidx.compose.material.icons.rounded.ArrowRightAlt
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.ConnectedTv
import androidx.compose.material.icons.rounded.Home
import androidx.compose.material.icons.rounded.Login
import androidx.compose.material.icons.rounded.NoEncryption
import androidx.compose.material.icons.rounded.WifiTethering
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.core.ConnectionRecovery
import app.core.R
import app.core.ResourceIds3
import com.fenvetro.aurora.mobile.android.interactors.connection.ConnectionStateImpl
import com.fenvetro.aurora.mobile.android.interactors.connection.Connected
import com.fenvetro.aurora.mobile.android.navigation.Routes
import com.fenvetro.aurora.mobile.android.navigation.popUpToStart
import com.fenvetro.aurora.mobile.android.presentation.components.AutoSizeText
import com.fenvetro.aurora.mobile.android.presentation.settings.GroupTitle
import com.fenvetro.aurora.mobile.android.presentation.settings.Item
import com.fenvetro.aurora.mobile.android.presentation.settings.SwitchItem
import com.fenvetro.aurora.mobile.android.presentation.views.GlobalModalBottomSheet
import com.fenvetro.aurora.mobile.android.presentation.views.LocalGlobalModalBottomSheetState
import kotlinx.coroutines.launch

@Composable
fun DebugWidget(
    navController: NavController,
    modifier: Modifier = Modifier,
    model: DebugViewModel = hiltViewModel(),
) {
    // Keyed on the events flow, so collection restarts only if that flow instance changes, and it
    // stops when DebugWidget leaves composition.
    LaunchedEffect(model.events) {
        model.events.collect {
            when (it) {
                // AddServer and SelectServer open their dialog routes on top of whatever is
                // currently shown.
                DebugViewModel.Effect.AddServer -> navController.navigate(Routes.DialogRoutes.ServerRoutes.addServer.route)
                DebugViewModel.Effect.SelectServer -> navController.navigate(Routes.DialogRoutes.ServerRoutes.selectServer.route)
                // Unlike the other two effects, this navigation to the start route applies
                // popUpToStart in its options block.
                DebugViewModel.Effect.SwitchWebLogin -> navController.navigate(
                    Routes.Start.route,
                ) {
                    popUpToStart()
                }
            }
        }
    }
    // DebugWidgetContent is composed inside GlobalModalBottomSheet, and reads
    // LocalGlobalModalBottomSheetState from there to open the sheet later.
    GlobalModalBottomSheet(sheetGesturesEnabled = true) {
        // A State is passed down rather than its value, so code that reads state.value during
        // composition sees the Data current at that moment.
        DebugWidgetContent(model.stateFlow.collectAsState(), model.onAction, modifier)
    }
}

@Composable
fun DebugWidgetContent(
    state: State<DebugViewModel.Data>,
    onEvent: (DebugViewModel.Input) -> Unit,
    modifier: Modifier = Modifier,
) {
    val sheetState = LocalGlobalModalBottomSheetState.current
    // show and hide are called from coroutines launched in this scope, which is tied to this
    // composable's time in composition.
    val coroutineScope = rememberCoroutineScope()
    Box(modifier = modifier.fillMaxSize()) {
        // For example, while isDebugModeEnabled is false only the invisible 30dp box exists. When
        // the view model publishes Data with it set to true, recomposition replaces the box with
        // the icon button.
        if (state.value.isDebugModeEnabled) {
            IconButton(
                onClick = {
                    coroutineScope.launch {
                        // The sheet lambda reads state.value instead of capturing a Data at click
                        // time, so each recomposition of the sheet content uses the newest state.
                        // onEvent is wrapped in remember so the callback keeps the same identity
                        // while onEvent is unchanged.
                        sheetState.show {
                            BottomSheetContent(
                                state = state.value,
                                onEvent = remember(onEvent) { { onEvent(it) } },
                                onClose = { coroutineScope.launch { sheetState.hide() } },
                            )
                        }
                    }
                },
                modifier = Modifier.align(Alignment.BottomEnd).alpha(ContentAlpha.disabled)
                    .semantics { contentDescription = "debug_menu_icon" },
            ) {
                // The Icon has no content description of its own, because the IconButton's
                // semantics already carry the debug_menu_icon label. Color.Unspecified keeps the
                // vector drawable's own colours rather than tinting them.
                Icon(
                    imageVector = ImageVector.vectorResource(R.drawable.debug_menu_icon),
                    contentDescription = null,
                    tint = Color.Unspecified,
                )
            }
        } else {
            // Hidden tap area in the corner; each tap is reported to the view model
            val interactionSource = remember { MutableInteractionSource() }
            // With indication set to null, a tap shows no ripple, so the area stays invisible. Any
            // counting of taps toward enabling debug mode happens in the view model, not here.
            Box(
                modifier = Modifier
                    .size(30.dp)
                    .align(Alignment.BottomEnd)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = remember(onEvent) { { onEvent(DebugViewModel.Input.DebugCounterClick) } },
                    ),
            )
        }
    }
}

/**
 * Stateless sheet body. It shows a Data snapshot, sends each control's action as an Input through
 * onEvent, and uses onClose only for the close button.
 */
@Composable
fun BottomSheetContent(
    state: DebugViewModel.Data,
    modifier: Modifier = Modifier,
    onClose: () -> Unit,
    onEvent: (DebugViewModel.Input) -> Unit,
) {
    Column(
        modifier = modifier,
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp).fillMaxWidth(),
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                "Debug menu",
                modifier = Modifier.align(Alignment.CenterVertically)
                    .semantics { contentDescription = "debug_menu_title" },
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.h6,
            )

            // The weighted spacer takes the free width of the row, which pushes the close button
            // to the far end.
            Spacer(Modifier.weight(1f))

            // The close button shows a close icon in its 30dp touch area.
            IconButton(modifier = Modifier.size(30.dp), onClick = onClose) {
                Icon(Icons.Rounded.Close, contentDescription = "Close")
            }
        }

        Divider()

        Column(
            modifier = Modifier.padding(vertical = 6.dp).fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            GroupTitle("Connection")
            Item(
                icon = Icons.Rounded.WifiTethering,
                text = "Connection State",
            ) {
                // Branches are tested from top to bottom, so a value that matches more than one
                // type gets the first matching label. A null value or any other type shows N/A.
                Text(
                    text = when (state.connectionState) {
                        is Connected -> "Connected"
                        is ConnectionStateImpl -> "Disconnected"
                        is ConnectionRecovery -> "Connecting"
                        null -> "N/A"
                        else -> "N/A"
                    },
                    color = colorResource(id = ResourceIds3.itemValueColor),
                    fontSize = 20.sp,
                )
            }
            // The switch does not flip itself. It only sends SwitchEnvSelector, and the checked
            // state changes once the view model publishes new Data.
            SwitchItem(
                icon = Icons.Rounded.ArrowRightAlt,
                text = "Env selector enabled",
                checked = state.isEnvSelectorEnabled,
            ) {
                onEvent(DebugViewModel.Input.SwitchEnvSelector)
            }
            // Both parts of the text use safe calls, so a null selectedEnv still renders instead
            // of throwing. Choosing this item only sends SelectServer; the server dialog opens
            // only when the view model emits Effect.SelectServer, which DebugWidget collects.
            Item(icon = Icons.Rounded.ConnectedTv, text = "Server", onClick = remember(onEvent) { { onEvent(DebugViewModel.Input.SelectServer) } }) {
                AutoSizeText(
                    "${state.selectedEnv?.serverName} (${state.selectedEnv?.apiVersion})",
                    color = colorResource(id = ResourceIds3.itemValueColor),
                    fontSize = 20.sp,
                    maxLines = 1,
                )
            }
            // AddServer works the same way: the dialog opens only through the matching Effect
            // collected in DebugWidget.
            Item(icon = Icons.Rounded.AddToHomeScreen, text = "Add server", onClick = remember(onEvent) { { onEvent(DebugViewModel.Input.AddServer) } })
            GroupTitle(title = "Login")
            // Turning this switch only sends SwitchWebLogin. The navigation to the start route
            // happens only if the view model emits Effect.SwitchWebLogin.
            SwitchItem(
                icon = Icons.Rounded.Login,
                text = "Login via web portal",
                checked = state.isWebViewLoginEnabled,
            ) {
                onEvent(DebugViewModel.Input.SwitchWebLogin)
            }
            // As with the other switches, the checked value comes from Data, so a tap that the
            // view model ignores leaves the switch unchanged.
            SwitchItem(
                icon = Icons.Rounded.NoEncryption,
                text = "Simplified Login",
                checked = state.isSimplifiedLoginEnabled,
            ) {
                onEvent(DebugViewModel.Input.SwitchSimplifiedLogin)
            }
            GroupTitle(title = "Home screen")
            SwitchItem(
                icon = Icons.Rounded.Home,
                text = "Show Home Screen",
                checked = state.isHomeScreenEnabled,
            ) {
                // The Show Home Screen switch sends NewHomeScreenActive and shows
                // isHomeScreenEnabled as its checked value.
                onEvent(DebugViewModel.Input.NewHomeScreenActive)
            }
        }
    }
}
