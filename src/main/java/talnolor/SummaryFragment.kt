/*
 * Drives the cart summary screen by rebuilding its input forms from each cart price update and
 * turning form input into buy requests. The cartPriceState collector in onCreate builds a list of
 * form blocks: consent forms, the selected method's forms and detail forms, and a guest prefill
 * checkbox. It binds that list through ClientBlockBinder and stores a new ClientListAdapter in
 * mAdapter each time. Field changes and onResume read the adapter back through buildBuyRequestBody
 * and hand the resulting PaymentTransaction to CartViewModel.updateCart. Button label, button type
 * and enabled state come from the cart context in CartContextStorage and are recomputed by
 * updateBuyButton and updateNavigationButtonState.
 */
package talnolor

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.fingerprint.FingerprintManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import de.rendavia.mticket.TickeosExtras
import de.rendavia.mticket.TickeosFragment
import de.rendavia.mticket.view.container.CustomerConsentView
import de.tickeos.mobile.android.R
import eos.uptrade.ui_components.EosUiButton
import eos.uptrade.ui_components.EosUiButtonPayPal
import kotlinx.coroutines.launch
import java.io.File
import java.math.BigDecimal
import javax.inject.Inject

/**
 * Summary of the cart: renders the cart's forms, builds the buy request and shows the matching
 * buy button (fingerprint confirmation, Google Pay, PayPal or the default button).
 */
class SummaryFragment : NavigationBaseFragment(), SummaryListener, LayoutFieldPresenter.Listener, View.OnClickListener {

    /**
     * Replaced on every cartPriceState emission and null until the first one, so each reader first
     * checks for null or uses a safe call before reading or writing field values.
     */
    var mAdapter: ClientListAdapter? = null
    /**
     * When non-null, updateItems shows these errors during onStart, and onStop resets the list to
     * null, so a given list is shown for one start at most.
     */
    var mPendingItems: ArrayList<ValidationError>? = null
    /**
     * These lateinit views are bound in onCreateView, so any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mScrollView: ScrollView
    lateinit var mButtonContainer: ViewGroup
    /**
     * Bound by updateBuyButton, which replaces it on every call; setButtonLoading and
     * updateNavigationButtonState always act on whichever view is current.
     */
    lateinit var mNavigationButton: View
    lateinit var mCustomerConsentView: CustomerConsentView
    lateinit var inflationArea: LinearLayout
    /**
     * Shown while a Google Pay flow for the wallet key runs and hidden when it stops; the safe
     * calls turn both callbacks into no-ops when the view does not exist.
     */
    var mProgressContainer: LinearLayout? = null

    /**
     * These injected fields are filled by ComponentProvider in onAttach before super.onAttach, so
     * they are ready by onCreate.
     */
    @Inject
    lateinit var mobileShopSession: MobileShopSession

    @Inject
    lateinit var sharedPrefsWrapper: SharedPrefsWrapper

    @Inject
    lateinit var viewModelFactory: CartViewModelFactory

    @Inject
    lateinit var cartContextStorage: CartContextStorage

    /**
     * Created lazily with the injected factory, so the first access must come after onAttach has
     * run injection, or viewModelFactory is still uninitialized.
     */
    val mCartViewModel: CartViewModel by viewModels { viewModelFactory }

    /**
     * Hides the overlay whichever payment method started the flow.
     */
    override fun onStopGooglePay() {
        super.onStopGooglePay()
        mProgressContainer?.visibility = View.GONE
    }

    override fun onStartGooglePay() {
        super.onStartGooglePay()

        // Only a stored payment method with the Google Pay wallet key shows the overlay; for other
        // methods its visibility is left as it was.
        val selectedPayment =
            cartContextStorage.cartContext().paymentMethod
        if (selectedPayment?.key == "logpay_wallet_google_pay") {
            mProgressContainer?.visibility = View.VISIBLE
        }
    }

    override val screenName: String?
        get() = "inline_cart"

    /**
     * Ignored here; edits reach the cart through onValueChanged instead.
     */
    override fun onFieldChanged(changed: Boolean) {}

    /**
     * Writes the adapter's field values into a JsonObject and maps it onto PaymentTransaction with
     * Gson, so only JSON keys matching the transaction's fields carry over. With forPurchase false
     * (submitBuyRequest) the result holds the form values and, if inline, the consents. With true
     * (onActivityResult) it also gets the basket, transaction key and total price.
     */
    fun buildBuyRequestBody(forPurchase: Boolean): PaymentTransaction {
        val gson = JsonUtils.gson
        val jSONObject = JsonObject()
        // With no adapter the object stays empty and Gson returns a transaction with nothing set
        // from the form.
        mAdapter?.writeValues(jSONObject, false, false)
        val vt = gson.fromJson(jSONObject, PaymentTransaction::class.java)
        // getCartStorage() is cast to CartContextStorage here and in the other methods, so a
        // storage of another type throws ClassCastException.
        val basket = (getCartStorage() as CartContextStorage).cartContext().basket
        val cartPriceInfo = (getCartStorage() as CartContextStorage).cartContext().cartPriceInfo
        if (forPurchase) {
            vt.applyBasket(basket.cart)
            // A purchase needs price info; the !! throws NullPointerException when it is missing,
            // and after it the smart cast lets the next line use cartPriceInfo directly.
            vt.setTransactionKey(cartPriceInfo!!.transactionKey)
            vt.setTotalPrice(cartPriceInfo.cart.price)
            // For signed-in users the entered email is saved as the last login username; anonymous
            // sessions and a missing email skip the write.
            if (!mobileShopSession.isAnonymous()) {
                // A non-String value under email throws ClassCastException here.
                val email = vt.customer["email"] as String?
                if (email != null) {
                    sharedPrefsWrapper.putString3(
                        CustomerLanguageKey.LAST_LOGIN_ATTEMPT_USERNAME,
                        email
                    )
                }
            }
        }
        // Consents are copied from the priced cart for both request kinds, but only when the
        // backend shows consent inline and each level down to customerConsent exists.
        if (AppConfig.getCurrentBackend().hasShowCustomerConsentInline() && cartPriceInfo != null) {
            val cart = cartPriceInfo.cart
            if (cart != null) {
                val customerConsent = cart.customerConsent
                if (customerConsent != null) {
                    ConsentUtils.applyConsents(vt, customerConsent.consents)
                }
            }
        }
        return vt
    }

    /**
     * Sends the current form values as a non-purchase transaction so the view model can reprice
     * the cart. It runs on every resume and after product or voucher field changes.
     */
    fun submitBuyRequest() {
        val buyRequestBody = buildBuyRequestBody(false)
        mCartViewModel.updateCart(buyRequestBody)
    }

    /**
     * Puts the chosen method under payment_method.payment_choice, then fills hidden payment_method
     * fields from the key/value map built by PaymentFieldsHelper. Keys with no matching field view
     * are logged and skipped. Without an adapter nothing happens.
     */
    fun fillPaymentFields(paymentMethod: PaymentMethod?) {
        if (mAdapter != null) {
            val jsonObject = JsonObject()
            val paymentMethodJson = JsonObject()
            // A null paymentMethod becomes a JSON null tree, so payment_choice is still written.
            paymentMethodJson.add("payment_choice", JsonUtils.gson.toJsonTree(paymentMethod))
            jsonObject.add("payment_method", paymentMethodJson)
            mAdapter!!.setValues(jsonObject)
        }
        if (mAdapter != null) {
            val map = HashMap<String, String>()
            PaymentFieldsHelper.fillHiddenFields(mActivity, paymentMethod, map)
            for ((key, value) in map) {
                // Each map key is looked up as a FieldIdentifier under payment_method; for
                // example, an entry for key k is written into the field identified by
                // payment_method and k.
                val fieldView = mAdapter!!.findFieldView(FieldIdentifier(null, "payment_method", key))
                if (fieldView != null) {
                    fieldView.valueView.setValue(value)
                    continue
                }
                ChunkedLogger.log("SummaryFragment", "fillHiddenPaymentFields  field=$key not found")
            }
        }
    }

    /**
     * Hands a guest's saved customer fields to the view model, but only when the backend allows
     * guest checkout with prefill and the prefill checkbox preference is true. It is called from
     * onCreateView and after every cart price update.
     */
    fun restoreCartFromPrefs() {
        if (AppConfig.getCurrentBackend().hasGuestCheckout() && AppConfig.getCurrentBackend().hasPrefillCustomerDataGuestCheckout()) {
            val context = requireContext()
            val isUnregisteredCustomerCheckboxPreFillPersonalData =
                PreferenceStore.getBoolean2(
                    context,
                    CustomerLanguageKey.UNREGISTERED_CUSTOMER_CHECKBOX_PREFILL_PERSONALDATA,
                    false
                )
            if (isUnregisteredCustomerCheckboxPreFillPersonalData) {
                val context1 = requireContext()
                val str =
                    PreferenceStore.getString2(
                        context1,
                        CustomerLanguageKey.UNREGISTERED_CUSTOMER_FIELDS_FOR_PREFILL,
                        ""
                    )
                // Parsing is skipped when nothing was stored under the key.
                if (str != "") {
                    try {
                        // the stored customer data is handed to the view model under "customer"
                        val json = JsonObject()
                        // asJsonObject throws IllegalStateException when the stored JSON is not an
                        // object; that case and malformed JSON are logged and dropped below.
                        json.add("customer", JsonParser.parseString(str).asJsonObject)
                        mCartViewModel.updateCustomerFields(json)
                    } catch (e: JsonSyntaxException) {
                        ChunkedLogger.log(
                            "SummaryFragment",
                            "onAttach: read CartContext from Prefs failed after update. Exception: $e"
                        )
                    } catch (e: IllegalStateException) {
                        ChunkedLogger.log(
                            "SummaryFragment",
                            "onAttach: read CartContext from Prefs failed after update. Exception: $e"
                        )
                    }
                }
            }
        }
    }

    /**
     * Needs both an adapter and pending errors. It shows the errors, scrolls mScrollView through
     * EosViewUtils.scrollToBlock and clears the button spinner; otherwise nothing changes.
     */
    fun updateItems() {
        val adapter = mAdapter
        if (adapter != null) {
            val pendingItems = mPendingItems
            if (pendingItems != null) {
                adapter.showErrors(pendingItems)
                EosViewUtils.scrollToBlock(adapter, mScrollView)
                setButtonLoading(false)
            }
        }
    }

    fun startIntentSafely(intent: Intent) {
        // The copy keeps the caller's intent without the backend identifier extra.
        val intentShared = Intent(intent)
        intentShared.putExtra(
            "de.rendavia.mticket.TickeosLibrary.BACKEND",
            AppConfig.getCurrentBackend().getIdentifier()
        )
        // If no activity can handle the intent, the exception is logged and the click otherwise
        // has no effect.
        try {
            startActivity(intentShared)
        } catch (e: ActivityNotFoundException) {
            ChunkedLogger.logThrowable("SummaryFragment", e)
        }
    }

    /**
     * Enables the button only for priced, unexpired, error-free carts whose consent exists with a
     * non-null, empty error list, and only when a payment method is chosen and the cart is
     * purchasable. For example, a valid cart with consent errors [] and a method selected, but
     * with isPurchasable false, stays disabled.
     */
    fun updateNavigationButtonState() {
        val cartPriceInfo = (getCartStorage() as CartContextStorage).cartContext().cartPriceInfo
        val selectedPaymentMethod =
            (getCartStorage() as CartContextStorage).cartContext().paymentMethod
        val areConsentsAllowed: Boolean
        areConsentsAllowed = if (cartPriceInfo == null
            || cartPriceInfo.isExpired
            || cartPriceInfo.cart == null || cartPriceInfo.cart.hasErrors()
        ) {
            false
        } else {
            val customerConsent = cartPriceInfo.cart.customerConsent
            customerConsent != null && customerConsent.errors != null
                    && customerConsent.errors.isEmpty()
        }
        // The !! cannot fail here: areConsentsAllowed is true only when cartPriceInfo was
        // non-null, and && stops before reaching it otherwise.
        mNavigationButton.isEnabled = areConsentsAllowed &&
                selectedPaymentMethod != null && cartPriceInfo!!.cart.isPurchasable
    }

    /**
     * Each cast succeeds only for its own button type, so any other view, such as the Google Pay
     * button, ignores the call.
     */
    fun setButtonLoading(loading: Boolean) {
        val eosUiButton: EosUiButton? =
            if (mNavigationButton is EosUiButton) mNavigationButton as EosUiButton else null
        eosUiButton?.setLoading(loading)
        val pal: EosUiButtonPayPal? =
            if (mNavigationButton is EosUiButtonPayPal) mNavigationButton as EosUiButtonPayPal else null
        pal?.setLoading(loading)
    }

    /**
     * First chooses a label and a tracking label, then builds the matching navigation button,
     * makes it the container's only child, and wires its click listener and enabled state. It runs
     * on every isLoading emission and from updateTitleAndButtons.
     */
    fun updateBuyButton() {
        // Holds the chosen label and tracking label; the tracking label later decides whether the
        // Google Pay button is eligible.
        val str = TextPair2()
        val selectedPayment =
            cartContextStorage.cartContext().paymentMethod
        val authType = mobileShopSession.getAuthType()
        // The confirm branch applies only to AUTHORIZATION auth with either no session or no valid
        // ticket; every other case uses payment-based labels.
        if (authType == AuthType.AUTHORIZATION && !mobileShopSession.hasSession() ||
            authType == AuthType.AUTHORIZATION && !TicketValidator.hasValidTicket(context)
        ) {
            val activity: Context? = getActivity()
            val cartPriceInfo = cartContextStorage.cartContext().cartPriceInfo
            val price: BigDecimal? = cartPriceInfo?.cart?.price
            val canBundlePrepaidBookings = cartContextStorage.cartContext().isValidation
            val isCheckPurchaseEnable =
                PreferenceStore.getBoolean2(
                    activity, CustomerLanguageKey.CHECKBOX_FINGERPRINT_CONFIRMATION,
                    true
                )
            // Fingerprint wording needs, in order: permission, a valid ticket, the checkbox
            // preference (default true), backend biometric support, fingerprint hardware and
            // enrolled fingerprints. Failing any step gives the plain confirm label. Because this
            // branch was entered with no session or no valid ticket, fingerprint labels only
            // appear with a valid ticket and no session.
            if (ContextCompat.checkSelfPermission(
                    activity!!,
                    Manifest.permission.USE_FINGERPRINT
                ) == PackageManager.PERMISSION_GRANTED && TicketValidator.hasValidTicket(activity)
            ) {
                if (isCheckPurchaseEnable && AppConfig.getCurrentBackend().hasBiometricConfirmation()) {
                    var fingerprintManager: FingerprintManager? = null
                    if (activity.packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)) {
                        fingerprintManager = activity.getSystemService(FingerprintManager::class.java)
                    }
                    if (fingerprintManager != null && fingerprintManager.isHardwareDetected) {
                        var fingerprintManager2: FingerprintManager? = null
                        if (activity.packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)) {
                            fingerprintManager2 = activity.getSystemService(FingerprintManager::class.java)
                        }
                        if (fingerprintManager2 != null && fingerprintManager2.hasEnrolledFingerprints()) {
                            // compareTo ignores scale, so 0.00 counts as zero and picks validate
                            // or zero-price wording depending on isValidation; a null or nonzero
                            // price uses the standard fingerprint label.
                            if (price != null && price.compareTo(BigDecimal.ZERO) == 0) {
                                if (canBundlePrepaidBookings) {
                                    str.label =
                                        activity.getString(R.string.eos_ms_tickeos_btn_summary_confirm_fingerprint_validate)
                                } else {
                                    str.label =
                                        activity.getString(R.string.eos_ms_tickeos_btn_summary_confirm_fingerprint_price_zero)
                                }
                            } else {
                                str.label =
                                    activity.getString(R.string.eos_ms_tickeos_btn_summary_confirm_fingerprint)
                            }
                            str.trackingLabel =
                                activity.getString(R.string.eos_ms_tickeos_tracking_summary_button_confirm_by_fingerprint)
                        } else {
                            str.label = activity.getString(R.string.eos_ms_tickeos_btn_summary_confirm)
                            str.trackingLabel =
                                activity.getString(R.string.eos_ms_tickeos_tracking_summary_button_confirm)
                        }
                    } else {
                        str.label = activity.getString(R.string.eos_ms_tickeos_btn_summary_confirm)
                        str.trackingLabel =
                            activity.getString(R.string.eos_ms_tickeos_tracking_summary_button_confirm)
                    }
                } else {
                    str.label = activity.getString(R.string.eos_ms_tickeos_btn_summary_confirm)
                    str.trackingLabel =
                        activity.getString(R.string.eos_ms_tickeos_tracking_summary_button_confirm)
                }
            } else {
                str.label = activity.getString(R.string.eos_ms_tickeos_btn_summary_confirm)
                str.trackingLabel =
                    activity.getString(R.string.eos_ms_tickeos_tracking_summary_button_confirm)
            }
        } else if (selectedPayment != null) {
            val context2: Context = requireActivity()
            val cartStorage = getCartStorage()
            val cic = cartContextStorage.cartContext()
            str.trackingLabel = context2.getString(R.string.eos_ms_tickeos_tracking_summary_button_buy)

            if (selectedPayment.isExternalPayment) {
                str.label = context2.getString(R.string.eos_ms_button_proceed_payment)
            } else {
                val currency = (cartStorage as CartContextStorage).cartContext().cartPriceInfo
                // A fixed-price method shows its own price in the cart's currency; this path
                // requires price info, or the !! throws NullPointerException.
                if (selectedPayment.hasFixedPrice() && selectedPayment.details.hasPrice()) {
                    str.label = String.format(
                        context2.getString(R.string.eos_ms_button_buy),
                        PriceFormatter.defaultFormat(
                            selectedPayment.details.price,
                            currency!!.cart.currency,
                        ),
                    )
                } else if (currency != null) {
                    val priceAmount = currency.cart.price
                    val priceInfoCurrency = currency.cart.currency

                    // A zero total picks validate or zero-price text from isValidation. Otherwise
                    // the total is formatted with the cart currency and put into the buy template;
                    // for example, 4.50 gives the buy text with 4.50 formatted in.
                    if (priceAmount != null && priceAmount.compareTo(BigDecimal.ZERO) == 0) {
                        if (cic.isValidation) {
                            str.label =
                                context2.getString(R.string.eos_ms_button_buy_validate)
                        } else {
                            str.label =
                                context2.getString(R.string.eos_ms_button_buy_price_zero)
                        }
                    } else {
                        str.label = String.format(
                            context2.getString(R.string.eos_ms_button_buy),
                            PriceFormatter.defaultFormat(priceAmount, priceInfoCurrency)
                        )
                    }
                } else {
                    // Reached when there is no price info yet.
                    str.label =
                        context2.getString(R.string.eos_ms_button_buy_without_price)
                }
            }
        } else {
            // Reached with no confirm case and no payment method selected.
            str.label = getString(R.string.eos_ms_button_buy_without_price)
        }
        val selectedPayment2 =
            (getCartStorage() as CartContextStorage).cartContext().paymentMethod
        val layoutInflater = LayoutInflater.from(context)
        val googlePayHelper = GooglePayHelper.getInstance()

        // picks the navigation button: Google Pay, PayPal or the default button
        do {
            // Google Pay needs a payment-based label and the wallet key. If the availability
            // result code is not 0, control falls through to the PayPal and default checks.
            if (getString(R.string.eos_ms_tickeos_tracking_summary_button_buy) == str.trackingLabel && selectedPayment2 != null &&
                selectedPayment2.key.equals("logpay_wallet_google_pay", ignoreCase = true)
            ) {
                val context = requireContext()

                if (googlePayHelper.checkAvailability(context).resultCode == 0) {
                    // Inflated with attachToRoot false; it is added to the container further
                    // below.
                    mNavigationButton = layoutInflater.inflate(
                        R.layout.eos_ms_buy_with_googlepay_button,
                        mButtonContainer,
                        false
                    )
                    GooglePayHelper.getInstance().initPayButton(mNavigationButton)
                    break
                }
            }
            // Any method with the PayPal provider ends selection here, even when the availability
            // check fails, and in that case mNavigationButton keeps its previous view.
            if (selectedPayment2 != null && selectedPayment2.provider.equals("paypal", ignoreCase = true)) {
                val context = requireContext()

                if (PayPalHelper.checkAvailability(
                        context,
                        selectedPayment2.clientId,
                    ).resultCode == 0
                ) {
                    // With direct checkout, the confirm-purchase preference picks the PayPal buy
                    // button; without the preference, the plain navigation button is used. Without
                    // direct checkout, the PayPal proceed button is used. These layouts inflate
                    // straight into the container and the button is then taken by id.
                    mNavigationButton = if (selectedPayment2.hasDirectCheckout()) {
                        if (PreferenceStore.getBoolean2(
                                mActivity,
                                CustomerLanguageKey.CHECKBOX_CONFIRM_PURCHASE,
                                false
                            )
                        ) {
                            layoutInflater.inflate(
                                R.layout.eos_ms_tickeos_button_paypal_buy,
                                mButtonContainer, true
                            ).findViewById<View>(R.id.btn_paypal_buy)
                        } else {
                            layoutInflater.inflate(
                                R.layout.eos_ms_tickeos_button_navigation,
                                mButtonContainer, true
                            ).findViewById<View>(R.id.btn_navigation)
                        }
                    } else {
                        layoutInflater.inflate(
                            R.layout.eos_ms_tickeos_button_paypal_proceed,
                            mButtonContainer, true
                        ).findViewById<View>(R.id.btn_paypal_proceed)
                    }
                }
                break
            }
            // The default button is built in code with the container's context and the primary
            // button style attribute.
            mButtonContainer.also { mNavigationButton = EosUiButton(
                it.context, null,
                R.attr.eosUiButtonPrimaryStyle
            ) }
            break
        } while (false)

        // The new button starts with a spinner whenever the view model still has pending requests.
        setButtonLoading(mCartViewModel.pendingRequestCount.value > 0)
        // Clears earlier buttons so the container ends up with mNavigationButton as its single
        // added view.
        mButtonContainer.removeAllViews()
        mButtonContainer.addView(mNavigationButton)
        mNavigationButton.visibility = View.VISIBLE

        // Only EosUiButton shows text; other button types keep their own look but still get the
        // label as content description.
        if (mNavigationButton is EosUiButton) {
            (mNavigationButton as EosUiButton).setText(str.label)
        }
        mNavigationButton.contentDescription = str.label
        // The listener gets str and this fragment, so clicks use the same labels chosen above.
        mNavigationButton.setOnClickListener(NavigationClickListener(1, str, this))
        // Re-evaluated because a freshly created view starts out enabled whatever the cart state
        // is.
        updateNavigationButtonState()

        // The inline consent view follows price info: visible and set up when it exists, gone when
        // it does not.
        if (AppConfig.getCurrentBackend().hasShowCustomerConsentInline()) {
            val cartPriceInfo = (getCartStorage() as CartContextStorage).cartContext().cartPriceInfo
            if (cartPriceInfo != null) {
                mCustomerConsentView.visibility = View.VISIBLE
                mCustomerConsentView.setup(mActivity, cartPriceInfo)
            } else {
                mCustomerConsentView.visibility = View.GONE
            }
        }
    }

    /**
     * Registered as a resource listener in onAttach and removed in onDetach. Only the download
     * matching the selected method's resourceId refills the payment fields.
     */
    override fun onResourceDownloaded(resource: DownloadResource, file: File?) {
        val selectedPayment =
            (getCartStorage() as CartContextStorage).cartContext().paymentMethod
        if (selectedPayment != null && resource.id == selectedPayment.resourceId) {
            fillPaymentFields(selectedPayment)
        }
    }

    /**
     * The product and voucher groups, and a voucher-type field in the fixed group, reprice the
     * cart. Consent changes only push the adapter's values to the view model as customer fields.
     * Any other group is ignored; for example, a customer-group field sends nothing.
     */
    override fun onValueChanged(layoutFieldView: LayoutFieldPresenter) {
        val group = layoutFieldView.layoutField.getGroup()
        val fieldType = layoutFieldView.layoutField.getFieldType()
        if ("product" != group && "voucher" != group) {
            if ("fixed" == group && "voucher" == fieldType) {
                submitBuyRequest()
                return
            }
            if ("customer_consent" == group) {
                val cartViewModel = mCartViewModel
                val json = JsonObject()
                mAdapter?.writeValues(json, true, false)
                cartViewModel.updateCustomerFields(json)
            }
            return
        }
        submitBuyRequest()
    }

    override fun usesDefaultMenu(): Boolean {
        return false
    }

    /**
     * A null intent is replaced by an empty one so extras can always be attached. Results arriving
     * while the fragment is not resumed go to deferActivityResult. Every handled request code is
     * still passed to super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        var intent = intent
        if (intent == null) {
            intent = Intent()
        }
        if (!isResumed) {
            deferActivityResult(requestCode, resultCode, intent)
        } else if (requestCode == 29) {
            // For request 29, only result code -1 adds the purchase transaction to the result
            // bundle; other result codes are passed on unchanged.
            if (resultCode == -1) {
                val bundle = Bundle()

                // Built with forPurchase true, so it carries basket, transaction key and total,
                // and needs price info to exist.
                val lastTransaction = buildBuyRequestBody(true)
                bundle.putParcelable(
                    TickeosExtras.KEY_BUY_REQUEST_BODY,
                    lastTransaction,
                )
                intent.putExtra(TickeosFragment.EXTRA_RESULT_BUNDLE, bundle)
            }
            super.onActivityResult(requestCode, resultCode, intent)
        } else {
            if (requestCode == 27) {
                // Request 27 turns on the button spinner before the result is passed on.
                setButtonLoading(true)
            }
            super.onActivityResult(requestCode, resultCode, intent)
        }
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the injected fields exist when later callbacks
        // start; the listener registration here is undone in onDetach.
        LibraryInitializer.ensureInitialized()
        LibraryRegistry.resourceListeners.add(this)
        ComponentProvider.get(context).inject(this)
        super.onAttach(context)
    }

    override fun onClick(v: View) {
        if (v.id == R.id.addProductButton) {
            val backend = AppConfig.getCurrentBackend()
            ActionInvoker.getInstance().trackEvent(getString(R.string.eos_ms_tickeos_tracking_summary_button_card_add))

            val intent: Intent? = LibraryRegistry.productListIntents.getParcelable<Intent>(
                "de.rendavia.mticket.TickeosLibrary.PRODUCTLIST." + AppConfig.getCurrentBackend()
                    .getIdentifier()
            )
            // Finds the most recently added product, whose origin decides where the add action
            // leads. An empty cart, or no time above 0, leaves origin as direct. For example,
            // products added at 100 (direct) and 250 (timetable) give timetable; ties keep the
            // earlier product because the comparison is strict.
            var latestTime = 0L
            var origin = "direct"
            val cartProducts =
                (getCartStorage() as CartContextStorage).cartContext().basket.cart.products
            for (cartProduct in cartProducts) {
                if (cartProduct.addedTime > latestTime) {
                    latestTime = cartProduct.addedTime
                    origin = cartProduct.origin
                }
            }
            // For the timetable origin, the configured product list intent opens; without one, the
            // activity closes.
            if (origin == "timetable") {
                if (intent != null) {
                    startIntentSafely(intent)
                } else {
                    requireActivity().finish()
                }
                return
            }
            // Otherwise a configured intent wins. Without one, dashboard backends pop back to or
            // open the dashboard, and hidden-list backends pop back to or open a product list,
            // using the pager when favourites exist. If none of these applies, the click does
            // nothing.
            if (intent != null) {
                startIntentSafely(intent)
            } else if (backend.hasDashboard()) {
                if (targetFragment is DashboardFragment) {
                    mActivity.getNavigator().popBackStack()
                } else {
                    showFragment(
                        DashboardFragment(),
                        "DashboardFragment"
                    )
                }
            } else if (backend.isProductListHidden()) {
                if (targetFragment is ProductListFragment) {
                    mActivity.getNavigator().popBackStack()
                } else if (AppConfig.getCurrentBackend().hasProductFavourites()) {
                    val productListPagerFragment: TickeosFragment = ProductListPagerFragment()
                    productListPagerFragment.requireArgs().putString("origin", "direct")
                    mActivity.getNavigator()
                        .navigate(productListPagerFragment, null, true, "ProductListPagerFragment")
                } else {
                    val productListFragment: TickeosFragment = ProductListFragment()
                    productListFragment.requireArgs().putString("origin", "direct")
                    mActivity.getNavigator()
                        .navigate(productListFragment, null, true, "ProductListFragment")
                }
            }
        } else if (v.id == R.id.clearCartButton) {
            ActionInvoker.getInstance().trackEvent(getString(R.string.eos_ms_tickeos_tracking_summary_button_card_clear))
            val context = requireContext()

            // The positive button clears the cart through ClearCartListener; the negative button
            // only dismisses the dialog.
            DialogFactory.createDialog(
                context,
                R.string.eos_ms_dialog_cart_clear_title,
                R.string.eos_ms_dialog_cart_clear)
                .setPositiveButton(R.string.eos_ms_dialog_set, ClearCartListener(this))
                .setNegativeButton(R.string.eos_ms_dialog_cancel, null)
                .show()
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        val currentContext = context
        val navigator = mActivity.getNavigator()
        val storage = cartContextStorage

        // Four collectors run only while the fragment is at least STARTED; they are cancelled on
        // stop and launched again on the next start.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // Cart and consent errors go to the adapter that exists before this emission
                    // rebuilds it below.
                    mCartViewModel.cartPriceState.collect { cartContext ->
                        val ceprCo = cartContext.cartPriceInfo
                        if (ceprCo != null) {
                            val trco = ceprCo.cart
                            if (trco != null && mAdapter != null) {
                                if (trco.hasErrors()) {
                                    mAdapter!!.showErrors(trco.errors)
                                }
                                val customerConsent = trco.customerConsent
                                val consentErrors: List<ValidationError> =
                                    customerConsent?.errors ?: emptyList()
                                if (consentErrors.isNotEmpty()) {
                                    mAdapter!!.showErrors(consentErrors)
                                }
                            }
                        }

                        // Only the consent's forms seed the list; when price info, cart or consent
                        // is missing, the list stays empty and nothing is rendered, since payment
                        // and prefill forms are only inserted next to existing forms.
                        var additionalData: List<InputForm> = emptyList()
                        val priceInfo = cartContext.cartPriceInfo
                        if (priceInfo != null) {
                            val cart = priceInfo.cart
                            if (cart != null) {
                                val customerConsent = cart.customerConsent
                                if (customerConsent != null) {
                                    additionalData = customerConsent.forms
                                }
                            }
                        }
                        val pl = cartContext.paymentMethod

                        val formsToRender2 = ArrayList<InputForm>(additionalData)
                        // Old views are removed before the new blocks are bound into the same
                        // area.
                        inflationArea.removeAllViews()
                        var itemsToRender = ArrayList<InputForm>()

                        // payment forms follow the block holding the payment choice
                        for (form in formsToRender2) {
                            val clonedForm = form.duplicate()
                            itemsToRender.add(clonedForm)
                            val paymentChoice = clonedForm.getField("payment_choice")
                            if (pl != null && pl.hasAdditionalForms() && paymentChoice != null) {
                                itemsToRender.addAll(pl.additionalForms)
                            }
                        }

                        // Detail forms are inserted directly after each payment_choice form, so
                        // they come before the method forms added in the first pass. For example,
                        // [consent, payment] with one method form and one detail form becomes
                        // [consent, payment, detailForm, methodForm].
                        if (pl != null) {
                            val details = pl.details
                            val formsToRender3 = ArrayList<InputForm>()
                            for (form in itemsToRender) {
                                val clonedForm = form.duplicate()
                                formsToRender3.add(clonedForm)
                                val paymentMethodField = clonedForm.getField("payment_choice")
                                if (details != null && details.hasAdditionalForms() && paymentMethodField != null) {
                                    formsToRender3.addAll(details.additionalForms)
                                }
                            }
                            itemsToRender = formsToRender3
                        }

                        // guest purchases get a prefill checkbox after the customer block
                        if (AppConfig.getCurrentBackend().hasGuestCheckout() &&
                            AppConfig.getCurrentBackend().hasPrefillCustomerDataGuestCheckout() &&
                            mobileShopSession.getAuthType() == AuthType.ANONYMOUS
                        ) {
                            val context = getContext()

                            val blocksWithAdditionalFieldsContainingCustomerField =
                                ArrayList<InputForm>()
                            var customerInputForm: InputForm? = null

                            // The inner break leaves only the inner loop, so the last form with
                            // any customer-section field is the one chosen.
                            for (form in itemsToRender) {
                                for (bLF in form.fields) {
                                    if ("customer" == bLF.section) {
                                        customerInputForm = form
                                        break
                                    }
                                }
                            }

                            for (layoutFieldsBlock in itemsToRender) {
                                blocksWithAdditionalFieldsContainingCustomerField.add(
                                    layoutFieldsBlock.duplicate()
                                )

                                // The identity check is against the original form, so the checkbox
                                // block is placed directly after the duplicate of the customer
                                // form.
                                if (customerInputForm != null && layoutFieldsBlock === customerInputForm) {
                                    val additionalInputForm = InputForm()
                                    val baseLayoutField = BaseLayoutField()
                                    baseLayoutField.setEditable()
                                    baseLayoutField.setName("UNREGISTERED_CUSTOMER_CHECKBOX_PREFILL_PERSONALDATA")
                                    baseLayoutField.setTitle(context!!.getString(R.string.eos_ms_prefill_customer_data_at_unregistered_purchase_summary_title))
                                    baseLayoutField.setDescription(context.getString(R.string.eos_ms_prefill_customer_data_at_unregistered_purchase_summary_description))
                                    baseLayoutField.setOptional()

                                    val fieldViewTypeContent = JsonObject()
                                    fieldViewTypeContent.addProperty(
                                        "type",
                                        "checkbox"
                                    )
                                    // The checkbox starts in the state saved in preferences,
                                    // unchecked when nothing was saved.
                                    fieldViewTypeContent.addProperty(
                                        "checked",
                                        PreferenceStore.getBoolean2(
                                            context,
                                            CustomerLanguageKey.UNREGISTERED_CUSTOMER_CHECKBOX_PREFILL_PERSONALDATA,
                                            false
                                        )
                                    )
                                    fieldViewTypeContent.addProperty(
                                        "default",
                                        ""
                                    )
                                    baseLayoutField.setViewType(fieldViewTypeContent)
                                    val additionalBaseLayoutFieldsList =
                                        ArrayList<BaseLayoutField>()
                                    additionalBaseLayoutFieldsList.add(baseLayoutField)
                                    additionalInputForm.setFields(additionalBaseLayoutFieldsList)
                                    blocksWithAdditionalFieldsContainingCustomerField.add(
                                        additionalInputForm
                                    )
                                }
                            }
                            itemsToRender =
                                blocksWithAdditionalFieldsContainingCustomerField
                        }

                        val consentForms = ConsentUtils.filterCustomerConsent(
                            itemsToRender
                        )
                        val adapter = ClientBlockBinder(
                            this@SummaryFragment,
                            inflationArea,
                            false
                        )
                        for (form in itemsToRender) {
                            // With inline consent, the fields returned by filterCustomerConsent
                            // are removed from every form, and only forms that still have fields
                            // are bound.
                            if (AppConfig.getCurrentBackend().hasShowCustomerConsentInline()) {
                                for (consentField in consentForms) {
                                    form.fields.remove(consentField)
                                }
                            }

                            if (form.fields.isNotEmpty()) {
                                adapter.addBlock(form)
                            }
                        }
                        // The new adapter over the binder's field views replaces the old one. The
                        // calls after it fill payment fields, update button state and the title
                        // (which rebuilds the buy button), and restore saved guest data.
                        mAdapter = ClientListAdapter(activity, adapter.fieldViews, this@SummaryFragment)
                        requireActivity().invalidateOptionsMenu()
                        fillPaymentFields(cartContext.paymentMethod)
                        updateNavigationButtonState()
                        updateTitleAndButtons()
                        updateNavigationButtonState()
                        restoreCartFromPrefs()
                    }
                }

                launch {
                    // Values go into whichever adapter currently exists and are dropped when there
                    // is none yet.
                    mCartViewModel.customerFields.collect {
                        mAdapter?.setValues(it)
                    }
                }

                launch {
                    // Each loading change updates the spinner and enabled state, then rebuilds the
                    // buy button, so the label follows the latest cart state.
                    mCartViewModel.isLoading.collect {
                        val isBusy = it
                        setButtonLoading(isBusy)
                        updateNavigationButtonState()
                        updateBuyButton()
                    }
                }

                launch {
                    mCartViewModel.events.collect {
                        // markHandled gates each event so it is acted on only when it returns
                        // true, and the value is cleared once read.
                        if (it.markHandled()) {
                            val ticketEvent = it.value
                            it.value = null
                            when (val event = ticketEvent as TicketEvent) {
                                is TicketEvent.TicketsInCartChangedEvent -> {
                                    val context = requireContext()
                                    DialogFactory.createDialog(
                                        context,
                                        R.string.eos_ms_dialog_cart_product_was_removed_title,
                                        R.string.eos_ms_dialog_cart_product_was_removed
                                    )
                                        .show()
                                }
                                is TicketEvent.TicketsErrorEvent -> {
                                    val context = requireContext()
                                    DialogFactory.createMessageDialog(
                                        context,
                                        event.errorMessage
                                    ).show()
                                }
                                is TicketEvent.ThrowableEvent -> {
                                    val context = requireContext()
                                    ItemsDialogs.createErrorDialog(
                                        context,
                                        event.throwable
                                    ).show()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View? {
        super.onCreateView(inflater, viewGroup, bundle)

        // The menu provider is tied to the view's lifecycle and is active only while that
        // lifecycle is STARTED.
        requireActivity().addMenuProvider(
            SummaryMenuProvider(), viewLifecycleOwner, Lifecycle.State.STARTED
        )

        val view = inflater.inflate(R.layout.eos_ms_fragment_summary, viewGroup, false)
        mScrollView = view.findViewById(R.id.scrollView)
        mButtonContainer = view.findViewById(R.id.navigation_button_container)
        mCustomerConsentView = view.findViewById(R.id.customer_consent_view)
        inflationArea = view.findViewById(R.id.tickeos_summary_inflation_area)

        mProgressContainer = view.findViewById(R.id.progressContainer)

        val hasMultipleProducts = AppConfig.getCurrentBackend().hasMultipleCartProducts()
        val defaultIntent =
            LibraryRegistry.productListIntents.getParcelable<Intent>(
                "de.rendavia.mticket.TickeosLibrary.PRODUCTLIST." + AppConfig.getCurrentBackend()
                    .getIdentifier()
            )
        val hasDashboard = AppConfig.getCurrentBackend().hasDashboard()
        val isProductListHidden = AppConfig.getCurrentBackend().isProductListHidden()
        // The add button appears only for multi-product carts that have a target onClick can open:
        // an intent, a dashboard or a hidden product list. The clear button below needs only
        // multiple products.
        val shouldShowAddButton =
            hasMultipleProducts && (defaultIntent != null || hasDashboard || isProductListHidden)
        val addButton = view.findViewById<EosUiButton>(R.id.addProductButton)
        if (shouldShowAddButton) {
            addButton.setOnClickListener(this)
            addButton.visibility = View.VISIBLE
        } else {
            addButton.visibility = View.GONE
        }
        val clearButton = view.findViewById<EosUiButton>(R.id.clearCartButton)
        if (hasMultipleProducts) {
            clearButton.setOnClickListener(this)
            clearButton.visibility = View.VISIBLE
        } else {
            clearButton.visibility = View.GONE
        }
        // Called here and again after each cart price update, so saved guest data reaches the view
        // model whether or not an adapter exists yet.
        restoreCartFromPrefs()
        return view
    }

    override fun onDetach() {
        super.onDetach()
        LibraryInitializer.ensureInitialized()
        // Pairs with the listener registration in onAttach, so downloads stop reaching a detached
        // fragment.
        LibraryRegistry.resourceListeners.remove(this)
    }

    override fun onPause() {
        val cartViewModel = mCartViewModel
        val json = JsonObject()
        // Current field values are pushed to the view model as customer fields before pausing;
        // with no adapter an empty object is sent.
        mAdapter?.writeValues(json, true, false)
        cartViewModel.updateCustomerFields(json)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        updateToolbar()

        // Every resume sends a non-purchase request, so the cart is repriced with the current form
        // values.
        submitBuyRequest()

        ActionInvoker.getInstance().trackScreen(
            context as Activity?,
            getString(R.string.eos_ms_tickeos_tracking_view_summary)
        )
    }

    override fun onStart() {
        super.onStart()
        updateItems()

        // Login results arrive through the navigator's fragment manager; passing this fragment as
        // lifecycle owner limits delivery to the fragment's lifecycle.
        mActivity.getNavigator().fragmentManager.setFragmentResultListener(
            "LOGIN_RESULT_REQUEST_KEY",
            this,
            LoginResultListener(this),
        )
    }

    override fun onStop() {
        // Cleared before super.onStop, so pending errors are not shown again on the next start.
        mPendingItems = null
        super.onStop()
    }

    override fun updateTitleAndButtons() {
        // Resets the toolbar, sets the cart or summary headline depending on multi-product
        // support, then rebuilds the buy button through updateBuyButton.
        getToolbarHelper().reset()

        val title = if (AppConfig.getCurrentBackend()
                .hasMultipleCartProducts()
        ) getString(R.string.eos_ms_headline_cart) else getString(R.string.eos_ms_headline_summary)

        getToolbarHelper().setTitle(title)

        updateBuyButton()
    }

}
