/*
 * Checks NumberScale's axis helpers: magnitudeOf gives 0 for NaN and is negative below one,
 * roundNiceFloor maps 1234 to 2000 and 0.21 to 0.25, and powerOfTen(30) is infinity.
 */
package app.core

import org.junit.Assert.assertEquals
import org.junit.Test

class NumberScaleTest {
    @Test
    fun axisStepsRoundUpToNiceValues() {
        assertEquals(3, NumberScale.magnitudeOf(1234.0))
        assertEquals(-2, NumberScale.magnitudeOf(-0.05))
        assertEquals(0, NumberScale.magnitudeOf(Double.NaN))
        assertEquals(2000.0, NumberScale.roundNiceFloor(1234.0), 1e-9)
        assertEquals(0.25, NumberScale.roundNiceFloor(0.21), 1e-12)
        assertEquals(Double.POSITIVE_INFINITY, NumberScale.powerOfTen(30), 0.0)
    }
}
