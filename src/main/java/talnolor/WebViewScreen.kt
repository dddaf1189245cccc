/*
 * A screen that shows a page in a WebView set up from its arguments bundle. onCreate reads the
 * URL, flags, post data, headers, optional JavaScript interface and title, and builds the chrome
 * client. onCreateView inflates and configures the view once and reuses it afterwards. The first
 * onResume starts the load through WebViewLoadTask. The custom tabs service is bound in onAttach
 * and unbound in onDetach, and location permission answers go back to the pending geolocation
 * callback.
 */
package talnolor

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar
import de.talnolor.android.R
import de.talnolor.app.menu.actions.RefreshMenuAction
import de.talnolor.tracking.Webbug
import de.talnolor.utils.AppUtils
import de.talnolor.utils.isItTrue
import de.talnolor.utils.WebviewDebugUtilsKt
import de.talnolor.utils.extension.setupDarkmode
import java.io.Serializable
import java.util.HashMap

open class WebViewScreen : EventHost() {

    lateinit var webView: WebView
    lateinit var progressBar: ProgressBar
    lateinit var fileChooser: FileChooserHandler
    /**
     * Start URL, also passed with domainUrls to AppWebViewClient.
     */
    @JvmField var url: String? = null
    var domainUrls: Array<String>? = null
    var postData: String? = null
    @JvmField var headers: Map<String, String>? = null
    /**
     * Cleared on the first onResume so the page loads once, not on every return to the screen.
     */
    var firstResume = true
    var callExternalBrowser = false
    var darkMode = false
    /**
     * While true, canGoBack reports false even if the WebView has history.
     */
    var pageFinished = false
    var jsInterface: JsInterfaceHolder? = null
    /**
     * Kept across view recreation so onCreateView returns the same inflated layout and WebView
     * instead of building and reloading a new one.
     */
    var rootView: View? = null
    var trackingKey: String? = null
    val  externalBrowserManager = ExternalBrowserManager()
    /**
     * Given to the chrome client as its location prompter; its stored callback and origin are
     * answered in onPermissionsResult.
     */
    val  geolocationState = GeolocationPermissionRequest()
    lateinit var  chromeClient: TalnolorWebChromeClient

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered at attach so the browser manager is paired with the unregister in onDetach.
        // (The permission answers come to onPermissionsResult through EventHost's permissionsRequest.)
        externalBrowserManager.bindCustomTabsService(context)
        // Created here so it exists before the chrome client's onFileChooser can call it.
        fileChooser = FileChooserHandler(this)
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = requireArguments()
        url = bundle.getString("de.talnolor.framework.WebViewScreen.URL")
        callExternalBrowser = bundle.getBoolean("de.talnolor.framework.WebViewScreen.CALL_EXTERNAL_BROWSER", false)
        darkMode = bundle.getBoolean("de.talnolor.framework.WebViewScreen.EXTRA_ENABLE_DARK_MODE", false)
        trackingKey = bundle.getString("de.talnolor.framework.WebViewScreen.EXTRA_TRACKING_KEY")
        domainUrls = bundle.getStringArray("de.talnolor.framework.WebViewScreen.DOMAIN_URLS")
        postData = bundle.getString("de.talnolor.framework.WebViewScreen.POST_DATA")
        // The map travels as a serialized HashMap; a missing key leaves headers null.
        @Suppress("UNCHECKED_CAST")
        headers = BundleCompat.getSerializableCompat(bundle, "de.talnolor.framework.WebViewScreen.HEADERS", HashMap::class.java) as Map<String, String>?
        val jsInterfaceObj = BundleCompat.getSerializableCompat(bundle, "de.talnolor.framework.WebViewScreen.EXTRA_JS_INTERFACE", Serializable::class.java)
        // Only a JsInterfaceHolder is kept; any other serializable under this key leaves
        // jsInterface null and no interface is added.
        if (jsInterfaceObj is JsInterfaceHolder) {
            jsInterface = jsInterfaceObj
        }
        screenTitle = bundle.getString("de.talnolor.framework.WebViewScreen.TITLE")
        if (bundle.getBoolean("de.talnolor.framework.WebViewScreen.SHOW_REFRESH_BUTTON", false)) {
            val refreshAction = WebViewRefreshAction(this)
            this.addMenuAction(RefreshMenuAction(0, refreshAction))
        }

        // The listener below uses progressBar, which is only assigned in onCreateView; progress
        // events arrive after this client is attached to the WebView there.
        chromeClient = TalnolorWebChromeClient(
            externalBrowserManager = externalBrowserManager,
            context = requireContext(),
            lifecycle = lifecycle,
            permissionRequest = permissionsRequest,
            locationPrompter = geolocationState,
            callback = object : TalnolorWebChromeClient.ChromeEventListener() {
                override fun onProgress(progress: Int) {
                    progressBar.isIndeterminate = false
                    progressBar.progress = progress
                    // Progress 100 hides the bar, and any lower value, such as 40, shows it filled
                    // to that point.
                    if (progress == 100) {
                        progressBar.visibility = View.GONE
                    } else {
                        progressBar.visibility = View.VISIBLE
                    }
                }
                override fun onFileChooser(webView: WebView, filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: WebChromeClient.FileChooserParams) {
                    fileChooser.handle(webView, filePathCallback, fileChooserParams)
                }
            }
        )
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is inflated only on the first call; on later calls the saved root is returned.
        if (this.rootView == null) {
            val inflatedView = inflater.inflate(R.layout.haf_screen_webview, container, false)
            rootView = inflatedView
            webView = inflatedView.findViewById(R.id.webview) as WebView
            progressBar = inflatedView.findViewById(R.id.progress_webview) as ProgressBar

            if (AppUtils.isDebug()) {
                WebviewDebugUtilsKt.enableWebviewDebugging()
            }

            // JavaScript und DOM Storage aktivieren
           webView.settings.run {
                javaScriptEnabled = true
                domStorageEnabled = true

                setSupportMultipleWindows(true)
            }

            if (darkMode) {
                webView.setupDarkmode()
            }
            // An app config flag; when set, each new screen starts with an emptied WebView cache.
            if (TalnolorAppConfig.instance.getBoolean("WEBVIEW_CLEAR_CACHE_NEW_SCREEN", false)) {
                webView.clearCache(true)
            }

            webView.webChromeClient = chromeClient
            webView.webViewClient = AppWebViewClient(requireContext(), callExternalBrowser, url, domainUrls)

            val anyInterface = jsInterface
            if (anyInterface != null) {
                webView.addJavascriptInterface(anyInterface, "WebViewInterface")
            }
        } else if (rootView!!.parent != null) {
            val tempVar0 = rootView!!.parent as ViewGroup
            tempVar0.removeView(rootView)
        }
        return rootView
    }

    final override fun onDetach() {
        super.onDetach()
        // Pairs with the bind in onAttach so the custom tabs service does not outlive the screen's
        // attachment.
        externalBrowserManager.unbindCustomTabsService(requireContext())
    }

    final override fun onResume() {
        super.onResume()
        // Tracking runs on every resume, unlike the load below.
        trackingKey?.let { Webbug.trackScreen(requireActivity(), it) }
        if (firstResume) {
            firstResume = false
            val anyPostData = postData

            // The load needs the WebView, which exists only once onCreateView has set rootView.
            if (rootView != null) {
                AppUtils.runOnUiThreadAndWait(WebViewLoadTask(this, anyPostData))
            }
        }
    }

    final override fun canGoBack(): Boolean {
        // Back is taken by the WebView only while it has history and pageFinished is false.
        return (webView.canGoBack() && !pageFinished)
    }

    final override fun onPermissionsResult(permissionResults: Map<String, Boolean>) {
        // Only the fine-location answer is used. A null callback means no prompt is pending, and
        // the call is skipped.
        val insist = isItTrue(permissionResults[android.Manifest.permission.ACCESS_FINE_LOCATION])
        geolocationState.callback?.invoke(geolocationState.origin, insist, false)
    }
}
