package app.core;

import com.fenvetro.mobile.dxplatform.api.editor.OrderIssueDetailsTO;
import com.fenvetro.mobile.dxplatform.api.editor.OrderValidationDetailsTO;
import com.fenvetro.pipestone.api.util.ErrorTO;

/** The parts of an order editor response, as OrderEditorResponse.accept hands them on. */
public interface OrderResponseHandler {
    void onError(ErrorTO error);

    void onValidationDetails(OrderValidationDetailsTO result);

    void onIssueDetails(OrderIssueDetailsTO result);
}
