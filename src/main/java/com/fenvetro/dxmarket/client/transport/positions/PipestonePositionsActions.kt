package com.fenvetro.dxmarket.client.transport.positions

import app.core.AccountProvider
import app.core.ErrorStringSource
import app.core.HasFeeds
import app.core.Observable
import app.core.StringRes
import com.fenvetro.aurora.mobile.android.presentation.utils.containers.StringContainer
import com.fenvetro.dxmarket.client.extensions.PerformResult
import com.fenvetro.dxmarket.client.extensions.filterPresent
import com.fenvetro.dxmarket.client.extensions.performAsObservable
import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO
import com.fenvetro.mobile.dxplatform.api.position.ClosePositionActionProvider
import com.fenvetro.mobile.dxplatform.api.position.ClosePositionRequestTO
import com.fenvetro.mobile.dxplatform.api.position.ClosePositionResponseTO
import com.fenvetro.pipestone.api.util.ErrorTO

class PipestonePositionsActions(
    private val client: HasFeeds,
    private val accountModel: AccountProvider,
    private val errorStringProvider: ErrorStringSource,
) : PositionsActions {

    override fun closePosition(positionSymbol: String, positionCode: String): Observable<PositionsActions.CloseResult> {
        // Only the first present account is used, so a later account switch never resends the
        // close; if no account is ever present, no request is sent and nothing is emitted.
        return accountModel
            .account()
            .filterPresent()
            .take(1)
            .flatMap { account ->
                val performer = client.getPerformer(ClosePositionActionProvider.ACTION)
                // Unavailable maps to a generic close error; a rejection must carry a
                // ClosePositionResponseTO, or the cast throws.
                performer.performAsObservable(ClosePositionRequestTO(
                    account.run { AccountKeyTO(keyId, keyCode) },
                    positionSymbol,
                    positionCode
                )).map { result ->
                    when (result) {
                        is PerformResult.Success -> PositionsActions.CloseResult.Success
                        is PerformResult.Unavailable -> PositionsActions.CloseResult.Failure(
                            StringContainer(StringRes.close_position_error)
                        )
                        is PerformResult.Rejected -> (result.error as ClosePositionResponseTO)
                            .errorTO
                            .toErrorResult()
                    }
                }
            }
    }

    private fun ErrorTO.toErrorResult(): PositionsActions.CloseResult = when (this) {
        // An empty ErrorTO becomes Unknown instead of a Failure, so no error string is looked up
        // for it.
        ErrorTO.EMPTY -> PositionsActions.CloseResult.Unknown
        else -> PositionsActions.CloseResult.Failure(StringContainer(errorStringProvider.errorString(this)))
    }
}
