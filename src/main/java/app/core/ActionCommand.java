package app.core;

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineBootstrapper;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.coroutines.Dispatchers;

/**
 * MVIKotlin's CoroutineBootstrapper under the name the stores use; bit 1 of the mask takes the main
 * dispatcher as the context (Kotlin's default-argument form).
 */
public abstract class ActionCommand<A> extends CoroutineBootstrapper<A> {
    public ActionCommand(CoroutineContext mainContext, int mask, DefaultConstructorMarker marker) {
        super((mask & 1) != 0 ? Dispatchers.getMain() : mainContext);
    }
}
