package app.core;

import android.content.Context;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.fenvetro.dxmarket.client.ui.order.AuroraTextInputView;
import com.fenvetro.dxmarket.client.ui.order.editor.OrderEditorViewController;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorResponse;
import com.fenvetro.mobile.dxplatform.api.editor.validation.OrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.ProtectedOrderValidationParamsTO;
import com.fenvetro.pipestone.common.api.Decimal;

/**
 * Base of the order form's view holders. Each server model of the editor feed is applied to the
 * entry of the order context (the holder's model) and then handed to the holder's hooks; the entries
 * tell of their own changes through the context's notifier. A confirm that failed validation asks
 * the holder to focus its first field in error.
 */
public abstract class OrderEditorViewHolder extends OrderEditorBase {

    /** The model a holder of the order form shows: the entry of the order context. */
    public interface EditorModel {
    }

    /** An order the form's metrics show: its value and its price's distance from the quote. */
    public interface Order extends EditorModel {
        long getAmount();

        long getValue();
    }

    private final QuantityFieldModel quantityModel;

    public OrderEditorViewHolder(Context context, View view, OrderEditorListener listener, OrderEditorDataHolder dataHolder) {
        super(context, view, listener, dataHolder);
        this.quantityModel = new QuantityFieldModel(dataHolder.getOrderContext());
    }

    /** The entry the order context edits, or null before a type was chosen. */
    public Order getModel() {
        OrderState entry = getSession().getCurrentEntry();
        return entry instanceof Order ? (Order) entry : null;
    }

    public Order currentOrder() {
        return getModel();
    }

    public OrderEditorDataHolder getOrderEditorDataHolder() {
        return coordinator;
    }

    public OrderEditorDataHolder dataHolder() {
        return coordinator;
    }

    public OrderEditorDataHolder getDataHolder() {
        return coordinator;
    }

    /** What the editor works on; its state is the server data of the connection, by feed request. */
    public OrderEditorDataHolder getStore() {
        return coordinator;
    }

    public EditorAccountHolder getAccountHolder() {
        return new EditorAccountHolder(coordinator.getAccountHolder());
    }

    /** The field the quantity holder is bound to: the context's quantity. */
    public EditorFieldModel getBoundItem() {
        return quantityModel;
    }

    public String getString(int resId, Object... args) {
        return getContext().getString(resId, args);
    }

    @Override
    public Object toResponse(Object result) {
        return result instanceof OrderEditorResponse || result == OrderEditorViewController.VALIDATION_FAILED_SIGNAL ? result : null;
    }

    @Override
    public void bind(Object result) {
        if (!(result instanceof OrderEditorResponse)) {
            requestFocusOnError();
            return;
        }
        OrderEditorResponse response = (OrderEditorResponse) result;
        OrderContext context = getSession();
        Order model = getModel();
        if (model instanceof BaseOrderEntry) {
            BaseOrderEntry entry = (BaseOrderEntry) model;
            // A protected entry takes only protected params: a position's close params carry none.
            OrderValidationParamsTO params = response.getValidationDetails().getValidationParams();
            if (!(entry instanceof ProtectedOrderEntry) || params instanceof ProtectedOrderValidationParamsTO) {
                entry.applyValidationParams(params);
            }
            entry.applyValidationDetails(response.getValidationDetails());
        }
        if (model instanceof ProtectedOrderEntry) {
            // The attached orders' checks against the params just taken.
            onErrorStateSet(((ProtectedOrderEntry) model).getStopAttach());
            onErrorStateSet(((ProtectedOrderEntry) model).getLimitAttach());
        }
        onBind(context);
        onOrderChanged(context);
        if (model != null) {
            onOrderChanged(new OrderEditorState(context));
        }
        if (model != null) {
            updateSummary(model);
            updatePips(model);
        }
    }

    /** Sets [text] with [watcher] off, so that what the model gives is not written back to it. */
    public void updateText(TextView view, String text, boolean editable, TextWatcher watcher) {
        view.removeTextChangedListener(watcher);
        if (!view.getText().toString().equals(text)) {
            view.setText(text);
        }
        view.setEnabled(editable);
        view.addTextChangedListener(watcher);
    }

    /** Shows a decimal [value] (none for zero) unless the text already reads so. */
    public void bindInput(TextView view, long value, boolean enabled, FieldTextWatcher watcher) {
        String shown = view.getText().toString().trim();
        boolean same = value == 0 ? shown.isEmpty() : parse(shown) != null && Decimal.compare(parse(shown), value) == 0;
        updateText(view, same ? view.getText().toString() : value == 0 ? "" : Decimal.format(value), enabled, watcher);
    }

    private static Long parse(String text) {
        try {
            return Decimal.encode(Double.parseDouble(text));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public void focusInput(AuroraTextInputView input) {
        input.getValue().requestFocus();
    }

    public void showErrorFor(AuroraTextInputView input) {
        input.setErrorState(true);
        focusInput(input);
    }

    // The hooks: each holder takes those it shows.

    public void onBind(OrderContext orderContext) {
    }

    public void onOrderChanged(OrderContext orderContext) {
    }

    public void onOrderChanged(OrderEditorState state) {
    }

    public void updateSummary(Order order) {
    }

    public void updatePips(Order order) {
    }

    public void onModelStatusChanged(BaseOrderEntry entry) {
    }

    public void onFieldUpdated(AttachOrderEntry entry) {
    }

    public void onErrorChanged(AttachOrderEntry entry) {
    }

    public void onErrorChanged(EditorFieldModel item) {
    }

    public void onOffsetErrorChanged(AttachOrderEntry entry) {
    }

    public void onErrorStateSet(BaseOrderEntry entry) {
    }

    public void onStopAttachChanged(StopAttachOrder stopAttachOrder) {
    }

    public void updateIcons(AttachOrderEntry entry) {
    }

    public void updateStopLossState(ProtectedOrderEntry entry) {
    }

    public void updateTakeProfitState(ProtectedOrderEntry entry) {
    }

    public void onItemUpdated(EditorFieldModel item) {
    }

    public void onInstrumentChanged(EditorFieldModel item) {
    }

    public void onDetach() {
    }

    /** The editor shows [orderContext] for the first time. */
    public void firstUpdate(OrderContext orderContext) {
    }

    public void onMarginDataUpdated(com.fenvetro.dxmarket.client.model.order.base.MarginOrderData data) {
    }

    /** The holder is done with: it lets go of what it follows. */
    public void onDispose() {
    }

    public boolean onBackPressed() {
        return false;
    }

    /** True when a field in error took the focus. */
    public boolean requestFocusOnError() {
        return false;
    }

    public void enableControls() {
    }

    public void disableControls() {
    }
}
