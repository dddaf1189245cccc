/*
 * Builds the web view client for the base web fragment from the done and cancel URL arguments. Its
 * callbacks either go back or fetch customer data through an injected handler. Injection happens
 * in onAttach and the client is built in onCreate, so createWebViewClient only works after
 * onCreate.
 */
package talnolor

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import javax.inject.Inject
import kotlinx.coroutines.launch

class CustomerDataWebViewFragment : WebBaseFragment {

    constructor() : super()

    constructor(
        publicKey: String,
        language: String,
        isDebugMode: Boolean,
        isRefundable: Boolean
    ) : super(publicKey, language, isDebugMode, isRefundable)

    @Inject
    lateinit var customerDataHandler: CustomerDataFieldsClient

    @Inject
    lateinit var webHelper: CoroutineScopeWrapper

    /**
     * Left unset until onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var webViewClient: UrlInterceptWebViewClient

    override fun createWebViewClient(): CheckoutWebViewClient {
        return webViewClient
    }

    override fun allowBackNavigation() = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs before onCreate, so customerDataHandler is set before any callback can start a
        // fetch.
        ServiceLocator.getService(context).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val c = requireContext()
        // Either URL is null when the fragment has no arguments or the key is missing.
        val doneUrl = arguments?.getString("done_url")
        val cancelUrl = arguments?.getString("cancel_url")
        // The first and last callbacks press back on the activity's dispatcher and do nothing once
        // detached. The fifth launches the fetch in lifecycleScope, so it is cancelled when the
        // fragment is destroyed.
        webViewClient = UrlInterceptWebViewClient(
            c,
            { activity?.onBackPressedDispatcher?.onBackPressed() },
            doneUrl,
            cancelUrl,
            { lifecycleScope.launch { CustomerDataCoroutine(this@CustomerDataWebViewFragment).invoke() } },
            { activity?.onBackPressedDispatcher?.onBackPressed() }
        )
        webViewClient.host = this
    }
}
