/*
 * Shows a single page in a CustomWebView with pull-to-refresh and a share action. The URL arrives
 * as an intent extra, is normalized by StringUtils.fixUrl, loaded, shown as the toolbar title and
 * kept in url for sharing. The activity is its own WebViewListener: the page-loaded and error
 * callbacks stop the refresh spinner, and errors also show a snackbar. Without the URL extra the
 * activity finishes at once.
 */
package cz.calvalor.pef.smartmigration.activities

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.webkit.WebViewFeature
import cz.calvalor.pef.smartmigration.R
import cz.calvalor.pef.smartmigration.architecture.activity.BaseActivity
import cz.calvalor.pef.smartmigration.constants.IntentConstants
import cz.calvalor.pef.smartmigration.custom_views.webview.CustomWebView
import cz.calvalor.pef.smartmigration.custom_views.webview.WebViewListener
import cz.calvalor.pef.smartmigration.utils.DarkModeUtils
import cz.calvalor.pef.smartmigration.utils.SnackBarUtils
import cz.calvalor.pef.smartmigration.utils.StringUtils

class WebViewActivity: BaseActivity(), WebViewListener {

    /**
     * Empty until onCreate reads the extra; the share action sends whatever this holds.
     */
    private var url: String = ""

    companion object {
        fun createIntent(context: Context, url: String): Intent {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra(IntentConstants.URL, url)
            // FLAG_ACTIVITY_NEW_TASK lets callers start this activity from a non-Activity context
            // such as the application context.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            finish()
        }

        // Forced dark rendering is applied only when the app is in dark theme and the installed
        // WebView supports the FORCE_DARK feature.
        if(DarkModeUtils.isDarkThemeOn() && WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)){
            findViewById<CustomWebView>(R.id.customWebView).setDarkTheme()
        }

        if(intent.hasExtra(IntentConstants.URL)){
            url = StringUtils.fixUrl(intent.getStringExtra(IntentConstants.URL)!!)
            findViewById<CustomWebView>(R.id.customWebView).setWebViewListener(this)
            findViewById<CustomWebView>(R.id.customWebView).loadUrl(url)
            // Pull-to-refresh is enabled only while the page is scrolled to the top, so a downward
            // swipe inside a scrolled page moves the content instead of starting a reload.
            findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).viewTreeObserver
                .addOnScrollChangedListener {
                    if (findViewById<CustomWebView>(R.id.customWebView).isScrolledToTop()) {
                        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isEnabled = true
                    } else {
                        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isEnabled = false
                    }
                }

            findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener {
                findViewById<CustomWebView>(R.id.customWebView).reloadPage()
            }

            // The title shows the normalized URL, not the page's own title.
            supportActionBar?.title = url
        }
        else finish()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Destroys the web view when the activity goes away; the view exists even when onCreate
        // finished early, because the layout is set before the extra is checked.
        findViewById<CustomWebView>(R.id.customWebView).destroy()
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        // Nothing happens when a page starts loading; only completion and errors matter here.
        return
    }

    override fun onPageLoaded(view: WebView?, url: String?) {
        // Clears the spinner a pull-to-refresh started; loads that were not triggered by a refresh
        // leave the layout untouched.
        if(findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing) findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
    }

    override fun onError() {
        if(findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing) findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
        SnackBarUtils.showMessage(this, getString(R.string.something_went_wrong))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_webview, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId){
            R.id.action_share -> { onActionShare(); return true }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    private fun onActionShare(){
        val share = Intent(Intent.ACTION_SEND)
        share.putExtra(Intent.EXTRA_TEXT, url)
        // The URL goes out as plain text in EXTRA_TEXT with MIME type text/html, and the chooser
        // has no title.
        share.type = "text/html"
        startActivity(Intent.createChooser(share, null))
    }

}
