/*
 * Turns a Throwable into a user-facing message paired with null. toMessage tests exception types
 * in a fixed order. Known cases get localized strings read from the context, and all others use
 * the exception's own message. Pipe errors are handled by mapPipeError.
 */
package app.core;

import android.content.Context;

import com.fenvetro.aurora.mobile.android.errors.BiometricException;
import com.fenvetro.aurora.mobile.android.errors.NoBiometricHardwareException;
import com.fenvetro.aurora.mobile.android.errors.NoConnectionException;
import com.fenvetro.aurora.mobile.android.errors.SessionExpiredException;
import com.fenvetro.aurora.mobile.navigation.chrome.utils.error.NavigationChromeException;
import com.fenvetro.aurora.mobile.pipes.errors.PipeErrorException;

import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;

public final class ErrorMapper implements ErrorMessageProvider {
    public final Context context;

    public ErrorMapper(Context ctx) {
        Preconditions.checkNotNullParameter(ctx, "ctx");
        this.context = ctx;
    }

    public final Pair mapPipeError(PipeErrorException e) {
        // An error code equal to "error_session_expired" gets the localized session-expired text.
        // Any other code shows the exception message, or the code itself when the message is null.
        return Preconditions.areEqual(e.getErrorCode(), "error_session_expired") ? EventParams.pair(getString2(StringRes.sessionExpired), null) : EventParams.pair(e.getMessage() == null ? e.getErrorCode() : e.getMessage(), null);
    }

    @Override
    public Pair toMessage(Throwable e, Map attributes) {
        Preconditions.checkNotNullParameter(e, "e");
        Preconditions.checkNotNullParameter(attributes, "attributes");
        if (e instanceof PipeErrorException) {
            return mapPipeError((PipeErrorException) e);
        }
        if (e instanceof NoConnectionException) {
            return EventParams.pair(getString2(StringRes.noConnection), null);
        }
        if (e instanceof SessionExpiredException) {
            return EventParams.pair(getString2(StringRes.sessionExpired), null);
        }
        // This check comes before BiometricException, so if this type is one of its subtypes it
        // still gets its own localized text.
        if (e instanceof NoBiometricHardwareException) {
            return EventParams.pair(getString2(StringRes.noBiometricHardware), null);
        }
        if (e instanceof BiometricException) {
            String message = e.getMessage();
            // A BiometricException without a message fails here with an exception instead of
            // returning a pair.
            Preconditions.checkNotNull(message);
            return EventParams.pair(message, null);
        }
        if (e instanceof NavigationChromeException) {
            NavigationChromeException navigationChromeException = (NavigationChromeException) e;
            if (navigationChromeException instanceof NavigationChromeException.ChromeActivityNotFoundException) {
                return EventParams.pair(getString2(StringRes.chromeNotFound), null);
            }
            // Any other NavigationChromeException subtype reaches this line and throws instead of
            // falling through to the generic message.
            throw new NoWhenBranchMatchedException();
        }
        String message2 = e.getMessage();
        // Unmatched exceptions show their own message, or "ERROR" when it is null.
        if (message2 == null) {
            message2 = "ERROR";
        }
        return EventParams.pair(message2, null);
    }

    public final String getString2(int resId) {
        String string = this.context.getString(resId);
        Preconditions.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }
}
