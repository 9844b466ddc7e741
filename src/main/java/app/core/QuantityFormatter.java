package app.core;

import com.fenvetro.dxmarket.client.transport.base.ClientDecimal;
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO;

public abstract class QuantityFormatter {

    public static final String format(ClientDecimal quantity, String currency, boolean appendCurrency)
    {
        ParamChecks.checkNotNull(quantity, "quantity");
        ParamChecks.checkNotNull(currency, "currency");
        // The currency is appended after a single space only when appendCurrency is true.
        return DecimalUtils.formatOrDash(DecimalUtils
                .abs(quantity)) + (appendCurrency ? " " + currency : "");
    }

    /**
     * An order's or position's quantity (an encoded Decimal) counts the instrument's own units, so
     * the account's currency is not appended.
     */
    public static final String format(long quantity, String currency, InstrumentTO instrument)
    {
        ParamChecks.checkNotNull(instrument, "instrument");
        return format(DecimalUtils.fromLong(quantity), currency, false);
    }
}
