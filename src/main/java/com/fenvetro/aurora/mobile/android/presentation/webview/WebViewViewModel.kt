/*
 * Drives a web view screen: inputs pass through reduce, which stores the launch title and URL,
 * sends a Load command, or checks each URL change against the current filter. The filter lives in
 * filterFlow; allowed URLs are written into Data, and blocked ones become Redirect effects on one
 * shared effect flow. The settings theme is merged into Data from init. Until OnAcceptArguments
 * has set a filter, every URL change is accepted.
 */
package com.fenvetro.aurora.mobile.android.presentation.webview

import android.net.Uri
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.base.vm.effects
import com.fenvetro.aurora.mobile.android.presentation.base.vm.input
import com.fenvetro.aurora.mobile.android.repos.AppTheme
import com.fenvetro.aurora.mobile.android.repos.SettingsRepo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.parcelize.Parcelize
import app.core.FeatureFlags

class WebViewViewModel internal constructor(
    private val appConfigRepo: FeatureFlags,
    private val settingsRepo: SettingsRepo
) : ScreenViewModel<WebViewViewModel.Data, WebViewViewModel.Input, WebViewViewModel.Command>() {

    /**
     * Starts as DEFAULT, which accepts every URL, and is replaced on each accepted set of
     * arguments.
     */
    private val filterFlow = MutableStateFlow(UrlFilter.DEFAULT)

    @Parcelize
    data class Data(
        val title: String?,
        val url: String,
        val appTheme: AppTheme = AppTheme.SYSTEM
    ) : DataState

    sealed interface Input {
        data class OnAcceptArguments(val title: String?, val url: String) : Input
        object Init : Input
        data class OnChangeUrl(val url: Uri?) : Input
    }

    sealed interface Command {
        object Load : Command
    }

    sealed interface Effect {
        data class Redirect(val url: Uri) : Effect
    }

    fun interface UrlFilter {
        fun matches(uri: Uri): Boolean

        /**
         * Accepts the original host or any subdomain of it, ignoring case; with original host
         * "example.com", "m.example.com" passes but "badexample.com" fails because the suffix must
         * start with a dot. If either URI has no host, the URL is rejected.
         */
        class SameHostFilter(private val originalUri: Uri) : UrlFilter {
            override fun matches(url: Uri): Boolean {
                val host = url.host ?: return false
                val originalHost = originalUri.host ?: return false
                return host.equals(originalHost, ignoreCase = true) ||
                    host.endsWith(".$originalHost", ignoreCase = true)
            }
        }

        companion object {
            val DEFAULT: UrlFilter = UrlFilter { true }
        }
    }

    private val effectChannel = effects()
    @Suppress("UNCHECKED_CAST")
    // One flow for the screen's lifetime: the channel's flow is single-use and its cancelled collector cancels the channel.
    val effectFlow = effectChannel.asFlow() as Flow<Effect>
    val actions = input(::reduce)

    init {
        launch {
            // Each theme value replaces only appTheme, so the title and URL already stored stay as
            // they are.
            collectLatestToData(settingsRepo.appTheme.get(), Data("", "")) { theme, dt ->
                dt.copy(appTheme = theme)
            }
        }
    }

    private suspend fun reduce(input: Input) {
        when (input) {
            is Input.OnAcceptArguments -> acceptArguments(input)
            // Init changes no data; it only tells the screen to load.
            Input.Init -> send(Command.Load)
            is Input.OnChangeUrl -> loadUrl(input.url)
        }
    }

    private fun acceptArguments(action: Input.OnAcceptArguments) {
        launch {
            // Only the flag's first value is read, so later flag changes do not affect the filter.
            if (appConfigRepo.webviewHostFilteringEnabled.get().first()) {
                filterFlow.emit(UrlFilter.SameHostFilter(Uri.parse(action.url)))
            } else {
                filterFlow.emit(UrlFilter.DEFAULT)
            }

            // The filter is emitted before the URL is stored, so later URL changes are checked
            // against the new filter. The title and URL wait for the first data (the theme's), so
            // arguments that come before it are kept.
            onDataEmit { it.copy(title = action.title, url = action.url) }
        }
    }

    private fun loadUrl(url: Uri?) {
        updateData {
            // A null URL leaves the data as it is and sends no effect.
            if (url == null) return@updateData it

            if (filterFlow.value.matches(url)) {
                it.copy(url = url.toString())
            } else {
                // keep the current url and emit a redirect effect instead
                launch { effectChannel.send(Effect.Redirect(url)) }
                it
            }
        }
    }

}
