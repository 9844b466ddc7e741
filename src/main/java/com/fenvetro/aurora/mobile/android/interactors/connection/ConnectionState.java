package com.fenvetro.aurora.mobile.android.interactors.connection;

import app.core.c50;
import app.core.i64;

public interface ConnectionState {
  Object onConnecting(c50 continuation);

  Object onConnected(c50 continuation);

  Object onReconnecting(c50 continuation);

  Object onDisconnected(c50 continuation);

  Object onError(Throwable th, c50 continuation);

  Object onSuspended(c50 continuation);

  Object disconnect(c50 continuation);

  /** Default callback bodies; each one completes without doing anything. */
  public abstract class ConnectionStateDefaults {
    /**
     * Every default returns i64.a and touches neither the state nor the continuation.
     */
    public static Object onConnecting$suspendImpl(ConnectionState connectionState, c50 continuation) {
      return i64.a;
    }

    /**
     * Implementations that delegate here leave the current state as it is.
     */
    public static Object onConnected$suspendImpl(ConnectionState connectionState, c50 continuation) {
      return i64.a;
    }

    public static Object onReconnecting$suspendImpl(ConnectionState connectionState, c50 continuation) {
      return i64.a;
    }

    public static Object onDisconnected$suspendImpl(ConnectionState connectionState, c50 continuation) {
      return i64.a;
    }

    public static Object onSuspended$suspendImpl(ConnectionState connectionState, c50 continuation) {
      return i64.a;
    }

    /**
     * The throwable is ignored, so an error reaching this default is not recorded anywhere.
     */
    public static Object onError$suspendImpl(ConnectionState connectionState, Throwable th, c50 continuation) {
      return i64.a;
    }
  }
}
