/*
 * Binds the stop-loss and take-profit part of an order editor to its model, which every method
 * reads as a ProtectedOrderEntry by casting getModel(). Stop loss follows the entry's stop attach
 * and take profit follows its limit attach. Each side has a switch, a price input and an offset
 * input, with a text watcher per input that looks up its attach on use. The overridden model
 * callbacks copy enabled state, errors, messages and icons into the views. Focus loss and toggles
 * post analytics events on EventBus in the CREATE and MODIFY_POSITION modes.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.fenvetro.aurora.mobile.android.repos.account.model.CashType;
import com.fenvetro.dxmarket.client.ui.misc.ExpandableLayout;
import com.fenvetro.dxmarket.client.ui.order.AuroraTextInputView;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum;

import app.core.EventBus;

public class OrderFormPanel extends OrderEditorViewHolder implements ExpandableLayout.AnimationCallback {
    /**
     * Receives the currently focused input, or null on focus loss, and the validation messages
     * shown beside inputs.
     */
    public final OrderFieldListener listener;
    public final ModelField stopLossModelField;
    public final FieldTextWatcher stopLossWatcher;
    public final ModelField stopLossOffsetModelField;
    public final FieldTextWatcher stopLossOffsetWatcher;
    public final ModelField takeProfitModelField;
    public final FieldTextWatcher takeProfitWatcher;
    public final ModelField takeProfitOffsetModelField;
    public final FieldTextWatcher takeProfitOffsetWatcher;
    /**
     * Parent view of the whole protection section; setSectionVisible shows or removes it as one
     * unit.
     */
    public final View sectionView;
    public final ExpandableLayout stopLossLayout;
    public final ExpandableLayout takeProfitLayout;
    /**
     * Marker placed at the end of one info view per attach, chosen by updateIcons from the
     * attach's input mode; it is loaded once in the constructor.
     */
    public final Drawable errorIcon;
    /**
     * Last validation message pushed to the listener for each input; each stays null until one of
     * the handlers below records a message for that input.
     */
    public String stopLossError = null;
    public String stopLossOffsetError = null;
    public String takeProfitError = null;
    public String takeProfitOffsetError = null;
    public final AuroraTextInputView takeProfitInput;
    public final AuroraTextInputView takeProfitOffsetInput;
    public final AuroraTextInputView stopLossInput;
    public final AuroraTextInputView stopLossOffsetInput;
    public final SwitchCompat takeProfitSwitch;
    public final SwitchCompat stopLossSwitch;

    /**
     * Looks up every view of the section from the passed view, wires focus, text and switch
     * listeners, and loads the marker drawable. Each id must exist in that view, or findViewById
     * returns null and the calls on it fail.
     */
    public OrderFormPanel(Context context, View view, OrderEditorListener editorListener,
            final OrderEditorDataHolder dataHolder, final OrderFieldListener listener) {
        super(context, view, editorListener, dataHolder);
        this.listener = listener;
        this.sectionView = view.findViewById(ViewIds.protection_section);
        // The section starts hidden until onOrderChanged decides. This runs before the other
        // lookups because it needs only sectionView, which is assigned on the line above.
        setSectionVisible(false);
        this.stopLossLayout = (ExpandableLayout) view.findViewById(ViewIds.stop_loss_layout);
        this.takeProfitLayout = (ExpandableLayout) view.findViewById(ViewIds.take_profit_layout);
        this.takeProfitInput = (AuroraTextInputView) view.findViewById(ViewIds.take_profit_input);
        this.takeProfitOffsetInput = (AuroraTextInputView) view.findViewById(ViewIds.take_profit_offset_input);
        this.stopLossInput = (AuroraTextInputView) view.findViewById(ViewIds.stop_loss_input);
        this.stopLossOffsetInput = (AuroraTextInputView) view.findViewById(ViewIds.stop_loss_offset_input);
        // Both expandable layouts share the default listener and report animation events back to
        // this panel.
        ExpandableLayout.Listener defaultListener = ExpandableLayout.DEFAULT_LISTENER;
        this.stopLossLayout.setListener(defaultListener);
        this.takeProfitLayout.setListener(defaultListener);
        this.stopLossLayout.setAnimationCallback(this);
        this.takeProfitLayout.setAnimationCallback(this);
        // Each value view sends focus changes to a static handler, passing the holder and listener
        // captured from the constructor arguments rather than from fields.
        this.stopLossInput.getValue().setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public final void onFocusChange(View view2, boolean z) {
                OrderFormPanel.onStopLossFocusChange(dataHolder, listener, view2, z);
            }
        });
        this.stopLossOffsetInput.getValue().setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public final void onFocusChange(View view2, boolean z) {
                OrderFormPanel.onStopLossOffsetFocusChange(dataHolder, listener, view2, z);
            }
        });
        this.takeProfitInput.getValue().setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public final void onFocusChange(View view2, boolean z) {
                OrderFormPanel.onTakeProfitFocusChange(dataHolder, listener, view2, z);
            }
        });
        this.takeProfitOffsetInput.getValue().setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public final void onFocusChange(View view2, boolean z) {
                OrderFormPanel.onTakeProfitOffsetFocusChange(dataHolder, listener, view2, z);
            }
        });
        this.errorIcon = ContextCompat.getDrawable(context, ResourceIds2.ic_active_field);
        // The four blocks below follow one pattern: create the named ModelField over the input's
        // value and info views, set a single-space text, then attach the watcher.
        ModelField takeProfitField = new ModelField("takeProfit", this.takeProfitInput.getValue(), this.takeProfitInput.getInfo());
        this.takeProfitModelField = takeProfitField;
        // The text is set before the watcher is added, so this starting text is not reported to
        // the watcher.
        takeProfitField.getValueView().setText(" ");
        TextView takeProfitView = takeProfitField.getValueView();
        // The attach is fetched from the current model on every call instead of being captured
        // here, so the watcher follows a model that changes after construction. Take profit maps
        // to the limit attach.
        PriceTextWatcher takeProfitTextWatcher = new PriceTextWatcher(takeProfitField) {
            @Override
            public AttachOrderEntry getAttachOrder() {
                return ((ProtectedOrderEntry) getTakeProfitModel(OrderFormPanel.this)).getLimitAttach();
            }
        };
        this.takeProfitWatcher = takeProfitTextWatcher;
        takeProfitView.addTextChangedListener(takeProfitTextWatcher);
        ModelField stopLossField = new ModelField("stopLoss", this.stopLossInput.getValue(), this.stopLossInput.getInfo());
        this.stopLossModelField = stopLossField;
        stopLossField.getValueView().setText(" ");
        TextView stopLossView = stopLossField.getValueView();
        // Stop loss maps to the stop attach of the current model.
        PriceTextWatcher stopLossTextWatcher = new PriceTextWatcher(stopLossField) {
            @Override
            public AttachOrderEntry getAttachOrder() {
                return ((ProtectedOrderEntry) getStopLossModel(OrderFormPanel.this)).getStopAttach();
            }
        };
        this.stopLossWatcher = stopLossTextWatcher;
        stopLossView.addTextChangedListener(stopLossTextWatcher);
        ModelField stopLossOffsetField = new ModelField("stopLossOffset", this.stopLossOffsetInput.getValue(), this.stopLossOffsetInput.getInfo());
        this.stopLossOffsetModelField = stopLossOffsetField;
        stopLossOffsetField.getValueView().setText(" ");
        TextView stopLossOffsetView = stopLossOffsetField.getValueView();
        // Offset inputs use OffsetTextWatcher over the same attach as their price input.
        OffsetTextWatcher stopLossOffsetTextWatcher = new OffsetTextWatcher(stopLossOffsetField) {
            @Override
            public AttachOrderEntry getAttachOrder() {
                return ((ProtectedOrderEntry) getStopLossOffsetModel(OrderFormPanel.this)).getStopAttach();
            }
        };
        this.stopLossOffsetWatcher = stopLossOffsetTextWatcher;
        stopLossOffsetView.addTextChangedListener(stopLossOffsetTextWatcher);
        ModelField takeProfitOffsetField = new ModelField("takeProfitOffset", this.takeProfitOffsetInput.getValue(), this.takeProfitOffsetInput.getInfo());
        this.takeProfitOffsetModelField = takeProfitOffsetField;
        takeProfitOffsetField.getValueView().setText(" ");
        TextView takeProfitOffsetView = takeProfitOffsetField.getValueView();
        OffsetTextWatcher takeProfitOffsetTextWatcher = new OffsetTextWatcher(takeProfitOffsetField) {
            @Override
            public AttachOrderEntry getAttachOrder() {
                return ((ProtectedOrderEntry) getTakeProfitOffsetModel(OrderFormPanel.this)).getLimitAttach();
            }
        };
        this.takeProfitOffsetWatcher = takeProfitOffsetTextWatcher;
        takeProfitOffsetView.addTextChangedListener(takeProfitOffsetTextWatcher);
        // Each switch forwards its new state to an instance handler, together with the captured
        // listener and holder.
        SwitchCompat switchCompat = (SwitchCompat) view.findViewById(ViewIds.take_profit_switch);
        this.takeProfitSwitch = switchCompat;
        switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                OrderFormPanel.this.onTakeProfitSwitchChanged(listener, dataHolder, compoundButton, z);
            }
        });
        SwitchCompat switchCompat2 = (SwitchCompat) view.findViewById(ViewIds.stop_loss_switch);
        this.stopLossSwitch = switchCompat2;
        switchCompat2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                OrderFormPanel.this.onStopLossSwitchChanged(listener, dataHolder, compoundButton, z);
            }
        });
    }

    /**
     * All four helpers return the same getModel() result; the anonymous watchers call them to
     * reach the panel's current model.
     */
    public static EditorModel getTakeProfitModel(OrderFormPanel orderFormPanel) {
        return orderFormPanel.getModel();
    }

    public static EditorModel getStopLossModel(OrderFormPanel orderFormPanel) {
        return orderFormPanel.getModel();
    }

    public static EditorModel getStopLossOffsetModel(OrderFormPanel orderFormPanel) {
        return orderFormPanel.getModel();
    }

    public static EditorModel getTakeProfitOffsetModel(OrderFormPanel orderFormPanel) {
        return orderFormPanel.getModel();
    }

    /**
     * Only entry type B counts, and isSectionVisible hides the section for it.
     */
    public final boolean isSpecialOrderType(OrderEntryTypeEnum orderEntryTypeEnum) {
        return orderEntryTypeEnum.equals(OrderEntryTypeEnum.B);
    }

    /**
     * On focus loss (z false), this posts a stop-loss focus-lost event: CREATE sends the symbol
     * name, MODIFY_POSITION adds the position code, and any other mode posts nothing. In every
     * case the listener then gets the view on focus gain, or null on loss.
     */
    public static void onStopLossFocusChange(OrderEditorDataHolder orderEditorDataHolder, OrderFieldListener fieldListener, View view, boolean z) {
        if (!z) {
            switch (orderEditorDataHolder.getMode()) {
                case CREATE:
                    EventBus.get().post(new OrderStopLossFocusLostEvent(orderEditorDataHolder.getOrderData().getInstrument().getData().getSymbol().getName()));
                    break;
                case MODIFY_POSITION:
                    EventBus.get().post(new PositionStopLossFocusLostEvent(orderEditorDataHolder.getOrderData().getInstrument().getData().getSymbol().getName(), orderEditorDataHolder.getOrderData().getPosition().getCode()));
                    break;
            }
        }
        fieldListener.onFocusedViewChanged(!z ? null : view);
    }

    /**
     * Same flow as onStopLossFocusChange, posting the stop-loss offset events.
     */
    public static void onStopLossOffsetFocusChange(OrderEditorDataHolder orderEditorDataHolder, OrderFieldListener fieldListener, View view, boolean z) {
        if (!z) {
            switch (orderEditorDataHolder.getMode()) {
                case CREATE:
                    EventBus.get().post(new OrderStopLossOffsetFocusLostEvent(orderEditorDataHolder.getOrderData().getInstrument().getData().getSymbol().getName()));
                    break;
                case MODIFY_POSITION:
                    EventBus.get().post(new PositionStopLossOffsetFocusLostEvent(orderEditorDataHolder.getOrderData().getInstrument().getData().getSymbol().getName(), orderEditorDataHolder.getOrderData().getPosition().getCode()));
                    break;
            }
        }
        fieldListener.onFocusedViewChanged(!z ? null : view);
    }

    /**
     * Same flow as onStopLossFocusChange, posting the take-profit events.
     */
    public static void onTakeProfitFocusChange(OrderEditorDataHolder orderEditorDataHolder, OrderFieldListener fieldListener, View view, boolean z) {
        if (!z) {
            switch (orderEditorDataHolder.getMode()) {
                case CREATE:
                    EventBus.get().post(new OrderTakeProfitFocusLostEvent(orderEditorDataHolder.getOrderData().getInstrument().getData().getSymbol().getName()));
                    break;
                case MODIFY_POSITION:
                    EventBus.get().post(new PositionTakeProfitFocusLostEvent(orderEditorDataHolder.getOrderData().getInstrument().getData().getSymbol().getName(), orderEditorDataHolder.getOrderData().getPosition().getCode()));
                    break;
            }
        }
        fieldListener.onFocusedViewChanged(!z ? null : view);
    }

    /**
     * Same flow as onStopLossFocusChange, posting the take-profit offset events.
     */
    public static void onTakeProfitOffsetFocusChange(OrderEditorDataHolder orderEditorDataHolder, OrderFieldListener fieldListener, View view, boolean z) {
        if (!z) {
            switch (orderEditorDataHolder.getMode()) {
                case CREATE:
                    EventBus.get().post(new OrderTakeProfitOffsetFocusLostEvent(orderEditorDataHolder.getOrderData().getInstrument().getData().getSymbol().getName()));
                    break;
                case MODIFY_POSITION:
                    EventBus.get().post(new PositionTakeProfitOffsetFocusLostEvent(orderEditorDataHolder.getOrderData().getInstrument().getData().getSymbol().getName(), orderEditorDataHolder.getOrderData().getPosition().getCode()));
                    break;
            }
        }
        fieldListener.onFocusedViewChanged(!z ? null : view);
    }

    /**
     * The user's choice is stored on the model before anything is refreshed, so
     * updateTakeProfitState reads it back through isLimitAttachEnabled. If that state differs from
     * z, setChecked inside updateTakeProfitState runs this handler again with the model's value,
     * because CompoundButton notifies its listener only on a change.
     */
    private void onTakeProfitSwitchChanged(OrderFieldListener fieldListener, OrderEditorDataHolder orderEditorDataHolder, CompoundButton compoundButton, boolean z) {
        ((ProtectedOrderEntry) getModel()).setLimitAttachEnabledByUser(z);
        this.takeProfitLayout.updateExpansion();
        updateTakeProfitState((ProtectedOrderEntry) getModel());
        // Turning the switch on shows the limit attach's current price and offset validation,
        // records both messages and passes them to the listener. Turning it off only clears the
        // two error flags, leaving error texts and recorded messages as they were.
        if (z) {
            this.takeProfitInput.setErrorState(((ProtectedOrderEntry) getModel()).getLimitAttach().getPriceValidation().hasError());
            this.takeProfitInput.setErrorText(((ProtectedOrderEntry) getModel()).getLimitAttach().getPriceValidation().getErrorText());
            String priceMessage = ((ProtectedOrderEntry) getModel()).getLimitAttach().getPriceValidation().getMessage();
            this.takeProfitError = priceMessage;
            fieldListener.showFieldMessage(this.takeProfitInput.getValue(), priceMessage);
            this.takeProfitOffsetInput.setErrorState(((ProtectedOrderEntry) getModel()).getLimitAttach().getOffsetValidation().hasError());
            this.takeProfitOffsetInput.setErrorText(((ProtectedOrderEntry) getModel()).getLimitAttach().getOffsetValidation().getErrorText());
            String offsetMessage = ((ProtectedOrderEntry) getModel()).getLimitAttach().getOffsetValidation().getMessage();
            this.takeProfitOffsetError = offsetMessage;
            fieldListener.showFieldMessage(this.takeProfitOffsetInput.getValue(), offsetMessage);
        } else {
            this.takeProfitInput.setErrorState(false);
            this.takeProfitOffsetInput.setErrorState(false);
        }
        // The event carries the new switch state; modes other than CREATE and MODIFY_POSITION post
        // nothing.
        switch (orderEditorDataHolder.getMode()) {
            case CREATE:
                EventBus.get().post(new OrderTakeProfitToggledEvent(orderEditorDataHolder.getOrderData().getInstrument().getData().getSymbol().getName(), z));
                break;
            case MODIFY_POSITION:
                EventBus.get().post(new PositionTakeProfitToggledEvent(orderEditorDataHolder.getOrderData().getInstrument().getData().getSymbol().getName(), orderEditorDataHolder.getOrderData().getPosition().getCode(), z));
                break;
        }
    }

    /**
     * Mirror of onTakeProfitSwitchChanged for the stop attach, the stop-loss inputs and the
     * stop-loss events.
     */
    private void onStopLossSwitchChanged(OrderFieldListener fieldListener, OrderEditorDataHolder orderEditorDataHolder, CompoundButton compoundButton, boolean z) {
        ((ProtectedOrderEntry) getModel()).setStopAttachEnabledByUser(z);
        this.stopLossLayout.updateExpansion();
        updateStopLossState((ProtectedOrderEntry) getModel());
        if (z) {
            this.stopLossInput.setErrorState(((ProtectedOrderEntry) getModel()).getStopAttach().getPriceValidation().hasError());
            this.stopLossInput.setErrorText(((ProtectedOrderEntry) getModel()).getStopAttach().getPriceValidation().getErrorText());
            String priceMessage = ((ProtectedOrderEntry) getModel()).getStopAttach().getPriceValidation().getMessage();
            this.stopLossError = priceMessage;
            fieldListener.showFieldMessage(this.stopLossInput.getValue(), priceMessage);
            this.stopLossOffsetInput.setErrorState(((ProtectedOrderEntry) getModel()).getStopAttach().getOffsetValidation().hasError());
            this.stopLossOffsetInput.setErrorText(((ProtectedOrderEntry) getModel()).getStopAttach().getOffsetValidation().getErrorText());
            String offsetMessage = ((ProtectedOrderEntry) getModel()).getStopAttach().getOffsetValidation().getMessage();
            this.stopLossOffsetError = offsetMessage;
            fieldListener.showFieldMessage(this.stopLossOffsetInput.getValue(), offsetMessage);
        } else {
            this.stopLossInput.setErrorState(false);
            this.stopLossOffsetInput.setErrorState(false);
        }
        switch (orderEditorDataHolder.getMode()) {
            case CREATE:
                EventBus.get().post(new OrderStopLossToggledEvent(orderEditorDataHolder.getOrderData().getInstrument().getData().getSymbol().getName(), z));
                break;
            case MODIFY_POSITION:
                EventBus.get().post(new PositionStopLossToggledEvent(orderEditorDataHolder.getOrderData().getInstrument().getData().getSymbol().getName(), orderEditorDataHolder.getOrderData().getPosition().getCode(), z));
                break;
        }
    }

    /**
     * True when the account's cash type is CASH; isSectionVisible returns false for such accounts.
     */
    public final boolean isCashAccount() {
        return getAccountHolder().getAccount().getDetails().getCashType().equals(CashType.CASH);
    }

    /**
     * The section is visible unless the entry type is B, the account is a cash account, or the
     * entry can neither be modified nor submitted while its type is not A. Example: for a non-cash
     * account, type A shows the section even if nothing can be modified or submitted, while any
     * other type except B hides it in that case.
     */
    public final boolean isSectionVisible(ProtectedOrderEntry protectedOrderEntry, OrderEntryTypeEnum orderEntryTypeEnum) {
        return (isSpecialOrderType(orderEntryTypeEnum) || isCashAccount() || (!protectedOrderEntry.isCanModify() && !protectedOrderEntry.isCanSubmit() && !orderEntryTypeEnum.equals(OrderEntryTypeEnum.A))) ? false : true;
    }

    /**
     * Locks only the two switches; the inputs keep their enabled state.
     */
    @Override
    public void disableControls() {
        this.stopLossSwitch.setEnabled(false);
        this.takeProfitSwitch.setEnabled(false);
    }

    /**
     * Attaches are matched by identity against the model's current stop and limit attach, and only
     * an enabled one updates its offset input's state, text and recorded message. A change on a
     * disabled attach is ignored, so the flags cleared when its switch went off stay cleared.
     */
    @Override
    public void onOffsetErrorChanged(AttachOrderEntry freeBAFormField) {
        super.onOffsetErrorChanged(freeBAFormField);
        ProtectedOrderEntry protectedOrderEntry = (ProtectedOrderEntry) getModel();
        if (freeBAFormField == protectedOrderEntry.getStopAttach() && protectedOrderEntry.isStopAttachEnabled()) {
            this.stopLossOffsetInput.setErrorState(freeBAFormField.getOffsetValidation().hasError());
            this.stopLossOffsetInput.setErrorText(freeBAFormField.getOffsetValidation().getErrorText());
            String message = freeBAFormField.getOffsetValidation().getMessage();
            this.stopLossOffsetError = message;
            this.listener.showFieldMessage(this.stopLossOffsetInput.getValue(), message);
        } else if (freeBAFormField == protectedOrderEntry.getLimitAttach() && protectedOrderEntry.isLimitAttachEnabled()) {
            this.takeProfitOffsetInput.setErrorState(freeBAFormField.getOffsetValidation().hasError());
            this.takeProfitOffsetInput.setErrorText(freeBAFormField.getOffsetValidation().getErrorText());
            String message = freeBAFormField.getOffsetValidation().getMessage();
            this.takeProfitOffsetError = message;
            this.listener.showFieldMessage(this.takeProfitOffsetInput.getValue(), message);
        }
    }

    /**
     * The stop-loss price input is editable only while the stop attach is switched on and reports
     * itself available.
     */
    @Override
    public void onStopAttachChanged(StopAttachOrder stopAttachOrder) {
        super.onStopAttachChanged(stopAttachOrder);
        this.stopLossInput.getValue().setEnabled(((ProtectedOrderEntry) getModel()).isStopAttachEnabled() && stopAttachOrder.isAvailable());
    }

    /**
     * Updates the price input from getPriceError rather than getPriceValidation. Unlike
     * onErrorStateSet, it records no message and does not call the listener.
     */
    @Override
    public void onErrorChanged(AttachOrderEntry freeBAFormField) {
        super.onErrorChanged(freeBAFormField);
        ProtectedOrderEntry protectedOrderEntry = (ProtectedOrderEntry) getModel();
        if (freeBAFormField == protectedOrderEntry.getStopAttach() && protectedOrderEntry.isStopAttachEnabled()) {
            this.stopLossInput.setErrorState(freeBAFormField.getPriceError().hasError());
            this.stopLossInput.setErrorText(freeBAFormField.getPriceError().getErrorText());
        } else {
            // Neither an enabled stop attach nor an enabled limit attach matched, so nothing
            // changes.
            if (freeBAFormField != protectedOrderEntry.getLimitAttach() || !protectedOrderEntry.isLimitAttachEnabled()) {
                return;
            }
            this.takeProfitInput.setErrorState(freeBAFormField.getPriceError().hasError());
            this.takeProfitInput.setErrorText(freeBAFormField.getPriceError().getErrorText());
        }
    }

    /**
     * Price counterpart of onOffsetErrorChanged: for the matching enabled attach it sets error
     * state and text, records the message and shows it through the listener. The stop attach is
     * checked first and returns early.
     */
    @Override
    public void onErrorStateSet(BaseOrderEntry baseOrderEntry) {
        super.onErrorStateSet(baseOrderEntry);
        ProtectedOrderEntry protectedOrderEntry = (ProtectedOrderEntry) getModel();
        if (baseOrderEntry == protectedOrderEntry.getStopAttach() && protectedOrderEntry.isStopAttachEnabled()) {
            this.stopLossInput.setErrorState(baseOrderEntry.getPriceValidation().hasError());
            this.stopLossInput.setErrorText(baseOrderEntry.getPriceValidation().getErrorText());
            String stopLossMessage = baseOrderEntry.getPriceValidation().getMessage();
            this.stopLossError = stopLossMessage;
            this.listener.showFieldMessage(this.stopLossInput.getValue(), stopLossMessage);
            return;
        }
        if (baseOrderEntry == protectedOrderEntry.getLimitAttach() && protectedOrderEntry.isLimitAttachEnabled()) {
            this.takeProfitInput.setErrorState(baseOrderEntry.getPriceValidation().hasError());
            this.takeProfitInput.setErrorText(baseOrderEntry.getPriceValidation().getErrorText());
            String takeProfitMessage = baseOrderEntry.getPriceValidation().getMessage();
            this.takeProfitError = takeProfitMessage;
            this.listener.showFieldMessage(this.takeProfitInput.getValue(), takeProfitMessage);
        }
    }

    /**
     * Rebinds the offset input of whichever attach matches by identity, using that attach's
     * offset, its enabled flag and the input's own watcher; other entries are ignored.
     */
    @Override
    public void onFieldUpdated(AttachOrderEntry freeBAFormField) {
        super.onFieldUpdated(freeBAFormField);
        if (freeBAFormField == ((ProtectedOrderEntry) getModel()).getStopAttach()) {
            bindInput(this.stopLossOffsetInput.getValue(), freeBAFormField.getOffset(), ((ProtectedOrderEntry) getModel()).isStopAttachEnabled(), this.stopLossOffsetWatcher);
        } else if (freeBAFormField == ((ProtectedOrderEntry) getModel()).getLimitAttach()) {
            bindInput(this.takeProfitOffsetInput.getValue(), freeBAFormField.getOffset(), ((ProtectedOrderEntry) getModel()).isLimitAttachEnabled(), this.takeProfitOffsetWatcher);
        }
    }

    /**
     * Rebinds the price input of the matching attach; the input is enabled only when the attach is
     * available and switched on.
     */
    @Override
    public void onModelStatusChanged(BaseOrderEntry orderEntry) {
        super.onModelStatusChanged(orderEntry);
        StopAttachOrder stopAttach = ((ProtectedOrderEntry) getModel()).getStopAttach();
        if (orderEntry == stopAttach) {
            bindInput(this.stopLossInput.getValue(), orderEntry.getPrice(), orderEntry.isAvailable() && ((ProtectedOrderEntry) getModel()).isStopAttachEnabled(), this.stopLossWatcher);
        } else if (orderEntry == ((ProtectedOrderEntry) getModel()).getLimitAttach()) {
            bindInput(this.takeProfitInput.getValue(), orderEntry.getPrice(), orderEntry.isAvailable() && ((ProtectedOrderEntry) getModel()).isLimitAttachEnabled(), this.takeProfitWatcher);
        }
    }

    /**
     * Full refresh after the order changes, done for both attaches in turn: price inputs, offset
     * inputs, icons, then switch and enabled states.
     */
    @Override
    public void onOrderChanged(OrderEditorState orderEditorState) {
        super.onOrderChanged(orderEditorState);
        ProtectedOrderEntry protectedOrderEntry = (ProtectedOrderEntry) getModel();
        StopAttachOrder stopAttach = protectedOrderEntry.getStopAttach();
        LimitAttachOrder limitAttach = protectedOrderEntry.getLimitAttach();
        onModelStatusChanged(stopAttach);
        onModelStatusChanged(limitAttach);
        onFieldUpdated(stopAttach);
        onFieldUpdated(limitAttach);
        updateIcons(stopAttach);
        updateIcons(limitAttach);
        // These calls set the switches from the model. A switch that changes state here also runs
        // its toggle handler, which stores that same state as the user's choice and posts a toggle
        // event.
        updateTakeProfitState(protectedOrderEntry);
        updateStopLossState(protectedOrderEntry);
        // Visibility is decided last, from the entry type of the order in the new state.
        setSectionVisible(isSectionVisible((ProtectedOrderEntry) getModel(), orderEditorState.getOrder().getParameters().getEntryType()));
    }

    /**
     * Focuses the first enabled input with an error, in fixed order: stop-loss price, stop-loss
     * offset, take-profit price, take-profit offset. Example: with both switched on and errors in
     * the stop-loss offset and take-profit price, the stop-loss offset gets focus. Returns true
     * once an input is focused, otherwise defers to the superclass.
     */
    @Override
    public boolean requestFocusOnError() {
        if (((ProtectedOrderEntry) getModel()).isStopAttachEnabled()) {
            if (((ProtectedOrderEntry) getModel()).getStopAttach().getPriceValidation().hasError()) {
                focusInput(this.stopLossInput);
                return true;
            }
            if (((ProtectedOrderEntry) getModel()).getStopAttach().getOffsetValidation().hasError()) {
                focusInput(this.stopLossOffsetInput);
                return true;
            }
        }
        if (((ProtectedOrderEntry) getModel()).isLimitAttachEnabled()) {
            if (((ProtectedOrderEntry) getModel()).getLimitAttach().getPriceValidation().hasError()) {
                focusInput(this.takeProfitInput);
                return true;
            }
            if (((ProtectedOrderEntry) getModel()).getLimitAttach().getOffsetValidation().hasError()) {
                focusInput(this.takeProfitOffsetInput);
                return true;
            }
        }
        return super.requestFocusOnError();
    }

    public void setSectionVisible(boolean z) {
        // 0 is View.VISIBLE and 8 is View.GONE, so a hidden section also takes no layout space.
        this.sectionView.setVisibility(z ? 0 : 8);
    }

    /**
     * Unlocks only the switches, matching disableControls.
     */
    @Override
    public void enableControls() {
        this.stopLossSwitch.setEnabled(true);
        this.takeProfitSwitch.setEnabled(true);
    }

    @Override
    public void updateIcons(AttachOrderEntry freeBAFormField) {
        super.updateIcons(freeBAFormField);
        // Input mode 2 marks the price input, any other mode the offset input.
        boolean z = freeBAFormField.getInputMode() == 2;
        // The marker goes on exactly one input of the pair, at the end of its info view, and the
        // other is cleared. Example: mode 2 on the stop attach puts the marker beside the
        // stop-loss price and removes it from the stop-loss offset.
        if (freeBAFormField == ((ProtectedOrderEntry) getModel()).getStopAttach()) {
            Drawable drawable = z ? this.errorIcon : null;
            Drawable drawable2 = z ? null : this.errorIcon;
            this.stopLossInput.getInfo().setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, drawable, (Drawable) null);
            this.stopLossOffsetInput.getInfo().setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, drawable2, (Drawable) null);
            return;
        }
        if (freeBAFormField == ((ProtectedOrderEntry) getModel()).getLimitAttach()) {
            Drawable drawable3 = z ? this.errorIcon : null;
            Drawable drawable4 = z ? null : this.errorIcon;
            this.takeProfitInput.getInfo().setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, drawable3, (Drawable) null);
            this.takeProfitOffsetInput.getInfo().setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, drawable4, (Drawable) null);
        }
    }

    /**
     * Copies the stop attach state to the views. The switch is checked when the attach is enabled,
     * the price input is editable only when the attach is also available, and the offset input is
     * editable whenever the attach is enabled.
     */
    @Override
    public void updateStopLossState(ProtectedOrderEntry protectedOrderEntry) {
        super.updateStopLossState(protectedOrderEntry);
        boolean stopAttachEnabled = protectedOrderEntry.isStopAttachEnabled();
        this.stopLossSwitch.setChecked(stopAttachEnabled);
        this.stopLossInput.getValue().setEnabled(stopAttachEnabled && protectedOrderEntry.getStopAttach().isAvailable());
        this.stopLossOffsetInput.getValue().setEnabled(stopAttachEnabled);
    }

    @Override
    public void updateTakeProfitState(ProtectedOrderEntry protectedOrderEntry) {
        super.updateTakeProfitState(protectedOrderEntry);
        boolean limitAttachEnabled = protectedOrderEntry.isLimitAttachEnabled();
        this.takeProfitSwitch.setChecked(limitAttachEnabled);
        // The take-profit price input follows the switch and the availability of the attach.
        this.takeProfitInput.getValue().setEnabled(limitAttachEnabled && protectedOrderEntry.getLimitAttach().isAvailable());
        // The offset input depends on the switch alone, not on availability.
        this.takeProfitOffsetInput.getValue().setEnabled(limitAttachEnabled);
    }
}
