/*
 * Shows a ticketing web page in a WebView inside a fragment and links it to native login, payment
 * and permission helpers. The factory packs the arguments into a Bundle, and the shop context goes
 * into a shared in-memory map under a random key. onAttach reads the arguments back, builds the
 * start URL and registers the handlers, intent handler and back callback. onCreateView then hands
 * those values to the "WebViewTicketing" JavaScript bridge, so onAttach has to run first. onDetach
 * undoes the registrations and removes the stored context.
 */
package de.talnolor.ticketing.web

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.GeolocationPermissions
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.activity.addCallback
import androidx.lifecycle.lifecycleScope
import de.talnolor.android.R
import de.talnolor.ticketing.CredentialsService
import de.talnolor.utils.AppUtils
import de.talnolor.utils.extension.setupDarkmode
import de.talnolor.utils.isItTrue
import talnolor.AppWebViewClient
import talnolor.BackNavigationCallback
import talnolor.BridgeDataProvider
import talnolor.ConstructorCache
import talnolor.CredentialsServiceContext
import talnolor.DataSourceFilter
import talnolor.EosLoginScreen
import talnolor.EosWebBridge
import talnolor.EventHost
import talnolor.ExternalBrowserManager
import talnolor.Components
import talnolor.FileChooserHandler
import talnolor.GeolocationPermissionRequest
import talnolor.OpenidAuthHelper
import talnolor.PushTokenProvider
import talnolor.RedirectController
import talnolor.TicketIntentHandler
import talnolor.TicketScreenCallback
import talnolor.TicketWebBridge
import talnolor.ViaRequestNavigator
import talnolor.ViewIntentHandlerHost
import talnolor.WebBridgeHandler
import talnolor.WebViewLinkHandler
import talnolor.WebViewScriptRunner
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.launch

/**
 * Implements CredentialsServiceContext so that init can pass this fragment to the cached
 * credentials service constructor.
 */
class TicketWebFragment : EventHost(), CredentialsServiceContext {
    var webView: WebView? = null
    /**
     * Start URL set in onAttach; its host decides which links stay inside the WebView and which
     * geolocation prompts are passed on.
     */
    var url: String? = null
    var shpContext: String? = null
    /**
     * Key into ShpContextStore, kept so onDetach can remove the entry this fragment read.
     */
    var shpContextKey: String? = null
    var reconKey: String? = null
    var locationId: String? = null
    var addData: String? = null
    var provider: String? = null
    var eosHelper: EosWebBridge? = null
    var fileChooser: FileChooserHandler? = null
    val externalLinkHandler = ExternalBrowserManager()
    val viewModel = RedirectController(this)
    val geolocationHelper = GeolocationPermissionRequest()
    /**
     * Handlers keyed by name, filled in onAttach. The same map instance goes to the bridge, and
     * onDetach stops, releases and clears it.
     */
    val handlers: HashMap<String, WebBridgeHandler>
    val credentialsService: CredentialsService?
    override fun onPermissionsResult(result: Map<String, Boolean>) {
        val fineLocationGranted: Boolean =
                isItTrue(result[Manifest.permission.ACCESS_FINE_LOCATION])
        geolocationHelper.callback?.invoke(geolocationHelper.origin, fineLocationGranted, false)
    }

    init {
        // The credentials service is only available when a constructor for it is registered
        val constructor = ConstructorCache.constructorRef
        // Stays null when no constructor is cached, and the safe cast also gives null when the
        // constructor builds something other than a CredentialsService.
        credentialsService = constructor?.newInstance(this) as? CredentialsService


        handlers = HashMap()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Only activities that host view intents get a TicketIntentHandler; onDetach runs the same
        // check before unregistering it.
        if (requireActivity() is ViewIntentHandlerHost) {
            (requireActivity() as ViewIntentHandlerHost).registerViewIntentHandler(TicketIntentHandler(this))
        }

        arguments?.let {
            // A missing URL extra is passed to buildTicketingUrl as an empty string.
            url = buildTicketingUrl(
                    context,
                    it.getString(
                            "de.talnolor.ticketing.web.TicketWebScreen.EXTRA_URL",
                            ""
                    )
            )
            shpContextKey = it.getString("de.talnolor.ticketing.web.TicketWebScreen.EXTRA_SHP_CTX_KEY")
            // Resolves the in-memory context from its key; it is null when no key was given or the
            // entry was already removed.
            shpContext = shpContextKey?.let { key ->
                TicketWebFragmentFactory.ShpContextStore.contexts[key]
            }
            reconKey = it.getString("de.talnolor.ticketing.web.TicketWebScreen.EXTRA_RECON_KEY")
            locationId = it.getString("de.talnolor.ticketing.web.TicketWebScreen.EXTRA_LOCATION_ID")
            addData = it.getString("de.talnolor.ticketing.web.TicketWebScreen.EXTRA_ADD_DATA")
            provider = it.getString("de.talnolor.ticketing.web.TicketWebScreen.EXTRA_PROVIDER")
            // Turns the nested redirect bundle into a map and hands it to the redirect controller;
            // a key with a null value maps to "".
            it.getBundle("de.talnolor.ticketing.web.TicketWebScreen.EXTRA_REDIRECT_ARGS")?.let { redirectArgs ->
                viewModel.result.value =
                        RedirectController.RedirectResult.RedirectResultWithParams(
                                redirectArgs.keySet().associateWith { key ->
                                    redirectArgs.getString(key).orEmpty()
                                })
            }
        }

        // The custom tabs service is bound here and unbound in onDetach.
        externalLinkHandler.bindCustomTabsService(context)
        initialized = true
        // The back callback is tied to this fragment's lifecycle and is enabled from the start.
        requireActivity().onBackPressedDispatcher.addCallback(
                this,
                true,
                BackNavigationCallback(this)
        )

        // Handlers are registered only for features that are present, under the keys "eos_shop"
        // and "openid", which the bridge receives through the map.
        if (Components.isAvailable(Components.Feature.EOS)) {
            handlers["eos_shop"] = EosLoginScreen(requireActivity(), this)
            eosHelper = EosWebBridge(requireActivity(), this)
        }
        if (PushTokenProvider.containsKey("de.talnolor.auth.TOKEN")) {
            handlers["openid"] = OpenidAuthHelper(requireActivity(), this)
        }
        // Starts every registered handler, and then the EOS helper if one was created.
        handlers.values.forEach { it.start() }
        eosHelper?.start()

        AppUtils.assertConnectivity(
                context
        ) { ViaRequestNavigator.of(this).notifyNavigationListeners() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Created in onCreate, so the chrome client's onShowFileChooser finds it in place before
        // any page loads.
        fileChooser = FileChooserHandler(this)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View = inflater.inflate(R.layout.haf_screen_ticket_web, container, false)
        webView = view.findViewById<WebView>(R.id.ticket_web_content)?.apply {
            settings.apply {
                // No cache, JavaScript, DOM storage and multiple windows; the last one is what
                // lets the page reach onCreateWindow below.
                cacheMode = WebSettings.LOAD_NO_CACHE
                javaScriptEnabled = true
                setSupportMultipleWindows(true)
                domStorageEnabled = true
            }
            // The bridge gets the string values read in onAttach as they are now, so reassigning
            // those fields later does not reach it. The data source filter list stays empty when
            // there is no EOS helper.
            addJavascriptInterface(
                    TicketWebBridge(
                            viewLifecycleOwner,
                            requireActivity(),
                            ViaRequestNavigator.of(
                                    this@TicketWebFragment
                            ),
                            shpContext,
                            reconKey,
                            locationId,
                            addData,
                            provider,
                            handlers,
                            BridgeDataProvider(
                                    viewLifecycleOwner.lifecycleScope,
                                    eosHelper?.let { listOf(DataSourceFilter(it)) } ?: emptyList(),
                                    TicketScreenCallback(
                                            this@TicketWebFragment
                                    )
                            ),
                            WebViewScriptRunner(
                                    this@apply
                            ),
                            credentialsService
                    ),
                    "WebViewTicketing"
            )
            webChromeClient = object : WebChromeClient() {
                // Marks the redirect controller as enabled and leaves handling of the new window
                // to WebViewLinkHandler.
                override fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message): Boolean {
                    viewModel.enabled = true
                    return WebViewLinkHandler.handleCreateWindow(
                            view,
                            externalLinkHandler,
                            isUserGesture,
                            resultMsg,
                            false
                    )
                }

                override fun onGeolocationPermissionsShowPrompt(origin: String, callback: GeolocationPermissions.Callback) {
                    // Only origins whose host matches the start URL's host, ignoring case, are
                    // passed on to the permission request.
                    if (Uri.parse(origin).host.equals(Uri.parse(this@TicketWebFragment.url).host, ignoreCase = true)) {
                        // Runs in the view lifecycle scope, so the request is cancelled when the
                        // view is destroyed.
                        viewLifecycleOwner.lifecycleScope.launch {
                            geolocationHelper.requestPermission(origin, callback,
                                    requireContext(), permissionsRequest)
                        }
                    }
                }

                override fun onShowFileChooser(webView: WebView, filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: WebChromeClient.FileChooserParams): Boolean {
                    // Returning true tells the WebView that the chooser will deliver the result
                    // through filePathCallback; false leaves the request to the WebView.
                    fileChooser?.let {
                        it.handle(webView,
                                filePathCallback,
                                fileChooserParams)
                        return true
                    }
                    return false
                }

                override fun onReceivedTitle(view: WebView, title: String) {
                    super.onReceivedTitle(view, title)
                    // An empty title is ignored, so the last non-empty title stays on the screen
                    // and the activity.
                    if (!TextUtils.isEmpty(title)) {
                        this@TicketWebFragment.screenTitle = title
                        requireActivity().title = title
                    }
                }
            }
            webViewClient = object : AppWebViewClient(requireContext()) {
                override fun onPageFinished(view: WebView, url: String?) {
                    super.onPageFinished(view, url)
                    viewModel.loading.value = true
                }

                override fun doUpdateVisitedHistory(view: WebView, url: String, isReload: Boolean) {
                    // Navigation listeners are notified only while the fragment is still added.
                    if (isAdded) {
                        ViaRequestNavigator.of(this@TicketWebFragment).notifyNavigationListeners()
                    }
                    super.doUpdateVisitedHistory(view, url, isReload)
                }

                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    val startUrl = this@TicketWebFragment.url
                    if (url != null && startUrl != null) {
                        val host = Uri.parse(url).host
                        // A link to another host, for example from the start host to any other
                        // domain, opens in a custom tab and returns true so the WebView does not
                        // load it. This also happens when no browser is found, in which case an
                        // error is shown. A link with a null host or the same host goes to the
                        // default handling.
                        if (host != null && !host.equals(Uri.parse(startUrl).host, ignoreCase = true)) {
                            if (!externalLinkHandler.launchCustomTab(requireActivity(), url)) {
                                showNoBrowserError(requireContext())
                            } else {
                                viewModel.enabled = true
                            }
                            return true
                        }
                    }
                    return super.shouldOverrideUrlLoading(view, url)
                }

                // Replaces the page with a small error page: the offline text when the device has
                // no connection, otherwise the WebView's own description.
                override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                    // Look if there is a no service/no connection problem and
                    // display a message about that
                    val message =
                            if (AppUtils.isDeviceOnline(requireContext())) description
                            else requireContext().getString(R.string.haf_error_device_offline)
                    view.loadDataWithBaseURL(
                            null,
                            "<html><head><title>${requireContext().resources.getString(R.string.haf_error_caption)}</title></head><body><h4>${requireContext().resources.getString(R.string.haf_error_caption)}</h4><p>$message</p></body></html>",
                            "text/html",
                            "UTF-8",
                            null
                    )
                }
            }
            // Dark mode is applied before the first load.
            setupDarkmode()
            this@TicketWebFragment.url?.let { loadUrl(it) }
            // Redirect results, including any set from the arguments in onAttach, are observed
            // with this WebView.
            viewModel.observeResult(this)
        }
        return view
    }

    companion object TicketWebFragmentFactory {
        @JvmStatic
        fun newInstance(
                url: String,
                shpContext: String?,
                reconKey: String?,
                locationId: String?,
                addData: String?,
                provider: String?,
                redirectArgs: Map<String, String>?

        ) = TicketWebFragment().apply {
            arguments = Bundle().apply {
                putString("de.talnolor.ticketing.web.TicketWebScreen.EXTRA_URL", url)
                // Only a random UUID key goes into the arguments, and the context is stored under
                // it. Each call with a non-null context adds one entry, which is removed in
                // onDetach of the fragment that reads it.
                putString(
                        "de.talnolor.ticketing.web.TicketWebScreen.EXTRA_SHP_CTX_KEY",
                        shpContext?.let {
                            // The context itself is kept in memory, only its key goes into the arguments
                            val key = UUID.randomUUID().toString()
                            ShpContextStore.contexts[key] = it
                            key
                        }
                )
                putString("de.talnolor.ticketing.web.TicketWebScreen.EXTRA_RECON_KEY", reconKey)
                putString("de.talnolor.ticketing.web.TicketWebScreen.EXTRA_LOCATION_ID", locationId)
                putString("de.talnolor.ticketing.web.TicketWebScreen.EXTRA_ADD_DATA", addData)
                putString("de.talnolor.ticketing.web.TicketWebScreen.EXTRA_PROVIDER", provider)
                // Redirect args become a nested bundle of strings, and onAttach turns them back
                // into a map.
                if (redirectArgs != null) {
                    putBundle(
                            "de.talnolor.ticketing.web.TicketWebScreen.EXTRA_REDIRECT_ARGS",
                            Bundle().apply {
                                redirectArgs.forEach { putString(it.key, it.value) }
                            }
                    )
                }
            }
        }

        @JvmStatic
        fun newInstanceSimple(url: String, reconKey: String?, locationId: String?, provider: String?) =
                newInstance(url, "", reconKey, locationId, null, provider, null)

        /**
         * One map shared by all instances; it is concurrent because entries are added by the
         * factory and removed on detach.
         */
        object ShpContextStore {
            @JvmField
            val contexts = ConcurrentHashMap<String, String>()
        }
    }

    /**
     * Reports no back history when the view has been destroyed.
     */
    override fun canGoBack() = webView?.canGoBack() ?: false

    override fun onDestroyView() {
        super.onDestroyView()
        // Destroyed and then nulled, so the safe calls elsewhere become no-ops until a new view is
        // created.
        webView?.destroy()
        webView = null
    }

    override fun onDetach() {
        super.onDetach()

        if (requireActivity() is ViewIntentHandlerHost) {
            (requireActivity() as ViewIntentHandlerHost).unregisterViewIntentHandler()
        }

        externalLinkHandler.unbindCustomTabsService(requireContext())

        // Each handler is stopped before it is released.
        handlers.values.forEach {
            it.stop()
            it.release()
        }
        // All entries are dropped, so a second attach registers only the handlers that still
        // apply.
        handlers.clear()
        eosHelper?.release()
        // Drops the stored context so the shared map does not keep it after this fragment is
        // detached.
        shpContextKey?.let {
            TicketWebFragmentFactory.ShpContextStore.contexts.remove(it)
        }
    }

    /**
     * Does nothing when there is no WebView. The arguments go to setAuthCode in the order session,
     * provider, code, state, which differs from this method's parameter order.
     */
    fun sendAuthCode(provider: String, state: String?, code: String, session: String?) {
        webView?.callWebViewFunction(
                "setAuthCode", session, provider, code, state)
    }
}
