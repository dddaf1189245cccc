/*
 * Fragment that shows a ticket's HTML in a JavaScript-enabled web view. onAttach binds the custom
 * tabs service and onDetach unbinds it, so the service is bound for as long as the fragment is
 * attached. onCreateView wires a chrome client for new-window requests, a view client that sends
 * links to other hosts out to a custom tab, and a JavaScript bridge. It then starts
 * RedirectController observing the web view and loads the entitlement for the ticket id argument
 * in a coroutine tied to the view lifecycle.
 */
package talnolor

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.lifecycle.lifecycleScope

import de.talnolor.android.R
import de.talnolor.ticketing.web.showNoBrowserError

import kotlinx.coroutines.launch

class TicketWebFragment : EventHost() {
    /**
     * Shared by the chrome client and the URL override, so both open links through the same bound
     * service.
     */
    val webLinkHandler: ExternalBrowserManager = ExternalBrowserManager()

    val ticketViewModel: RedirectController = RedirectController(this)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        webLinkHandler.bindCustomTabsService(context)
        attached = true
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.haf_screen_ticket, container, false)
        val ticketWebView = view.findViewById<WebView>(R.id.ticket_web_content)
        ticketWebView.settings.javaScriptEnabled = true

        val webSettings = ticketWebView.settings
        // With multiple windows enabled, links that ask for a new window reach onCreateWindow
        // instead of loading in place.
        webSettings.setSupportMultipleWindows(true)
        ticketWebView.setWebChromeClient(object : WebChromeClient() {
            override fun onCreateWindow(
                view: WebView,
                isDialog: Boolean,
                isUserGesture: Boolean,
                resultMsg: Message,
            ): Boolean {
                // Flags the controller, then lets WebViewLinkHandler decide; its result tells the
                // web view whether a window is being created.
                this@TicketWebFragment.ticketViewModel.enabled = true
                return WebViewLinkHandler.handleCreateWindow(
                    ticketWebView,
                    this@TicketWebFragment.webLinkHandler,
                    isUserGesture,
                    resultMsg,
                    false
                )
            }
        })
        ticketWebView.setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                super.onPageFinished(view, url)
                this@TicketWebFragment.ticketViewModel.loading.value = true
            }

            @Suppress("OVERRIDE_DEPRECATION")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // Links leaving the shop host are opened outside of the web view
                val shopUrl = TalnolorAppConfig.instance.ticketingShopUrl
                // With no configured shop URL every link stays in the web view, as does a link
                // whose host is null; only a host differing from the shop's, ignoring case, is
                // sent out.
                val shouldInterfere = shopUrl != null && Uri.parse(url).host.let { host ->
                    host != null && !host.equals(Uri.parse(shopUrl).host, true)
                }
                return if (shouldInterfere) {
                    val activity = requireActivity()
                    // Both branches return true, so the web view never loads a foreign link
                    // itself, even when no browser can open it.
                    if (this@TicketWebFragment.webLinkHandler.launchCustomTab(activity, url)) {
                        this@TicketWebFragment.ticketViewModel.enabled = true
                        true
                    } else {
                        showNoBrowserError(requireContext())
                        true
                    }
                } else {
                    // The base implementation lets the web view load a link on the shop host
                    // itself.
                    super.shouldOverrideUrlLoading(view, url)
                }
            }
        })

        val lifecycleOwner = viewLifecycleOwner
        val activity = requireActivity()
        val navigation = NavigationHelper.provideTalnolorViewNavigation(this)
        val webViewHandler = TicketWebViewHandler(ticketWebView)
        MapUtils.ensureLoaded()
        // Page scripts reach the bridge as window.WebViewTicketing; it gets the view lifecycle
        // owner, the activity, navigation and the handler wrapping this web view, with its other
        // slots left empty.
        ticketWebView.addJavascriptInterface(
            TicketWebBridge(
                lifecycleOwner,
                activity,
                navigation,
                null,
                null,
                null,
                null,
                null,
                emptyMap(),
                null,
                webViewHandler,
                null,
            ),
            "WebViewTicketing"
        )
        ticketViewModel.observeResult(ticketWebView)

        // A missing ticket id leaves the web view blank; requireArguments throws when the fragment
        // has no arguments at all.
        val ticketId = requireArguments().getString(
            "de.talnolor.ticketing.web.TicketScreen.EXTRA_TICKET_ID"
        )
        if (ticketId != null) {
            // Launched in the view lifecycle scope, the load is cancelled when the view is
            // destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                TicketEntitlementCoroutine(ticketId, ticketWebView)
            }
        }
        return view
    }

    override fun onDetach() {
        super.onDetach()
        val context = requireContext()
        // Unbinds the service bound in onAttach.
        webLinkHandler.unbindCustomTabsService(context)
    }
}
