/*
 * Turns an ErrorTO into user-facing text. A fixed set of known error codes is mapped to localized
 * strings from the held Resources, and every other case returns the error's own message. Each case
 * is selected by the code's String.hashCode, and an equals check inside the case confirms it, so a
 * matching hash alone never picks a string.
 */
package app.core;

import android.content.res.Resources;

import com.fenvetro.pipestone.api.util.ErrorTO;

public final class ErrorMessageResolver implements ErrorStringSource {

    /**
     * Only consulted for the listed codes; unlisted codes never touch it.
     */
    public final Resources resources;

    public ErrorMessageResolver(Resources resources) {
        this.resources = resources;
    }

    /**
     * A null code skips the switch entirely, and a matching hash whose text differs breaks out.
     * Both paths end at the message fallback at the bottom.
     */
    @Override
    public String resolve(ErrorTO error) {
        String code = error.getCode();
        if (code != null) {
            // Each case label is the hashCode of the string tested inside it. The equals call is
            // what actually decides, because unrelated strings can share a hash.
            switch (code.hashCode()) {
                case -1784745403:
                    if (code.equals("error_session_expired")) {
                        String string = resources.getString(StringRes.error_session_expired);
                        return string;
                    }
                    break;
                case -1039928063:
                    if (code.equals("error_select_account")) {
                        String string = resources.getString(StringRes.error_select_account);
                        return string;
                    }
                    break;
                case -260554850:
                    if (code.equals("error_system_is_down")) {
                        String string = resources.getString(StringRes.error_system_is_down);
                        return string;
                    }
                    break;
                case -29577263:
                    if (code.equals("error_code_auth_require_steps")) {
                        String string = resources.getString(StringRes.error_code_auth_require_steps);
                        return string;
                    }
                    break;
                // An empty code is not passed through as an empty message; it is mapped to the
                // generic unknown-error text.
                case 0:
                    if (code.equals("")) {
                        String string = resources.getString(StringRes.error_unknown);
                        return string;
                    }
                    break;
                case 304347991:
                    if (code.equals("error_action_send_email")) {
                        String string = resources.getString(StringRes.error_action_send_email);
                        return string;
                    }
                    break;
                case 1359034987:
                    if (code.equals("error_action_sign_up")) {
                        String string = resources.getString(StringRes.error_action_sign_up);
                        return string;
                    }
                    break;
                case 1794982909:
                    if (code.equals("error_invalid_credentials")) {
                        String string = resources.getString(StringRes.error_invalid_credentials);
                        return string;
                    }
                    break;
                // These codes differ only in their last digit, and String.hashCode weights the
                // last character by 1, so codes 1000 through 1005 get the consecutive hashes
                // 2006624275 to 2006624280.
                case 2006624275:
                    if (code.equals("error_order_validation_code_1000")) {
                        String string = resources.getString(StringRes.error_order_validation_code_1000);
                        return string;
                    }
                    break;
                case 2006624276:
                    if (code.equals("error_order_validation_code_1001")) {
                        String string = resources.getString(StringRes.error_order_validation_code_1001);
                        return string;
                    }
                    break;
                case 2006624277:
                    if (code.equals("error_order_validation_code_1002")) {
                        String string = resources.getString(StringRes.error_order_validation_code_1002);
                        return string;
                    }
                    break;
                case 2006624278:
                    if (code.equals("error_order_validation_code_1003")) {
                        String string = resources.getString(StringRes.error_order_validation_code_1003);
                        return string;
                    }
                    break;
                case 2006624279:
                    if (code.equals("error_order_validation_code_1004")) {
                        String string = resources.getString(StringRes.error_order_validation_code_1004);
                        return string;
                    }
                    break;
                case 2006624280:
                    if (code.equals("error_order_validation_code_1005")) {
                        String string = resources.getString(StringRes.error_order_validation_code_1005);
                        return string;
                    }
                    break;
                // Here the changed digit is fourth from the end and is weighted 31^3 = 29791. That
                // is exactly the gap from the hash of code 1000 (2006624275) to 2006654066.
                case 2006654066:
                    if (code.equals("error_order_validation_code_2000")) {
                        String string = resources.getString(StringRes.error_order_validation_code_2000);
                        return string;
                    }
                    break;
            }
        }
        // This is the fallback for null codes, codes not listed above and hash matches that failed
        // equals. The error's own message is returned unchanged.
        String message = error.getMessage();
        return message;
    }
}
