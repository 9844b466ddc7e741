package app.core

/** The user logged in for the first time on this device. */
class FirstLoginEvent(platformType: String, cashType: String, accountId: String) :
    AnalyticsEvent("first_login", "platform_type" to platformType, "cash_type" to cashType, "account_id" to accountId)

/** The user logged in again. */
class LoginEvent(platformType: String, cashType: String, accountId: String) :
    AnalyticsEvent("login", "platform_type" to platformType, "cash_type" to cashType, "account_id" to accountId)
