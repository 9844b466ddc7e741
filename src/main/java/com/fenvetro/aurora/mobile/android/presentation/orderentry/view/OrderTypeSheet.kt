/*
 * Opens or closes the shared modal bottom sheet with an order type picker, driven entirely by
 * contentState.isSubmitting. The sheet content lists availableOrderTypes with orderType
 * preselected, and a pick is passed to onOrderTypeChanged.
 */
package com.fenvetro.aurora.mobile.android.presentation.orderentry.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.stringResource

import com.fenvetro.aurora.mobile.android.presentation.views.LocalGlobalModalBottomSheetState
import com.fenvetro.aurora.mobile.android.presentation.views.input.AuroraOptionSelector
import com.fenvetro.aurora.mobile.android.repos.order.model.OrderData

import app.core.StringRes
import app.core.textRes

@Composable
fun OrderTypeSheet(
    orderType: OrderData.Type,
    availableOrderTypes: List<OrderData.Type>,
    contentState: CashOrderContentState,
    onOrderTypeChanged: (OrderData.Type) -> Unit,
) {
    val sheet = LocalGlobalModalBottomSheetState.current
    // Keyed on the flag, so the effect restarts on every change and each run either opens or
    // closes the sheet, never both.
    LaunchedEffect(contentState.isSubmitting) {
        if (contentState.isSubmitting) {
            // Dismissing or cancelling only clears the flag; that change restarts the effect,
            // which then takes the hide branch.
            sheet.show(onDismiss = { contentState.isSubmitting = false }) {
                AuroraOptionSelector(
                    title = stringResource(StringRes.orderTypeSheetTitle),
                    options = availableOrderTypes,
                    optionToString = { textRes(it) },
                    selectedOption = orderType,
                    onSelect = onOrderTypeChanged,
                    onCancel = { contentState.isSubmitting = false }
                )
            }
        } else {
            sheet.hide()
        }
    }
}
