/*
 * Builds the state and navigation events for a menu screen. The init pipeline combines the current
 * user's name with the repository's menu items into a Data of primary buttons and a menu list,
 * sends failures to emitError, and can be restarted through retryPolicy. Inputs go through reduce,
 * which restarts loading, passes a click to handleItem, or pushes the dark-theme flag into
 * themeChanges, the flow handed to userRepo.menuItems. Each handled click logs an analytics event
 * and then sends one Output.
 */
package com.fenvetro.aurora.mobile.android.presentation.menu

import android.os.Parcelable

import app.core.Analytics
import app.core.MenuEvent
import app.core.SettingsEvent

import com.fenvetro.aurora.mobile.android.interactors.CurrentUserInteractor
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ManualRetryPolicy
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ManualRetryPolicy.Companion.retryWith
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ManualRetryPolicy.Companion.start
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.base.vm.input
import com.fenvetro.aurora.mobile.android.repos.user.UserRepo
import com.fenvetro.aurora.mobile.android.repos.user.model.MenuItem

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.parcelize.Parcelize

class MenuViewModel(
    currentUserInteractor: CurrentUserInteractor,
    userRepo: UserRepo,
    private val analytics: Analytics
) : ScreenViewModel<MenuViewModel.Data, MenuViewModel.Input, MenuViewModel.Output>() {

    /**
     * One-shot navigation commands sent by handleItem after its analytics call.
     */
    sealed interface Output {
        object Settings : Output
        object News : Output
        object History : Output
        object AccountStatement : Output
        data class OpenWeb(val url: String) : Output
        data class OpenExternal(val title: String, val url: String) : Output
    }

    sealed interface Input {
        object Retry : Input
        /**
         * The item should come from the current Data, and a Divider or Title here makes handleItem
         * throw.
         */
        data class OnMenuItemClick(val item: Data.Item) : Input
        data class OnThemeChanged(val isSystemInDarkTheme: Boolean) : Input
    }

    /**
     * Parcelable so the screen state can be saved and restored; buttons holds PRIMARY_BUTTON items
     * and menuItems holds MENU_ITEM items behind a Settings entry and a Divider.
     */
    @Parcelize
    data class Data(
        val buttons: List<Item>,
        val menuItems: List<Item>
    ) : ScreenViewModel.DataState {

        sealed class Item : Parcelable {
            @Parcelize
            object Divider : Item()

            @Parcelize
            data class Title(val name: String) : Item()

            @Parcelize
            data class Settings(val userName: String) : Item()

            @Parcelize
            data class News(val icon: String) : Item()

            @Parcelize
            data class TradeHistory(val icon: String) : Item()

            @Parcelize
            data class AccountStatement(val icon: String) : Item()

            @Parcelize
            data class ExternalUrl(
                val name: String,
                val url: String,
                val icon: String
            ) : Item()

            @Parcelize
            data class InternalUrl(
                val name: String,
                val url: String,
                val icon: String
            ) : Item()
        }
    }

    /**
     * The same policy instance is used by retryWith in init and by the Retry input, which links
     * the two.
     */
    private val retryPolicy = start()
    /**
     * Uses the default settings of no replay and no buffer, so emit suspends until subscribers
     * take the value, and a value emitted while nothing collects is dropped.
     */
    private val themeChanges = MutableSharedFlow<Boolean>()

    /**
     * Routes every Input to reduce.
     */
    val actions = input(::reduce)

    init {
        launchInScope {
            // combine emits only after both sources have produced a value, then again on every new
            // value from either. For example, user "Ann" with items of 2 PRIMARY_BUTTON and 3
            // MENU_ITEM gives 2 buttons and 5 menu entries; a null name gives Settings("").
            combine(
                    currentUserInteractor.observeUser(),
                    userRepo.menuItems(themeChanges)
                ) { userName, items ->
                    val buttons = items
                        .filter { it.displayMode == MenuItem.DisplayMode.PRIMARY_BUTTON }
                        .map(::mapMenuItem)
                    // The menu list always starts with the settings entry and a divider
                    val menuItems = listOf(Data.Item.Settings(userName.orEmpty()), Data.Item.Divider) +
                        items
                            .filter { it.displayMode == MenuItem.DisplayMode.MENU_ITEM }
                            .map(::mapMenuItem)

                    Data(buttons, menuItems)
                }
                .retryWith(retryPolicy) { emitError(it) }
                .collect { emitData(it) }
        }
    }

    private suspend fun reduce(input: Input) {
        when (input) {
            Input.Retry -> {
                // Loading is emitted first so the screen leaves its error state while the pipeline
                // starts again.
                emitLoading()
                retryPolicy.retry()
            }
            is Input.OnMenuItemClick -> handleItem(input.item)
            is Input.OnThemeChanged -> themeChanges.emit(input.isSystemInDarkTheme)
        }
    }

    /**
     * A Divider or Title reaching this method throws IllegalStateException through error().
     * ExternalUrl sends OpenWeb with only the url, while InternalUrl sends OpenExternal with both
     * name and url.
     */
    private suspend fun handleItem(item: Data.Item) {
        when (item) {
            is Data.Item.AccountStatement -> {
                analytics.trackEvent(MenuEvent.AccountStatementClicked)
                send(Output.AccountStatement)
            }
            is Data.Item.Divider -> error("Impossible")
            is Data.Item.Title -> error("Impossible")
            is Data.Item.ExternalUrl -> {
                analytics.trackEvent(MenuEvent.ExternalUrlClicked(item.name, item.url))
                send(Output.OpenWeb(item.url))
            }
            is Data.Item.InternalUrl -> {
                analytics.trackEvent(MenuEvent.InternalUrlClicked(item.name, item.url))
                send(Output.OpenExternal(item.name, item.url))
            }
            is Data.Item.News -> {
                analytics.trackEvent(MenuEvent.NewsClicked)
                send(Output.News)
            }
            is Data.Item.Settings -> {
                analytics.trackEvent(SettingsEvent)
                send(Output.Settings)
            }
            is Data.Item.TradeHistory -> {
                analytics.trackEvent(MenuEvent.TradeHistoryClicked)
                send(Output.History)
            }
        }
    }

    /**
     * Maps each repository item to the UI item with the same fields. The when has no else branch,
     * so every new MenuItem subtype needs a branch here before the code compiles.
     */
    private fun mapMenuItem(item: MenuItem): Data.Item = when (item) {
        is MenuItem.Divider -> Data.Item.Divider
        is MenuItem.Title -> Data.Item.Title(name = item.name)
        is MenuItem.News -> Data.Item.News(icon = item.icon)
        is MenuItem.TradeHistory -> Data.Item.TradeHistory(icon = item.icon)
        is MenuItem.AccountStatement -> Data.Item.AccountStatement(icon = item.icon)
        is MenuItem.ExternalUrl -> Data.Item.ExternalUrl(name = item.name, url = item.url, icon = item.icon)
        is MenuItem.InternalUrl -> Data.Item.InternalUrl(name = item.name, url = item.url, icon = item.icon)
    }
}
