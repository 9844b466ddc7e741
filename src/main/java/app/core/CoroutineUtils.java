/*
 * Builds HandlerTask objects that run a supplied handler and each own a coroutine scope made from
 * a given context. The default variant uses the main dispatcher when bit 0 of its mask is set.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;

public abstract class CoroutineUtils {

    public static final HandlerTask createHandlerTask(final CoroutineContext mainContext, final TaskHandler handler) {
        RuntimeChecks.checkParameterNotNull(mainContext, "mainContext");
        RuntimeChecks.checkParameterNotNull(handler, "handler");
        // Each call creates its own scope from mainContext, so two tasks never share a scope.
        final kotlinx.coroutines.CoroutineScope scope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(mainContext);

        return new ScopedTask(scope) {

            @Override
            public void invoke() {

                // The handler receives this task instance as its argument.
                handler.invoke(this);
            }
        };
    }

    // Default-argument bridge: bit 0 of the mask selects the default context.
    public static HandlerTask createDefaultHandlerTask(CoroutineContext context, TaskHandler handler, int mask, Object marker) {
        // For example, mask 1 ignores the passed context and uses Dispatchers.getMain(), while
        // mask 0 keeps it.
        if ((mask & 1) != 0) {
            context = kotlinx.coroutines.Dispatchers.getMain();
        }

        return createHandlerTask(context, handler);
    }
}
