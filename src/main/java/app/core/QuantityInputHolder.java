/*
 * Binds the order editor's quantity input to its EditorFieldModel. Typed text flows through a
 * QuantityTextWatcher into the bound item's trySetText, and model changes flow back through
 * onItemUpdated, onErrorChanged and onInstrumentChanged, each of which ignores items other than
 * the bound one. The watcher is attached in the constructor and removed in onDetach. Losing focus
 * posts a QuantityChangedEvent for the instrument symbol, and every focus change is reported to
 * the InputHintController.
 */
package app.core;

import android.content.Context;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.fenvetro.dxmarket.client.ui.order.AuroraTextInputView;
import com.fenvetro.pipestone.common.api.Decimal;

public class QuantityInputHolder extends OrderEditorViewHolder {
  
  
  public final InputHintController listener;
  
  public final OrderEditorDataHolder parent;
  
  public final TextView infoView;
  
  public final InputField quantityField;
  
  public final AuroraTextInputView quantityInput;
  
  public final TextWatcher textWatcher;
  
  public QuantityInputHolder(Context context, View itemView, OrderEditorListener listener, OrderEditorDataHolder parent, InputHintController inputListener) {
    super(context, itemView, listener, parent);
    this.parent = parent;
    this.listener = inputListener;
    this.quantityInput = (AuroraTextInputView)itemView.findViewById(ViewIds.quantity_input);
    this.infoView = this.quantityInput.getInfo();
    this.quantityField = new InputField("quantity", this.quantityInput.getValue(), this.infoView);
    // An empty field is seeded with a single space before the watcher is attached, so this write
    // does not reach the model.
    if (this.quantityField.getValueView().getText().length() == 0)
      this.quantityField.getValueView().setText(" "); 
    this.textWatcher = createTextWatcher(this.quantityField);
    this.quantityField.getValueView().addTextChangedListener(this.textWatcher);
    this.quantityField.getValueView().setOnFocusChangeListener((view, hasFocus) -> onFocusChanged(parent, inputListener, view, hasFocus));
  }
  
  public static EditorFieldModel getOwnerItem(QuantityInputHolder holder) {
    return holder.getBoundItem();
  }
  
  /**
   * Focus loss posts the event for the current order's instrument symbol name. The controller
   * receives the view while it is focused and null once focus leaves.
   */
  public static void onFocusChanged(OrderEditorDataHolder parent, InputHintController inputListener, View view, boolean hasFocus) {
    if (!hasFocus) {
      EventDispatcher.getInstance().post(new QuantityChangedEvent(parent.getOrderModel().getOrderEntry().getInstrument().getSymbol().getName()));
    } 
    View focusedView = null;
    if (hasFocus)
      focusedView = view; 
    inputListener.setFocusedView(focusedView);
  }
  
  @Override
  public void onItemUpdated(EditorFieldModel item) {
    // This is an identity check, not equals. Updates meant for other items are dropped.
    if (item != getBoundItem())
      return; 
    updateText(this.quantityField.getValueView(), item.getText(), item.isEditable(), this.textWatcher);
  }
  
  @Override
  public void onDetach() {
    this.quantityField.getValueView().removeTextChangedListener(this.textWatcher);
  }
  
  @Override
  public boolean onBackPressed() {
    // While the bound value has a validation error, the back press is consumed and the error is
    // shown instead.
    if (getBoundItem().getValidation().hasError()) {
      showErrorFor(this.quantityInput);
      return true;
    } 
    return super.onBackPressed();
  }
  
  @Override
  public final void onInstrumentChanged(EditorFieldModel item) {
    if (item != getBoundItem())
      return; 
    // The unit label and the keyboard type both depend on the instrument, so both are refreshed
    // when it changes.
    String text = this.parent.getOrderModel().getOrderEntry().getQuantitySettings().getUnitLabel();
    this.quantityInput.setInfo(text);
    this.quantityField.getValueView().setInputType(resolveInputType(item));
  }
  
  @Override
  public final void onErrorChanged(EditorFieldModel item) {
    if (item != getBoundItem())
      return; 
    String error = item.getValidation().getErrorText();
    this.quantityInput.setErrorState(item.getValidation().hasError());
    this.quantityInput.setErrorText(error);
    String message = item.getValidation().getTooltip();
    this.listener.showTooltip(this.quantityField.getValueView(), message);
  }
  
  public TextWatcher createTextWatcher(InputField dataHolder) {
    return new QuantityTextWatcher(dataHolder);
  }
  
  /**
   * For example, a step of 0.01 has scale 2 and gets decimal input, while a step of 1 or 5 gets
   * whole-number input.
   */
  public final int resolveInputType(EditorFieldModel item) {
    long quantityStep = Decimal.of(item.getQuantityStep());
    // 8194 is a decimal number input, 2 a whole number input
    if (Decimal.compare(quantityStep, 1L) != 0 && Decimal.scale(quantityStep) > 0)
      return 8194; 
    return 2;
  }
  
  /**
   * Watcher bound to this holder's current item. readValue shows the item's text, and writeValue
   * hands typed text to trySetText and reports whether it was accepted.
   */
  public class QuantityTextWatcher extends BoundTextWatcher {
    
    public QuantityTextWatcher(InputField field) {
      super(field);
    }
    
    @Override
    public String readValue(Object item) {
      return getValueAsText((EditorFieldModel) item);
    }
    
    @Override
    public boolean writeValue(Object item, String text) {
      return isValidValue((EditorFieldModel) item, text);
    }
    
    /**
     * The item is resolved through the outer holder on each call, so the watcher follows
     * rebinding.
     */
    @Override
    public EditorFieldModel getItem() {
      return QuantityInputHolder.getOwnerItem(QuantityInputHolder.this);
    }
    
    public boolean isValidValue(EditorFieldModel item, String text) {
      return item.trySetText(text);
    }
    
    public String getValueAsText(EditorFieldModel item) {
      return item.getText();
    }
  }
}
