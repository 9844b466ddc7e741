/*
 * Logs one PipestoneClient in to a local StandInServer and checks the account toolbar and cash
 * balances screens against the accounts it serves. The client reaches the server through a fixed
 * spec provider. AccountsRepo reads accounts through the same client and keeps its preferences in
 * a temp file. Each test runs login() before building any screen, then polls the screen state
 * while running the main looper. Any non-fatal error that gets reported fails the test at that
 * point.
 */
package com.fenvetro.aurora.mobile.android.presentation.account_toolbar

import android.app.Application
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.core.AccountDataSource
import app.core.Analytics
import app.core.ConnectionConfig
import app.core.ConnectionSpec
import app.core.ConnectionSpecProvider
import app.core.CurrentAccountRepo
import app.core.FactoryCreator
import app.core.Reporter
import app.core.RetryPolicy
import app.core.SocketConnector
import com.fenvetro.aurora.mobile.android.interactors.CurrentAccountInteractor
import com.fenvetro.aurora.mobile.android.presentation.account_toolbar.AccountToolbarViewModel.Data.Metric
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.cash_balances.CashBalancesViewModel
import com.fenvetro.aurora.mobile.android.repos.account.AccountsRepo
import com.fenvetro.aurora.mobile.android.repos.account.model.AccountKey
import com.fenvetro.aurora.mobile.android.repos.account.model.CashType
import com.fenvetro.aurora.mobile.android.repos.account.model.PlatformType
import com.fenvetro.aurora.mobile.pipes.PipestoneClient
import com.fenvetro.aurora.mobile.pipes.coroutines.sendAndAwait
import com.fenvetro.aurora.mobile.pipes.coroutines.toFlow
import com.fenvetro.dxmarket.client.transport.base.DecimalNumber
import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO
import com.fenvetro.mobile.dxplatform.api.authentication.CredentialsTO
import com.fenvetro.mobile.dxplatform.api.authentication.LoginProvider
import com.fenvetro.mobile.dxplatform.api.authentication.LoginRequestTO
import com.fenvetro.mobile.dxplatform.api.authentication.LoginResultTO
import com.fenvetro.standin.StandInServer
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The account toolbar and the cash balances over the stand-in server's accounts. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountToolbarViewModelTest {
    private val server = StandInServer(0).start()
    /**
     * Every connection attempt gets the same socket to the local server; the two timeouts and the
     * 35 are passed as they stand.
     */
    private val client = PipestoneClient(object : ConnectionSpecProvider {
        override fun nextConnectionSpec() = ConnectionSpec(
            SocketConnector("127.0.0.1", server.port, 2_000, 10_000),
            object : RetryPolicy {
                override fun onBegin() {}
                override fun onEnd() {}
                // Each time it is asked, the policy sleeps 300 ms and answers true.
                override fun waitBeforeRetry() = true.also { Thread.sleep(300) }
            },
            ConnectionConfig.Builder(35, FactoryCreator().createFactory(35)).build(),
        )
    })
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Only a unique path is kept: the file is deleted at once, and DataStore treats a missing file
     * as empty and creates it on first write.
     */
    private val file = File.createTempFile("accounts", ".preferences_pb").also { it.delete() }
    private val reporter = object : Reporter {
        // Rethrows, so an error any component reports surfaces as a test failure instead of being
        // dropped.
        override fun nonFatalError(e: Throwable, attributes: Map<String, String>) = throw e
        override fun setKey(key: String, value: String) {}
    }

    @After
    fun tearDown() {
        client.disconnect(true)
        server.stop()
        scope.cancel()
        file.delete()
    }

    /**
     * Up to 200 rounds: run all main-looper tasks due now, check done, then sleep 50 ms. That is
     * about 10 s of sleeping before the AssertionError.
     */
    private fun awaitMain(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }

    /**
     * Starts the client, takes the first pending authentication and sends a demo login for account
     * 101. It waits up to 15 s for a result that isSuccessful accepts.
     */
    private fun login() = runBlocking {
        client.start(false)
        withTimeout(15_000) {
            client.pendingAuth().toFlow().first().connection.action(LoginProvider.INSTANCE, LoginResultTO::isSuccessful)
                .sendAndAwait(LoginRequestTO(CredentialsTO("demo", "demo123"), AccountKeyTO(101, "")))
        }
    }

    /**
     * Built at construction over the same client, so it can load accounts once login() has run.
     */
    private val accounts = AccountsRepo(scope, PreferenceDataStoreFactory.create(scope = scope) { file }, AccountDataSource(client))

    @Test
    fun showsTheCurrentAccountsEquityAndFollowsTheAccountSwitch() {
        login()
        // The current account id starts empty; both the repo and the interactor's callback write
        // to this flow.
        val currentId = MutableStateFlow<Long?>(null)
        val current = CurrentAccountInteractor(reporter, object : CurrentAccountRepo {
            override val currentAccountId = currentId
            override suspend fun setCurrentAccountId(accountId: Long) { currentId.value = accountId }
        }, accounts) { currentId.value = it }
        val model = AccountToolbarViewModel(current, object : Analytics {
            override fun init() {}
            override fun logEvent(str: String, map: Map<String, Any>) {}
            override fun setUserProperty(str: String, str2: String) {}
        })
        fun data() = (model.stateFlow.value as? ScreenViewModel.State.Data)?.data

        // The first Data state must describe a margin demo account with positive USD equity.
        awaitMain { data() != null }
        val first = data()!!
        assertEquals(CashType.MARGIN, first.cashType)
        assertEquals(PlatformType.DEMO, first.platform)
        val equity = first.metric as Metric.Equity
        assertEquals("USD", equity.currencyCode)
        assertTrue((equity.value as DecimalNumber).value.signum() > 0)

        // Switching to account 102 runs on the IO scope. The wait ends when the LIVE account's
        // state arrives, and its equity must be in EUR.
        scope.launch { current.set(AccountKey(102, "")) }
        awaitMain { data()?.platform == PlatformType.LIVE }
        assertEquals("EUR", (data()!!.metric as Metric.Equity).currencyCode)
    }

    @Test
    fun cashBalancesShowTheChosenAccountInTheDisplayCurrency() {
        login()
        // The screen is given the repo only; which account it shows comes from the Account input.
        val model = CashBalancesViewModel(accounts)
        fun data() = (model.stateFlow.value as? ScreenViewModel.State.Data)?.data
        // Selecting account 102 must show code A102 on the LIVE platform.
        model.onAction(CashBalancesViewModel.Input.Account(102))
        awaitMain { data() != null }
        assertEquals("A102", data()!!.accountCode)
        assertEquals(PlatformType.LIVE, data()!!.platformType)

        // Changing the display currency through the repo must reach the open screen. The wait ends
        // once there is a single metric in USD, whose net value must be positive.
        runBlocking { accounts.setDisplayCurrency("USD") }
        awaitMain { data()?.metrics?.singleOrNull()?.currency == "USD" }
        assertTrue((data()!!.metrics.single().nlv as DecimalNumber).value.signum() > 0)
    }
}
