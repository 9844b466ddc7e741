/*
 * Gives OneClickOrderTradingModel listeners a base with empty handlers, so subclasses override
 * only the events they need. The handlers that take an object still check it through NullChecks,
 * so a null error, hint, quote, quantity or issue throws even when a subclass calls super.
 * onLoadingStarted and onMinIncrementChanged do nothing at all.
 */
package app.core;

import com.fenvetro.mobile.dxplatform.api.editor.OrderIssueDetailsTO;
import com.fenvetro.mobile.dxplatform.api.quote.QuoteTO;
import com.fenvetro.pipestone.api.util.ErrorTO;

public abstract class AbstractOrderCallback implements OneClickOrderTradingModel.Listener {
    @Override
    public void onLoadingStarted() {
    }

    @Override
    public void onQuantityError(ErrorTO errorTO) {
        NullChecks.checkParameter(errorTO, "error");
    }

    @Override
    public void onModelError(ErrorTO errorTO) {
        NullChecks.checkParameter(errorTO, "error");
    }

    @Override
    public void onQuantityHintChanged(String str) {
        NullChecks.checkParameter(str, "hint");
    }

    @Override
    public void onOrderIssueReceived(OrderIssueDetailsTO orderIssueDetailsTO) {
        NullChecks.checkParameter(orderIssueDetailsTO, "issueDetails");
    }

    @Override
    public void onDefaultValueReceived(String str) {
        NullChecks.checkParameter(str, "quantity");
    }

    @Override
    public void onQuoteReceived(QuoteTO quoteTO) {
        NullChecks.checkParameter(quoteTO, "quote");
    }

    @Override
    public void onMinIncrementChanged(long j) {
    }
}
