/*
 * Evaluates a postfix expression on a growable stack of doubles. Operands arrive through
 * pushParameter, which reads the values array by index, and through pushDecimal. applyOperation
 * pops as many operands as the code's arity, applies the operation and pushes the result. Truth is
 * 1.0 and falsehood is -1.0, and operators treat any value above zero as true. getResult comes
 * last and expects exactly one value to remain.
 */
package app.core;

import com.fenvetro.pipestone.common.api.Decimal;

public class DoubleStackEvaluator implements ExpressionEvaluator {
    /**
     * Starts with room for 10 values; top is the index of the last pushed value and is -1 when the
     * stack is empty.
     */
    public double[] stack = new double[10];
    public int top = -1;
    public final double[] values;

    public DoubleStackEvaluator(double[] values) {
        this.values = values;
    }

    @Override
    public Object getDefaultValue() {
        return Double.NaN;
    }

    @Override
    public void pushParameter(int i) {
        push(this.values[i]);
    }

    @Override
    public void pushDecimal(long j) {
        push(Decimal.toDouble(j));
    }

    public final double ternaryOp(int i, double d, double d2, double d3) {
        if (i != 196613) {
            throw new IllegalArgumentException("Illegal operation: " + i);
        }
        // Operands arrive in reverse order: d was pushed last and d3 first. Pushing c, a, b
        // therefore yields a when c is above zero, and b otherwise.
        return d3 > 0.0 ? d2 : d;
    }

    public final double unaryOp(int i, double d) {
        if (i != 65543) {
            if (i == 65546) {
                return Math.abs(d);
            }
            throw new IllegalArgumentException("Illegal operation: " + i);
        }
        // Returns -1.0 for positive input and 1.0 otherwise, which inverts the truth encoding; NaN
        // is not positive, so it gives 1.0.
        return d > 0.0 ? -1.0d : 1.0d;
    }

    public final double binaryOp(int operation, double lhs, double rhs) {
        // lhs is the value popped first, so subtraction and division take the earlier-pushed value
        // minus or over the later-pushed one. Pushing 5 then 3 and applying the subtraction code
        // gives 2.
        switch (operation) {
            case 131073:
                return rhs + lhs;
            case 131074:
                return rhs - lhs;
            case 131075:
                return rhs * lhs;
            case 131076:
                return rhs / lhs;
            case 131077:
            case 131079:
            case 131082:
            default:
                throw new IllegalArgumentException("Illegal operation: " + operation);
            case 131078:
                return Double.compare(rhs, lhs) == 0 ? 1.0d : -1.0d;
            case 131080:
                return (lhs > 0.0 && rhs > 0.0) ? 1.0d : -1.0d;
            case 131081:
                return (lhs > 0.0 || rhs > 0.0) ? 1.0d : -1.0d;
            case 131083:
                return rhs < lhs ? 1.0d : -1.0d;
            case 131084:
                return rhs > lhs ? 1.0d : -1.0d;
            case 131085:
                return rhs <= lhs ? 1.0d : -1.0d;
            case 131086:
                return rhs >= lhs ? 1.0d : -1.0d;
        }
    }

    public final void push(double d) {
        int i = this.top;
        double[] dArr = this.stack;
        // Grows by half when full, so 10 slots become 15 and then 22, with the old contents copied
        // over.
        if (i + 1 == dArr.length) {
            double[] dArr2 = new double[(dArr.length * 3) / 2];
            System.arraycopy(dArr, 0, dArr2, 0, dArr.length);
            this.stack = dArr2;
        }
        double[] dArr3 = this.stack;
        int i2 = this.top + 1;
        this.top = i2;
        dArr3[i2] = d;
    }

    public final double pop() {
        double[] dArr = this.stack;
        int i = this.top;
        this.top = i - 1;
        // Popping with nothing pushed reads index -1 and throws ArrayIndexOutOfBoundsException.
        return dArr[i];
    }

    @Override
    public Object getResult() {
        double dPop = pop();
        if (this.top >= 0) {
            throw new IllegalStateException("Impossible state: stack is not empty");
        }
        return dPop;
    }

    @Override
    public void applyOperation(int operation) {
        // the high bits of an operation code give its number of operands
        int arity = ~65535 & operation;
        if (arity != 65536) {
            if (arity != 131072) {
                if (arity != 196608) {
                    throw new IllegalStateException("Wrong operation " + operation);
                }
                push(ternaryOp(operation, pop(), pop(), pop()));
            } else {
                push(binaryOp(operation, pop(), pop()));
            }
        } else {
            push(unaryOp(operation, pop()));
        }
    }
}
