/*
 * Runs a server-driven login flow inside the base class's web view and reports its outcome back to
 * the hosting screen. The view model's flows drive it: one sets the result and finishes, one loads
 * a personal-data page, one shows dialogs and one toggles a blocking progress dialog. The first
 * server emitted by clientFlow loads its auth URI. createWebViewClient binds that server's
 * callback URIs to handlers, choosing personal-data handlers when a load event is passed and done
 * or registration handlers otherwise. Each wrapped event is acted on only when markHandled()
 * returns true, and is then consumed.
 */
package talnolor

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import de.tickeos.mobile.android.R
import javax.inject.Inject
import kotlinx.coroutines.job
import kotlinx.coroutines.launch

class TConnectBrowserFragment() : WebBaseFragment() {
    /**
     * The keys are prefixed with the fully qualified class name, so they stay distinct from keys
     * other classes put into the same bundle.
     */
    companion object {
        @JvmField
        val SERVER_ID_KEY = TConnectBrowserFragment::class.java.name + ".SERVER_ID"
        @JvmField
        val REQUEST_CODE_KEY = TConnectBrowserFragment::class.java.name + ".REQUEST_CODE"
        @JvmField
        val ERROR_KEY = TConnectBrowserFragment::class.java.name + ".ERROR"
        @JvmField
        val ERROR_MESSAGE_KEY = TConnectBrowserFragment::class.java.name + ".ERROR_MESSAGE"
    }

    /**
     * The server id goes into the arguments bundle rather than a field, because the framework
     * rebuilds fragments through the no-argument constructor and restores only their arguments.
     */
    constructor(serverId: String) : this() {
        getOrCreateArguments().putString(SERVER_ID_KEY, serverId)
    }

    @Inject
    lateinit var factory: AppViewModelFactory.Factory

    /**
     * The view model is created lazily from the injected factory, so it must not be read before
     * onAttach has run inject(this).
     */
    val viewModel: TConnectViewModel by viewModels { factory }

    override val headline: String
        get() = getString(R.string.eos_ms_headline_login)
    override val subtitle: Subtitle?
        get() = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injects this fragment's dependencies once it is attached to a context.
        ServiceLocator.getService(context).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each child collector is cancelled when the fragment leaves RESUMED and relaunched when
        // it returns, so events are acted on only while the fragment is in the foreground.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch {
                    viewModel.resultFlow.collect { event ->
                        if (event.markHandled()) {
                            // The intent is read before consume() so that the result is still
                            // available when it is passed to setResult.
                            val intent = event.peekContent().intent
                            event.consume()
                            setResult(Activity.RESULT_OK, intent)
                            finish()
                        }
                    }
                }
                launch {
                    viewModel.loadUrlFlow.collect { event ->
                        if (event.markHandled()) {
                            val loadUrl = event.peekContent()
                            event.consume()
                            // When the server has no personal-data URI, the event is still
                            // consumed, but the web view keeps its current client and page.
                            if (loadUrl.server.personalDataUri != null) {
                                webView?.webViewClient =
                                    createWebViewClient(loadUrl.server, loadUrl)
                                webView?.loadUrl(
                                    loadUrl.server.personalDataUri,
                                    getRequestHeaders()
                                )
                            }
                        }
                    }
                }
                launch {
                    viewModel.dialogFlow.collect { event ->
                        if (event.markHandled()) {
                            val dialogEvent = event.peekContent()
                            event.consume()
                            // The when is used as an expression, so whichever dialog either branch
                            // builds gets the same dismiss listener and is then shown.
                            when (dialogEvent) {
                                is TConnectViewModel.DialogEvent.ResourceDialog -> {
                                    Dialogs.createMessageDialog(
                                        requireContext(),
                                        dialogEvent.resource
                                    )
                                }
                                is TConnectViewModel.DialogEvent.ErrorDialog -> {
                                    Dialogs.createErrorDialog(
                                        requireContext(),
                                        dialogEvent.eosMsError.getMessage(requireContext())
                                    )
                                }
                            }.apply {
                                setOnDismissListener(DialogDismissListener(this@TConnectBrowserFragment))
                            }.show()
                        }
                    }
                }
                launch {
                    var progressDialog: AlertDialog? = null
                    // When this collector is cancelled because the fragment leaves RESUMED, any
                    // open progress dialog is dismissed so it does not stay on screen.
                    coroutineContext.job.invokeOnCompletion { progressDialog?.dismiss() }
                    viewModel.progressFlow.collect { showProgress ->
                        if (showProgress) {
                            // The previous dialog is dismissed first, so two true values in a row
                            // replace the dialog instead of stacking a second one.
                            progressDialog?.dismiss()
                            val context = requireContext()
                            val message = getString(R.string.eos_ms_dialog_progress_wait_title)
                            val builder = MaterialAlertDialogBuilder(context).setCancelable(false)
                            val view = LayoutInflater.from(context).inflate(R.layout.eos_ms_dialog_progress, null)
                            builder.setView(view)
                            view.findViewById<TextView>(R.id.eos_ms_dialog_progress_text).text = message
                            val dialog = builder.create()
                            progressDialog = dialog
                            dialog.show()
                        } else {
                            progressDialog?.dismiss()
                        }
                    }
                }
            }
        }
    }

    /**
     * With a load event, the client watches the personal-data done and cancel URIs; without one,
     * it watches doneUri and, if set, registrationDoneUri. Empty or null optional URIs get no
     * handler.
     */
    fun createWebViewClient(server: TConnectServer, loadUrlEvent: TConnectViewModel.LoadUrlEvent?): UrlHandlingWebViewClient {
        val map: MutableMap<String, UrlHandler> = mutableMapOf()
        if (loadUrlEvent != null) {
            //load data missing
            if (!server.personalDataDoneUri.isNullOrEmpty()) {
                map[server.personalDataDoneUri] = DataMissingLinkHandler(this, loadUrlEvent)
            }
            if (!server.personalDataCancelUri.isNullOrEmpty()) {
                map[server.personalDataCancelUri] = CancelUriHandler(this)
            }
        } else {
            map[server.doneUri] = ResultUriHandler(this)
            if (!server.registrationDoneUri.isNullOrEmpty()) {
                val dc = RegistrationDoneHandler(this)
                map[server.registrationDoneUri] = dc
            }
        }
        return UrlHandlingWebViewClient(
            requireContext(),
            WebClientCallback(this)
        ).apply {
            // The string keys become URIs here. If two server URIs are equal, the later map
            // assignment wins. For example, with identical done and cancel URIs, only
            // CancelUriHandler remains.
            urlHandlers = map.toMap().map { (url, handler) -> UriUtils.toUri(url) to handler }.toMap()
            // The fragment itself receives page progress and load errors from the client.
            progressListener = this@TConnectBrowserFragment
            errorHandler = this@TConnectBrowserFragment
        }
    }

    /**
     * The fragment is finished first. The instance from isoParser.getInstance() is started only
     * when login and auto sync are both enabled and the login check state is true.
     */
    override fun startLoginCheck() {
        finish()
        if (!AppConfig.get().isLoginDisabled() &&
            !AppConfig.get().isAutoSyncDisabled() &&
            viewModel.loginCheck.state.value
        ) {
            isoParser.getInstance().start()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the first emitted server configures and loads the web view.
        var loaded = false
        // The loaded flag is local to this view, so a recreated view loads the auth URI again.
        // Collection runs only while the view is at least STARTED.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.clientFlow.collect { server ->
                        if (!loaded) {
                            loaded = true
                            // webView!! throws if the base class has no web view at this point.
                            webView!!.webViewClient = createWebViewClient(server, null)
                            webView!!.loadUrl(
                                server.authUri,
                                getRequestHeaders()
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * A reload does not refresh the page; it closes the screen through the login check.
     */
    override fun reloadContent() {
        startLoginCheck()
    }

    override fun shouldShowToolbar() = false
}
