/*
 * Renders the create-cash-order screen from one view-model Data snapshot, sending user actions to
 * onAction as Input values and reacting to the Effect flow. ContentData first adds the order-type
 * and expiration sheets. It then builds a constraint layout with a pinned instrument header at the
 * top, a scrollable form in the middle and an animated bottom slot, and after that adds effect
 * collection, keyboard scrolling, the date-time picker and an optional discard prompt.
 * CashOrderContentState is passed to every part and holds their focus, sheet and dialog state. One
 * remembered BringIntoViewRequester is shared by the order forms and the keyboard effect.
 */
package com.fenvetro.aurora.mobile.android.presentation.orderentry.create.view

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.animation.with
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import app.core.StringRes

import com.fenvetro.aurora.mobile.android.presentation.orderentry.create.CreateCashOrderViewModel
import com.fenvetro.aurora.mobile.android.presentation.orderentry.view.CashOrderContentState
import com.fenvetro.aurora.mobile.android.presentation.orderentry.view.ExpirationSheet
import com.fenvetro.aurora.mobile.android.presentation.orderentry.view.OrderTypeSheet
import com.fenvetro.aurora.mobile.android.presentation.orderentry.view.ScrollOnKeyboardStateEffect
import com.fenvetro.aurora.mobile.android.presentation.views.AuroraDialog
import com.fenvetro.aurora.mobile.android.presentation.views.datetime.AuroraDateTimePickerDialog
import com.fenvetro.aurora.mobile.android.presentation.views.toolbar.scrollElevation
import com.fenvetro.aurora.mobile.android.repos.order.model.OrderData

import kotlinx.coroutines.flow.Flow

import java.time.LocalDateTime

/**
 * Collects effects for as long as this call stays in composition. Only Close is handled, by
 * calling state.onIssueOrder, and every other effect is ignored.
 */
@Composable
private fun CollectEffects(
    effects: Flow<CreateCashOrderViewModel.Effect>,
    state: CashOrderContentState,
) {
    // Keyed on the flow instance: the same flow keeps one collector across recompositions, while a
    // different flow cancels the old collection and starts a new one.
    LaunchedEffect(key1 = effects) {
        effects.collect {
            when (it) {
                is CreateCashOrderViewModel.Effect.Close -> state.onIssueOrder()
                else -> Unit
            }
        }
    }
}

/**
 * The screen never changes data itself. Every change goes out through onAction, so the screen
 * updates only when the view-model supplies a new Data.
 */
@OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class, androidx.compose.animation.ExperimentalAnimationApi::class)
@Composable
fun ContentData(
    data: CreateCashOrderViewModel.Data,
    contentState: CashOrderContentState,
    onAction: (CreateCashOrderViewModel.Input) -> Unit,
    effects: Flow<CreateCashOrderViewModel.Effect>,
) {
    // One scroll state drives both the form column's scrolling and the header's elevation through
    // isScrolled.
    val scrollState = rememberScrollState()
    val isScrolled by scrollElevation(scrollState = scrollState)
    val focusManager = LocalFocusManager.current
    // Remembered so that the forms and ScrollOnKeyboardStateEffect keep using the same requester
    // across recompositions.
    val bringIntoViewRequester = remember { BringIntoViewRequester() }

    // The sheets are placed outside the constraint layout, and their visibility comes from
    // contentState. A chosen type is sent back as Input.OrderType.
    OrderTypeSheet(
        orderType = data.orderType,
        availableOrderTypes = data.availableOrderTypes,
        contentState = contentState,
        onOrderTypeChanged = {
            onAction.invoke(CreateCashOrderViewModel.Input.OrderType(it))
        },
    )

    ExpirationSheet(
        expiration = data.expiration,
        availableExpirations = data.availableExpirations,
        contentState = contentState,
        onExpirationChanged = {
            onAction.invoke(CreateCashOrderViewModel.Input.Expiration(it))
        },
    )

    ConstraintLayout(
        modifier = Modifier.fillMaxSize(),
    ) {
        // The header and bottom refs are constrained below, so the middle column can be sized
        // against them.
        val (instrumentInfoRef, scrollContentRef, bottomContentRef) = createRefs()

        // Scrollable form between the instrument header and the bottom content
        Column(
            modifier = Modifier
                .verticalScroll(scrollState)
                .constrainAs(scrollContentRef) {
                    // With both ends linked and fillToConstraints, the column's height is exactly
                    // the gap between the header and the bottom content. A form taller than that
                    // gap scrolls instead of running under either of them.
                    top.linkTo(instrumentInfoRef.bottom)
                    bottom.linkTo(bottomContentRef.top)
                    height = Dimension.fillToConstraints
                },
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start,
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                FormHeader(
                    data = data,
                    state = contentState,
                    onIsSellChecked = { newIsSell ->
                        onAction(CreateCashOrderViewModel.Input.SetIsSell(newIsSell))
                    },
                )

                // Crossfades only when the order type changes
                updateTransition(targetState = data, label = "form_transition").Crossfade(
                    contentKey = { it.orderType }
                ) {
                    // Each form receives the transition's own snapshot, it, so a form that is
                    // fading out keeps drawing the data it had. Order types other than these three
                    // render no form.
                    when (it.orderType) {
                        OrderData.Type.MARKET -> MarketOrderForm(
                            data = it,
                            state = contentState,
                            bringIntoViewRequester = bringIntoViewRequester,
                        )
                        OrderData.Type.LIMIT -> LimitOrderForm(
                            data = it,
                            state = contentState,
                            bringIntoViewRequester = bringIntoViewRequester,
                        )
                        OrderData.Type.STOP -> StopOrderForm(
                            data = it,
                            contentState = contentState,
                            bringIntoViewRequester = bringIntoViewRequester,
                        )
                        else -> Unit
                    }
                }
            }

            // Focus is cleared before IssueOrder is sent, so no text field keeps focus or the
            // keyboard once the order is submitted.
            IssueOrderButton(
                data = data,
                onIssueOrderClicked = {
                    focusManager.clearFocus()
                    onAction(CreateCashOrderViewModel.Input.IssueOrder)
                },
            )
        }

        InstrumentInfo(
            data = data,
            isScrolled = isScrolled,
            modifier = Modifier.constrainAs(instrumentInfoRef) {
                top.linkTo(parent.top)
            },
        )

        // The bottom slot is keyed on contentState.focusedValue. New content slides up for 250 ms
        // after a 100 ms delay, and old content slides down for 250 ms, so the incoming panel
        // starts after the outgoing one.
        AnimatedContent(
            modifier = Modifier.constrainAs(bottomContentRef) {
                bottom.linkTo(parent.bottom)
            },
            targetState = contentState.focusedValue,
            contentAlignment = Alignment.BottomCenter,
            transitionSpec = {
                slideIntoContainer(
                    AnimatedContentTransitionScope.SlideDirection.Up,
                    tween(250, 100)
                ) with
                        slideOutOfContainer(
                            AnimatedContentTransitionScope.SlideDirection.Down,
                            tween(250)
                        )
            }
        ) {
            when (it) {
                else -> Unit
            }
        }
    }

    // Runs alongside the layout, so a Close effect reaches contentState while this screen is
    // shown.
    CollectEffects(
        effects = effects,
        state = contentState,
    )

    // Receives the shared requester so it can scroll the focused field into view when the keyboard
    // state changes.
    ScrollOnKeyboardStateEffect(
        bringMetricsIntoViewRequester = bringIntoViewRequester,
        focusManager = focusManager,
    )

    // The picker's visibility comes from durationPickerDialogState. It opens at data.expireAt, or
    // at the current time when that is null, and any picked value is sent as a GTD expiration.
    AuroraDateTimePickerDialog(
        dateDialogState = contentState.durationPickerDialogState,
        dateTitle = stringResource(StringRes.dateTimePickerDateTitle),
        timeTitle = stringResource(StringRes.dateTimePickerTimeTitle),
        dateButtonText = stringResource(StringRes.dateTimePickerPositive),
        timeButtonText = stringResource(StringRes.dateTimePickerPositive),
        time = data.expireAt ?: LocalDateTime.now(),
        onDateTimePicked = {
            onAction(CreateCashOrderViewModel.Input.Expiration(OrderData.Expiration.GTD, it))
        }
    )

    // Dismissing the dialog from outside sends Cancel, the same as the negative button, while the
    // positive button sends Refresh.
    if (data.isDiscardPromptVisible) {
        Dialog(onDismissRequest = {
            onAction(CreateCashOrderViewModel.Input.Cancel)
        }) {
            AuroraDialog(
                title = stringResource(StringRes.promptDialogTitle),
                text = stringResource(StringRes.promptDialogMessage),
                positiveText = stringResource(StringRes.promptDialogButton),
                onPositiveClick = {
                    onAction(CreateCashOrderViewModel.Input.Refresh)
                },
                onNegativeClick = {
                    onAction(CreateCashOrderViewModel.Input.Cancel)
                }
            )
        }
    }
}
