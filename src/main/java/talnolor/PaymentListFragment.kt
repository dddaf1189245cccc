/*
 * Shows the user's payment methods in two lists, stored ones and ones that can still be added, and
 * turns a tap into one of four actions: returning the choice to the caller, opening the summary,
 * opening a parameter form, or starting an add request. Payment data comes from PaymentViewModel
 * flows, which are collected while the view is started. Each list goes through updatePaymentLists,
 * which updates the cart context, splits the payments by isStored and feeds both adapters. An add
 * request goes out through viewModel.addPayment, and its response comes back on
 * refreshTriggerFlow. There it either starts a browser or web authorization or updates the lists.
 * Throughout the file, the current value of loadingFlow picks between two behaviours for
 * selection, list filtering and back handling.
 */
package talnolor

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import de.rendavia.mobility.common.browser.CustomTabIntentContract
import de.rendavia.mticket.BaseTickeosFragment
import de.tickeos.mobile.android.R
import eos.uptrade.ui_components.EosUiEmptyCard
import eos.uptrade.ui_components.EosUiText
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Swipe-to-refresh calls onRefresh on this fragment, which invalidates the view model.
 */
class PaymentListFragment() : BaseTickeosFragment(), SwipeRefreshLayout.OnRefreshListener {

    // dependency injection
    @Inject
    lateinit var cartContextStorage: CartContextStorage

    /**
     * Must be injected before viewModel is first read, because the viewModels delegate builds the
     * model lazily through this factory.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    // data properties
    private val typeFilter: List<String> by lazy {
        // Lazy, so the arguments are read at first use in onCreateView, after the constructor has
        // filled them. Both adapters receive this same list.
        resolveTypeFilter()
    }

    // ui properties
    private lateinit var mEmptyView: EosUiEmptyCard
    private lateinit var storedPaymentList: RecyclerView
    private lateinit var storedPaymentListAdapter: PaymentCardAdapter
    private lateinit var paymentRefreshLayout: SwipeRefreshLayout
    private lateinit var availablePaymentList: RecyclerView
    private lateinit var availablePaymentsSubtitle: EosUiText
    private var availablePaymentListAdapter: PaymentListAdapter? = null

    /**
     * Registered as a field initializer because AndroidX requires result launchers to be
     * registered before the fragment is created. A null uri is ignored, and a non-null one goes to
     * SuccessUriHandler.
     */
    private val browserResultLauncher = registerForActivityResult(CustomTabIntentContract) { uri ->
        uri?.let {
            SuccessUriHandler(this@PaymentListFragment).onUriReceived(uri)
        }
    }

    private val viewModel: PaymentViewModel by viewModels { viewModelFactory }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so both injected fields are set before onCreate
        // reads viewModel.
        ServiceLocator.getInstance(context).inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing argument or arguments bundle counts as not standalone.
        val isStandalone = arguments?.getBoolean(STANDALONE) ?: false
        viewModel.standaloneFlow.value = isStandalone
    }

    override fun setupToolbar() {
        toolbarController.setTitle(getString(R.string.eos_ms_headline_payment_list))
        toolbarController.show()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.eos_ms_fragment_paymentlist, container, false)

        paymentRefreshLayout = view.findViewById(R.id.paymentRefreshLayout)
        paymentRefreshLayout.setColorSchemeColors(EosViewUtils.getThemeColor(R.attr.eosUiColorPrimary, context))
        mEmptyView = view.findViewById(R.id.payment_list_empty)

        paymentRefreshLayout.setOnRefreshListener(this)

        // stored payments
        storedPaymentList = view.findViewById(R.id.storedPaymentList)
        // getDimension returns pixels as a float, which is truncated to whole pixels for the
        // spacing.
        storedPaymentList.addItemDecoration(
            ElementSpacingDecoration(resources.getDimension(R.dimen.eos_ms_eos_payment_list_vertical_element_space).toInt())
        )
        // Stored cards get two callbacks: selection goes through selectPayment, and the default
        // action goes straight to the view model, whose answer arrives later as a
        // SetDefaultPayment action.
        storedPaymentListAdapter = PaymentCardAdapter(
            this::selectPayment,
            viewModel::setDefaultPayment,
            typeFilter
        )
        storedPaymentList.adapter = storedPaymentListAdapter

        // available payments
        availablePaymentsSubtitle = view.findViewById(R.id.availablePaymentsSubtitle)
        availablePaymentList = view.findViewById(R.id.availablePaymentList)
        availablePaymentListAdapter = PaymentListAdapter(this::selectPayment, typeFilter)
        availablePaymentList.adapter = availablePaymentListAdapter

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // repeatOnLifecycle cancels all four collectors when the view drops below STARTED and
        // relaunches them on restart, so views are touched only while they exist.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // payment triggers
                launch {
                    viewModel.refreshTriggerFlow.collect {
                        // Each emitted item is unwrapped with consume, whose block receives the
                        // PaymentAction to handle.
                        it.consume { action ->
                            when (action) {
                                is PaymentViewModel.PaymentAction.AddPayment -> {
                                    val requestBody = action.paymentMethodAddRequestBody
                                    val paymentResponse = action.paymentAddResponse

                                    // Browser data means the method still needs outside
                                    // authorization; without it, the response already carries the
                                    // updated payment list.
                                    if (paymentResponse.hasBrowser()) {
                                        val browser = paymentResponse.browserData
                                        // The request body travels with the authorization step so
                                        // it is available when the result comes back.
                                        val requestBundle = bundleOf(
                                            PAYMENT_ADD_BODY to requestBody,
                                        )
                                        // For type "browser", a PayPal token is opened in a custom
                                        // tab when present, doneUrl is registered as a callback
                                        // for this fragment, and redirectUrl is launched through
                                        // browserResultLauncher. Any other type opens an in-app
                                        // TrackingWebFragment instead, whose result comes back to
                                        // onActivityResult under REQUEST_START_PAYMENT_LIST.
                                        if ("browser" == browser.type) {
                                            if (browser.paypalToken != null) {
                                                CustomTabs.instance().open(requireContext(), browser.paypalToken)
                                            }
                                            requestBody.doneUrl?.let {
                                                mActivity.registerCallbackFragment(
                                                    it,
                                                    this@PaymentListFragment,
                                                    requestBundle
                                                )
                                            }

                                            val uri = Uri.parse(browser.redirectUrl)
                                            browserResultLauncher.launch(uri)
                                        } else {
                                            val url = mActivity.buildRedirectUri(browser, this@PaymentListFragment, requestBody)
                                            val pFragment = TrackingWebFragment(
                                                url.toString(),
                                                browser.doneUrl,
                                                browser.cancelUrl,
                                                getString(R.string.eos_ms_headline_payment_list),
                                                true
                                            ).apply {
                                                ensureArguments().apply {
                                                    putParcelable(BUNDLE_REDIRECT_HELPER, requestBundle)
                                                }
                                                setTargetFragment(this@PaymentListFragment, REQUEST_START_PAYMENT_LIST)
                                            }
                                            mActivity.navigator.addFragment(pFragment, null, true, "BrowserInteractionFragment")
                                        }
                                    } else {
                                        // storedPayment ends up as the last stored entry. Example:
                                        // payments [A stored, B not stored] give storedCount 1 and
                                        // storedPayment A. The count of 1 also guarantees that
                                        // storedPayment was assigned before the !! below.
                                        var storedCount = 0
                                        var storedPayment: Payment? = null
                                        for (payment in paymentResponse.paymentList) {
                                            if (payment.isStored) {
                                                storedPayment = payment
                                                storedCount++
                                            }
                                        }
                                        // The lists are updated before any navigation below.
                                        updatePaymentLists(paymentResponse.paymentList)
                                        if (storedCount == 1) {
                                            if (viewModel.loadingFlow.value) {
                                                if (arguments?.getBoolean("de.rendavia.mticket.buyticket.payment.CHOOSER_MODE", false) == true) {
                                                    returnSelectedPayment(storedPayment!!)
                                                }
                                            } else {
                                                // This branch writes paymentResponse.method, not the
                                                // counted storedPayment, into the cart before
                                                // opening the summary.
                                                cartContextStorage.saveCartContext(
                                                    cartContextStorage.loadCartContext()
                                                        .copy(payment = paymentResponse.method)
                                                )
                                                openSummary(paymentResponse.method)
                                            }
                                        }
                                    }
                                }

                                is PaymentViewModel.PaymentAction.SetDefaultPayment -> {
                                    // The confirmation dialog appears only when the response names
                                    // a payment, but the lists are refreshed either way.
                                    val setDefaultPaymentResponse = action.paymentSetDefaultResponse
                                    setDefaultPaymentResponse.payment?.let {
                                        val message = getString(R.string.eos_ms_info_payment_method_set_default, it.name)
                                        Dialogs.create(mActivity, message).apply {
                                            setTitle(R.string.eos_ms_menu_set_default)
                                            show()
                                        }
                                    }
                                    updatePaymentLists(setDefaultPaymentResponse.paymentList)
                                }
                            }
                        }
                    }
                }

                // payment list changes
                launch {
                    viewModel.paymentList.flow.collect { payments ->
                        updatePaymentLists(payments)
                    }
                }

                // loading state changes
                launch {
                    // The spinner stays visible while the counter is above zero, so overlapping
                    // refreshes keep it on until every one has finished.
                    viewModel.refreshCounterFlow.collect { count ->
                        paymentRefreshLayout.isRefreshing = count > 0
                    }
                }

                // error handling
                launch {
                    viewModel.paymentStateFlow.collect { result ->
                        result.consume { error ->
                            ErrorDialogs.create(requireContext(), error).show()
                        }
                    }
                }
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // REQUEST_PAYMENT_VIEW comes from the parameter screen and invalidates the data.
        // REQUEST_START_PAYMENT_LIST comes from the web authorization fragment. On RESULT_OK, the
        // pending request whose id is parsed from the result uri is removed, then the screen
        // refreshes. Other result codes for that request do nothing.
        when (requestCode) {
            REQUEST_PAYMENT_VIEW -> viewModel.invalidate()

            REQUEST_START_PAYMENT_LIST -> {
                if (resultCode == Activity.RESULT_OK) {
                    // cleanup
                    if (data != null) {
                        mActivity.fragmentStateManager?.let { manager ->
                            data.data?.let {
                                manager.parseRequestId(it)?.let { id ->
                                    manager.pendingRequests.remove(id)
                                }
                            }
                        }
                    }
                    // once completed, we should refresh the full state of this screen
                    viewModel.refresh()
                }
            }

            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    // list administration

    private fun resolveTypeFilter(): List<String> {
        // With no arguments or no list, the filter is empty.
        val localPaymentTypes = arguments?.getStringArrayList("de.rendavia.xixo.PAYMENT_TYPE_FILTER") ?: emptyList()
        // Example: ["credit_card", "sepa"] becomes ["credit_card", "sepa", "amex", "mastercard",
        // "visa"]. Entries are appended without removing duplicates.
        val paymentTypes = if (localPaymentTypes.contains("credit_card")) {
            // credit cards also match the single card types
            buildList {
                addAll(localPaymentTypes)
                addAll(listOf("amex", "mastercard", "visa"))
            }
        } else {
            localPaymentTypes
        }

        return paymentTypes
    }

    private fun updatePaymentLists(payments: List<Payment>) {
        // The cart is written only when the list is non-empty, loadingFlow is false, and the
        // stored cart has items.
        val updateCart = payments.isNotEmpty() && !viewModel.loadingFlow.value
        if (updateCart) {
            val cartContext = cartContextStorage.loadCartContext()
            if (cartContext.hasCartItems()) {
                val updatedContext = cartContext.withPaymentMethods(payments)
                cartContextStorage.saveCartContext(updatedContext)
            }
        }

        val stored = ArrayList<Payment>()
        val missing = ArrayList<Payment>()

        // Each payment lands in exactly one bucket: stored ones in the upper list, all others as
        // candidates for the available list.
        payments.forEach { payment ->
            if (payment.isStored) {
                stored.add(payment)
            } else {
                missing.add(payment)
            }
        }

        storedPaymentListAdapter.submitList(stored)
        if (stored.isNotEmpty()) {
            mEmptyView.visibility = View.GONE
        } else {
            // An empty stored list is reported to the tracker on every update, not just once.
            Tracker.get().trackError("global", getString(R.string.eos_ms_error_no_payment_methods))

            mEmptyView.visibility = View.VISIBLE
        }

        // When loadingFlow is false, every non-stored payment is offered. When it is true, only
        // the isStorableStandalone ones are. Example: missing [B storable, C not] shows only B,
        // and with no storable ones the subtitle is hidden.
        if (!viewModel.loadingFlow.value) {
            if (missing.isEmpty()) {
                availablePaymentsSubtitle.visibility = View.GONE
                // The available-methods adapter is emptied and the subtitle is hidden.
                availablePaymentListAdapter?.submitList(missing)
                return
            } else {
                availablePaymentsSubtitle.visibility = View.VISIBLE
                availablePaymentListAdapter?.submitList(missing)
            }
        } else {
            val availablePayments = missing.filter { payment ->
                payment.isStorableStandalone
            }
            if (availablePayments.isEmpty()) {
                availablePaymentsSubtitle.visibility = View.GONE
                availablePaymentListAdapter?.submitList(availablePayments)
                return
            } else {
                availablePaymentsSubtitle.visibility = View.VISIBLE
                availablePaymentListAdapter?.submitList(availablePayments)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // This only hides the empty card when the adapter already holds items; showing it is left
        // to updatePaymentLists.
        if (storedPaymentListAdapter.itemCount > 0) {
            mEmptyView.visibility = View.GONE
        }

        // The service availability cache is cleared on every resume.
        ServiceAvailability.cache.clear()
        Tracker.get().trackView(context as Activity?, getString(R.string.eos_ms_tickeos_tracking_view_payment_list))
    }

    // user actions

    private fun selectPayment(payment: Payment) {
        Tracker.get().trackSelection(
            getString(R.string.eos_ms_tickeos_tracking_payment_list_listitem_payment),
            payment.getId()
        )

        // loadingFlow false: an unstored but standalone-storable payment starts authorization, and
        // everything else opens the summary. loadingFlow true: a stored payment is returned in
        // chooser mode or opens its parameters otherwise, a storable one starts authorization, and
        // the rest is only logged.
        if (!viewModel.loadingFlow.value) {
            if (!payment.isStored && payment.isStorableStandalone) {
                startPaymentAuthorization(payment)
            } else {
                openSummary(payment)
            }
        } else {
            if (payment.isStored) {
                if (arguments?.getBoolean("de.rendavia.mticket.buyticket.payment.CHOOSER_MODE", false) == true) {
                    returnSelectedPayment(payment)
                } else {
                    openPaymentParameters(payment)
                }
            } else if (payment.isStorableStandalone) {
                startPaymentAuthorization(payment)
            } else {
                Logger.log("PaymentListFragment", "selectPayment: no action for payment $payment")
            }
        }
    }

    /**
     * Back navigation is allowed only while loadingFlow is true.
     */
    override fun allowsBack(): Boolean {
        return viewModel.loadingFlow.value
    }

    private fun returnSelectedPayment(payment: Payment) {
        when {
            // With a back stack, the result is sent as a fragment result under the caller's
            // request key and the screen is popped. The result is a copy of the arguments plus a
            // success flag and the payment id under two keys. Without a request key it only pops.
            // Without a back stack, the id is returned as the activity result and the activity
            // finishes.
            mActivity.navigator.fragmentManager.backStackEntryCount > 0 -> {
                arguments?.getString("de.rendavia.mobility.core.ui.REQUEST_KEY")?.let { requestKey ->
                    parentFragmentManager.setFragmentResult(
                        requestKey,
                        Bundle(arguments!!).apply {
                            putBoolean("de.rendavia.mobility.core.ui.RESULT_SUCCESS", true)
                            putString("de.rendavia.mobility.billing.PAYMENT_METHOD_ID", payment.getId())
                            putString("de.rendavia.mobility.subscription.PAYMENT_METHOD_ID", payment.getId())
                        }
                    )
                }
                mActivity.navigator.popBackStack()
            }

            else -> {
                val resultData = Intent()
                    .putExtra("de.rendavia.mobility.billing.PAYMENT_METHOD_ID", payment.getId())
                    .putExtra("de.rendavia.mobility.subscription.PAYMENT_METHOD_ID", payment.getId())

                requireActivity().setResult(Activity.RESULT_OK, resultData)
                requireActivity().finish()
            }
        }
    }

    override fun onRefresh() {
        viewModel.invalidate()
    }

    // transition methods

    private fun openPaymentParameters(payment: Payment) {
        // The parameter screen reports back through onActivityResult with REQUEST_PAYMENT_VIEW,
        // which invalidates this list.
        val paymentParameterFragment = PaymentParameterFragment(payment, viewModel.loadingFlow.value, false, null).apply {
            setTargetFragment(this@PaymentListFragment, REQUEST_PAYMENT_VIEW)
        }
        mActivity.navigator.addFragment(
            paymentParameterFragment, null, true, "PaymentParameterFragment"
        )
    }

    private fun openSummary(payment: Payment) {
        val navigatorManager = mActivity.navigator
        // An existing summary is reused rather than stacked a second time.
        val summaryFragment = navigatorManager.fragmentManager.findFragmentByTag("SummaryFragment") as SummaryFragment?
        if (summaryFragment == null) {
            // With no summary on the stack, the payment is written to the cart before the new
            // SummaryFragment is added.
            cartContextStorage.saveCartContext(cartContextStorage.loadCartContext().copy(payment = payment))
            navigatorManager.addFragment(SummaryFragment(), null, true, "SummaryFragment")
        } else {
            // This local name shadows the injected storage, so this branch writes the payment into
            // the summary fragment's own cart context.
            val cartContextStorage = summaryFragment.cartContext
            cartContextStorage.saveCartContext(cartContextStorage.loadCartContext().copy(payment = payment))
            summaryFragment.fillPaymentFields(payment)
            navigatorManager.popBackStack(0, "SummaryFragment")
        }
    }

    private fun startPaymentAuthorization(payment: Payment) {
        // The payment id doubles as the name sent in the add request.
        val name = payment.getId()

        // skip if already stored
        if (payment.isStored) return

        // open the parameter screen if any field can be shown
        if (payment.hasBlockItems()) {
            // The first field whose visibleIfType is not "never" opens the parameter form and
            // stops. If every field is "never", the payment is added directly with generated
            // parameters.
            for (block in payment.layoutBlocks) {
                val fields = block.getFields().orEmpty()
                for (field in fields) {
                    // show if visibility is not 'never'
                    if ("never" != field.visibleIfType) {
                        openPaymentParameters(payment)
                        return
                    }
                }
            }
        }

        val paymentParams = HashMap<String, String>(3)
        // The parameters are filled by PaymentParamsBuilder from the activity and the payment,
        // then wrapped with the id into the add request. Its response arrives later as an
        // AddPayment action on refreshTriggerFlow.
        PaymentParamsBuilder.populatePaymentParams(mActivity, payment, paymentParams)

        val requestBody = PaymentMethodAddRequestBody(name, paymentParams)
        viewModel.addPayment(requestBody)
    }

    companion object {
        @JvmField
        val STANDALONE = PaymentListFragment::class.java.name + ".STANDALONE"
        @JvmField
        val PAYMENT_ADD_BODY = PaymentListFragment::class.java.name + ".PAYMENT_ADD_BODY"

        /**
         * These request codes tell the two target-fragment results apart in onActivityResult.
         */
        private const val REQUEST_START_PAYMENT_LIST = 30
        private const val REQUEST_PAYMENT_VIEW = 31
    }

    constructor(standalone: Boolean) : this() {
        // The flag is stored in the arguments rather than a field, so the framework restores it
        // when it recreates the fragment through the no-argument constructor.
        ensureArguments().putBoolean(STANDALONE, standalone)
    }
}
