/*
 * Closed set of three quote directions, UNDEFINED, UP and DOWN, with codes 0, 1 and 2 that equal
 * their positions in the VALUES table.
 */
package com.fenvetro.mobile.dxplatform.api.quote;

import com.fenvetro.pipestone.common.api.BaseEnum;

// Transfer object of the pipestone protocol; fields as the client reads and writes them.
public final class QuoteDirection extends BaseEnum<QuoteDirection> {
    public static final QuoteDirection UNDEFINED = new QuoteDirection("UNDEFINED", 0);
    public static final QuoteDirection UP = new QuoteDirection("UP", 1);
    public static final QuoteDirection DOWN = new QuoteDirection("DOWN", 2);
    private static final QuoteDirection[] VALUES = {UNDEFINED, UP, DOWN};

    public QuoteDirection() {
    }

    private QuoteDirection(String name, int code) {
        super(name, code);
    }

    public static QuoteDirection[] values() {
        return VALUES.clone();
    }

    @Override
    public QuoteDirection ofCode(int c) {
        // The code maps straight to an array index: 1 gives UP, while -1 or 3 fall outside 0..2
        // and yield null.
        return c >= 0 && c < VALUES.length ? VALUES[c] : null;
    }
}
