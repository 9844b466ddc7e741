/*
 * Encodes PortfolioRepo.ListType as the decimal text of its ordinal for easyprefs storage.
 * serialize and deserialize forward to toText and fromText.
 */
package com.fenvetro.aurora.mobile.android.repos

import com.fenvetro.easyprefs.Converter
import java.util.NoSuchElementException

// Stores the enum value as its ordinal.
internal class ListTypeConverter : Converter<PortfolioRepo.ListType, String> {
    override fun serialize(value: PortfolioRepo.ListType): String = toText(value)
    override fun deserialize(str: String): PortfolioRepo.ListType = fromText(str)
    /**
     * If constants are reordered or inserted, text saved earlier decodes to a different ListType.
     */
    fun toText(value: PortfolioRepo.ListType): String = value.ordinal.toString()

    fun fromText(value: String): PortfolioRepo.ListType =
        try {
            val int = value.toInt()
            // An unmatched ordinal such as "9" makes single throw NoSuchElementException, which is
            // wrapped in IllegalArgumentException; a non-integer string fails in toInt.
            PortfolioRepo.ListType.values().single { it.ordinal == int }
        } catch (e: NoSuchElementException) {
            throw IllegalArgumentException("String '$value' can be converted to Int but there is no enum value with such ordinal in ${PortfolioRepo.ListType::class.simpleName}", e)
        }
}
