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
