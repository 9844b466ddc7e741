/*
 * Converts PortfolioRepo.ListDisplayMode to and from the String form that the easyprefs Converter
 * expects. serialize and deserialize only delegate to toText and fromText, so both paths share one
 * encoding.
 */
package com.fenvetro.aurora.mobile.android.repos

import com.fenvetro.easyprefs.Converter
import java.util.NoSuchElementException

// Stores the enum value as its ordinal.
internal class ListDisplayModeConverter : Converter<PortfolioRepo.ListDisplayMode, String> {
    override fun serialize(value: PortfolioRepo.ListDisplayMode): String = toText(value)
    override fun deserialize(str: String): PortfolioRepo.ListDisplayMode = fromText(str)
    /**
     * Since the ordinal is what gets saved, reordering or inserting constants changes which value
     * previously saved text maps back to.
     */
    fun toText(value: PortfolioRepo.ListDisplayMode): String = value.ordinal.toString()

    fun fromText(value: String): PortfolioRepo.ListDisplayMode =
        try {
            val int = value.toInt()
            // If no constant has this ordinal, for example "7" with fewer constants, single throws
            // NoSuchElementException, which is rethrown as IllegalArgumentException; non-numeric
            // text fails earlier in toInt.
            PortfolioRepo.ListDisplayMode.values().single { it.ordinal == int }
        } catch (e: NoSuchElementException) {
            throw IllegalArgumentException("String '$value' can be converted to Int but there is no enum value with such ordinal in ${PortfolioRepo.ListDisplayMode::class.simpleName}", e)
        }
}
