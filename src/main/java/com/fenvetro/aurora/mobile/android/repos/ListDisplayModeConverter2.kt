/*
 * Gives PortfolioRepo.ListDisplayMode the same ordinal-as-text encoding as
 * ListDisplayModeConverter, with serialize and deserialize delegating to toText and fromText.
 */
package com.fenvetro.aurora.mobile.android.repos

import com.fenvetro.easyprefs.Converter
import java.util.NoSuchElementException

// Stores the enum value as its ordinal.
internal class ListDisplayModeConverter2 : Converter<PortfolioRepo.ListDisplayMode, String> {
    override fun serialize(value: PortfolioRepo.ListDisplayMode): String = toText(value)
    override fun deserialize(str: String): PortfolioRepo.ListDisplayMode = fromText(str)
    /**
     * Saved text holds only the position, so a reorder of the enum's constants silently remaps
     * existing stored values.
     */
    fun toText(value: PortfolioRepo.ListDisplayMode): String = value.ordinal.toString()

    fun fromText(value: String): PortfolioRepo.ListDisplayMode =
        try {
            val int = value.toInt()
            // An ordinal outside the constants, for example "-1", makes single throw
            // NoSuchElementException, which becomes IllegalArgumentException; text such as "abc"
            // instead fails at toInt with NumberFormatException.
            PortfolioRepo.ListDisplayMode.values().single { it.ordinal == int }
        } catch (e: NoSuchElementException) {
            throw IllegalArgumentException("String '$value' can be converted to Int but there is no enum value with such ordinal in ${PortfolioRepo.ListDisplayMode::class.simpleName}", e)
        }
}
