package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.oneclick

import app.core.SelectedAccountModel
import app.core.BaseFragment
import app.core.OneClickTradingActions
import app.core.R
import com.fenvetro.aurora.mobile.android.repos.account.model.CashType
import com.fenvetro.aurora.mobile.android.repos.account.model.StakeType
import com.fenvetro.dxmarket.client.extensions.filterPresent
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnStop
import com.fenvetro.dxmarket.client.transport.oneclick.Quotes
import com.fenvetro.dxmarket.client.ui.order.HintBarView
import com.fenvetro.mobile.dx.library.pipstextview.PipsText
import com.fenvetro.pipestone.common.api.Decimal
import core.OneClickObservables
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Locale

/** The one-click panel of an instrument: its state, the taps on bid and ask, the quantity typed. */
interface OneClickTradingExchange {
    val state: Observable<OneClickTradingView.State>

    fun onBidClick()

    fun onAskClick()

    fun onQuantityChanged(quantity: String)

    fun inputQuantityExchange(): InputQuantityExchange

    /** The screen is gone: the panel stops hearing from the one-click model. */
    fun close()
}

/** The quantity field's state: its text (empty: leave what is typed), hints, error and keyboard. */
data class InputQuantityState(
    val quantity: String,
    val hint: String,
    val hintBarText: String,
    val hasError: Boolean,
    val inputType: Int
)

interface InputQuantityExchange {
    val state: Observable<InputQuantityState>
}

/**
 * With one-click available a tap on bid sells and on ask buys the quantity typed at once; without
 * it, and for a cash account, the taps open the order editor. Trading is open once the instrument
 * has a quote.
 */
class OneClickTradingExchangeImpl(
    private val instrumentSymbol: String,
    private val actions: OneClickTradingActions,
    private val observables: OneClickObservables,
    stakeType: Observable<StakeType>,
    accountModel: SelectedAccountModel,
    private val createOrder: (String, Boolean) -> Unit
) : OneClickTradingExchange {

    // Whether the selected account, as last seen, is a cash account: it trades through the editor.
    @Volatile
    private var cashAccount = false

    override val state: Observable<OneClickTradingView.State> = Observable.combineLatest(
        observables.quotes,
        observables.available,
        observables.loading,
        stakeType.startWith(StakeType.UNKNOWN),
        accountModel.observeSelectedAccount().filterPresent()
            .doOnNext { cashAccount = it.cashType == CashType.CASH }
            .map { it.accountCurrency.currencyCode }.startWith("")
    ) { quotes: Quotes, available: Boolean, loading: Boolean, stake: StakeType, currency: String ->
        OneClickTradingView.State(
            isTradingOpened = quotes.bid != 0L && quotes.ask != 0L,
            oneClickEnabled = available && !cashAccount,
            isOrderIssueInProcess = loading,
            showHeader = true,
            bid = price(quotes.bid, quotes.precision),
            ask = price(quotes.ask, quotes.precision),
            spread = String.format(Locale.US, "%.${quotes.precision.coerceIn(0, 10)}f", quotes.spread),
            accountStakeType = stake,
            accountCurrency = currency
        )
    }

    // The field starts at the instrument's default quantity, until a quantity is entered.
    @Volatile
    private var quantityEntered = false

    private val inputQuantity = object : InputQuantityExchange {
        override val state: Observable<InputQuantityState>
            get() = observables.orderState.map {
                InputQuantityState(if (quantityEntered) "" else it.defaultValueHint, it.defaultValueHint, it.quantityHint, it.errorState, it.inputType)
            }.observeOn(AndroidSchedulers.mainThread())
    }

    override fun onBidClick() = onClick(false)

    override fun onAskClick() = onClick(true)

    private fun onClick(buy: Boolean) {
        if (observables.available.value == true && !cashAccount) {
            if (buy) actions.buy() else actions.sell()
        } else {
            createOrder(instrumentSymbol, buy)
        }
    }

    override fun onQuantityChanged(quantity: String) {
        quantityEntered = true
        actions.setQuantity(quantity)
    }

    override fun inputQuantityExchange(): InputQuantityExchange = inputQuantity

    override fun close() = observables.detach()

    private fun price(value: Long, precision: Int): PipsText {
        val text = if (precision > 0) String.format(Locale.US, "%.${precision.coerceAtMost(10)}f", Decimal.toDouble(value)) else Decimal.format(value)
        val pips = minOf(2, text.count { it.isDigit() })
        return PipsText(text, text.length - pips, pips, 0, PipsText.PipStyle.PreStyle)
    }
}

/** The one-click panel on the instrument's details screen. */
class OneClickTradingFragment(private val exchange: OneClickTradingExchange) : BaseFragment(R.layout.one_click_trading_fragment) {
    override fun onStart() {
        super.onStart()
        requireView().findViewById<OneClickTradingView>(R.id.oneClickTradingView)!!.setup(exchange)
            .disposeOnStop(viewLifecycleOwner.lifecycle)
    }
}

/** Binds the panel to the exchange as [OneClickTradingView.setup] does; the subscriptions to dispose. */
fun OneClickTradingView.bind(exchange: OneClickTradingExchange): Disposable? = setup(exchange)

/** The hint bar's text, as the one-click view sets it. */
fun HintBarView.setText(text: String) {
    this.text = text
}

fun HintBarView.setError(error: Boolean) {
    isError = error
}
