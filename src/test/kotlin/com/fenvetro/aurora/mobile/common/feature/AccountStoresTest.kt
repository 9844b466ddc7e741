/*
 * Tests two MVIKotlin stores, built by their factories from lambdas over shared MutableStateFlows.
 * The accounts store lists accounts with one headline value each and switches the selected one.
 * The metrics store lays out metric cells by the current account's cash type. Tests write new
 * values into the flows or send actions, then call idle() before reading state. Each store is
 * started with init() and disposed at the end.
 */
package com.fenvetro.aurora.mobile.common.feature

import android.app.Application
import android.os.Looper
import app.core.Currency
import app.core.MetricValue
import app.core.SetDisplayCurrencyUseCase
import app.core.State
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import com.arkivanov.mvikotlin.core.rx.observer
import com.fenvetro.aurora.mobile.common.feature.accountmetrics.AccountMetricsStore
import com.fenvetro.aurora.mobile.common.feature.accountmetrics.AccountMetricsStore.State.MetricCell.FlippableMetricCell
import com.fenvetro.aurora.mobile.common.feature.accountmetrics.AccountMetricsStore.State.MetricCell.NonFlippableMetricCell
import com.fenvetro.aurora.mobile.common.feature.accountmetrics.AccountMetricsStoreFactory
import com.fenvetro.aurora.mobile.common.feature.accounts.AccountsStore
import com.fenvetro.aurora.mobile.common.feature.accounts.AccountsStoreFactory
import com.fenvetro.aurora.mobile.model.accounts.Account
import com.fenvetro.aurora.mobile.model.accounts.AccountMetric
import com.fenvetro.aurora.mobile.model.accounts.AccountMetric.Type
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountStoresTest {
    private val usd = Currency("USD", "US Dollar")
    /**
     * Account 7 is a demo margin account and 8 is a live cash account, both in USD.
     */
    private val margin = Account(7, "Margin 7", Account.PlatformType.Demo, Account.CashType.Margin, usd)
    private val cash = Account(8, "Cash 8", Account.PlatformType.Live, Account.CashType.Cash, usd)
    /**
     * Metrics per account id: 7 sends Equity and margin values, while 8 sends only Balance and
     * BuyingPower. The headline fallback and the cash layout are checked against these.
     */
    private val metrics = MutableStateFlow(
        mapOf(
            7L to listOf(metric(7, Type.Balance, "900"), metric(7, Type.Equity, "1250.5"), metric(7, Type.OpenPL, "350.5"),
                metric(7, Type.BuyingPower, "4000"), metric(7, Type.UsedMargin, "100"), metric(7, Type.MarginLevel, "12.5")),
            8L to listOf(metric(8, Type.Balance, "300"), metric(8, Type.BuyingPower, "280")),
        )
    )
    /**
     * Current account: both stores read it, and the switch lambda below writes it.
     */
    private val current = MutableStateFlow(margin)

    private fun metric(id: Long, type: Type, value: String) = AccountMetric(id, type, MetricValue(BigDecimal(value)), usd)

    /**
     * Runs every task waiting on Robolectric's main looper; each check of store state follows it.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun accountsStoreSummarisesEachAccountAndKeepsHiddenMetricsAcrossUpdates() {
        // The lambdas, in order, are the account list, the metrics, the current account, and the
        // currencies per account (USD for every id). Then come the switch, which writes current,
        // and a currency setter that does nothing.
        val store = AccountsStoreFactory(
            DefaultStoreFactory(), { MutableStateFlow(listOf(margin, cash)) }, { metrics },
            { current }, { metrics.map { m -> m.mapValues { listOf(usd) } } },
            { id -> current.value = if (id == 8L) cash else margin },
            object : SetDisplayCurrencyUseCase { override suspend fun setDisplayCurrency(accountId: Long, currency: String) = Unit },
        ).create()
        val labels = mutableListOf<AccountsStore.AccountsEvent>()
        // Subscribed before init, so no label is missed.
        store.labels(observer(onNext = { labels += it }))
        store.init()
        idle()
        fun data() = (store.state as State.Data).data
        assertEquals(7L, data().selectedAccountId)
        // Equity where the server sends it, else the balance.
        assertEquals(listOf(BigDecimal("1250.5"), BigDecimal("300")), data().accounts.map { it.mainMetric.value })

        // Hides account 7's headline, then pushes a new balance for 8, from 300 to 310. This shows
        // the hidden flag survives a fresh metrics emission while values still update.
        store.accept(AccountsStore.AccountsAction.ToggleMetricVisibility(7))
        metrics.value = metrics.value + (8L to listOf(metric(8, Type.Balance, "310")))
        idle()
        assertEquals(listOf(false, true), data().accounts.map { it.metricVisible })
        assertEquals(BigDecimal("310"), data().accounts[1].mainMetric.value)

        // The switch lambda sets current to cash, so the selection moves to 8, and exactly one
        // AccountChanged label carries that account.
        store.accept(AccountsStore.AccountsAction.ChangeAccount(data().accounts[1]))
        idle()
        assertEquals(8L, data().selectedAccountId)
        assertEquals(listOf(AccountsStore.AccountsEvent.AccountChanged(data().accounts[1])), labels)
        store.dispose()
    }

    @Test
    fun metricsStoreShowsTheCellsOfTheCurrentAccountType() {
        // The metrics lambda picks one account's list; getValue throws for an id not in the map.
        val store = AccountMetricsStoreFactory(DefaultStoreFactory(), { current }, { id -> metrics.map { it.getValue(id) } }).create()
        store.init()
        idle()
        val marginCells = store.state.metrics
        assertEquals(Account.CashType.Margin, store.state.cashType)
        // Margin layout: two flippable cells fronted by Equity and BuyingPower, then MarginLevel
        // in a fixed cell.
        assertEquals(listOf(Type.Equity, Type.BuyingPower), marginCells.take(2).map { (it as FlippableMetricCell).metricOne.type })
        assertEquals(Type.MarginLevel, (marginCells[2] as NonFlippableMetricCell).displayMetric.type)

        // Flip state is kept per cell: flipping cell 0 leaves cell 1 as it was.
        store.accept(AccountMetricsStore.CellAction.FlipCard(0))
        idle()
        assertTrue((store.state.metrics[0] as FlippableMetricCell).isFlipped)
        assertFalse((store.state.metrics[1] as FlippableMetricCell).isFlipped)

        // Switching current to the cash account changes the layout to three fixed cells,
        // BuyingPower then Balance twice, built from account 8's two metrics.
        current.value = cash
        idle()
        assertEquals(Account.CashType.Cash, store.state.cashType)
        assertEquals(listOf(Type.BuyingPower, Type.Balance, Type.Balance),
            store.state.metrics.map { (it as NonFlippableMetricCell).displayMetric.type })
        store.dispose()
    }
}
