/*
 * Callbacks that CustomWebView forwards from its WebViewClient for page start, page finish and
 * load errors.
 */
package cz.calvalor.pef.smartmigration.custom_views.webview

import android.graphics.Bitmap
import android.webkit.WebView

interface WebViewListener {

    fun onPageLoaded(view: WebView?, url: String?)
    fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?)
    fun onError()
}
