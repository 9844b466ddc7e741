package com.fenvetro.dxmarket.client.transport.base

/**
 * The instrument's kind, by the name the server gives it (InstrumentTO.type); a name not listed
 * is UNDEFINED.
 */
enum class InstrumentType {
    UNDEFINED, FOREX, METAL, STOCK, CRYPTO, CFD, SPREAD_BET, SB_FOREX, SB_FUTURES, SB_OPTION, SB_STOCK;

    companion object {
        fun of(name: String): InstrumentType = entries.firstOrNull { it.name == name } ?: UNDEFINED
    }
}
