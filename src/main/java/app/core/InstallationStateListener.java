/*
 * Listener that settles a ResultCompleter from installation state updates: a failure fails it, and
 * an accepted entry completes it with a token result.
 */
package app.core;

public class InstallationStateListener implements StateListener {
    public final TokenValidator store;
    public final ResultCompleter completer;

    public InstallationStateListener(TokenValidator store, ResultCompleter completer) {
        this.store = store;
        this.completer = completer;
    }

    @Override
    public boolean onFailure(Exception exc) {
        this.completer.fail(exc);
        return true;
    }

    @Override
    public boolean onStateReceived(com.google.firebase.installations.local.b entry) {
        // An entry is rejected when entry.k() is false or the store reports it expired; returning
        // false then leaves the completer untouched.
        if (!entry.k() || this.store.isExpired(entry)) {
            return false;
        }
        this.completer.complete(TokenResult.builder().setToken(entry.b()).setExpiresIn(entry.c()).setIssuedAt(entry.h()).build());
        return true;
    }
}
