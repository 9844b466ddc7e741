/*
 * Bundles what one net position details screen needs: client, context and position observables are
 * forwarded from InitialData by interface delegation, while the data holders and the model are
 * built lazily on first access.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.position.net.details

import com.fenvetro.dxmarket.client.util.AccountModelDataHolder
import app.core.DxMarketAppComponent
import app.core.HasClient
import app.core.HasContext
import app.core.HasPositionsObservables
import app.core.NetPositionsDataHolder

internal class NetPositionDetailsFlowScope(
    private val initialData: InitialData,
    private val positionIndex: Int,
    private val code: String,
    private val instrumentSymbol: String,
) : HasClient by initialData.hasClient,
    HasContext by initialData.hasContext,
    HasPositionsObservables by initialData.hasPositionsObservables {

    /**
     * Unsynchronized lazy, so first access should come from one thread; the cast fails if
     * context() is not a DxMarketAppComponent.
     */
    val accountModelDataHolder: AccountModelDataHolder by lazy(LazyThreadSafetyMode.NONE) {
        AccountModelDataHolder(context() as DxMarketAppComponent)
    }

    val netPositionsDataHolder: NetPositionsDataHolder by lazy(LazyThreadSafetyMode.NONE) {
        NetPositionsDataHolder(context() as DxMarketAppComponent)
    }

    /**
     * Default lazy is synchronized, so the model is built once even under concurrent access.
     */
    val model: NetPositionDetailsFlow by lazy {
        NetPositionDetailsFlowModelImpl(
            positionIndex,
            code,
            instrumentSymbol,
            positionsClient,
        )
    }

    data class InitialData(
        val hasClient: HasClient,
        val hasContext: HasContext,
        val hasPositionsObservables: HasPositionsObservables,
    )
}
