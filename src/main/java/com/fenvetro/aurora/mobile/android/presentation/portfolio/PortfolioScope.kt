package com.fenvetro.aurora.mobile.android.presentation.portfolio

import app.core.AccountModelDataHolder
import app.core.ApiFactory
import app.core.HasAccountModelDataHolder
import app.core.HasClientModel
import app.core.HasContext
import app.core.HasPositionsObservables
import app.core.HasSelectedAccountModel
import app.core.UserPreferences
import com.fenvetro.dxmarket.client.transport.orders.PipestoneOrderDataObservables
import com.fenvetro.dxmarket.client.transport.positions.PipestonePositionsObservablesImpl
import com.fenvetro.dxmarket.client.transport.positions.PositionsClient

/**
 * clientModel, used by the properties below, comes from the hasClientModel delegate, so it is
 * available during construction.
 */
class PortfolioScope(initialData: InitialData) : HasClientModel by initialData.hasClientModel,
  HasSelectedAccountModel by initialData.hasSelectedAccountModel,
  HasContext by initialData.hasContext,
  HasPositionsObservables,
  HasAccountModelDataHolder {

  /**
   * Both sources are built from the same clientModel and apiFactory, once per scope.
   */
  override val positionsObservables: PositionsClient =
    PipestonePositionsObservablesImpl(clientModel, initialData.apiFactory)

  override val accountModelDataHolder: AccountModelDataHolder =
    PipestoneOrderDataObservables(clientModel, initialData.apiFactory)

  /**
   * Created on first access and then reused for this scope.
   */
  val model by lazy { PortfolioEvents() }

  data class InitialData(
    val hasClientModel: HasClientModel,
    val hasSelectedAccountModel: HasSelectedAccountModel,
    val hasContext: HasContext,
    val userPreferences: UserPreferences? = null,
    val apiFactory: ApiFactory
  )
}
