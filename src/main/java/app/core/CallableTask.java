/*
 * Narrows Callable so call() declares no checked exception and callers need not catch one.
 */
package app.core;

import java.util.concurrent.Callable;

public interface CallableTask extends Callable {
    @Override // java.util.concurrent.Callable
    Object call();
}
