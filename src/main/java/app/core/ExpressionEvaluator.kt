package app.core

/**
 * Evaluates a study formula given in postfix form: operands are pushed (a study input by index,
 * or an encoded decimal constant) and operations applied; the result is what remains.
 * An operation code holds its arity in the high half (0x10000 unary, 0x20000 binary, 0x30000
 * ternary).
 */
interface ExpressionEvaluator {
    fun getDefaultValue(): Any

    fun pushParameter(index: Int)

    fun pushDecimal(encoded: Long)

    fun applyOperation(operation: Int)

    fun getResult(): Any
}
