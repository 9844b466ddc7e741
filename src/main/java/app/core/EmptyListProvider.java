/*
 * Stateless ObjectProvider whose a() returns the list from Constants.emptyList(), shared through
 * the single static instance.
 */
package app.core;

import java.util.List;

import app.core.ObjectProvider;

public final class EmptyListProvider implements ObjectProvider {

    public static final EmptyListProvider instance = new EmptyListProvider();

    @Override
    public final Object a() {
        List lists = ListRegistry.values;
        return Constants.emptyList();
    }
}
