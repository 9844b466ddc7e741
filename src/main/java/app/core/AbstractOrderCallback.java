package app.core;

import com.fenvetro.mobile.dxplatform.api.editor.OrderIssueDetailsTO;
import com.fenvetro.mobile.dxplatform.api.quote.QuoteTO;
import com.fenvetro.pipestone.api.util.ErrorTO;

/**
 * Listener with empty defaults, so subclasses override only the callbacks they need. The defaults
 * still check that object arguments are not null.
 */
public abstract class AbstractOrderCallback implements OrderEditor.Listener {
    @Override
    public void onDismiss() {
    }

    @Override
    public void onError(ErrorTO errorTO) {
        NullChecks.checkParameter(errorTO, "error");
    }

    @Override
    public void onFailure(ErrorTO errorTO) {
        NullChecks.checkParameter(errorTO, "error");
    }

    @Override
    public void onHint(String str) {
        NullChecks.checkParameter(str, "hint");
    }

    @Override
    public void onIssueDetails(OrderIssueDetailsTO orderIssueDetailsTO) {
        NullChecks.checkParameter(orderIssueDetailsTO, "issueDetails");
    }

    @Override
    public void onQuantity(String str) {
        NullChecks.checkParameter(str, "quantity");
    }

    @Override
    public void onQuote(QuoteTO quoteTO) {
        NullChecks.checkParameter(quoteTO, "quote");
    }

    @Override
    public void onTimeout(long j) {
    }
}
