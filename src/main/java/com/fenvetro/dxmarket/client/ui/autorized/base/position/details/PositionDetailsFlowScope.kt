/*
 * Tracks a single position, identified by account id, position code and instrument symbol, and
 * builds the exchanges and data holders that the position details, close, close-selector and
 * modify screens use. Position updates come from the positions client list and the POSITIONS feed,
 * account data from the ACCOUNTS feed, and quotes from a dedicated mini chart feed, each filtered
 * down to this one position, account or symbol. The screens navigate by calling private callbacks,
 * which fill shared state and then ask the coordinator to show the next screen. closeRelay links
 * openPositionClose to the close order model: a position must be pushed into it before
 * positionCloseExchange is first read.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.position.details

import android.content.Context
import android.content.res.Resources
import app.core.ChartData
import app.core.ChartFeedKeys
import app.core.EditorParamsHolder
import app.core.ErrorMessageResolver
import app.core.EventStream
import app.core.Feed
import app.core.FeedRequest
import app.core.HasClient
import app.core.HasContext
import app.core.HasPositionsObservables
import app.core.OptionalValue
import app.core.OrderEditorDataHolder
import app.core.OrderEditorObservables
import app.core.OrderEntryFactory
import app.core.OrderEntryProvider
import app.core.OrderErrorStringProvider
import app.core.OrderHintStringProvider
import app.core.PositionCloseOrderEditorModel
import app.core.PositionCloseSelectorExchange
import app.core.PositionCloseSelectorExchangeImpl
import app.core.PositionDetailsCoordinator
import app.core.PositionDetailsDataHolder
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.base.PositionDetailsExchange
import app.core.PublishSubject2
import app.core.StringProvider
import app.core.TradeHelper
import app.core.TradeHelperCore
import app.core.TradeHelperImpl
import com.fenvetro.dxmarket.client.DXMarketApplication
import com.fenvetro.dxmarket.client.extensions.asDataObservable
import com.fenvetro.dxmarket.client.extensions.filterPresent
import com.fenvetro.dxmarket.client.transport.accounts.PipestoneAccountObservablesApi
import com.fenvetro.dxmarket.client.transport.chart.toChartDataList
import com.fenvetro.dxmarket.client.transport.ordereditor.OrderEditorActions
import com.fenvetro.dxmarket.client.transport.ordereditor.PipestoneOrderEditorActions
import com.fenvetro.dxmarket.client.transport.ordereditor.PipestoneOrderEditorObservables
import com.fenvetro.dxmarket.client.transport.positions.PositionData
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.base.PositionDetailsExchangeImpl
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.close.PositionCloseExchange
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.close.PositionCloseExchangeImpl
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.close.PositionCloseOrderEditorModelImpl
import com.fenvetro.dxmarket.client.util.AccountModelDataHolder
import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO
import com.fenvetro.mobile.dxplatform.api.account.AccountTO
import com.fenvetro.mobile.dxplatform.api.account.AccountsResponseTO
import com.fenvetro.mobile.dxplatform.api.position.PositionResponseTO
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO
import com.fenvetro.mobile.dxplatform.api.position.PositionTO
import com.fenvetro.mobile.dxplatform.api.quote.MiniChartProvider
import com.fenvetro.mobile.dxplatform.api.quote.MiniChartRequestTO
import com.fenvetro.pipestone.api.util.StringListTO
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The delegation supplies positionsClient, feeds() and appContext, which every stream and holder
 * below is built from, so all of them come from the objects in InitialData.
 */
internal class PositionDetailsFlowScope(
    private val initialData: InitialData,
    private val accountId: Int,
    private val code: String,
    private val instrumentSymbol: String,
    private val resources: Resources,
    private val coordinator: PositionDetailsCoordinator,
) : HasPositionsObservables by initialData.hasPositionsObservables,
    HasClient by initialData.hasClient,
    HasContext by initialData.context {

    /**
     * These three lazy instances are shared by tradeHelper and the close order model, so both use
     * the same factory and the same string providers.
     */
    private val orderDataFactory: OrderEntryProvider by lazy {
        OrderEntryFactory()
    }
    private val orderFullErrorStringProvider: StringProvider by lazy {
        OrderHintStringProvider(resources)
    }
    private val orderShortErrorStringProvider: StringProvider by lazy {
        OrderErrorStringProvider(resources)
    }

    /**
     * Only openModify uses this helper, to turn a position into order editor parameters.
     */
    private val tradeHelper: TradeHelper by lazy {
        TradeHelperImpl(
            TradeHelperCore(
                orderDataFactory,
                orderFullErrorStringProvider,
                orderShortErrorStringProvider
            )
        )
    }

    /**
     * The list is mapped to the first entry matching all three keys, and empty results are
     * dropped, so this only emits while the position exists. A list that no longer holds the
     * position emits nothing here; positionDetailsCloseObservable handles that case instead.
     */
    private val positionData =
        positionsClient
            .positionList()
            .map { positions ->
                OptionalValue.of(
                    positions.firstOrNull {
                        // This predicate must stay identical to the one in
                        // positionDetailsCloseObservable, or the two streams would disagree about
                        // whether the position exists.
                        it.accountId() == accountId && it.code() == code && it.instrument()
                            .symbol() == instrumentSymbol
                    })
            }
            .filterPresent()

    /**
     * Each ACCOUNTS response is cast to AccountsResponseTO and reduced to the account whose key id
     * equals accountId. Kotlin's first throws NoSuchElementException when no account in the
     * response has that id.
     */
    private val accountObservable: EventStream<AccountTO> by lazy {
        feeds()
            .getFeed<Any>(ChartFeedKeys.ACCOUNTS)
            .asDataObservable()
            .map {
                (it as AccountsResponseTO).accounts.first { a -> a.accountKey.id == accountId }
            }
    }

    /**
     * The shared POSITIONS feed is read lazily, only once positionObservable is first used.
     */
    private val position: Feed<Any> by lazy {
        feeds().getFeed(ChartFeedKeys.POSITIONS)
    }

    private val miniChart: Feed<Any> by lazy {
        // A feed of its own, so that the session's shared mini chart feed (the watchlist's, other
        // instruments first) neither shows here nor loses its request.
        feeds().getFeed(FeedRequest(MiniChartProvider.INSTANCE, "mini_chart_position_$instrumentSymbol"))
    }

    /**
     * LazyThreadSafetyMode.NONE skips synchronization, so this and the other NONE properties must
     * first be read from a single thread.
     */
    private val orderEditorObservables: OrderEditorObservables
            by lazy(mode = LazyThreadSafetyMode.NONE) {
        PipestoneOrderEditorObservables(
            feeds(),
            positionsClient,
            PipestoneAccountObservablesApi(feeds())
        )
    }

    private val orderEditorActions: OrderEditorActions
            by lazy(mode = LazyThreadSafetyMode.NONE) {
        PipestoneOrderEditorActions(
            feeds(),
            ErrorMessageResolver(resources)
        )
    }

    /**
     * This relay carries the position picked for closing from openPositionClose to the close order
     * model.
     */
    private val closeRelay: PublishSubject2<PositionData> = PublishSubject2.create()

    /**
     * closeRelay.value is read once, at first access, and the non-null assertion throws if nothing
     * has been pushed yet. A position pushed after this point does not reach the model that has
     * already been built.
     */
    private val positionCloseOrderEditorModel: PositionCloseOrderEditorModel
            by lazy(mode = LazyThreadSafetyMode.NONE) {
        PositionCloseOrderEditorModelImpl(
            closeRelay.value!!,
            orderDataFactory,
            orderFullErrorStringProvider,
            orderShortErrorStringProvider,
            EditorParamsHolder(),
            orderEditorActions,
            orderEditorObservables
        )
    }

    // Emits once the position is no longer in the positions list.
    val positionDetailsCloseObservable: EventStream<OptionalValue<PositionData>> =
        positionsClient.positionList()
            .map { positions ->
                OptionalValue.of(
                    positions.firstOrNull {
                        // The filter keeps only absent results, so every emission means the list
                        // no longer holds this position.
                        it.accountId() == accountId && it.code() == code && it.instrument()
                            .symbol() == instrumentSymbol
                    })
            }
            .filter { !it.isPresent }
            // The flow closes on it, on the main thread.
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * The first read builds positionCloseOrderEditorModel. The coordinator callback lets the close
     * screen end the whole details flow.
     */
    val positionCloseExchange: PositionCloseExchange
            by lazy(mode = LazyThreadSafetyMode.NONE) {
        PositionCloseExchangeImpl(
            positionCloseOrderEditorModel,
            resources,
            coordinator::closePositionDetailsFlow
        )
    }

    /**
     * All three holders cast appContext to DXMarketApplication; the cast throws ClassCastException
     * for any other application context.
     */
    val positionDetailsDataHolder: PositionDetailsDataHolder
            by lazy(mode = LazyThreadSafetyMode.NONE) {
        PositionDetailsDataHolder(appContext as DXMarketApplication)
    }

    val accountModelDataHolder: AccountModelDataHolder
            by lazy(mode = LazyThreadSafetyMode.NONE) {
        AccountModelDataHolder(appContext as DXMarketApplication)
    }

    val orderEditorDataHolder: OrderEditorDataHolder
            by lazy(mode = LazyThreadSafetyMode.NONE) {
        OrderEditorDataHolder(appContext as DXMarketApplication)
    }

    /**
     * This exchange gets the live position, openPositionClose for the close action, and a trailing
     * lambda that reopens the selector for the same account, code and symbol.
     */
    val positionCloseSelectorExchange: PositionCloseSelectorExchange by lazy {
        PositionCloseSelectorExchangeImpl(
            positionData,
            resources,
            ::openPositionClose
        ) {
            coordinator.openPositionCloseSelector(
                accountId,
                code,
                instrumentSymbol
            )
        }
    }

    /**
     * Each mini chart response is reduced to the chart whose quote symbol equals instrumentSymbol,
     * with ChartData.empty() as the fallback, so the exchange always receives a value.
     */
    val positionDetailsExchange: PositionDetailsExchange by lazy {
        val miniChartObservable = miniChart
            .asDataObservable()
            .map { it.toChartDataList().firstOrNull { chart -> chart.quoteTO.instrument.symbol == instrumentSymbol } ?: ChartData.empty() }

        PositionDetailsExchangeImpl(
            ::openModify,
            ::openPositionClose,
            ::openPositionCloseSelectorDialog,
            resources,
            accountObservable,
            positionObservable,
            miniChartObservable.doOnSubscribe {
                // Requests the mini chart of this instrument unless it is already the only one requested.
                if (miniChart.currentRequest() == null ||
                    (miniChart.currentRequest() as MiniChartRequestTO).symbols.size != 1 ||
                    (miniChart.currentRequest() as MiniChartRequestTO).symbols[0] != instrumentSymbol
                ) {
                    // For example, with instrumentSymbol "X": a current request for ["X"] is kept,
                    // while a request for ["X", "Y"] (size 2), for ["Y"], or no request at all is
                    // replaced by a request for ["X"].
                    miniChart.setRequest(MiniChartRequestTO(StringListTO(listOf(instrumentSymbol))))
                }
            }
        )
    }

    /**
     * This matches on the same three keys as positionData, but reads the POSITIONS feed instead of
     * the positions client. Because it is lazy, being declared after positionDetailsExchange does
     * no harm.
     */
    private val positionObservable by lazy {
        position.asDataObservable()
            .map { position ->
                val pos = (position as PositionResponseTO).positions
                    .firstOrNull {
                        it.accountKey.id == accountId && it.instrument.symbol == instrumentSymbol && it.code == code
                    }
                OptionalValue.of(pos)
            }
            .filterPresent()
    }

    /**
     * Modify reuses the order editor screens, so every field they read from orderEditorDataHolder
     * is set before the screen is shown.
     */
    private fun openModify(pos: PositionData) {
        // buildEditorParams receives the account key, code, instrument symbol and protections, since
        // that is all buildPositionTO fills in.
        val params = tradeHelper.buildEditorParams(pos.buildPositionTO())
        orderEditorDataHolder.setPriceParams(params.priceParams())
        orderEditorDataHolder.setQuantityParams(params.quantityParams())
        orderEditorDataHolder.setEntryType(
            OrderEntryTypeTO().apply { setType(OrderEntryTypeEnum.MODIFY) }
        )
        orderEditorDataHolder.setStopParams(params.stopParams())
        // As the order editor's own screens fill the holder from their params.
        orderEditorDataHolder.orderEditor = params.orderEditor
        orderEditorDataHolder.orderData = params.orderData
        orderEditorDataHolder.editorSettings = params.editorSettings
        // Navigation comes last, so the modify screen finds the holder already filled.
        coordinator.showModifyOrder()
    }

    private fun openPositionClose(pos: PositionData) {
        // The position is pushed before navigating, so closeRelay.value is set by the time the
        // close screen first builds its model.
        closeRelay.onNext(pos)
        coordinator.showPositionCloseOrder()
    }

    private fun openPositionCloseSelectorDialog() {
        coordinator.showCloseSelectorDialog()
    }

    /**
     * These are the three sources the class delegates HasClient, HasContext and
     * HasPositionsObservables to.
     */
    data class InitialData(
        val hasClient: HasClient,
        val context: HasContext,
        val hasPositionsObservables: HasPositionsObservables
    )

    /**
     * Builds a minimal PositionTO for editor parameters. Only the account key (id and code), the
     * position code, the instrument symbol and its protections (which the editor starts from, as
     * the server's modification sets exactly those sent) are set.
     */
    private fun PositionData.buildPositionTO(): PositionTO {
        return PositionTO().apply {
            setAccountKey(
                AccountKeyTO(
                    accountId(),
                    accountCode()
                )
            )
            setCode(code())
            // The instrument is a new InstrumentTO that carries only the symbol, not the rest of
            // the position's instrument data.
            setInstrument(InstrumentTO().apply { setSymbol(instrument().symbol()) })
            setStopLoss(positionTO().stopLoss)
            setTakeProfit(positionTO().takeProfit)
        }
    }
}
