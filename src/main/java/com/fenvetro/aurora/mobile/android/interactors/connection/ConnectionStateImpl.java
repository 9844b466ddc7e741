/*
 * Models a connection state that hands control to another state once connecting starts, and asks
 * the Navigator to disconnect when it is applied. onConnecting pulls the next ConnectionState from
 * the connecting ModuleDefinition and installs it on the shared ConnectionStateContext. onApply
 * calls disconnect on pipes. The remaining callbacks return whatever the ConnectionState
 * interface's default methods return.
 */
package com.fenvetro.aurora.mobile.android.interactors.connection;

import app.core.ModuleDefinition;
import app.core.Navigator;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;

public final class ConnectionStateImpl implements ConnectionState {
    /**
     * get() is called again on every onConnecting, so each call installs whatever object it
     * returns at that moment.
     */
    public final ModuleDefinition connecting;
    /**
     * Holds the current state; onConnecting writes to it through setState.
     */
    public final ConnectionStateContext ctx;
    public final Navigator pipes;

    /**
     * All three collaborators go through Intrinsics.checkNotNullParameter before being stored, and the fields are final.
     */
    public ConnectionStateImpl(Navigator pipes, ConnectionStateContext ctx, ModuleDefinition connecting) {
        Intrinsics.checkNotNullParameter(pipes, "pipes");
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(connecting, "connecting");
        this.pipes = pipes;
        this.ctx = ctx;
        this.connecting = connecting;
    }

    @Override // com.fenvetro.aurora.mobile.android.interactors.connection.ConnectionState
    public Object onConnecting(Continuation continuation) {
        ConnectionStateContext connectionStateContext = this.ctx;
        // The result must be non-null and a ConnectionState: null fails the next check, and any
        // other type throws ClassCastException at the cast before setState runs.
        Object connectingState = this.connecting.get();
        Intrinsics.checkNotNullExpressionValue(connectingState, "get(...)");
        connectionStateContext.setState((ConnectionState) connectingState);
        // Returning Unit.INSTANCE ends the suspend call at once, without suspending.
        return Unit.INSTANCE;
    }

    @Override // com.fenvetro.aurora.mobile.android.interactors.connection.ConnectionState
    public Object onDisconnected(Continuation continuation) {
        return ConnectionState.super.onDisconnected(continuation);
    }

    @Override // com.fenvetro.aurora.mobile.android.interactors.connection.ConnectionState
    public Object onError(Throwable th, Continuation continuation) {
        return ConnectionState.super.onError(th, continuation);
    }

    @Override // com.fenvetro.aurora.mobile.android.interactors.connection.ConnectionState
    public Object onApply(Continuation continuation) {
        // Mask 1: the first argument is left at its default.
        Navigator.NavigatorDefaults.disconnect(pipes, false, 1, null);
        return Unit.INSTANCE;
    }

    @Override // com.fenvetro.aurora.mobile.android.interactors.connection.ConnectionState
    public Object onSuspended(Continuation continuation) {
        return ConnectionState.super.onReconnecting(continuation);
    }

    @Override // com.fenvetro.aurora.mobile.android.interactors.connection.ConnectionState
    public Object onConnected(Continuation continuation) {
        return ConnectionState.super.onConnecting(continuation);
    }

    @Override // com.fenvetro.aurora.mobile.android.interactors.connection.ConnectionState
    public Object onReconnecting(Continuation continuation) {
        return ConnectionState.super.onSuspended(continuation);
    }
}
