/*
 * Runs DoubleStackEvaluator on postfix programs over an input array. Parameters and encoded
 * decimals are pushed, each operation code pops its operands and pushes its result, and getResult
 * reads what is left. Unknown codes and leftover values are errors.
 */
package app.core

import com.fenvetro.pipestone.common.api.Decimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class DoubleStackEvaluatorTest {
    /**
     * These are the operation codes as the evaluator takes them. The names match the results
     * asserted below.
     */
    private val subtract = 131074
    private val divide = 131076
    private val less = 131083
    private val ifThenElse = 196613
    private val not = 65543

    private fun evaluate(inputs: DoubleArray, program: DoubleStackEvaluator.() -> Unit): Double =
        DoubleStackEvaluator(inputs).apply(program).getResult() as Double

    @Test
    fun evaluatesPostfixInOperandOrder() {
        // (in0 - in1) / 2
        assertEquals(4.0, evaluate(doubleArrayOf(10.0, 2.0)) {
            // in0 is pushed before in1, so subtract gives 10 - 2 = 8 and dividing by 2 gives 4.
            // The value pushed first is the left operand.
            pushParameter(0); pushParameter(1); applyOperation(subtract)
            pushDecimal(Decimal.encode(2.0)); applyOperation(divide)
        }, 1e-12)
        // in0 < in1 ? in0 : in1, the condition pushed first
        val min: DoubleStackEvaluator.() -> Unit = {
            pushParameter(0); pushParameter(1); applyOperation(less)
            pushParameter(0); pushParameter(1); applyOperation(ifThenElse)
        }
        // 5 < 2 is false, so ifThenElse takes the else operand, in1 = 2. With inputs 1 and 2 the
        // condition holds, so it returns in0 = 1.
        assertEquals(2.0, evaluate(doubleArrayOf(5.0, 2.0), min), 0.0)
        assertEquals(1.0, evaluate(doubleArrayOf(1.0, 2.0), min), 0.0)
        // Applying not to 1.0 yields -1.0, not 0.
        assertEquals(-1.0, evaluate(doubleArrayOf(1.0)) { pushParameter(0); applyOperation(not) }, 0.0)
    }

    @Test
    fun rejectsUnknownOperationsAndLeftovers() {
        assertThrows(IllegalArgumentException::class.java) {
            // 131077 is not a code the evaluator handles, so it throws IllegalArgumentException.
            evaluate(doubleArrayOf(1.0, 2.0)) { pushParameter(0); pushParameter(1); applyOperation(131077) }
        }
        assertThrows(IllegalStateException::class.java) {
            // Two values stay on the stack with no operation to join them, so reading the result
            // throws IllegalStateException.
            evaluate(doubleArrayOf(1.0, 2.0)) { pushParameter(0); pushParameter(1) }
        }
    }
}
