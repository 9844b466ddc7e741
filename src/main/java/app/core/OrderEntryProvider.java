/*
 * Contract for a source of order entries: it finds fields by key in an order context, creates
 * entry models, lists labels by index and resolves an order state for an entry type.
 */
package app.core;

import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO;

public interface OrderEntryProvider {
    OrderFieldModel findEntry(String key, OrderContext orderContext);

    OrderEntryModel createEntry(BaseOrderEntry entry);

    String getEntryLabel(int index);

    int getEntryCount();

    PriceFormatter getPriceFormatter();

    OrderSettings getOrderSettings();

    OrderValidator getValidator();

    boolean isValid();

    void setTemplate(OrderContext orderContext);

    OrderState resolveEntry(OrderContext orderContext, OrderEntryTypeTO orderEntryTypeTO, OrderState orderState);
}
