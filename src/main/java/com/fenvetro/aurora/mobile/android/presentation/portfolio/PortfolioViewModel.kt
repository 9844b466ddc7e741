/*
 * Builds the portfolio screen state by combining the repo's stored selected list and per-list
 * display modes with the current account, and emits new state whenever any of these sources emits.
 * User inputs go to reduce. Refresh flips the display mode of the visible list, logs it and writes
 * it back to the repo, and the new state arrives through the combined stream. OnItemSelected logs
 * the tab change and stores the selection. Retry calls the same policy object the stream was wired
 * to with retryWith. Data and Item are parcelled by hand, so reads must match the order of writes.
 */
package com.fenvetro.aurora.mobile.android.presentation.portfolio

import android.os.Parcel
import android.os.Parcelable
import app.core.Analytics
import app.core.PortfolioDisplayModeToggledEvent
import app.core.PortfolioTabChangedEvent
import com.fenvetro.aurora.mobile.analytics.Events.Portfolio.DisplayMode
import com.fenvetro.aurora.mobile.analytics.Events.Portfolio.PortfolioTab
import com.fenvetro.aurora.mobile.android.interactors.CurrentAccountInteractor
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ManualRetryPolicy.Companion.retryWith
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ManualRetryPolicy.Companion.start
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.base.vm.input
import com.fenvetro.aurora.mobile.android.repos.PortfolioRepo
import com.fenvetro.aurora.mobile.android.repos.PortfolioRepo.ListDisplayMode
import com.fenvetro.aurora.mobile.android.repos.PortfolioRepo.ListType
import com.fenvetro.aurora.mobile.android.repos.account.model.CashType
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine

class PortfolioViewModel(
    private val portfolio: PortfolioRepo,
    private val currAccount: CurrentAccountInteractor,
    private val analytics: Analytics
) : ScreenViewModel<PortfolioViewModel.Data, PortfolioViewModel.Input, Nothing>() {

    /**
     * Screen state. positions is null for non-margin accounts, so selected can only be POSITIONS
     * when positions is present.
     */
    data class Data(
        val orders: Item,
        val positions: Item?,
        val selected: ListType
    ) : ScreenViewModel.DataState {
        data class Item(
            val mode: ListDisplayMode
        ) : Parcelable {
            companion object CREATOR : Parcelable.Creator<Item> {
                /**
                 * The mode is stored by enum name. A null string fails the !! check, and a name
                 * with no matching constant makes valueOf throw.
                 */
                override fun createFromParcel(parcel: Parcel) =
                    Item(
                        mode = ListDisplayMode.valueOf(parcel.readString()!!)
                    )

                override fun newArray(size: Int): Array<Item?> = arrayOfNulls(size)
            }

            override fun describeContents() = 0
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(mode.name)
            }
        }

        /**
         * Reads back in write order: orders, a presence flag, positions only if the flag is
         * non-zero, then the selected name. For example, a cash account writes orders, 0 and
         * ORDERS, so positions is skipped on read.
         */
        companion object CREATOR : Parcelable.Creator<Data> {
            override fun createFromParcel(parcel: Parcel) =
                Data(
                    orders = Item.createFromParcel(parcel),
                    positions = if (parcel.readInt() == 0) null else Item.createFromParcel(parcel),
                    selected = ListType.valueOf(parcel.readString()!!)
                )

            override fun newArray(size: Int): Array<Data?> = arrayOfNulls(size)
        }

        override fun describeContents() = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            orders.writeToParcel(out, flags)
            // The int flag marks whether positions follows, since Item writes no null marker of
            // its own.
            out.writeInt(if (positions == null) 0 else 1)
            if (positions != null) positions.writeToParcel(out, flags)
            out.writeString(selected.name)
        }

        /**
         * Throws for POSITIONS without positions. The combined stream never builds that state,
         * because it forces ORDERS on non-margin accounts.
         */
        val activeItem: Item
            get() = when (selected) {
                ListType.ORDERS -> orders
                ListType.POSITIONS -> positions ?: error("No position data provided. Is it cash account?")
            }
    }

    sealed interface Input {
        object Retry : Input
        object Refresh : Input
        data class OnItemSelected(val item: ListType) : Input
    }

    /**
     * Declared before onAction and init so the policy exists before the stream and reduce use it.
     */
    private val retryPolicy = start()
    val onAction = input(::reduce)

    init {
        // Missing display modes default to SINGLE. For example, a stored POSITIONS selection on a
        // cash account gives selected ORDERS and positions null.
        launchInScope {
                combine(
                    portfolio.selectedListType.get(),
                    portfolio.ordersDisplayMode.get(),
                    portfolio.positionsDisplayMode.get(),
                    currAccount.currentAccount
                ) { section, ordersDisplayMode, positionsDisplayMode, account ->
                    // Positions exist only on margin accounts
                    Data(
                        orders = Data.Item(mode = ordersDisplayMode ?: ListDisplayMode.SINGLE),
                        positions = if (CashType.MARGIN == account.cashType) Data.Item(mode = positionsDisplayMode ?: ListDisplayMode.SINGLE) else null,
                        selected = if (section == null || CashType.MARGIN != account.cashType) ListType.ORDERS else section
                    )
                }.retryWith(retryPolicy) { error(it) }
                .collect { data(it) }
        }
    }

    private suspend fun reduce(signal: Input) =
        when (signal) {
            Input.Refresh ->
                lastData {
                    // No data call is made here, so the screen changes only when the repo write
                    // flows back through the combined stream.
                    val newMode = it.activeItem.mode.invert()
                    presentData(it, newMode)

                    // Only the visible list's stored mode changes; the other list keeps its own
                    // mode.
                    when (it.selected) {
                        ListType.ORDERS -> portfolio.ordersDisplayMode
                        ListType.POSITIONS -> portfolio.positionsDisplayMode
                    }.set(newMode)
                }

            Input.Retry -> retryPolicy.retry()

            is Input.OnItemSelected -> {
                // Logged before the repo write, so the last data still holds the previous tab to
                // report as previousSelectedTab.
                logItemSelectedEvent(signal)
                portfolio.selectedListType.set(signal.item)
            }
        }

    private fun logItemSelectedEvent(signal: Input.OnItemSelected) {
        lastData {
            val fromTab = it.selected.toAnalyticsTab()
            val currentTab = signal.item.toAnalyticsTab()
            analytics.trackEvent(
                PortfolioTabChangedEvent(
                    tab = currentTab,
                    previousSelectedTab = fromTab
                )
            )
        }
    }

    /**
     * Only sends the toggle event with the visible tab and new mode; it does not change screen
     * state.
     */
    private fun presentData(data: Data, newMode: ListDisplayMode) {
        analytics.trackEvent(
            PortfolioDisplayModeToggledEvent(
                data.selected.toAnalyticsTab(),
                newMode.toAnalyticsDisplayMode()
            )
        )
    }

    /**
     * One-to-one mapping. The exhaustive when fails to compile if a mode is added without a case
     * here.
     */
    private fun ListDisplayMode.toAnalyticsDisplayMode() : DisplayMode {
        return when(this) {
            ListDisplayMode.NET -> DisplayMode.NET
            ListDisplayMode.SINGLE -> DisplayMode.SINGLE
        }
    }

    /**
     * One-to-one mapping from the repo list type to the analytics tab; the exhaustive when makes a
     * new list type require a case here.
     */
    private fun ListType.toAnalyticsTab() : PortfolioTab {
        return when(this) {
            ListType.ORDERS -> PortfolioTab.ORDERS
            ListType.POSITIONS -> PortfolioTab.POSITIONS
        }
    }
}
