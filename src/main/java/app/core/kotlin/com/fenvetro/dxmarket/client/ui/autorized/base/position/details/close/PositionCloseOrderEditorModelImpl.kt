/*
 * Adapts an open Position into an order editor model used to close it. The editor parameters are
 * built lazily on the first params() call from a minimal PositionTO. lotSizeString, submit and
 * changePositionSize all reach the model through params(), so they share that one instance. submit
 * sends a request through OrderEditorActions only when the order data validates; otherwise it
 * returns the data's own error message. orderData is cast to CloseOrderData, so the factory's
 * modify-position model must supply that type.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.position.details.close

import com.fenvetro.aurora.mobile.android.presentation.utils.containers.StringContainer
import com.fenvetro.dxmarket.client.transport.ordereditor.OrderEditorActions
import com.fenvetro.dxmarket.client.transport.ordereditor.messageToData
import com.fenvetro.dxmarket.client.transport.positions.Position
import com.fenvetro.dxmarket.client.ui.order.editor.OrderEditorActionEnum
import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorRequest
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO
import com.fenvetro.mobile.dxplatform.api.message.MessageTO
import com.fenvetro.mobile.dxplatform.api.position.PositionTO
import app.core.BaseOrderEditorModel
import app.core.CloseOrderData
import app.core.LotSizeFormatter
import app.core.OrderEditorModel
import app.core.OrderEditorModelFactory
import app.core.OrderEditorObservables
import app.core.OrderEditorParams
import app.core.OrderEntryProvider
import app.core.StringProvider
import io.reactivex.Observable
import kotlin.LazyThreadSafetyMode

class PositionCloseOrderEditorModelImpl(
    private val position: Position,
    private val orderDataFactory: OrderEntryProvider,
    private val orderFullErrorStringProvider: StringProvider,
    private val orderShortErrorStringProvider: StringProvider,
    private val lotSizeFormatter: LotSizeFormatter,
    private val orderEditorActions: OrderEditorActions,
    private val orderEditorObservables: OrderEditorObservables,
) : BaseOrderEditorModel(
    orderEditorObservables,
), OrderEditorModel {

    /**
     * Recomputed on each read from the instrument settings' lot size message; the first read also
     * triggers the lazy build of the parameters.
     */
    override val lotSizeString: CharSequence
        get() {
            val lotSizeMessage: MessageTO = params().model.instrumentSettings.lotSizeMessage
            return lotSizeFormatter.formatLotSize(lotSizeMessage.messageToData())
        }

    /**
     * NONE mode does no synchronization: the block runs on the first access and its result is
     * cached, but concurrent first accesses are not guarded.
     */
    private val orderEditorParams: OrderEditorParams by lazy(LazyThreadSafetyMode.NONE) {
        val model = OrderEditorModelFactory(
            orderDataFactory,
            orderFullErrorStringProvider,
            orderShortErrorStringProvider,
        ).newModelForModifyPosition(position.toPositionTO())
        val action = OrderEditorActionEnum.CLOSE_POSITION
        // The observable is keyed by the action's enum name and the instrument symbol, that is
        // CLOSE_POSITION together with the position's symbol.
        val orderObservable = orderEditorObservables.observe(action.name, position.instrument.symbol)
        OrderEditorParams(
            model,
            action,
            OrderEntryTypeTO().apply {
                setValue(OrderEntryTypeEnum.CLOSE_POSITION)
            },
            orderObservable,
        )
    }

    override fun params(): OrderEditorParams = orderEditorParams

    /**
     * When the data is valid, returns the observable from the executed request; otherwise no
     * request is made and a single Error.Message holding closeOrderData.error.message is emitted.
     */
    override fun submit(): Observable<*> {
        return if (params().model.orderData.isValid()) {
            orderEditorActions.execute(
                OrderEditorRequest().also {
                    it.fill(
                        params().model.instrument,
                        params().model.orderData.buildOrder(false),
                        params().model.details.comment,
                    )
                },
            )
        } else {
            // The cast throws ClassCastException if the model's order data is not CloseOrderData.
            val closeOrderData = params().model.orderData as CloseOrderData
            Observable.just(
                OrderEditorActions.Error.Message(
                    StringContainer(closeOrderData.error.message),
                ),
            )
        }
    }

    /**
     * Returns trySetSize's result unchanged, so the caller learns whether the string was accepted;
     * how a rejected value is handled is up to CloseOrderData.
     */
    override fun changePositionSize(positionSize: String): Boolean {
        return (params().model.orderData as CloseOrderData).trySetSize(positionSize)
    }

    /**
     * Copies only the account key (provider id and login), the position code and the instrument
     * symbol; every other PositionTO field is left unset here, so the editor model is built from
     * these identifiers alone.
     */
    private fun Position.toPositionTO(): PositionTO {
        return PositionTO().also { positionTO ->
            positionTO.setAccountKey(
                AccountKeyTO(
                    accountProviderId,
                    accountLogin,
                ),
            )
            positionTO.setCode(code)
            positionTO.setInstrument(
                InstrumentTO().also { instrumentTO ->
                    instrumentTO.setSymbol(instrument.symbol)
                },
            )
        }
    }
}
