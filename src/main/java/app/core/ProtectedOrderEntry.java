/*
 * Order entry that carries two optional attached orders, a limit attach and a stop attach,
 * alongside the base order. Each attach is enabled either by server validation parameters or by
 * the user. Once the user toggles one, its auto-update flag goes false and later validation
 * parameters stop changing that attach's enabled state. Initialization, closing, validation,
 * recalculation, pricing, editability and template building run the base behaviour first and then
 * forward to the attaches. Validity, recalculation and the attach templates consider only the
 * attaches that are enabled.
 */
package app.core;

import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO;
import com.fenvetro.mobile.dxplatform.api.editor.OrderValidationDetailsTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.LimitAttachOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.OrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.PricedOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.ProtectedOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.StopAttachOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.OrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.PricedOrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.ProtectedOrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.SizedOrderValidationParamsTO;
import com.fenvetro.pipestone.common.api.Decimal;

public abstract class ProtectedOrderEntry extends BaseOrderEntry {
    /**
     * Both canModify and canSubmit, along with the size bounds below, are overwritten on every
     * applyValidationParams call.
     */
    public boolean canModify;
    public boolean canSubmit;
    public LimitAttachOrder limitAttach;
    public boolean limitAttachEnabled;
    public long maxSize;
    public long minSize;
    public boolean stopAttachEnabled;
    public StopAttachOrder stopAttach;
    /**
     * While true, applyValidationParams sets the matching enabled flag from the parameters. A user
     * toggle clears it, and copyFrom takes the value from the source entry.
     */
    public boolean stopAutoUpdate = true;
    public boolean limitAutoUpdate = true;

    public ProtectedOrderEntry(OrderContext orderContext, OrderEntryTypeTO orderEntryTypeTO) {
        super(orderContext, orderEntryTypeTO);
        this.limitAttach = new LimitAttachOrder(orderContext);
        this.stopAttach = new StopAttachOrder(orderContext);
    }

    public final ProtectedOrderValidationParamsTO asProtectedParams(OrderValidationParamsTO orderValidationParamsTO) {
        return (ProtectedOrderValidationParamsTO) orderValidationParamsTO;
    }

    /**
     * The notifier fires only on a real change, so setting the current value again raises no
     * onStopAttachChanged event.
     */
    public void setStopAttachEnabled(boolean enabled) {
        if (this.stopAttachEnabled != enabled) {
            this.stopAttachEnabled = enabled;
            getOrderContext().getNotifier().onStopAttachChanged(this);
        }
    }

    /**
     * Like the stop setter, this notifies onLimitAttachChanged only when the flag actually flips.
     */
    public void setLimitAttachEnabled(boolean enabled) {
        if (this.limitAttachEnabled != enabled) {
            this.limitAttachEnabled = enabled;
            getOrderContext().getNotifier().onLimitAttachChanged(this);
        }
    }

    /**
     * refreshPrices calls this with the price source's current price.
     */
    public void setStopAttachPrice(long price) {
        this.stopAttach.setStopPriceValue(price);
    }

    @Override
    public void onInitialize() {
        super.onInitialize();
        // Copies the entry's symbol into both attaches once base initialization has run.
        updateAttachments();
    }

    @Override
    public void onClose() {
        super.onClose();
        // Both attaches are closed whether or not they are enabled.
        this.limitAttach.onClose();
        this.stopAttach.onClose();
    }

    @Override
    public void copyFrom(OrderState orderState) {
        super.copyFrom(orderState);
        // Attach state is copied only from another ProtectedOrderEntry; for any other OrderState
        // only the base copy happens.
        if (orderState instanceof ProtectedOrderEntry) {
            ProtectedOrderEntry protectedOrderEntry = (ProtectedOrderEntry) orderState;
            this.stopAutoUpdate = protectedOrderEntry.stopAutoUpdate;
            this.limitAutoUpdate = protectedOrderEntry.limitAutoUpdate;
            // Attach contents are copied only from attaches enabled in the source; otherwise this
            // entry keeps its own attach values.
            if (protectedOrderEntry.limitAttachEnabled) {
                this.limitAttach.copyFrom(protectedOrderEntry.limitAttach);
            }
            if (protectedOrderEntry.stopAttachEnabled) {
                this.stopAttach.copyFrom(protectedOrderEntry.stopAttach);
            }
            // Enabled flags go through the notifying setters, stop before limit, so listeners hear
            // about an attach only if its copied flag differs from this entry's.
            setStopAttachEnabled(protectedOrderEntry.stopAttachEnabled);
            setLimitAttachEnabled(protectedOrderEntry.limitAttachEnabled);
        }
    }

    @Override
    public void applyValidationParams(OrderValidationParamsTO orderValidationParamsTO) {
        super.applyValidationParams(orderValidationParamsTO);
        // The parameters must be protected-order parameters, or this cast throws a
        // ClassCastException.
        ProtectedOrderValidationParamsTO protectedParams = asProtectedParams(orderValidationParamsTO);
        // V() drives the limit attach and U() the stop attach, but only while the user has not
        // overridden them. The values after these two checks are applied unconditionally.
        if (this.limitAutoUpdate) {
            setLimitAttachEnabled(protectedParams.V());
        }
        if (this.stopAutoUpdate) {
            setStopAttachEnabled(protectedParams.U());
        }
        this.canSubmit = protectedParams.X();
        this.canModify = protectedParams.W();
        this.maxSize = protectedParams.Q();
        this.minSize = protectedParams.P();
        // Each attach receives its own parameter block, T() for limit and S() for stop, whether or
        // not it is enabled.
        this.limitAttach.applyValidationParams(protectedParams.T());
        this.stopAttach.applyValidationParams(protectedParams.S());
    }

    @Override
    public void applyValidationDetails(OrderValidationDetailsTO orderValidationDetailsTO) {
        super.applyValidationDetails(orderValidationDetailsTO);
        this.limitAttach.applyValidationDetails(orderValidationDetailsTO);
        this.stopAttach.applyValidationDetails(orderValidationDetailsTO);
    }

    @Override
    public boolean isValid() {
        boolean valid = super.isValid();
        if (isLimitAttachEnabled()) {
            // An enabled attach with invalid input makes the whole entry invalid, and a disabled
            // attach is ignored. isInputValid is still called even when valid is already false,
            // because it is the left operand.
            valid = this.limitAttach.isInputValid() && valid;
        }
        return isStopAttachEnabled() ? this.stopAttach.isInputValid() && valid : valid;
    }

    @Override
    public PricedOrderValidationParamsTO toPricedParams(OrderValidationParamsTO orderValidationParamsTO) {
        // Priced parameters come from the protected block's R(). toSizedParams returns the same
        // priced block, so both base paths read one object.
        return asProtectedParams(orderValidationParamsTO).R();
    }

    @Override
    public SizedOrderValidationParamsTO toSizedParams(OrderValidationParamsTO orderValidationParamsTO) {
        return toPricedParams(orderValidationParamsTO);
    }

    public StopAttachOrder getStopAttach() {
        return this.stopAttach;
    }

    public LimitAttachOrder getLimitAttach() {
        return this.limitAttach;
    }

    public boolean isStopAttachEnabled() {
        return this.stopAttachEnabled;
    }

    public boolean isCanModify() {
        return this.canModify;
    }

    public boolean isLimitAttachEnabled() {
        return this.limitAttachEnabled;
    }

    public boolean isCanSubmit() {
        return this.canSubmit;
    }

    @Override
    public void setEditable(boolean editable) {
        super.setEditable(editable);
        // Attaches become read-only exactly when the entry stops being editable.
        updateAttachEditable(editable);
    }

    @Override
    public void recalculate() {
        super.recalculate();
        // Only enabled attaches are recalculated, stop first, then limit.
        if (isStopAttachEnabled()) {
            this.stopAttach.recalculate();
        }
        if (isLimitAttachEnabled()) {
            this.limitAttach.recalculate();
        }
    }

    @Override
    public void refreshPrices() {
        super.refreshPrices();
        // Both attaches take the price source's current price, both as their base price and as
        // their own limit or stop price. The stop offset comes from getDefaultPrice().
        long price = getPriceSource().getPrice();
        this.limitAttach.setBasePrice(price);
        this.stopAttach.setBasePrice(price);
        this.stopAttach.setStopPriceOffset(getDefaultPrice());
        setLimitAttachPrice(price);
        setStopAttachPrice(price);
    }

    @Override
    public OrderTemplateTO createTemplate(boolean compact) {
        // The base template must be a PricedOrderTemplateTO; it is nested into the protected
        // template through Q().
        PricedOrderTemplateTO pricedOrderTemplateTO = (PricedOrderTemplateTO) super.createTemplate(compact);
        ProtectedOrderTemplateTO protectedOrderTemplateTO = new ProtectedOrderTemplateTO();
        protectedOrderTemplateTO.Q(pricedOrderTemplateTO);
        // The attach flags are written only for a full template
        if (!compact) {
            protectedOrderTemplateTO.R(this.stopAttachEnabled);
            protectedOrderTemplateTO.T(this.limitAttachEnabled);
        }
        // Attach templates are added for enabled attaches in compact mode too, even though the
        // enabled flags themselves are omitted there.
        if (isStopAttachEnabled()) {
            protectedOrderTemplateTO.S((StopAttachOrderTemplateTO) this.stopAttach.createTemplate(compact));
        }
        if (isLimitAttachEnabled()) {
            protectedOrderTemplateTO.U((LimitAttachOrderTemplateTO) this.limitAttach.createTemplate(compact));
        }
        return protectedOrderTemplateTO;
    }

    /**
     * Returns zero as a Decimal-encoded long; because this method is public and non-final, a
     * subclass can supply another stop offset.
     */
    public long getDefaultPrice() {
        return Decimal.d(0.0d);
    }

    public void updateAttachments() {
        this.limitAttach.setSymbol(getSymbol());
        this.stopAttach.setSymbol(getSymbol());
    }

    /**
     * A user toggle clears stopAutoUpdate, and only copyFrom can set it again. It bypasses the
     * notifier and sets the field directly, then asks the order context for an update.
     */
    public void setStopAttachEnabledByUser(boolean enabled) {
        if (this.stopAttachEnabled != enabled) {
            this.stopAutoUpdate = false;
            this.stopAttachEnabled = enabled;
            getOrderContext().requestUpdate();
        }
    }

    /**
     * Works like the stop toggle: it freezes the limit flag against later validation parameters
     * and requests an update instead of notifying.
     */
    public void setLimitAttachEnabledByUser(boolean enabled) {
        if (this.limitAttachEnabled != enabled) {
            this.limitAutoUpdate = false;
            this.limitAttachEnabled = enabled;
            getOrderContext().requestUpdate();
        }
    }

    public void updateAttachEditable(boolean editable) {
        // Both attaches get the inverse of editable, regardless of whether they are enabled.
        this.limitAttach.setReadOnly(!editable);
        this.stopAttach.setReadOnly(!editable);
    }

    public void setLimitAttachPrice(long price) {
        this.limitAttach.setLimitPriceValue(price);
    }
}
