/*
 * Turns a server error object into a user-facing message. Each recognised error code maps to a
 * localized resource string, and other codes fall back to the message the server sent.
 */
package app.core;

import android.content.res.Resources;

import com.fenvetro.pipestone.api.util.ErrorTO;

public abstract class ErrorMessages {
    /**
     * A null errorTO throws NullPointerException on the first call.
     */
    public static String getErrorMessage(Resources resources, ErrorTO errorTO) {
        String errorCodeKey = errorTO.getErrorCode();
        // Known codes map to localized strings, and an empty code gives the generic default. Any
        // other code returns the server's message as is. A null code also returns the server's
        // message.
        if (errorCodeKey == null) {
            return errorTO.getMessage();
        }
        // Matching is exact and case-sensitive: "error_session_expired" gives the localized text,
        // but "ERROR_SESSION_EXPIRED" falls to the default branch and returns the server message.
        switch (errorCodeKey) {
            case "error_action_sign_up":
                return resources.getString(StringRes.error_action_sign_up);
            case "error_order_validation_code_1005":
                return resources.getString(StringRes.error_order_validation_code_1005);
            case "error_order_validation_code_1004":
                return resources.getString(StringRes.error_order_validation_code_1004);
            case "error_order_validation_code_1003":
                return resources.getString(StringRes.error_order_validation_code_1003);
            case "error_invalid_credentials":
                return resources.getString(StringRes.error_invalid_credentials);
            case "error_order_validation_code_1002":
                return resources.getString(StringRes.error_order_validation_code_1002);
            case "error_order_validation_code_1001":
                return resources.getString(StringRes.error_order_validation_code_1001);
            case "error_order_validation_code_1000":
                return resources.getString(StringRes.error_order_validation_code_1000);
            case "error_action_send_email":
                return resources.getString(StringRes.error_action_send_email);
            case "error_order_validation_code_2000":
                return resources.getString(StringRes.error_order_validation_code_2000);
            case "error_select_account":
                return resources.getString(StringRes.error_select_account);
            case "error_code_auth_require_steps":
                return resources.getString(StringRes.error_code_auth_require_steps);
            case "error_system_is_down":
                return resources.getString(StringRes.error_system_is_down);
            case "error_session_expired":
                return resources.getString(StringRes.error_session_expired);
            case "":
                return resources.getString(StringRes.error_default);
            default:
                return errorTO.getMessage();
        }
    }
}
