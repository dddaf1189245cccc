/*
 * A screen that shows the URL from the intent data in a WebView, with a close button and a title
 * taken from the "title" extra or else from the page. onCreate sets up the page client and a
 * chrome client for progress, titles and file choosing. It also binds the location service, and
 * onDestroy releases that binding by its id. onStart and onStop bind and unbind the custom tabs
 * service of the external browser manager. A missing or invalid URL shows a toast and finishes the
 * screen.
 */
package de.talnolor.app

import de.talnolor.utils.getTargetUrl
import de.talnolor.utils.isUriValid
import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import de.talnolor.common.R
import de.talnolor.positioning.LocationServiceFactory
import de.talnolor.utils.UiUtils
import de.talnolor.utils.ViewUtils
import androidx.activity.OnBackPressedCallback
import talnolor.ComposeBaseActivity
import talnolor.ExternalBrowserManager
import talnolor.FileChooserHandler
import talnolor.TalnolorWebChromeClient
import talnolor.WebViewPageListener

open class WebViewActivity : ComposeBaseActivity() {
    private var toolbar: Toolbar? = null
    private var webView: WebView? = null
    private var progressBar: ProgressBar? = null
    private var webChromeClient: TalnolorWebChromeClient? = null
    /**
     * Id returned by bind in onCreate and passed to release in onDestroy; 0 until bound.
     */
    private var locationContextBindingId = 0
    private var fileChooserHandler: FileChooserHandler? = null

    private val externalBrowserManager = ExternalBrowserManager()
    /**
     * Starts disabled, so back presses fall through to the default handling; once enabled it steps
     * back through WebView history, and being public it can be toggled from outside.
     */
    @JvmField
    val backPressedCallback: OnBackPressedCallback = BackPressedCallback()

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.haf_activity_webview)
        progressBar = findViewById(R.id.progress_webview)
        toolbar = findViewById(R.id.toolbar)
        toolbar!!.setNavigationIcon(R.drawable.haf_action_clear)
        toolbar!!.setNavigationContentDescription(R.string.haf_descr_close_action)
        // An empty extra counts as absent, so the toolbar keeps its default title and onTitle may
        // replace it.
        val initialTitle = intent?.getStringExtra("title").takeUnless { TextUtils.isEmpty(it) }
        if (initialTitle != null) {
            toolbar?.title = initialTitle
        }
        setSupportActionBar(toolbar)

        webView = findViewById(R.id.webview)
        webView!!.webViewClient = WebViewPageListener(this, this)

        val webSettings = webView!!.settings
        webSettings.javaScriptEnabled = true
        webSettings.setSupportMultipleWindows(true)
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

        val intent = this.intent
        if (intent != null) {
            val uri = intent.data
            // A URL that fails isUriValid and one for which getTargetUrl yields null both end in
            // the same toast and finish.
            if (isUriValid(this, uri)) {
                val uriString = uri.getTargetUrl()
                if (uriString != null) {
                    webView!!.loadUrl(uriString)
                } else {
                    UiUtils.showToast(this, R.string.haf_error_url_invalid)
                    finish()
                }
            } else {
                UiUtils.showToast(this, R.string.haf_error_url_invalid)
                finish()
            }
        } else {
            UiUtils.showToast(this, R.string.haf_error_url_missing)
            finish()
        }

        // finish does not stop onCreate, so these registrations and the location binding still
        // happen after a bad URL, and onDestroy then releases that binding.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        locationContextBindingId = LocationServiceFactory.getLocationService(this).bind()
        fileChooserHandler = FileChooserHandler(this)
        webChromeClient = TalnolorWebChromeClient(externalBrowserManager, this, lifecycle, callback = object : TalnolorWebChromeClient.ChromeEventListener() {
            override fun onProgress(progress: Int) {
                progressBar?.let { view ->
                    ViewUtils.setVisible(view, progress != 100)
                    view.isIndeterminate = (progress == 0)
                    view.progress = progress
                }
            }

            override fun onTitle(title: String) {
                // The extra is read again here, so a non-empty title passed in the intent always
                // wins over the page title.
                val initialTitle = this@WebViewActivity.intent?.getStringExtra("title").takeUnless { TextUtils.isEmpty(it) }
                if (initialTitle == null) {
                    toolbar?.title = title
                }
            }

            override fun onFileChooser(webView: WebView, filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: WebChromeClient.FileChooserParams) {
                // fileChooserHandler is assigned just before this client is built, so it exists
                // whenever this callback runs.
                fileChooserHandler!!.handle(webView, filePathCallback, fileChooserParams)
            }
        })
        webView!!.webChromeClient = webChromeClient
    }

    override fun onDestroy() {
        super.onDestroy()
        LocationServiceFactory.getLocationService(this).release(locationContextBindingId)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            finish()
            true
        }

        else -> super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        externalBrowserManager.bindCustomTabsService(this)
    }

    override fun onStop() {
        super.onStop()
        externalBrowserManager.unbindCustomTabsService(this)
    }

    private inner class BackPressedCallback : OnBackPressedCallback(false) {

        override fun handleOnBackPressed() {
            // With no history left, the press is still consumed and nothing happens.
            webView?.takeIf { it.canGoBack() }?.goBack()
        }
    }
}
