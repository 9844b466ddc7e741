package app.core;

import com.fenvetro.dxmarket.client.transport.base.ClientDecimal;

public abstract class QuantityFormatter {

    public static final String format(ClientDecimal quantity, String currency, boolean appendCurrency)
    {
        ParamChecks.checkNotNull(quantity, "quantity");
        ParamChecks.checkNotNull(currency, "currency");
        // The currency is appended after a single space only when appendCurrency is true.
        return DecimalUtils.formatOrDash(DecimalUtils
                .abs(quantity)) + (appendCurrency ? " " + currency : "");
    }
}
