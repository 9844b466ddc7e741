/*
 * Wraps a PositionTO and hands its fields out as client types. The packed longs (quantity, open
 * price and open P/L) become ClientDecimals through DecimalUtils.fromLong on each call, and
 * nothing is cached. Several accessors only forward to another (code and positionCode to getCode,
 * instrument to getInstrument, size to getQuantity, accountId to getAccountProviderId), so callers
 * that use either name read the same field. Equality and the hash both come from the wrapped
 * PositionTO alone.
 */
package com.fenvetro.dxmarket.client.transport.positions;

import app.core.DecimalUtils;
import com.fenvetro.dxmarket.client.transport.base.ClientDecimal;
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO;
import com.fenvetro.mobile.dxplatform.api.position.PositionTO;

/**
 * One open position as the trading screens read it, over the server's PositionTO. The quantity is
 * signed (negative for a short position).
 */
public final class Position {

    private final PositionTO position;

    public Position(PositionTO position) {
        this.position = position;
    }

    public PositionTO positionTO() {
        return position;
    }

    public String getCode() {
        return position.getCode();
    }

    public String code() {
        return getCode();
    }

    public String positionCode() {
        return getCode();
    }

    public InstrumentTO getInstrument() {
        return position.getInstrument();
    }

    public InstrumentTO instrument() {
        return getInstrument();
    }

    public String symbol() {
        return getInstrument().getSymbol();
    }

    public int getAccountProviderId() {
        return position.getAccountKey().getId();
    }

    public String accountCode() {
        return position.accountKey.code;
    }

    public int accountId() {
        return getAccountProviderId();
    }

    public String getAccountLogin() {
        return position.getAccountKey().getCode();
    }

    public ClientDecimal getQuantity() {
        return DecimalUtils.fromLong(position.getQuantity());
    }

    public ClientDecimal size() {
        return getQuantity();
    }

    public ClientDecimal openPrice() {
        return DecimalUtils.fromLong(position.getOpenPrice());
    }

    public ClientDecimal pl() {
        return DecimalUtils.fromLong(position.getPlOpen());
    }

    @Override
    public boolean equals(Object other) {
        // Two wrappers are equal when their PositionTOs are, whichever instances wrap them, which
        // keeps equals consistent with hashCode.
        return other instanceof Position && ((Position) other).position.equals(position);
    }

    @Override
    public int hashCode() {
        return position.hashCode();
    }
}
