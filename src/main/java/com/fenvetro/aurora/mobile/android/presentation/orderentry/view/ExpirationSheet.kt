/*
 * Shows or hides an expiration picker in the app's global modal bottom sheet, driven by the
 * isSheetOpen flag held in contentState. Each change of that flag restarts the effect: true shows
 * the selector and false hides the sheet. Dismissing or cancelling writes false back to the flag,
 * and that change triggers the hide.
 */
package com.fenvetro.aurora.mobile.android.presentation.orderentry.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.stringResource
import app.core.StringRes
import app.core.expirationLabel
import com.fenvetro.aurora.mobile.android.presentation.views.LocalGlobalModalBottomSheetState
import com.fenvetro.aurora.mobile.android.presentation.views.input.AuroraOptionSelector
import com.fenvetro.aurora.mobile.android.repos.order.model.OrderData.Expiration

@Composable
internal fun ExpirationSheet(
    expiration: Expiration,
    availableExpirations: List<Expiration>,
    contentState: CashOrderContentState,
    onExpirationChanged: (Expiration) -> Unit
) {
    val globalSheetState = LocalGlobalModalBottomSheetState.current
    // Delegates to the property on contentState, so writing sheetOpen updates
    // contentState.isSheetOpen directly.
    var sheetOpen by contentState::isSheetOpen

    // Keyed on sheetOpen, so each flip cancels the running effect and starts the matching show or
    // hide.
    LaunchedEffect(sheetOpen) {
        when (sheetOpen) {
            true -> globalSheetState.show(
                onDismiss = { sheetOpen = false }
            ) {
                AuroraOptionSelector(
                    title = stringResource(StringRes.expiration),
                    options = availableExpirations,
                    optionToString = { expirationLabel(it) },
                    selectedOption = expiration,
                    onSelect = {
                        // Good-till-date needs a date to be picked first
                        if (it == Expiration.GTD) {
                            // Picking GTD opens the duration picker instead of reporting the
                            // change; other choices go straight to onExpirationChanged.
                            contentState.durationPickerDialogState.show()
                        } else {
                            onExpirationChanged(it)
                        }
                    },
                    onCancel = { sheetOpen = false }
                )
            }
            false -> globalSheetState.hide()
        }
    }
}
