/*
 * Fetches an account-statement link, downloads the PDF into the app cache, then opens it in a
 * viewer. reportGenerationJob asks the repo for the URL, builds a unique cache file and launches
 * the download coroutine in scope on ioDispatcher, returning its Job so the caller can cancel it.
 * The download checks isActive before notifying and again before opening the file, so a cancelled
 * job stops touching the UI. Errors go to notifier instead of being thrown: repo
 * PipeErrorExceptions, IO failures and viewer launch failures.
 */
package com.fenvetro.aurora.mobile.android.interactors

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import app.core.StringResources
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier
import com.fenvetro.aurora.mobile.android.repos.account.AccountStatementRepo
import com.fenvetro.aurora.mobile.pipes.errors.PipeErrorException
import java.io.File
import java.io.IOException
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Optional
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient as HttpClient
import okhttp3.Request as HttpRequest

class AccountStatementInteractor(
    private val scope: CoroutineScope,
    private val context: Context,
    private val accountStatementRepo: AccountStatementRepo,
    private val notifier: Notifier,
    private val ioDispatcher: CoroutineDispatcher,
) {

    /**
     * A failed or cancelled response reports its message and returns early; a null body throws
     * IOException, caught below together with network and write errors.
     */
    private fun downloadFdfReport(url: String, targetFile: File) = scope.launch(ioDispatcher) {
        try {
            val client = HttpClient()

            val request = HttpRequest.Builder()
                .url(url)
                .build()

            client.newCall(request)
                .execute()
                .use { response ->
                    if (!response.isSuccessful || !isActive) {
                        return@launch notifier.error(response.message)
                    }

                    response.body?.byteStream()?.use { inputStream ->
                        targetFile.outputStream().use { outputStream ->
                            inputStream.copyTo(outputStream)
                        }
                    } ?: throw IOException("Response body is null")

                    if (isActive) {
                        notifier.infoRes(StringResources.reportDownloaded)
                    }

                    if (isActive) {
                        // Exposes the cached file through the FileProvider registered under the
                        // package name plus ".provider", so the viewer can read it via the granted
                        // URI permission.
                        val fileUri = FileProvider.getUriForFile(
                            context, "${context.packageName}.provider",
                            targetFile
                        )
                        showReport(fileUri)
                    }
                }
        } catch (e: IOException) {
            notifier.reportThrowable(e)
        }
    }

    private fun reportFile(
        accountCode: Int,
        from: LocalDate,
        to: LocalDate
    ): File {
        val cacheDir = File(context.cacheDir, "reports")
        // Creates the reports folder if needed; the file itself is written later by the download.
        cacheDir.mkdirs()

        return File(cacheDir, reportFileName(accountCode, from, to))
    }

    private fun reportFileName(
        accountCode: Int,
        from: LocalDate,
        to: LocalDate
    ): String {
        val formatter = DateTimeFormatter.ofPattern("yyyyMMdd")

        val now = System.currentTimeMillis()
        // Account 7 gives report_acc7_<from>_<to>_<millis>.pdf with dates as yyyyMMdd; the
        // timestamp keeps repeated requests for one range from overwriting each other.
        return "report_acc${accountCode}_${from.format(formatter)}_${to.format(formatter)}_${now}.pdf"
    }

    private fun showReport(fileUri: Uri) {
        val intent = Intent.createChooser(Intent(), null).apply {
            action = Intent.ACTION_VIEW
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // Starting an activity from a non-activity Context requires a new task.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            setDataAndType(fileUri, "application/pdf")
        }

        try {
            ContextCompat.startActivity(context, intent, null)
        } catch (e: ActivityNotFoundException) {
            // No installed app handles application/pdf, so the user gets the noPdfViewer message
            // instead.
            notifier.errorRes(StringResources.noPdfViewer)
        } catch (e: Throwable) {
            notifier.reportThrowable(e)
        }
    }

    /////////////////////////////////////
    // PUBLIC API
    /////////////////////////////////////

    suspend fun reportGenerationJob(
        accountCode: Int,
        from: LocalDate,
        to: LocalDate,
    ): Optional<Job> {
        // A PipeErrorException from the repo is reported and yields an empty Optional; any other
        // exception propagates to the caller.
        return try {
            val reportUrl = accountStatementRepo.reportLink(
                accountCode, from, to
            )
            val targetFile = reportFile(accountCode, from, to)
            val job = downloadFdfReport(reportUrl, targetFile)
            job.start()
            Optional.of(job)
        } catch (e: PipeErrorException) {
            notifier.reportThrowable(e)
            Optional.empty()
        }
    }

    companion object {
        const val MAX_JOBS = 8
    }
}
