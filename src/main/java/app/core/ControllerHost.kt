package app.core

import android.content.Context
import com.fenvetro.dxmarket.client.ui.order.editor.OrderEditorActionPreferencesProvider

/** What a controller asks of the app around it: the server's feeds, the editor's preferences, system services. */
class ControllerHost(private val context: Context) {
    private val providers = OrderEditorActionPreferencesProvider.Providers()

    fun getFeeds(): HasFeeds = context.getAppScope().b().b()

    fun getProviders(): OrderEditorActionPreferencesProvider.Providers = providers

    fun getSystemService(name: String): Any? = context.getSystemService(name)
}

/** A controller that follows its fragment's resume and pause. */
interface ResumableController {
    fun onResume()

    fun onPause()
}
