/*
 * View holder base for the order editor. It reads the order session through the shared data holder
 * and sends UI events to the dispatcher's post method. The result flows through toResponse, which
 * delegates to convertResponse, and then through bind, which delegates to onValidationDetails.
 * Subclasses override only those two hooks.
 */
package app.core;

import android.content.Context;
import android.view.View;

import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorResponse;
import com.fenvetro.mobile.dxplatform.api.editor.OrderValidationDetailsTO;

public abstract class OrderEditorBase extends BaseViewHolder {
    public final OrderEditorDataHolder coordinator;

    public OrderEditorBase(Context context, View view, OrderEditorListener listener, OrderEditorDataHolder coordinator) {
        super(context, view, listener);
        this.coordinator = coordinator;
    }

    public OrderContext getSession() {
        return this.coordinator.getOrderContext();
    }

    /** Where the holder's events go: the controller's event bus. */
    public UIEventReceiver getListener() {
        // The method reference evaluates getDispatcher() once, when getListener is called. Later
        // events go to that dispatcher, and a null dispatcher throws at that point.
        return getDispatcher()::post;
    }

    /** The part of the controller's data this holder takes, or null (toResponse under the editors' name). */
    public Object convertResponse(Object response) {
        return null;
    }

    /** Shows what convertResponse took. */
    public void onValidationDetails(Object validationDetails) {
    }

    @Override
    public Object toResponse(Object result) {
        return convertResponse(result);
    }

    @Override
    public void bind(Object result) {
        onValidationDetails(result);
    }

    /**
     * Anything that is not an OrderEditorResponse, including null, yields null. Otherwise a
     * visitor walks the response and returns what it collected.
     */
    public OrderValidationDetailsTO parseValidationDetails(Object result) {
        if (result instanceof OrderEditorResponse) {
            ValidationDetailsVisitor details = new ValidationDetailsVisitor();
            ((OrderEditorResponse) result).accept(details);
            return details.getResult();
        }
        return null;
    }
}
