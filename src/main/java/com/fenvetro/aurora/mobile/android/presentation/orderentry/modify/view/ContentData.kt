/*
 * Renders the cash-order modify screen from the view model's Data snapshot: two bottom sheets, a
 * scrolling form whose body is picked by order type, a send button, a footer naming the focused
 * field, a date-time picker and a discard prompt. Every user choice leaves as a
 * ModifyCashOrderViewModel.Inputs value through onAction; nothing here changes Data directly.
 * View-model effects come back through the effects flow and are applied to the shared
 * contentState. One BringIntoViewRequester is shared by the three order forms and the keyboard
 * scroll effect.
 */
package com.fenvetro.aurora.mobile.android.presentation.orderentry.modify.view

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.Crossfade
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.animation.with
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.core.R
import app.core.StringRes
import com.fenvetro.aurora.mobile.android.presentation.orderentry.modify.ModifyCashOrderViewModel
import com.fenvetro.aurora.mobile.android.presentation.orderentry.view.CashOrderContentState
import com.fenvetro.aurora.mobile.android.presentation.orderentry.view.ExpirationSheet
import com.fenvetro.aurora.mobile.android.presentation.orderentry.view.OrderTypeSheet
import com.fenvetro.aurora.mobile.android.presentation.orderentry.view.ScrollOnKeyboardStateEffect
import com.fenvetro.aurora.mobile.android.presentation.views.AuroraDialog
import com.fenvetro.aurora.mobile.android.presentation.views.datetime.AuroraDateTimePickerDialog
import com.fenvetro.aurora.mobile.android.repos.order.model.OrderData
import com.fenvetro.aurora.mobile.android.repos.orderentry.model.OrderEntryInputs.FreezeField.OrderField
import kotlinx.coroutines.flow.Flow
import java.time.LocalDateTime

/**
 * LaunchedEffect keys the collection on the flow itself, so collection restarts only when the flow
 * passed in is no longer equal to the previous one, and it is cancelled when this leaves
 * composition.
 */
@Composable
private fun Flow<ModifyCashOrderViewModel.Effect>.CollectEffects(
  state: CashOrderContentState
) {
  LaunchedEffect(this) {
    collect(CashOrderEffectCollector(state))
  }
}

@OptIn(ExperimentalAnimationApi::class, androidx.compose.foundation.ExperimentalFoundationApi::class)
@Composable
fun ContentData(
  data: ModifyCashOrderViewModel.Data,
  contentState: CashOrderContentState,
  scrollState: ScrollState,
  onAction: (ModifyCashOrderViewModel.Inputs) -> Unit,
  effects: Flow<ModifyCashOrderViewModel.Effect>,
) {
  val focusManager = LocalFocusManager.current
  // Remembered so that the forms and ScrollOnKeyboardStateEffect hold the same requester across
  // recompositions.
  val bringIntoViewRequester = remember { BringIntoViewRequester() }
  // The sheets take the shared contentState and report a picked value back as SetOrderType or
  // SetExpiration.
  OrderTypeSheet(
    data.orderType,
    data.availableOrderTypes,
    contentState = contentState,
  ) { onAction(ModifyCashOrderViewModel.Inputs.SetOrderType(it)) }
  ExpirationSheet(
    expiration = data.expiration,
    availableExpirations = data.availableExpirations,
    contentState = contentState,
    onExpirationChanged = {
      onAction(
        ModifyCashOrderViewModel.Inputs.SetExpiration(
          it
        )
      )
    },
  )
  // The form sits between the top of the screen and the footer, and the footer is pinned to the
  // bottom.
  ConstraintLayout(modifier = Modifier.fillMaxSize()) {
    val (form, footer) = createRefs()
    // SpaceBetween pushes the send button to the bottom whenever the form is shorter than the
    // space it has.
    Column(
      modifier = Modifier
        .verticalScroll(scrollState)
        .constrainAs(form) {
          top.linkTo(parent.top)
          bottom.linkTo(footer.top)
          // fillToConstraints gives the scrolling column exactly the height left above the footer,
          // so the form scrolls instead of running under the footer.
          height = Dimension.fillToConstraints
        },
      verticalArrangement = Arrangement.SpaceBetween
    ) {
      Column(verticalArrangement = Arrangement.Top) {
        FormHeader(data, contentState)
        // The form is only swapped when the order type changes, not on every data update
        updateTransition(data, label = "form_transition").Crossfade(contentKey = { it.orderType }) {
          // Any order type other than these three shows no form body.
          when (it.orderType) {
            OrderData.Type.MARKET ->
              MarketOrderForm(it, contentState, requester = bringIntoViewRequester)
            OrderData.Type.LIMIT ->
              LimitOrderForm(it, contentState, requester = bringIntoViewRequester)
            OrderData.Type.STOP -> StopOrderForm(it, contentState, requester = bringIntoViewRequester)
            else -> Unit
          }
        }
      }
      // Stays disabled while isOrderBeingIssued is true, so a second tap cannot send again; focus
      // is cleared before IssueOrder goes out.
      SendOrderButton(enabled = !data.isOrderBeingIssued, onClick = {
        focusManager.clearFocus()
        onAction(ModifyCashOrderViewModel.Inputs.IssueOrder)
      })
    }
    // The new label slides up over 250 ms after a 100 ms delay while the old one slides down over
    // 250 ms, and each change of contentState.focusedValue starts the transition.
    AnimatedContent(
      targetState = contentState.focusedValue,
      modifier = Modifier.constrainAs(footer) {
        bottom.linkTo(parent.bottom)
      },
      contentAlignment = Alignment.BottomCenter,
      transitionSpec = {
        slideIntoContainer(
          AnimatedContentTransitionScope.SlideDirection.Up,
          tween(250, delayMillis = 100)
        ) with slideOutOfContainer(
          AnimatedContentTransitionScope.SlideDirection.Down,
          tween(250)
        )
      }
    ) { focused ->
      // The name of the field being typed in, at the bottom; none while no field has the focus.
      if (focused != null) {
        Text(
          stringResource(
            when (focused) {
              OrderField.OrderPrice -> R.string.cash_order_price
              OrderField.Spend -> R.string.cash_order_spend
              OrderField.Receive -> R.string.cash_order_receive
            }
          )
        )
      }
    }
  }
  // An IssueRequest effect from the view model ends up in contentState.onIssueOrder through
  // CashOrderEffectCollector.
  effects.CollectEffects(contentState)
  // Gets the same requester as the forms and the same focus manager.
  com.fenvetro.aurora.mobile.android.presentation.orderentry.view.ScrollOnKeyboardStateEffect(bringIntoViewRequester, focusManager)
  AuroraDateTimePickerDialog(
    dateDialogState = contentState.durationPickerDialogState,
    dateTitle = stringResource(StringRes.gtdTitle),
    timeTitle = stringResource(StringRes.egsTitle),
    time = data.expireAt ?: LocalDateTime.now(),
    onDateTimePicked = { time ->
      onAction(
        ModifyCashOrderViewModel.Inputs.SetExpiration(
          OrderData.Expiration.GTD,
          time
        )
      )
    },
  )
  if (data.isDiscardPromptVisible) {
    // Dismissing the dialog and the negative button both send DiscardRequest, while the positive
    // button sends Refresh.
    Dialog(onDismissRequest = { onAction(ModifyCashOrderViewModel.Inputs.DiscardRequest) }) {
      AuroraDialog(
        text = stringResource(StringRes.discardDialogSubtitle),
        positiveText = stringResource(StringRes.discardDialogConfirm),
        negativeText = stringResource(StringRes.discardDialogDismiss),
        onPositiveClick = { onAction(ModifyCashOrderViewModel.Inputs.Refresh) },
        onNegativeClick = { onAction(ModifyCashOrderViewModel.Inputs.DiscardRequest) }
      )
    }
  }
}
