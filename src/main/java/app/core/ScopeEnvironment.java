/*
 * Keeps script variables in nested scopes. Each scope holds its own values, a set of names marked
 * constant, a parent link and an evaluator it shares with its children. Reads and assignments walk
 * up the parent chain to the scope that defines a name. evaluateAll runs a list of nodes in this
 * scope and stops at the first ReturnSignal.
 */
package app.core;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class ScopeEnvironment {

    public final ScopeEnvironment parent;
    public final Evaluator evaluator;
    public final Map<String, ScriptValue> values = new HashMap<>();
    public final Map<String, Boolean> constants = new HashMap<>();

    public ScopeEnvironment(ScopeEnvironment parent, Evaluator evaluator) {
        this.parent = parent;
        this.evaluator = evaluator;
    }

    public final ScriptValue evaluate(ScriptValue expression) {
        return evaluator.evaluate(this, expression);
    }

    public final ScopeEnvironment createChild() {
        // The child shares this evaluator and reads through to this scope, but names it defines
        // stay in the child.
        return new ScopeEnvironment(this, evaluator);
    }

    public final ScriptValue evaluateAll(ListNode nodes) {
        // An empty list yields UNDEFINED. Otherwise the result is the last node's value, or the
        // first ReturnSignal returned unchanged so enclosing code can react to it.
        ScriptValue result = ScriptValue.UNDEFINED;
        Iterator iterator = nodes.indexIterator();
        while (iterator.hasNext()) {
            int index = (Integer) iterator.next();
            result = evaluator.evaluate(this, nodes.get(index));
            if (result instanceof ReturnSignal) {
                return result;
            }
        }
        return result;
    }

    public final ScriptValue lookup(String name) {
        // Searches this scope and then each ancestor; only the root throws, and only when the name
        // is absent everywhere.
        if (values.containsKey(name)) {
            return values.get(name);
        }
        if (parent == null) {
            throw new IllegalArgumentException(String.format("%s is not defined", name));
        }
        return parent.lookup(name);
    }

    public final void defineConstant(String name, ScriptValue value) {
        // setIfAbsent runs before the name is marked, so an existing constant keeps its first
        // value and a new constant gets this value.
        setIfAbsent(name, value);
        constants.put(name, true);
    }

    public final void assign(String name, ScriptValue value) {
        // A name missing here but defined in an ancestor is written there, so assignment never
        // shadows an outer variable; that ancestor then applies its own constant check.
        if (!values.containsKey(name) && parent != null && parent.isDefined(name)) {
            parent.assign(name, value);
            return;
        }
        // Writes to a constant of this scope are dropped without error.
        if (constants.containsKey(name)) {
            return;
        }
        // Null removes the binding rather than storing null.
        if (value == null) {
            values.remove(name);
        } else {
            values.put(name, value);
        }
    }

    /**
     * Overwrites any existing local value; only a constant in this scope blocks the write, and
     * null removes the entry.
     */
    public final void setIfAbsent(String name, ScriptValue value) {
        if (constants.containsKey(name)) {
            return;
        }
        if (value == null) {
            values.remove(name);
        } else {
            values.put(name, value);
        }
    }

    public final boolean isDefined(String name) {
        if (values.containsKey(name)) {
            return true;
        }
        return parent != null && parent.isDefined(name);
    }
}
