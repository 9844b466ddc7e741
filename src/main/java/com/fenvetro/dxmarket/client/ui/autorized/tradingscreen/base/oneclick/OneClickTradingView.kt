/*
 * Shows a one-click trading panel with bid, ask and spread prices and a quantity field, and passes
 * taps and typed quantities to a OneClickTradingExchange. The view does nothing until setup is
 * called. setup wires the quantity field to the exchange, observes the exchange's State to rebuild
 * click handlers, styling and prices on the main thread, and observes the quantity input state to
 * update the field, error flag and hint bar. Both subscriptions go into one returned Disposable,
 * which the caller disposes to stop updates. Typed text goes out through InputTextWatcher and
 * comes back through update, which skips values the field already holds.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.oneclick

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView

import by.kirich1409.viewbindingdelegate.viewBinding

import com.fenvetro.aurora.mobile.android.repos.account.model.StakeType
import com.fenvetro.dxmarket.client.ui.order.HintBarView
import com.fenvetro.dxmarket.library.databinding.OneClickTradingViewBinding
import com.fenvetro.mobile.dx.library.frameedittext.FrameEditTextWithInfo
import com.fenvetro.mobile.dx.library.pipstextview.PipsText
import com.fenvetro.mobile.dx.library.pipstextview.PipsTextView

import app.core.ColorIds
import app.core.CompositeDisposable
import app.core.Disposable
import app.core.DrawableIds
import app.core.LayoutIds
import app.core.StringRes
import app.core.StyleableIds
import app.core.UiSchedulers
import app.core.addTo
import app.core.getDrawableCompat
import app.core.hide
import app.core.show
import app.core.showIf

class OneClickTradingView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : LinearLayout(context, attributeSet, defStyleAttr) {

    /**
     * Defaults to true. If the styled attribute turns it off, the header stays hidden whatever
     * State arrives.
     */
    private var headerEnabled = true

    init {
        LayoutInflater.from(context).inflate(LayoutIds.oneClickTradingView, this, true)
        // Values come from the XML attributes first, then from defStyleAttr and defStyleRes. The
        // TypedArray is recycled as soon as the one boolean has been read.
        context.theme.obtainStyledAttributes(attributeSet, StyleableIds.oneClickTradingView, defStyleAttr, defStyleRes)
            .apply {
                headerEnabled = getBoolean(StyleableIds.oneClickTradingViewHeaderEnabled, headerEnabled)
                recycle()
            }
    }

    /**
     * The view fields below read binding while the object is being built. That works only because
     * the init block above runs first and has already inflated the layout into this view.
     */
    private val binding: OneClickTradingViewBinding by viewBinding(OneClickTradingViewBinding::bind)

    /**
     * Equality is generated field by field, so distinctUntilChanged in setup drops a State only
     * when every price, flag and text matches the previous one.
     */
    data class State(
        val isTradingOpened: Boolean,
        val oneClickEnabled: Boolean,
        val isOrderIssueInProcess: Boolean,
        val showHeader: Boolean,
        val bid: PipsText,
        val ask: PipsText,
        val spread: CharSequence,
        val accountStakeType: StakeType, // for input info text
        val accountCurrency: String, // for input info text
    )

    private val header: View = binding.oneClickHeader
    private val headerText: TextView = binding.oneClickHeaderText
    private val quantityInput: FrameEditTextWithInfo = binding.inputQuantity

    private val hintBar: HintBarView = binding.hintBar

    private val bidView: PipsTextView = binding.bid
    private val askView: PipsTextView = binding.ask
    private val spreadView: TextView = binding.spread


    fun setup(exchange: OneClickTradingExchange): Disposable =
        CompositeDisposable().apply {
            quantityInput.value.addTextChangedListener(InputTextWatcher(exchange))
            quantityInput.value.apply {
                // Returning false leaves the keyboard's default handling in place. Clearing focus
                // on DONE also hides the hint bar through the focus listener below.
                setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, _ ->
                    if (actionId == EditorInfo.IME_ACTION_DONE) clearFocus()
                    false
                })
                setOnFocusChangeListener { view, _ ->
                    if (view.isFocused) {
                        hintBar.show()
                    } else {
                        hintBar.hide()
                    }
                }
            }

            // The click lambdas capture the State from the emission that created them. Each new
            // emission replaces both listeners, so a tap always sees the latest flags.
            val stateDisposable = exchange.state.distinctUntilChanged()
                .observeOn(UiSchedulers.mainThread())
                .subscribe { state ->
                    if (!state.isTradingOpened) {
                        // While trading is closed, bid and ask taps do nothing at all.
                        bidView.setOnClickListener(null)
                        askView.setOnClickListener(null)
                    } else {
                        // with one-click enabled an order needs a quantity and no order in progress
                        bidView.setOnClickListener {
                            // With one-click off, a tap goes straight to the exchange without
                            // checking quantity or order progress.
                            if (state.oneClickEnabled) {
                                if (state.isOrderIssueInProcess || quantityInput.value.text.isEmpty()) return@setOnClickListener
                            }
                            exchange.onBidClick()
                        }
                        askView.setOnClickListener {
                            if (state.oneClickEnabled) {
                                if (state.isOrderIssueInProcess || quantityInput.value.text.isEmpty()) return@setOnClickListener
                            }
                            exchange.onAskClick()
                        }
                    }

                    if (state.isTradingOpened) {
                        showEnabledState()
                    } else {
                        showDisabledState()
                    }
                    bindState(state)
                }

            stateDisposable.addTo(this)

            // Each input state goes to update, which writes the field only when its text differs.
            val inputStateDisposable = exchange.inputQuantityExchange().state.subscribe(::update)
            inputStateDisposable.addTo(this)
        }


    private fun update(state: InputQuantityState) {
        quantityInput.apply {
            this.errorState = state.hasError
            this.value.hint = state.hint
            // setInputType resets the transformation, which sets the text again and fires InputTextWatcher:
            // the quantity went back to the editor feed, whose answer set the type again, without end.
            if (value.inputType != state.inputType) value.inputType = state.inputType

            // An empty quantity never clears the field. The equality check stops a loop: typing
            // "5" sends "5" through the watcher, the state comes back as "5", and setText is
            // skipped.
            if (state.quantity.isNotEmpty() && state.quantity != value.text?.toString()) {
                value.setText(state.quantity)
            }
        }

        hintBar.setText(state.hintBarText)
        hintBar.setError(state.hasError)
    }


    private fun bindState(state: State) {
        // && binds tighter than ||. Example: with trading closed, the header shows whenever
        // headerEnabled is true. With trading open, one-click on and showHeader false, it is
        // hidden.
        header.showIf(headerEnabled && (state.oneClickEnabled && state.showHeader || !state.isTradingOpened))
        quantityInput.apply {
            showIf(state.oneClickEnabled)
            // Spread-bet accounts get an info text formatted with the account currency. Every
            // other stake type shares one fixed string.
            setInfo(if (state.accountStakeType == StakeType.SPREAD_BET) {
                resources.getString(StringRes.quantityInfoSpreadBet, state.accountCurrency)
            } else {
                resources.getString(StringRes.quantityInfo)
            })
        }
        bidView.pipsText = state.bid
        askView.pipsText = state.ask
        spreadView.text = state.spread
    }


    /**
     * This only restyles the view. Whether the header is visible is decided separately in
     * bindState.
     */
    private fun showDisabledState() {
        bidView.background = context.getDrawableCompat(DrawableIds.bidDisabledBackground)
        askView.background = context.getDrawableCompat(DrawableIds.askDisabledBackground)
        headerText.text = resources.getText(StringRes.headerDisabledText)
        headerText.setTextColor(context.getColor(ColorIds.headerDisabledTextColor))
        header.background = context.getDrawableCompat(DrawableIds.headerDisabledBackground)
    }


    private fun showEnabledState() {
        bidView.background = context.getDrawableCompat(DrawableIds.bidEnabledBackground)
        askView.background = context.getDrawableCompat(DrawableIds.askEnabledBackground)
        headerText.text = resources.getText(StringRes.headerEnabledText)
        headerText.setTextColor(context.getColor(ColorIds.headerEnabledTextColor))
        header.background = context.getDrawableCompat(DrawableIds.headerEnabledBackground)
    }


    /**
     * Only afterTextChanged does any work. Empty text is not forwarded, so deleting the whole
     * entry sends nothing to the exchange.
     */
    class InputTextWatcher(private val exchange: OneClickTradingExchange) : TextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) =
            Unit

        override fun afterTextChanged(s: Editable?) {
            if (s?.isNotEmpty() == true) {
                exchange.onQuantityChanged(s.toString())
            }
        }

    }
}
