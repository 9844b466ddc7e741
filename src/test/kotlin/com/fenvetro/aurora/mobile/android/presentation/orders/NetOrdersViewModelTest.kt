package com.fenvetro.aurora.mobile.android.presentation.orders

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.core.AccountDataSource
import app.core.Analytics
import app.core.ConnectionConfig
import app.core.ConnectionSpec
import app.core.ConnectionSpecProvider
import app.core.CurrentAccountRepo
import app.core.FactoryCreator
import app.core.OrdersApi
import app.core.Reporter
import app.core.RetryPolicy
import app.core.SocketConnector
import com.fenvetro.aurora.mobile.android.interactors.CurrentAccountInteractor
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import app.core.NotificationMessage
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier
import com.fenvetro.aurora.mobile.android.presentation.orders.net_orders.NetOrdersViewModel
import com.fenvetro.aurora.mobile.android.repos.account.AccountsRepo
import com.fenvetro.aurora.mobile.android.repos.order.OrdersRepo
import com.fenvetro.aurora.mobile.pipes.PipestoneClient
import com.fenvetro.aurora.mobile.pipes.coroutines.sendAndAwait
import com.fenvetro.aurora.mobile.pipes.coroutines.toFlow
import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO
import com.fenvetro.mobile.dxplatform.api.authentication.CredentialsTO
import com.fenvetro.mobile.dxplatform.api.authentication.LoginProvider
import com.fenvetro.mobile.dxplatform.api.authentication.LoginRequestTO
import com.fenvetro.mobile.dxplatform.api.authentication.LoginResultTO
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorRequest
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO
import com.fenvetro.mobile.dxplatform.api.editor.template.LimitAttachOrderTemplateTO
import com.fenvetro.mobile.dxplatform.api.editor.template.PricedOrderTemplateTO
import com.fenvetro.mobile.dxplatform.api.editor.template.ProtectedOrderTemplateTO
import com.fenvetro.mobile.dxplatform.api.editor.template.StopAttachOrderTemplateTO
import com.fenvetro.mobile.dxplatform.api.order.OrderOperationEnum
import com.fenvetro.pipestone.api.util.ErrorTO
import com.fenvetro.pipestone.common.api.Decimal
import com.fenvetro.standin.StandInServer
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The netted orders list and cancelling a group from it, against the stand-in server. */
@OptIn(ExperimentalCoroutinesApi::class)
class NetOrdersViewModelTest {
    /**
     * Port 0 lets the server pick a free port, which the client reads back from server.port.
     */
    private val server = StandInServer(0).start()
    private val client = PipestoneClient(object : ConnectionSpecProvider {
        override fun nextConnectionSpec() = ConnectionSpec(
            SocketConnector("127.0.0.1", server.port, 2_000, 10_000),
            object : RetryPolicy {
                override fun onBegin() {}
                override fun onEnd() {}
                // Every retry is allowed, after a 300 ms pause, so a dropped connection is tried
                // again until tearDown disconnects.
                override fun waitBeforeRetry() = true.also { Thread.sleep(300) }
            },
            ConnectionConfig.Builder(35, FactoryCreator().createFactory(35)).build(),
        )
    })
    private val ordersApi = OrdersApi(client)
    private val errors = mutableListOf<Throwable>()
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * The file is deleted right after it is made, so the datastore starts from a path with no
     * data. It is deleted again in tearDown.
     */
    private val file = File.createTempFile("accounts", ".preferences_pb").also { it.delete() }
    // The list shows the current account's orders: the first account, as none is chosen.
    private val currentAccount = MutableStateFlow<Long?>(null).let { id ->
        CurrentAccountInteractor(object : Reporter {
            // Rethrowing makes a non-fatal error from the account interactor fail the test instead
            // of passing unnoticed.
            override fun nonFatalError(e: Throwable, attributes: Map<String, String>) = throw e
            override fun setKey(key: String, value: String) {}
        }, object : CurrentAccountRepo {
            override val currentAccountId = id
            override suspend fun setCurrentAccountId(accountId: Long) { id.value = accountId }
        }, AccountsRepo(scope, PreferenceDataStoreFactory.create(scope = scope) { file }, AccountDataSource(client))) { id.value = it }
    }
    /**
     * Only reportThrowable records anything. Its errors are checked at the end of the test.
     */
    private val notifier = object : Notifier {
        override fun publish(notification: NotificationMessage) {}
        override fun cancelByTag(predicate: (NotificationMessage) -> Boolean) {}
        override fun reportThrowable(e: Throwable) { errors += e }
        override fun warnRes(title: Int, text: Int?, tag: Any?) {}
        override fun errorRes(title: Int, text: Int?, tag: Any?) {}
        override fun infoRes(title: Int, text: Int?, tag: Any?) {}
    }

    /**
     * Cancelling the scope stops the datastore and accounts repo before the client disconnects and
     * the server stops. Main is reset because the test replaced it.
     */
    @After
    fun tearDown() {
        scope.cancel()
        file.delete()
        Dispatchers.resetMain()
        client.disconnect(true)
        server.stop()
    }

    /**
     * Places a BUY LIMIT order on account 101 with empty stop-loss and take-profit templates. It
     * fails at once if the server's answer carries any error other than ErrorTO.EMPTY.
     */
    private suspend fun limit(symbol: String, quantity: Double, price: Double) {
        val request = OrderEditorRequest().apply {
            context.symbol = symbol
            context.accountKey = AccountKeyTO(101, "A101")
            template = ProtectedOrderTemplateTO().apply {
                main = PricedOrderTemplateTO().apply {
                    entryType = OrderEntryTypeTO().also { it.type = OrderEntryTypeEnum.LIMIT }
                    side = OrderOperationEnum.BUY
                    this.quantity = Decimal.encode(quantity)
                    this.price = Decimal.encode(price)
                }
                stopLoss = StopAttachOrderTemplateTO()
                takeProfit = LimitAttachOrderTemplateTO()
            }
        }
        assertEquals(ErrorTO.EMPTY, ordersApi.editor().sendAndAwait(request).error)
    }

    /**
     * Skips every state that is not Data, or whose data fails the predicate, and returns the first
     * matching data.
     */
    private suspend fun NetOrdersViewModel.awaitData(until: (NetOrdersViewModel.Data) -> Boolean) =
        (stateFlow.first { it is ScreenViewModel.State.Data && until(it.data) } as ScreenViewModel.State.Data).data

    @Test
    fun ordersAreNettedBySymbolAndACancelledGroupLeavesTheServer() = runBlocking {
        // With no Android main looper here, work dispatched to Dispatchers.Main runs at once on
        // the calling thread.
        Dispatchers.setMain(UnconfinedTestDispatcher())
        client.start(false)
        // One 20 s limit covers the login, the three orders and every wait below.
        withTimeout(20_000) {
            client.pendingAuth().toFlow().first().connection.action(LoginProvider.INSTANCE, LoginResultTO::isSuccessful)
                .sendAndAwait(LoginRequestTO(CredentialsTO("demo", "demo123"), AccountKeyTO(101, "")))
            // Two EURUSD orders and one GBPUSD order: the list should end with keys EURUSD (2
            // groups) and GBPUSD (1 group), 3 groups in all.
            limit("EURUSD", 1_000.0, 0.9)
            limit("EURUSD", 2_000.0, 0.95)
            limit("GBPUSD", 3_000.0, 1.1)
            val model = NetOrdersViewModel(OrdersRepo(ordersApi), currentAccount, notifier, Analytics.getInstance())

            // Earlier Data states may hold fewer groups while the orders arrive, so this waits for
            // all 3.
            val data = model.awaitData { it.groups.values.sumOf { groups -> groups.size } == 3 }
            assertEquals(setOf("EURUSD", "GBPUSD"), data.groups.keys)
            assertEquals(2, data.groups.getValue("EURUSD").size)

            val doomed = data.groups.getValue("GBPUSD").single()
            // Cancel by the order's id only asks for confirmation, which the state carries as
            // cancellation with that order's group.
            model.actions(NetOrdersViewModel.Input.Cancel(doomed.orders.single().id))
            val asked = model.awaitData { it.cancellation != null }.cancellation!!
            assertEquals(doomed, asked.orderGroupData)
            model.actions(NetOrdersViewModel.Input.OnOrderCancelConfirm(asked.orderGroupData))

            // Waits for the confirmation to clear and GBPUSD to drop out, since the two may come
            // in separate states.
            val after = model.awaitData { it.cancellation == null && "GBPUSD" !in it.groups }
            assertEquals(setOf("EURUSD"), after.groups.keys)
            // A fresh repo reads the server's list: 3 placed minus the cancelled one leaves 2
            // groups.
            assertEquals(2, OrdersRepo(ordersApi).groups().first().size)
            assertTrue(errors.isEmpty())
        }
    }
}
