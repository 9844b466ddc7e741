/*
 * Priced order that can carry an attached stop, tracking its enabled state, type, price value and
 * offset, plus the validity and attached flags from validation. applyValidation seeds stopEnabled
 * once and the stop type until one is set explicitly; copyFrom carries those choices over from
 * another stop-attach order, and fillTemplate writes them into the template.
 */
package app.core;

import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum;
import com.fenvetro.mobile.dxplatform.api.editor.template.OrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.PricedOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.StopAttachOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.OrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.StopAttachOrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.order.StopTypeEnum;

public class StopAttachOrder extends PricedOrder {
    /**
     * Stays true until the first validation, or a copy with an enabled stop; while true,
     * applyValidation takes stopEnabled from the validation params.
     */
    public boolean firstSync;
    public boolean stopAttached;
    public boolean stopEnabled;
    public long stopPriceOffset;
    public long stopPriceValue;
    public StopTypeEnum stopType;
    /**
     * Stays true until setStopType runs; while true, each validation overwrites stopType with the
     * value from the params.
     */
    public boolean stopTypeDefault;
    public boolean stopValid;

    public StopAttachOrder(OrderContext orderContext) {
        super(orderContext, EntryType.of(OrderEntryTypeEnum.STOP_ATTACH));
        this.firstSync = true;
        this.stopType = StopTypeEnum.DEFAULT;
        this.stopTypeDefault = true;
    }

    public long getStopPriceOffset() {
        return this.stopPriceOffset;
    }

    public long getStopPriceValue() {
        return this.stopPriceValue;
    }

    public StopTypeEnum getStopType() {
        return this.stopType;
    }

    @Override
    public boolean isStopAvailable() {
        // Once the stop is enabled, this reports false whatever the parent answers.
        return !this.stopEnabled && super.isStopAvailable();
    }

    public boolean isStopEnabled() {
        return this.stopEnabled;
    }

    public void setStopPriceOffset(long value) {
        this.stopPriceOffset = value;
    }

    public void setStopType(StopTypeEnum stopType) {
        this.stopType = stopType;
        this.stopTypeDefault = false;
    }

    public void setStopEnabled(boolean stopEnabled) {
        this.stopEnabled = stopEnabled;
        // Sends the field-change notice even when the value is unchanged, unlike
        // updateStopEnabled.
        notifyFieldChanged(1);
    }

    public void setStopPriceValue(long value) {
        // Unlike setStopPriceOffset, a new stop price also runs onPriceChanged.
        this.stopPriceValue = value;
        onPriceChanged();
    }

    public final void updateStopEnabled(boolean value) {
        if (this.stopEnabled != value) {
            this.stopEnabled = value;
            getOrderContext().getChangeListener().onOrderChanged(this);
        }
    }

    @Override
    public void copyFrom(OrderState original) {
        super.copyFrom(original);
        if (original instanceof StopAttachOrder) {
            StopAttachOrder order = (StopAttachOrder) original;
            // setStopType clears stopTypeDefault, so after a copy, later validations no longer
            // replace the stop type.
            setStopType(order.getStopType());
            if (order.isStopEnabled()) {
                // firstSync is cleared first so the next validation cannot override the copied
                // enabled state.
                this.firstSync = false;
                setStopEnabled(true);
            }
        }
    }

    @Override
    public void applyValidation(OrderValidationParamsTO validation) {
        super.applyValidation(validation);
        // Params of any type other than StopAttachOrderValidationParamsTO make this cast throw
        // ClassCastException.
        StopAttachOrderValidationParamsTO stopAttachOrderValidationParamsTO = (StopAttachOrderValidationParamsTO) validation;
        this.stopValid = stopAttachOrderValidationParamsTO.isStopValid();
        if (this.stopTypeDefault) {
            this.stopType = stopAttachOrderValidationParamsTO.getStopType();
        }
        this.stopAttached = stopAttachOrderValidationParamsTO.isStopAttached();
        // Example: a new order gets params with stopEnabled true, so updateStopEnabled flips false
        // to true and notifies the change listener; firstSync then drops to false, and a later
        // validation with false leaves the stop enabled.
        if (this.firstSync) {
            updateStopEnabled(stopAttachOrderValidationParamsTO.isStopEnabled());
            this.firstSync = false;
        }
    }

    @Override
    public PricedOrderTemplateTO createTemplate() {
        return new StopAttachOrderTemplateTO();
    }

    @Override
    public String formatStopTitle(boolean title, StringProvider stringProvider) {
        return getOrderContext().getDisplaySettings().useAlternateLabels() ? stringProvider.alternateStopTitle(title) : stringProvider.stopTitle(title);
    }

    @Override
    public OrderTemplateTO fillTemplate(boolean generalUpdates) {
        // The cast needs the parent's template to be a StopAttachOrderTemplateTO, which is the
        // type createTemplate here returns.
        StopAttachOrderTemplateTO template = (StopAttachOrderTemplateTO) super.fillTemplate(generalUpdates);
        template.setStopEnabled(this.stopEnabled);
        template.setStopType(this.stopType);
        return template;
    }

    @Override
    public String formatStopLabel(StringProvider stringProvider) {
        return getOrderContext().getDisplaySettings().useAlternateLabels() ? stringProvider.alternateStopLabel() : stringProvider.stopLabel();
    }
}
