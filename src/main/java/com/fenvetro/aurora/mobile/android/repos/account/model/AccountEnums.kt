package com.fenvetro.aurora.mobile.android.repos.account.model

enum class CashType { UNKNOWN, CASH, MARGIN }

enum class PlatformType { DEMO, LIVE, UNKNOWN }

enum class StakeType { DEFAULT, SPREAD_BET, UNKNOWN }

/**
 * Server metric key names, as AccountMetricMapper reads them.
 */
enum class AccountMetricKey { BUYING_POWER, EQUITY_LEVEL, OPEN_PL, BASE_CURRENCY_EQUITY, BALANCE, INITIAL_MARGIN, EQUITY }
