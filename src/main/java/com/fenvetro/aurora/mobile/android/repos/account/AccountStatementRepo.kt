/*
 * Fetches a report URL for an account statement covering whole days. The two dates become epoch
 * milliseconds in the device's default time zone and are sent through the API pipe. The call
 * suspends for the reply, then returns its report URL or throws via resultOrThrow using the
 * reply's error.
 */
package com.fenvetro.aurora.mobile.android.repos.account

import app.core.AccountStatementApi
import com.fenvetro.aurora.mobile.android.repos.utils.resultOrThrow
import com.fenvetro.aurora.mobile.pipes.coroutines.sendAndAwait
import com.fenvetro.mobile.dxplatform.api.account.AccountStatementReportRequestTO
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId

class AccountStatementRepo(
    private val api: AccountStatementApi,
) {
    suspend fun reportLink(
        accountId: Int,
        fromDate: LocalDate,
        toDate: LocalDate,
    ): String {
        return api.reportLink().sendAndAwait(
            AccountStatementReportRequestTO(
                accountId,
                fromDate.startOfDayMillis,
                toDate.endOfDayMillis,
            ),
        ).resultOrThrow { it.error }
            .reportUrl
    }

    private val LocalDate.startOfDayMillis get() = atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
    /**
     * LocalTime.MAX ends at 23:59:59.999999999, and toEpochMilli truncates, so the range ends at
     * the last millisecond of toDate.
     */
    private val LocalDate.endOfDayMillis get() = atTime(LocalTime.MAX).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
}
