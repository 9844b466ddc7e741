/*
 * Orders TextUnit values by their number alone, ignoring the unit, so 12.sp equals 12.em.
 */
package com.fenvetro.aurora.mobile.android.presentation.components

import androidx.compose.ui.unit.TextUnit
import java.util.Comparator

class TextUnitValueComparator() : Comparator<TextUnit> {
    override fun compare(o1: TextUnit, o2: TextUnit): Int {
        return compareValues(o1.value, o2.value)
    }
}
