package com.fenvetro.dxmarket.client.ui.autorized.base.position.details

import android.content.Context
import android.content.res.Resources
import app.core.ChartData
import app.core.ChartFeedKeys
// Waits for the position close and editor pieces (editor): import core.EditorParamsHolder
// Waits for the position close and editor pieces (editor): import app.core.ErrorMessageResolver
import app.core.EventStream
import app.core.Feed
import app.core.HasClient
import app.core.HasContext
import app.core.HasPositionsObservables
import app.core.OptionalValue
import app.core.OrderEditorDataHolder
// Waits for the position close and editor pieces (editor): import core.OrderEditorObservables
// Waits for the position close and editor pieces (editor): import app.core.OrderEntryFactory
// Waits for the position close and editor pieces (editor): import app.core.OrderEntryProvider
import app.core.OrderErrorStringProvider
import app.core.OrderHintStringProvider
// Waits for the position close and editor pieces (editor): import core.PositionCloseOrderEditorModel
import app.core.PositionCloseSelectorExchange
import app.core.PositionCloseSelectorExchangeImpl
import app.core.PositionDetailsCoordinator
import app.core.PositionDetailsDataHolder
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.base.PositionDetailsExchange
import app.core.PublishSubject2
// Waits for the position close and editor pieces (editor): import app.core.StringProvider
import app.core.TradeHelper
// Waits for the position close and editor pieces (editor): import app.core.TradeHelperCore
import app.core.TradeHelperImpl
import com.fenvetro.dxmarket.client.DXMarketApplication
import com.fenvetro.dxmarket.client.extensions.asDataObservable
import com.fenvetro.dxmarket.client.extensions.filterPresent
import com.fenvetro.dxmarket.client.transport.accounts.PipestoneAccountObservablesApi
import com.fenvetro.dxmarket.client.transport.chart.toChartDataList
// Waits for the position close and editor pieces (editor): import com.fenvetro.dxmarket.client.transport.ordereditor.OrderEditorActions
// Waits for the position close and editor pieces (editor): import com.fenvetro.dxmarket.client.transport.ordereditor.PipestoneOrderEditorActions
// Waits for the position close and editor pieces (editor): import com.fenvetro.dxmarket.client.transport.ordereditor.PipestoneOrderEditorObservables
import com.fenvetro.dxmarket.client.transport.positions.PositionData
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.base.PositionDetailsExchangeImpl
// Waits for the position close and editor pieces (editor): import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.close.PositionCloseExchange
// Waits for the position close and editor pieces (editor): import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.close.PositionCloseExchangeImpl
// Waits for the position close and editor pieces (editor): import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.close.PositionCloseOrderEditorModelImpl
import com.fenvetro.dxmarket.client.util.AccountModelDataHolder
import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO
import com.fenvetro.mobile.dxplatform.api.account.AccountTO
import com.fenvetro.mobile.dxplatform.api.account.AccountsResponseTO
import com.fenvetro.mobile.dxplatform.api.position.PositionResponseTO
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO
import com.fenvetro.mobile.dxplatform.api.position.PositionTO
import com.fenvetro.mobile.dxplatform.api.quote.MiniChartRequestTO
import com.fenvetro.pipestone.api.util.StringListTO

/**
 * Wires the position details, modify and close screens for the one position matching accountId,
 * code and instrumentSymbol. Client, context and positions access are delegated to the matching
 * InitialData fields.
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

// Waits for the position close and editor pieces (editor):     private val orderDataFactory: OrderEntryProvider by lazy {
// Waits for the position close and editor pieces (editor):         OrderEntryFactory()
// Waits for the position close and editor pieces (editor):     }
// Waits for the position close and editor pieces (editor):     private val orderFullErrorStringProvider: StringProvider by lazy {
// Waits for the position close and editor pieces (editor):         OrderHintStringProvider(resources)
// Waits for the position close and editor pieces (editor):     }
// Waits for the position close and editor pieces (editor):     private val orderShortErrorStringProvider: StringProvider by lazy {
// Waits for the position close and editor pieces (editor):         OrderErrorStringProvider(resources)
// Waits for the position close and editor pieces (editor):     }

// Waits for the position close and editor pieces (editor):     private val tradeHelper: TradeHelper by lazy {
// Waits for the position close and editor pieces (editor):         TradeHelperImpl(
// Waits for the position close and editor pieces (editor):             TradeHelperCore(
// Waits for the position close and editor pieces (editor):                 orderDataFactory,
// Waits for the position close and editor pieces (editor):                 orderFullErrorStringProvider,
// Waits for the position close and editor pieces (editor):                 orderShortErrorStringProvider
// Waits for the position close and editor pieces (editor):             )
// Waits for the position close and editor pieces (editor):         )
// Waits for the position close and editor pieces (editor):     }

    private val tradeHelper: TradeHelper by lazy { TradeHelperImpl() }

    /**
     * Emits only while the matching position is in the list. Updates where it is missing are
     * dropped, so this never emits empty.
     */
    private val positionData =
        positionsClient
            .positionList()
            .map { positions ->
                OptionalValue.of(
                    positions.firstOrNull {
                        it.accountId() == accountId && it.code() == code && it.instrument()
                            .symbol() == instrumentSymbol
                    })
            }
            .filterPresent()

    private val accountObservable: EventStream<AccountTO> by lazy {
        feeds()
            .getFeed<Any>(ChartFeedKeys.ACCOUNTS)
            .asDataObservable()
            .map {
                // Throws NoSuchElementException, which fails the stream, if the accounts update
                // has no account with this id.
                (it as AccountsResponseTO).accounts.first { a -> a.accountKey.id == accountId }
            }
    }

    private val position: Feed<Any> by lazy {
        feeds().getFeed(ChartFeedKeys.POSITIONS)
    }

    private val miniChart: Feed<Any> by lazy {
        feeds().getFeed(ChartFeedKeys.MINI_CHART)
    }

// Waits for the position close and editor pieces (editor):     /**
// Waits for the position close and editor pieces (editor):      * NONE skips synchronization, so this and the other NONE-mode properties must be first read
// Waits for the position close and editor pieces (editor):      * from a single thread.
// Waits for the position close and editor pieces (editor):      */
// Waits for the position close and editor pieces (editor):     private val orderEditorObservables: OrderEditorObservables
// Waits for the position close and editor pieces (editor):             by lazy(mode = LazyThreadSafetyMode.NONE) {
// Waits for the position close and editor pieces (editor):         PipestoneOrderEditorObservables(
// Waits for the position close and editor pieces (editor):             feeds(),
// Waits for the position close and editor pieces (editor):             positionsClient,
// Waits for the position close and editor pieces (editor):             PipestoneAccountObservablesApi(feeds())
// Waits for the position close and editor pieces (editor):         )
// Waits for the position close and editor pieces (editor):     }

// Waits for the position close and editor pieces (editor):     private val orderEditorActions: OrderEditorActions
// Waits for the position close and editor pieces (editor):             by lazy(mode = LazyThreadSafetyMode.NONE) {
// Waits for the position close and editor pieces (editor):         PipestoneOrderEditorActions(
// Waits for the position close and editor pieces (editor):             feeds(),
// Waits for the position close and editor pieces (editor):             ErrorMessageResolver(resources)
// Waits for the position close and editor pieces (editor):         )
// Waits for the position close and editor pieces (editor):     }

    private val closeRelay: PublishSubject2<PositionData> = PublishSubject2.create()

// Waits for the position close and editor pieces (editor):     private val positionCloseOrderEditorModel: PositionCloseOrderEditorModel
// Waits for the position close and editor pieces (editor):             by lazy(mode = LazyThreadSafetyMode.NONE) {
// Waits for the position close and editor pieces (editor):         // Built once, from the position in closeRelay at first access. openPositionClose must run
// Waits for the position close and editor pieces (editor):         // before positionCloseExchange is first read, or the !! throws. Positions pushed later do
// Waits for the position close and editor pieces (editor):         // not rebuild this model.
// Waits for the position close and editor pieces (editor):         PositionCloseOrderEditorModelImpl(
// Waits for the position close and editor pieces (editor):             closeRelay.value!!,
// Waits for the position close and editor pieces (editor):             orderDataFactory,
// Waits for the position close and editor pieces (editor):             orderFullErrorStringProvider,
// Waits for the position close and editor pieces (editor):             orderShortErrorStringProvider,
// Waits for the position close and editor pieces (editor):             EditorParamsHolder(),
// Waits for the position close and editor pieces (editor):             orderEditorActions,
// Waits for the position close and editor pieces (editor):             orderEditorObservables
// Waits for the position close and editor pieces (editor):         )
// Waits for the position close and editor pieces (editor):     }

    // Emits once the position is no longer in the positions list.
    val positionDetailsCloseObservable: EventStream<OptionalValue<PositionData>> =
        positionsClient.positionList()
            .map { positions ->
                OptionalValue.of(
                    positions.firstOrNull {
                        it.accountId() == accountId && it.code() == code && it.instrument()
                            .symbol() == instrumentSymbol
                    })
            }
            .filter { !it.isPresent }

// Waits for the position close and editor pieces (editor):     val positionCloseExchange: PositionCloseExchange
// Waits for the position close and editor pieces (editor):             by lazy(mode = LazyThreadSafetyMode.NONE) {
// Waits for the position close and editor pieces (editor):         PositionCloseExchangeImpl(
// Waits for the position close and editor pieces (editor):             positionCloseOrderEditorModel,
// Waits for the position close and editor pieces (editor):             resources,
// Waits for the position close and editor pieces (editor):             coordinator::closePositionDetailsFlow
// Waits for the position close and editor pieces (editor):         )
// Waits for the position close and editor pieces (editor):     }

    val positionDetailsDataHolder: PositionDetailsDataHolder
            by lazy(mode = LazyThreadSafetyMode.NONE) {
        // appContext must be the DXMarketApplication instance, or the cast throws
        // ClassCastException.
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

    val positionDetailsExchange: PositionDetailsExchange by lazy {
        val miniChartObservable = miniChart
            .asDataObservable()
            .map { it.toChartDataList().firstOrNull() ?: ChartData.empty() }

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
                    // The mini chart feed holds one request at a time, so this replaces any
                    // request with other or more symbols.
                    miniChart.setRequest(MiniChartRequestTO(StringListTO(listOf(instrumentSymbol))))
                }
            }
        )
    }

    private val positionObservable by lazy {
        position.asDataObservable()
            .map { position ->
                val pos = (position as PositionResponseTO).positions
                    .firstOrNull { it.instrument.symbol == instrumentSymbol && it.code == code }
                OptionalValue.of(pos)
            }
            .filterPresent()
    }

    private fun openModify(pos: PositionData) {
        // buildEditorParams receives only the account key, code and instrument symbol, since that
        // is all buildPositionTO fills in.
        val params = tradeHelper.buildEditorParams(pos.buildPositionTO())
// Waits for the position close and editor pieces (editor):         orderEditorDataHolder.setPriceParams(params.priceParams())
// Waits for the position close and editor pieces (editor):         orderEditorDataHolder.setQuantityParams(params.quantityParams())
        // The holder is filled with price, quantity, entry type and stop params before the modify
        // screen is shown, so that screen reads complete data.
// Waits for the position close and editor pieces (editor):         orderEditorDataHolder.setEntryType(
// Waits for the position close and editor pieces (editor):             OrderEntryTypeTO().apply { setType(OrderEntryTypeEnum.MODIFY) }
// Waits for the position close and editor pieces (editor):         )
// Waits for the position close and editor pieces (editor):         orderEditorDataHolder.setStopParams(params.stopParams())
        // As the order editor's own screens fill the holder from their params.
        orderEditorDataHolder.orderEditor = params.orderEditor
        orderEditorDataHolder.orderData = params.orderData
        orderEditorDataHolder.editorSettings = params.editorSettings
        coordinator.showModifyOrder()
    }

    private fun openPositionClose(pos: PositionData) {
        // Pushed before the screen is shown so the lazily built close model finds a value in
        // closeRelay.
        closeRelay.onNext(pos)
        coordinator.showPositionCloseOrder()
    }

    private fun openPositionCloseSelectorDialog() {
        coordinator.showCloseSelectorDialog()
    }

    data class InitialData(
        val hasClient: HasClient,
        val context: HasContext,
        val hasPositionsObservables: HasPositionsObservables
    )

    /**
     * Builds a minimal PositionTO for editor parameters. Only the account key (id and code), the
     * position code and the instrument symbol are set.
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
            setInstrument(InstrumentTO().apply { setSymbol(instrument().symbol()) })
        }
    }
}
