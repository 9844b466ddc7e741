/*
 * Connection state that drives an ApiTransport through recovery and hands control to other states
 * through the shared ConnectionStateContext. Connecting and apply events start a stopped transport
 * or restart one that is running. Reconnect events restart it, and errors also log the failure and
 * show the user a warning. A suspended event starts a stopped transport and otherwise resets it.
 * onConnected installs the state from the disconnected provider, and onDisconnected the one from
 * the connected provider. An IllegalStateException from restart is logged and not rethrown.
 */
package app.core;

import com.fenvetro.aurora.mobile.android.interactors.connection.ConnectionState;
import com.fenvetro.aurora.mobile.android.interactors.connection.ConnectionStateContext;
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier;
import com.fenvetro.aurora.mobile.log.Logger;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class ConnectionRecovery implements ConnectionState {
    public final ApiTransport pipes;
    public final Notifier notifier;
    public final ConnectionStateContext context;
    /**
     * Providers read lazily on each transition. Their get() result is cast to ConnectionState, so
     * it must implement it.
     */
    public final ModuleDefinition disconnected;
    public final ModuleDefinition connected;
    public final Logger logger;

    public ConnectionRecovery(ApiTransport pipes, Notifier notifier, ConnectionStateContext ctx,
                              ModuleDefinition disconnectedProvider,
                              ModuleDefinition connectedProvider) {
        Intrinsics.g(pipes, "pipes");
        Intrinsics.g(notifier, "notifier");
        Intrinsics.g(ctx, "ctx");
        Intrinsics.g(disconnectedProvider, "disconnected");
        Intrinsics.g(connectedProvider, "connected");

        this.pipes = pipes;
        this.notifier = notifier;
        this.context = ctx;
        this.disconnected = disconnectedProvider;
        this.connected = connectedProvider;
        LoggerFactory.Companion companion = LoggerFactory.Companion;
        String simpleName = ConnectionRecovery.class.getSimpleName();
        Intrinsics.f(simpleName, "getSimpleName(...)");
        // The logger is tagged with the simple class name, so its entries name this state.
        this.logger = companion.createLogger(simpleName);
    }

    @Override // com.fenvetro.aurora.mobile.android.interactors.connection.ConnectionState
    public Object onConnecting(Continuation continuation) {
        // Delegates to onApply and passes the coroutine suspension marker through unchanged; any
        // other result is reported as Unit.
        Object result = this.onApply(continuation);
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    @Override // com.fenvetro.aurora.mobile.android.interactors.connection.ConnectionState
    public Object onConnected(Continuation continuation) {
        this.context.setState((ConnectionState) this.disconnected.get());
        return Unit.INSTANCE;
    }

    @Override // com.fenvetro.aurora.mobile.android.interactors.connection.ConnectionState
    public Object onReconnecting(Continuation continuation) {
        try {
            ApiTransport.DefaultImpls.restart(this.pipes, false, 1, null);
        } catch (IllegalStateException e) {
            // Only IllegalStateException is caught here; any other exception thrown by restart
            // propagates to the caller.
            this.logger.error("Cannot restart transport after disconnection", e);
        }

        return Unit.INSTANCE;
    }

    @Override // com.fenvetro.aurora.mobile.android.interactors.connection.ConnectionState
    public Object onDisconnected(Continuation continuation) {
        this.context.setState((ConnectionState) this.connected.get());
        return Unit.INSTANCE;
    }

    @Override // com.fenvetro.aurora.mobile.android.interactors.connection.ConnectionState
    public Object onError(Throwable th, Continuation continuation) {
        this.logger.error("Error on transport in 'Connecting' state. Trying to reconnect...", th);
        // Warns the user before attempting the restart, so the notice is shown even if the restart
        // then fails.
        this.notifier.warnRes(StringRes.connection_error_title, Boxing.boxInt(StringRes.connection_error_message), "connection_state_notification");

        try {
            ApiTransport.DefaultImpls.restart(this.pipes, false, 1, null);
        } catch (IllegalStateException e) {
            this.logger.error("Cannot restart transport after disconnection", e);
        }
        return Unit.INSTANCE;
    }

    @Override // com.fenvetro.aurora.mobile.android.interactors.connection.ConnectionState
    public Object onSuspended(Continuation continuation) {
        this.logger.info("Selected environment changed. Trying to reconnect...", null);

        // A stopped transport is started. Any other state is reset with true instead of being
        // restarted.
        if (Intrinsics.b(this.pipes.getState(), ClientState.Stopped.INSTANCE)) {
            ApiTransport.DefaultImpls.start(this.pipes, false, 1, null);
        } else {
            this.pipes.reset(true);
        }
        return Unit.INSTANCE;
    }

    @Override // com.fenvetro.aurora.mobile.android.interactors.connection.ConnectionState
    public Object onApply(Continuation continuation) {
        // A stopped transport is started directly. Otherwise restart is tried, and its
        // IllegalStateException is logged and ignored.
        if (Intrinsics.b(this.pipes.getState(), ClientState.Stopped.INSTANCE)) {
            ApiTransport.DefaultImpls.start(this.pipes, false, 1, null);
        } else {
            try {
                ApiTransport.DefaultImpls.restart(this.pipes, false, 1, null);
            } catch (IllegalStateException e) {
                this.logger.error("Trying to start client, but it's already started, but not connected. Doing nothing...", e);
            }
        }
        return Unit.INSTANCE;
    }
}
