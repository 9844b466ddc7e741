package com.fenvetro.aurora.mobile.android.presentation.portfolio

import app.core.ApiFactory
import app.core.DxMarketAppComponent
import app.core.HasClient
import app.core.HasAccountModelDataHolder
import app.core.HasClientModel
import app.core.HasContext
import app.core.HasFeeds
import app.core.HasPositionsObservables
import app.core.HasSelectedAccountModel
import app.core.UserPreferences
import com.fenvetro.dxmarket.client.transport.positions.PipestonePositionsObservablesImpl
import com.fenvetro.dxmarket.client.transport.positions.PositionsClient
import com.fenvetro.dxmarket.client.util.AccountModelDataHolder

/**
 * The client model (c()), used by the properties below, comes from the hasClientModel delegate, so
 * it is available during construction.
 */
class PortfolioScope(initialData: InitialData) : HasClientModel by initialData.hasClientModel,
  HasSelectedAccountModel by initialData.hasSelectedAccountModel,
  HasContext by initialData.hasContext,
  HasClient,
  HasPositionsObservables,
  HasAccountModelDataHolder {

  /**
   * Built once per scope: the positions from the client model and apiFactory, the accounts from
   * the app's connection.
   */
  override val positionsObservables: PositionsClient =
    PipestonePositionsObservablesImpl(c().b(), initialData.apiFactory)

  override val accountModelDataHolder: AccountModelDataHolder =
    AccountModelDataHolder(context() as DxMarketAppComponent)

  /** The detail flows reach the session's feeds through this scope. */
  override fun getClient(): HasFeeds = c().b()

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
