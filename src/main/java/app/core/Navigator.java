package app.core;

/** The connection as login sees it: sessions waiting for authentication, and closing the connection. */
public interface Navigator {
    /** Emits the connection each time a new server session opens that is not logged in. */
    com.fenvetro.aurora.mobile.pipes.coroutines.Pipe<ConnectedState> pendingAuth();

    void disconnect(boolean force);

    final class NavigatorDefaults {
        private NavigatorDefaults() {
        }

        /** Call with defaults: bit 0 of mask leaves force at false. */
        public static void disconnect(Navigator navigator, boolean force, int mask, Object marker) {
            navigator.disconnect((mask & 1) == 0 && force);
        }
    }
}
