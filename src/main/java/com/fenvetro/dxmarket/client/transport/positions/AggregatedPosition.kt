package com.fenvetro.dxmarket.client.transport.positions

/** An instrument's positions taken together, with their net P/L. */
typealias AggregatedPosition = PositionsSymbol
