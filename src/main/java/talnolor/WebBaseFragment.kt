/*
 * Shows a web page in a WebView set up from the fragment arguments. onCreateView attaches the
 * subclass client and a progress chrome client and configures JavaScript, storage, zoom and
 * cookies. It then either restores saved WebView state or starts loading the redirect URL.
 * onSaveInstanceState writes that state and a navigation flag for the next onCreateView, and
 * onDestroyView clears stored form data and HTTP auth credentials before destroying the WebView.
 */
package talnolor

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.View.OnTouchListener
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewDatabase
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import de.rendavia.mticket.BaseTickeosFragment
import de.tickeos.mobile.android.R
import kotlinx.coroutines.launch

/**
 * Base fragment showing a WebView. Subclasses provide the WebViewClient via [createWebViewClient].
 */
abstract class WebBaseFragment : BaseTickeosFragment, OnTouchListener {
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the fragment
     * has a view; the !! reads rely on that.
     */
    private var webView: WebView? = null
    private var loadingView: View? = null

    /**
     * Becomes true once loadUrl has run for the redirect URL, and survives recreation through the
     * saved state.
     */
    private var startedUrlNavigation = false

    /**
     * Registered disabled in onCreate and tied to this fragment's lifecycle, so
     * BackCallbackHandler runs only once the callback is enabled.
     */
    private var backCallback: OnBackPressedCallback? = null

    constructor() : super()

    /**
     * Writes the argument keys that onCreateView and getHeadline read; print and share are only
     * stored here.
     */
    constructor(
        redirectUrl: String?,
        headline: String?,
        showPrintAction: Boolean,
        showShareAction: Boolean,
    ) {
        val args = Bundle()
        args.putString("redirect_url", redirectUrl)
        args.putString("headline", headline)
        args.putBoolean("print", showPrintAction)
        args.putBoolean("share", showShareAction)
        this.arguments = args
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        backCallback = requireActivity().onBackPressedDispatcher.addCallback(
            this,
            false,
            BackCallbackHandler(this)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        startedUrlNavigation = savedInstanceState?.getBoolean(STATE_STARTED_URL_NV, false) ?: false

        val view = inflater.inflate(R.layout.eos_ms_fragment_view_web, container, false) as LinearLayout
        webView = view.findViewById<WebView?>(R.id.tickeos_webview)

        loadingView = view.findViewById(R.id.loadingContainer)

        val redirectUrl = arguments?.getString("redirect_url")

        val currentWebView = webView!!
        // With a null client the WebView keeps its current client; hostFragment is set before the
        // client is attached.
        val webViewClient = createWebViewClient()
        if (webViewClient != null) {
            webViewClient.hostFragment = this
            currentWebView.webViewClient = webViewClient
        }

        // 0x30 selects the night mode bits of uiMode, 32 means night mode is active
        if ((resources.configuration.uiMode and 0x30) == 32 && WebViewFeature.isFeatureSupported(WebViewFeature.ALGORITHMIC_DARKENING)) {
            WebSettingsCompat.setAlgorithmicDarkeningAllowed(currentWebView.settings, true)
        }

        currentWebView.webChromeClient = ProgressChromeClient()
        currentWebView.setOnTouchListener(this)
        currentWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY)

        currentWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE)

        currentWebView.getSettings().setJavaScriptEnabled(true)
        currentWebView.getSettings().setDomStorageEnabled(true)
        // The same zoom flag drives built-in zoom, zoom support and the wide viewport, while the
        // on-screen zoom buttons stay hidden.
        currentWebView.getSettings().setBuiltInZoomControls(isZoomEnabled())
        currentWebView.getSettings().setDisplayZoomControls(false)
        currentWebView.getSettings().setSupportZoom(isZoomEnabled())
        currentWebView.getSettings().setUseWideViewPort(isZoomEnabled())

        // A present zoom_density must name a ZoomDensity constant exactly, because valueOf throws
        // for any other string; an absent key falls back to MEDIUM.
        currentWebView.getSettings().defaultZoom = arguments?.getString("zoom_density")?.let { density ->
            WebSettings.ZoomDensity.valueOf(density)
        } ?: WebSettings.ZoomDensity.MEDIUM

        @Suppress("DEPRECATION")
        currentWebView.getSettings().setSaveFormData(false)

        WebView.setWebContentsDebuggingEnabled(false)

        CookieManager.getInstance().setAcceptCookie(true)
        CookieManager.getInstance().setAcceptThirdPartyCookies(currentWebView, true)

        // A restored WebView keeps its own history, so the redirect URL is not loaded again. State
        // saved while the view was destroyed holds no WebView, so the redirect URL loads anew.
        if (savedInstanceState != null && webView!!.restoreState(savedInstanceState) != null) {
            // Returning here skips the launch below, so startedUrlNavigation keeps the value read
            // from the saved state.
            return view
        }

        if (redirectUrl != null) {
            // The view lifecycle scope lets getAdditionalHeaders suspend before loading starts,
            // and it cancels that work when the view is destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                val loadingWebView = webView!!
                loadingWebView.loadUrl(redirectUrl, getAdditionalHeaders())
                startedUrlNavigation = true
            }
        }

        return view
    }

    abstract fun createWebViewClient(): CheckoutWebViewClient?

    open suspend fun getAdditionalHeaders(): Map<String, String> {
        // These headers go only with the initial redirect load, not with later navigations inside
        // the WebView.
        return emptyMap()
    }

    inner class ProgressChromeClient: WebChromeClient() {

        private var loadingInProgress: Boolean = false

        override fun onProgressChanged(view: WebView, newProgress: Int) {
            // Updates that arrive while the fragment is not resumed are ignored, so
            // loadingInProgress keeps its last value.
            if(!this@WebBaseFragment.isResumed) return

            if(newProgress == 100) {
                val loadingEntry = System.currentTimeMillis()

                loadingInProgress = false
            } else if(!loadingInProgress) {
                loadingInProgress = true

                val loadingStart = System.currentTimeMillis()
            }
        }
    }

    /**
     * Marked final so subclasses cannot skip clearing the app-wide WebView database of form data
     * and HTTP auth credentials.
     */
    final override fun onDestroyView() {
        val webViewDatabase = WebViewDatabase.getInstance(getActivity())

        if(webViewDatabase != null) {
            if (webViewDatabase.hasFormData()) {
                webViewDatabase.clearFormData()
            }

            if (webViewDatabase.hasHttpAuthUsernamePassword()) {
                webViewDatabase.clearHttpAuthUsernamePassword()
            }
        }

        webView?.stopLoading()
        webView?.destroy()
        webView = null
        loadingView = null

        super.onDestroyView()
    }

    @SuppressLint("NewApi")
    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putBoolean(STATE_STARTED_URL_NV, startedUrlNavigation)

        webView?.saveState(outState)

        // flush writes the cookie store to persistent storage, so cookies accepted so far are kept
        // if the process ends after this point.
        CookieManager.getInstance().flush()
    }

    open fun goBackIfPossible() {
        if (webView != null && webView!!.canGoBack()) {
            webView?.goBack()
        }
    }

    fun isZoomEnabled(): Boolean {
        // Returns true when there are no arguments or zoom_enabled is absent or true; only an
        // explicit false turns zoom off.
        return !(arguments != null && !arguments!!.getBoolean("zoom_enabled", true));
    }

    open fun getHeadline(): String {
        return arguments?.getString("headline") ?: ""
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The menu provider is tied to the view lifecycle, so it is shown while the view is at
        // least STARTED and removed when the view is destroyed.
        requireActivity().addMenuProvider(MenuCallback(this), getViewLifecycleOwner(), Lifecycle.State.STARTED)
    }

    override fun setupToolbar() {
        getToolbarController().setTitle(getHeadline())
        getToolbarController().update()
    }

    /**
     * Gives the touched view focus on press and release if it lacks focus; returning false leaves
     * the touch unconsumed, so the WebView still handles it.
     */
    final override fun onTouch(v: View?, event: MotionEvent): Boolean {
        if(event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_UP) {
            if(v != null && !v.hasFocus()) {
                v.requestFocus()
            }
        }

        return false
    }

    companion object {
        const val DEFAULT_FLAGS: Int = 0

        private const val STATE_STARTED_URL_NV = "started_url_navigation"
    }
}
