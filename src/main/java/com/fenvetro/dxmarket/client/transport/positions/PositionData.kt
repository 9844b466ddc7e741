package com.fenvetro.dxmarket.client.transport.positions

/** A position as the details flow hands it on. */
typealias PositionData = Position
