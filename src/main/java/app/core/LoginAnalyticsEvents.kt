/*
 * Events without parameters are singleton objects, and events that carry values are classes built
 * for each occurrence. Each hands AnalyticsEvent an event name and its parameters as name-to-value
 * pairs.
 */
package app.core

/*
 * Analytics events of the login and onboarding screens.
 */

object StartScreen : AnalyticsEvent("start_screen")

object LoginFormScreen : AnalyticsEvent("login_form_screen")

object LoginPasscodeScreen : AnalyticsEvent("login_passcode_screen")

object SignupScreen : AnalyticsEvent("signup_screen")

object PasscodeDialogScreen : AnalyticsEvent("passcode_dialog_screen")

object PasscodeCreateScreen : AnalyticsEvent("passcode_create_screen")

object BiometricDialogScreen : AnalyticsEvent("biometric_dialog_screen")

object TokenLoginStarted : AnalyticsEvent("token_login_started")

object TokenLoginSuccess : AnalyticsEvent("token_login_success")

object TokenLoginRequired : AnalyticsEvent("token_login_required")

/**
 * The failure text becomes the "message" parameter, so each failure needs a new instance.
 */
class TokenLoginFailed(message: String) : AnalyticsEvent("token_login_failed", "message" to message)

object PasscodeInvalid : AnalyticsEvent("passcode_invalid")

object PasscodeBackspace : AnalyticsEvent("passcode_backspace")

object PasscodeForgot : AnalyticsEvent("passcode_forgot")

/**
 * FirstLoginEvent and LoginEvent send the same three parameters and differ only in their event
 * name.
 */
class FirstLoginEvent(platformType: String, cashType: String, accountId: String) : AnalyticsEvent(
    "first_login", "platform_type" to platformType, "cash_type" to cashType, "account_id" to accountId
)

class LoginEvent(platformType: String, cashType: String, accountId: String) : AnalyticsEvent(
    "login", "platform_type" to platformType, "cash_type" to cashType, "account_id" to accountId
)
