package app.core

import com.fenvetro.aurora.mobile.android.repos.account.model.CashType
import com.fenvetro.aurora.mobile.android.repos.account.model.PlatformType

/**
 * Account types as analytics events name them.
 */
fun cashTypeName(type: CashType): String = type.name.lowercase()

fun platformTypeName(type: PlatformType): String = type.name.lowercase()
