/*
 * Shows the parameter form for one payment method: a header with the method's logo and name, input
 * blocks built from its layout blocks, and toolbar and menu actions that depend on whether the
 * method is stored. The secondary constructor puts its inputs into the arguments bundle, and
 * onCreate reads them back. Entered values are collected into a map whenever the view is destroyed
 * or state is saved, and the next onCreateView applies that map once. Menu actions go to the view
 * model, whose two flows are collected in onViewCreated to show an info dialog or an error dialog.
 */
package talnolor

import de.talnolor.utils.PriceFormatter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import de.rendavia.mticket.BaseTickeosFragment
import de.rendavia.mticket.buyticket.payment.PaymentLogoView
import de.rendavia.mticket.view.LayoutBlockView
import de.tickeos.mobile.android.R
import java.util.HashMap
import kotlinx.coroutines.launch

internal class PaymentParameterFragment : BaseTickeosFragment {
    /**
     * Assigned in onCreate from the arguments and read by onCreateView, the menu callbacks and
     * setupToolbar, so those run only after onCreate has set it.
     */
    private lateinit var payment: PaymentMethod
    private lateinit var rootView: View
    /**
     * Created in onCreateView, and null before that, in which case collectPaymentValues returns an
     * empty map.
     */
    private var adapter: ClientListAdapter? = null
    private var inBuy = false
    /**
     * Carries form values across view recreation: onCreate fills it from saved state, or
     * onDestroyView fills it, and onCreateView applies it and then clears it.
     */
    private var savedPaymentValues: HashMap<String, String?>? = null

    /**
     * Set by the inject call in onAttach; the viewModels delegate reads it only when viewModel is
     * first accessed, which happens after attach.
     */
    lateinit var viewModelFactory: PaymentViewModelFactory
    private val viewModel: PaymentViewModel by viewModels { viewModelFactory }

    constructor() : super()

    /**
     * Stores every input in the arguments bundle so a fragment rebuilt through the no-argument
     * constructor gets the same values; a null payment is rejected at once.
     */
    constructor(payment: PaymentMethod?, standalone: Boolean, inBuy: Boolean, request: PaymentTransaction?) : super() {
        if (payment == null) {
            throw NullPointerException("payment == null")
        }
        getOrCreateArguments().putBoolean(EXTRA_STANDALONE, standalone)
        getOrCreateArguments().putParcelable(EXTRA_PAYMENT, payment)
        getOrCreateArguments().putBoolean(EXTRA_IN_BUY, inBuy)
        getOrCreateArguments().putParcelable(EXTRA_REQUEST, request)
    }

    override val isRootScreen get() = true

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // results arriving while the fragment is not resumed are passed to the base class
        if (!isResumed) {
            deferActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so viewModelFactory is set before any later
        // lifecycle step can touch viewModel.
        ServiceLocator.getService<CheckoutService>(context).inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.getBoolean(EXTRA_STANDALONE)

        val payment: PaymentMethod? = requireArguments().getParcelable(EXTRA_PAYMENT)
        if (payment != null) {
            this.payment = payment
        } else {
            finishWithoutPayment()
        }

        inBuy = requireArguments().getBoolean(EXTRA_IN_BUY)
        val request: PaymentTransaction? = requireArguments().getParcelable(EXTRA_REQUEST)

        if (savedInstanceState != null) {
            // the fragment was recreated and needs to restore the saved state
            savedPaymentValues = savedInstanceState.getSerializable(EXTRA_VALUES) as HashMap<String, String?>?
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.eos_ms_paymentparameter, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Without this call the fragment's onCreateOptionsMenu and onPrepareOptionsMenu would not
        // be used for this screen.
        setHasOptionsMenu(true)
        rootView = inflater.inflate(R.layout.eos_ms_fragment_paymentparameter, container, false)

        val headlineLogo: PaymentLogoView? = rootView.findViewById(R.id.tickeos_payment_headline_logo)
        val headlineName: TextView? = rootView.findViewById(R.id.tickeos_payment_headline_name)
        val headlineHint: TextView? = rootView.findViewById(R.id.tickeos_payment_headline_hint)

        if (headlineLogo != null) {
            // A placeholder logo is shown first, then replaced by the resource-file loader when
            // the method has a logo resource identifier, or otherwise by loading logoUrl.
            headlineLogo.setPaymentLogo(ResourcesCompat.getDrawable(resources, R.drawable.eos_ms_payment_logo_unknown, requireContext().theme))

            val logoResourceIdentifier = payment.logoResourceIdentifier
            if (logoResourceIdentifier != null) {
                LibraryInternal.fetchResourceFile(context, this, logoResourceIdentifier, PaymentLogoLoader(this, headlineLogo))
            } else {
                LogoLoader.load(payment.logoUrl, headlineLogo.logoView)
            }
        }
        headlineName?.text = payment.name
        headlineHint?.visibility = View.GONE

        val parent: ViewGroup? = rootView.findViewById(R.id.tickeos_payment_parameter_inflation_area)

        val binder = ClientBlockBinder(this, parent, false)
        val blockViews = binder.blockViews
        binder.inflateBlocks(payment.layoutBlocks)

        // For stored methods, each field whose view type reports itself as hidden is set to GONE;
        // unstored methods show all fields.
        if (payment.isStored) {
            // hide hidden fields
            for (blockView in blockViews) {
                for (fieldView in blockView.fieldViews) {
                    if (fieldView.viewType.isHidden()) fieldView.viewType.getView().visibility = View.GONE
                }
            }
        }
        // The adapter wraps the block views and is the single path for reading values from the
        // form and writing values into it.
        adapter = ClientListAdapter(activity, blockViews, null)

        if (savedPaymentValues != null) {
            // apply previously saved values to views
            val child = JsonUtils.gson.toJsonTree(savedPaymentValues!!).asJsonObject
            val valueJsonObject = JsonObject()
            valueJsonObject.add("payment_method", child)
            adapter!!.applyValues(valueJsonObject)
            // Cleared so the saved values are applied only once and cannot overwrite later edits
            // on a further view rebuild.
            savedPaymentValues = null
        }

        return rootView
    }

    override fun onDestroyView() {
        // Values are captured while the views still exist, so a view rebuilt from the back stack
        // gets them back in onCreateView.
        savedPaymentValues = collectPaymentValues(true)

        // close keyboard
        val activity = activity
        if (activity != null) {
            val view = activity.currentFocus
            val inputManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            if (view != null && inputManager != null) {
                // Hides the soft keyboard of whichever view in the activity currently has focus.
                inputManager.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_set_default) {
            // Results of both actions come back through the view model flows collected in
            // onViewCreated.
            viewModel.setDefaultPayment(payment)
            return true
        } else if (item.itemId == R.id.action_delete) {
            viewModel.removePayment(payment)
            return true
        } else {
            return super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        val defaultMenuItem = menu.findItem(R.id.action_set_default)
        if (defaultMenuItem != null) {
            // All four conditions must hold; for example, a stored method that supports quick
            // checkout but is already the customer default does not show the item.
            val visible = AppConfig.getCurrentBackend().supportsSetDefault() && payment.isQuickCheckoutSupported && payment.isStored && !payment.isCustomerDefault
            defaultMenuItem.isVisible = visible
        }

        val deleteMenuItem = menu.findItem(R.id.action_delete)
        if (deleteMenuItem != null) {
            // Only stored methods flagged as deletable offer removal.
            val visible = payment.isStored && payment.isDeleteable
            deleteMenuItem.isVisible = visible
        }

        super.onPrepareOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        // refreshState runs on every resume, not only on the first one.
        refreshState()
        TrackingManager.getInstance().trackView(context as Activity?, getString(R.string.eos_ms_tickeos_tracking_view_payment_parameter))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Default values are included, and the map is written under EXTRA_VALUES for onCreate to
        // read back.
        val paymentValues = collectPaymentValues(true)
        outState.putSerializable(EXTRA_VALUES, paymentValues)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The collectors run while the view is at least STARTED, are cancelled on stop, and start
        // again on the next start; two child launches let both flows be collected at the same
        // time.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.refreshTriggerFlow.collect { event ->
                        event.use { action ->
                            when (action) {
                                is PaymentViewModel.PaymentAction.RemovePayment -> {
                                    // Only RemovePayment is handled; the message names the removed
                                    // method, preferring the name from paymentDto over the name of
                                    // the local payment.
                                    val messageDialog = MessageDialogs.info(
                                        requireContext(),
                                        getString(R.string.eos_ms_info_payment_method_removed, action.paymentDto?.name ?: action.payment.name)
                                    )
                                    messageDialog.setOnDismissListener(DismissDialogListener(this@PaymentParameterFragment))
                                    messageDialog.show()
                                }
                            }
                        }
                    }
                }
                launch {
                    viewModel.paymentStateFlow.collect { event ->
                        event.use { error ->
                            val messageDialog = Dialogs.error(requireContext(), error)
                            messageDialog.setOnDismissListener(ErrorDialogDismissListener(this@PaymentParameterFragment))
                            messageDialog.show()
                        }
                    }
                }
            }
        }
    }

    override fun setupToolbar() {
        toolbar.setTitle(getString(R.string.eos_ms_headline_payment_parameter))

        // Stored methods get no primary button, while unstored ones get a save button, or a buy
        // button when opened during a purchase.
        if (!payment.isStored) {
            toolbar.reset()
            toolbar.setHomeEnabled(true)
            var buttonLabel = getString(R.string.eos_ms_button_save)
            if (inBuy) {
                val cartItem = requireActivityBase<CartContextStorage>().loadCartContext().cartItem
                val selectedPayment = requireActivityBase<CartContextStorage>().loadCartContext().selectedPayment
                // Starts from the cart item's price; if the selected payment has a fee with a
                // total price, that total replaces it, still in the cart's currency.
                var priceText = PriceFormatter.format(cartItem?.price?.amount, cartItem?.price?.currency)
                if (selectedPayment != null && selectedPayment.hasFee) {
                    val fee = selectedPayment.fee
                    if (fee != null && fee.hasTotalPrice()) {
                        // a payment fee with a total price replaces the cart price
                        priceText = PriceFormatter.format(selectedPayment.fee?.getTotalPrice(), cartItem?.price?.currency)
                    }
                }
                // The buy label has the price text filled in through String.format.
                buttonLabel = String.format(getString(R.string.eos_ms_button_buy), priceText)
            }
            toolbar.setPrimaryButton(buttonLabel, PaymentAddClickListener(this))
        } else {
            toolbar.hideButton()
        }
    }

    /**
     * Lets the adapter write into an empty JsonObject, then converts its "payment_method" object
     * into a string map; a missing key or a null adapter gives an empty map, and withDefaultValues
     * is passed through unchanged.
     */
    private fun collectPaymentValues(withDefaultValues: Boolean): HashMap<String, String?> {
        val jo = JsonObject()
        adapter?.collectValues(jo, withDefaultValues, false)
        return if (jo.has("payment_method")) {
            val type = object : TypeToken<HashMap<String?, String?>?>() {}.type
            JsonUtils.gson.fromJson(jo.get("payment_method"), TypeToken.get(type))!! as HashMap<String, String?>
        } else {
            HashMap()
        }
    }

    companion object {
        /**
         * Each key is prefixed with the class name, so these entries do not collide with other
         * keys in the same bundle.
         */
        private val EXTRA_STANDALONE = PaymentParameterFragment::class.java.getName() + ".STANDALONE"
        val EXTRA_PAYMENT = PaymentParameterFragment::class.java.getName() + ".PAYMENT"
        val EXTRA_IN_BUY = PaymentParameterFragment::class.java.getName() + ".IN_BUY"
        val EXTRA_REQUEST = PaymentParameterFragment::class.java.getName() + ".REQUEST"
        private val EXTRA_VALUES = PaymentParameterFragment::class.java.getName() + ".VALUES"
    }
}
