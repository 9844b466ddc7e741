package webclient

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.google.accompanist.web.AccompanistWebViewClient

/**
 * Hands every link the page opens to [onUrlChange] instead of following it; the caller decides
 * whether the web view loads it.
 */
class UrlChangeWebViewClient(private val onUrlChange: (Uri?) -> Unit) : AccompanistWebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        onUrlChange(request?.url)
        return true
    }
}
