/*
 * Wraps an inflated WebView and progress bar inside a FrameLayout and exposes a small API for
 * loading, reloading, dark mode and teardown. All page events pass through one WebViewClient set
 * up in init. That client forwards page start, page finish and load errors to the optional
 * WebViewListener and shows or hides the progress bar. Events that fire before setWebViewListener
 * is called are not forwarded. No other method touches the listener or the progress bar.
 */
package cz.calvalor.pef.smartmigration.custom_views.webview

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.webkit.WebSettingsCompat
import cz.calvalor.pef.smartmigration.databinding.CustomWebViewBinding

class CustomWebView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) :
    FrameLayout(context, attrs, defStyle) {

    private lateinit var binding: CustomWebViewBinding
    private lateinit var url: String
    private var webViewListener: WebViewListener? = null

    init {
        init(context)
    }

    private fun init(context: Context) {
        // attachToRoot is true, so the inflated layout becomes a child of this FrameLayout and
        // binding.root is this view's content.
        binding = CustomWebViewBinding.inflate(LayoutInflater.from(context), this, true)

        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // The listener is told first and the spinner shown after, so a listener that
                // changes the UI runs before the progress bar appears.
                webViewListener?.onPageStarted(view, url, favicon)
                binding.progressBar.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                webViewListener?.onPageLoaded(view, url)
                binding.progressBar.visibility = View.GONE
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                // The progress bar is left as it is here, so it stays visible until onPageFinished
                // hides it.
                webViewListener?.onError()
            }
        }

        binding.webView.settings.domStorageEnabled = true
        binding.webView.settings.javaScriptEnabled = true
    }

    fun isScrolledToTop(): Boolean {
        // Only an exact 0 counts as the top, so a page scrolled down by even one pixel returns
        // false.
        return binding.webView.scrollY == 0
    }

    fun loadUrl(url: String) {
        // The address is stored in the lateinit field before loading, so the field is set from the
        // first loadUrl call onward.
        this.url = url
        binding.webView.loadUrl(this.url)
    }

    fun reloadPage() {
        binding.webView.reload()
    }

    fun setWebViewListener(webViewListener: WebViewListener) {
        this.webViewListener = webViewListener
    }

    fun destroy() {
        // Once the WebView is destroyed it must not be used again, so this should be the last call
        // made on this view.
        binding.webView.destroy()
    }

    fun setDarkTheme(){
        // This only turns forced dark rendering on, and this class has no call that turns it back
        // off.
        WebSettingsCompat.setForceDark(binding.webView.settings, WebSettingsCompat.FORCE_DARK_ON);
    }
}
