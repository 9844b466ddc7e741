/*
 * Closes a position on the selected account and reports the outcome as a CloseResult.
 * closePosition takes the first selected account that passes filterPresent. It builds a close
 * request keyed by that account and the position code, and sends it through a performer fetched
 * from the feed client. It then maps each non-pending result. toErrorResult turns an ErrorTO equal
 * to EMPTY into Success, and any other into a Failure whose text comes from the error-string
 * source.
 */
package com.fenvetro.dxmarket.client.transport.positions

import app.core.SelectedAccountModel
import app.core.ErrorStringSource
import app.core.HasFeeds
import io.reactivex.Observable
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
    private val accountModel: SelectedAccountModel,
    private val errorStringProvider: ErrorStringSource,
) : PositionsActions {

    /**
     * Because of take(1), the request is sent once, for the first present account. A later account
     * change does not resend it, and if no account ever passes the filter nothing is emitted. Any
     * result other than Ready or Failed becomes Unknown.
     */
    override fun closePosition(positionSymbol: String, positionCode: String): Observable<PositionsActions.CloseResult> {
        return accountModel
            .observeSelectedAccount()
            .filterPresent()
            .take(1)
            .flatMap { account ->
                val performer = client.getPerformer<ClosePositionRequestTO, ClosePositionResponseTO>(ClosePositionActionProvider.ACTION)
                // The position is named by its code; quantity 0 closes all of it. A lost request
                // maps to a generic close error, an answer to its error (none: success).
                performer.performAsObservable(ClosePositionRequestTO(
                    account.run { AccountKeyTO(keyId, keyCode) },
                    0,
                    0
                ).apply { setPositionCode(positionCode) }).filter { it !is PerformResult.Pending }.map { result ->
                    when (result) {
                        is PerformResult.Ready -> result.response()
                            .error
                            .toErrorResult()
                        is PerformResult.Failed -> (result.error as? ErrorTO)?.takeIf { it != ErrorTO.EMPTY }
                            ?.toErrorResult()
                            ?: PositionsActions.CloseResult.Failure(StringContainer(StringRes.close_position_error))
                        else -> PositionsActions.CloseResult.Unknown
                    }
                }
            }
    }

    /**
     * Failure text is whatever errorStringProvider resolves for this error. On the Failed path
     * EMPTY is screened out before this is called, so there an empty error gives the generic close
     * message, not Success.
     */
    private fun ErrorTO.toErrorResult(): PositionsActions.CloseResult = when (this) {
        // An empty ErrorTO means the position was closed, so no error string is looked up for it.
        ErrorTO.EMPTY -> PositionsActions.CloseResult.Success
        else -> PositionsActions.CloseResult.Failure(StringContainer(errorStringProvider.resolve(this)))
    }
}
