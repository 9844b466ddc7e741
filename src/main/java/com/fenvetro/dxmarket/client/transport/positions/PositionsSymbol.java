package com.fenvetro.dxmarket.client.transport.positions;

import java.util.List;

/** The open positions of one instrument, in the order the server lists them. */
public final class PositionsSymbol {

    private final String symbol;
    private final int instrumentId;
    private final List<Position> positions;

    public PositionsSymbol(String symbol, int instrumentId, List<Position> positions) {
        this.symbol = symbol;
        this.instrumentId = instrumentId;
        this.positions = positions;
    }

    public String symbol() {
        return symbol;
    }

    public int instrumentId() {
        return instrumentId;
    }

    public List<Position> positions() {
        return positions;
    }

    /** The instrument's net P/L: the sum of its positions' open P/L (NaN when one is unknown). */
    public com.fenvetro.dxmarket.client.transport.base.ClientDecimal getNetPl() {
        com.fenvetro.dxmarket.client.transport.base.ClientDecimal sum = new com.fenvetro.dxmarket.client.transport.base.DecimalNumber(java.math.BigDecimal.ZERO);
        for (Position position : positions) sum = sum.add(position.pl());
        return sum;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof PositionsSymbol)) return false;
        PositionsSymbol that = (PositionsSymbol) other;
        return instrumentId == that.instrumentId && symbol.equals(that.symbol) && positions.equals(that.positions);
    }

    @Override
    public int hashCode() {
        return symbol.hashCode() * 31 + positions.hashCode();
    }
}
