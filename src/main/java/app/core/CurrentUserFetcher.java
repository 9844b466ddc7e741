/*
 * Passes the string and continuation to the user repository's update. If update returns the same
 * object as CoroutineMarkers.suspended(), that object is returned unchanged; otherwise the result
 * is discarded and UnitValue.INSTANCE is returned.
 */
package app.core;

import kotlin.coroutines.Continuation;

public final class CurrentUserFetcher implements RemoteCallable {

    public final CurrentUserRepository userRepo;

    public CurrentUserFetcher(CurrentUserRepository currentUserRepo) {
        ParamChecks.checkNotNull(currentUserRepo, "currentUserRepo");
        this.userRepo = currentUserRepo;
    }

    @Override
    public Object call(String value, Continuation continuation)
    {
        Object result = userRepo.update(value, continuation);
        if (result == CoroutineMarkers.suspended()) {
            return result;
        }
        return UnitValue.INSTANCE;
    }
}
