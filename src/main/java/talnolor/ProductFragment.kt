package talnolor

import de.talnolor.utils.PriceFormatter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.gson.JsonObject
import de.rendavia.mticket.BaseTickeosFragment
import de.rendavia.mticket.ShopExtras
import de.rendavia.mticket.view.container.CustomerConsentView
import de.rendavia.mticket.view.container.QuickCheckOutContainer
import de.tickeos.mobile.android.R
import eos.uptrade.ui_components.EosUiButton
import eos.uptrade.ui_components.EosUiListItemCartProduct
import eos.uptrade.ui_components.EosUiText
import java.math.BigDecimal
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * Implements the field, inspection, click, quick checkout, favourite, payment flow and
 * ExternalProductFragment callbacks so that all of them report back to this one instance; the
 * secondary constructors only write arguments, so the framework can recreate the fragment through
 * the no-argument constructor.
 */
class ProductFragment() : BaseTickeosFragment(), LayoutFieldView.OnFieldValueChangedListener, TicketInspectionListener,
        View.OnClickListener, QuickCheckOutContainer.Callback, FavoriteActionListener, PaymentFlowListener,
        ExternalProductFragment.Listener {

    /**
     * The factory is read lazily on first access to viewModel, so viewModel must not be touched
     * before onAttach has injected viewModelFactory; onCreate runs after onAttach and is the first
     * user.
     */
    val viewModel: ProductViewModel by viewModels { viewModelFactory }

    companion object {
        const val TAG = "ProductFragment"

        /**
         * Each argument and saved-state key is prefixed with the class name so it does not collide
         * with other entries in the same Bundle.
         */
        @JvmField
        val FAVOURITE_ID_KEY: String = ProductFragment::class.java.name + ".FAVOURITE_ID"

        @JvmField
        val PERSONAL_TOPSELLER_ID_KEY: String = ProductFragment::class.java.name + ".PERSONAL_TOPSELLER_ID"

        @JvmField
        val GUID_KEY: String = ProductFragment::class.java.name + ".GUID"

        @JvmField
        val CART_PRODUCT_JSON_KEY: String = ProductFragment::class.java.name + ".CART_PRODUCT"

        @JvmField
        val TICKET_ACTION_KEY: String = ProductFragment::class.java.name + ".TICKET_ACTION"

        /**
         * Key under which onSaveInstanceState stores the current cart product and onCreate reads
         * it back as a Parcelable.
         */
        @JvmField
        val CART_PRODUCT_OBJECT_KEY: String = ProductFragment::class.java.name + ".CART_PRODUCT"

        @JvmField
        val QUICKBUY_CONTEXT_KEY: String = ProductFragment::class.java.name + ".QUICKBUY_CONTEXT"

        /**
         * Key for the saved hasLocalChanges flag, so a recreated fragment still knows whether the
         * user edited fields.
         */
        @JvmField
        val LOCAL_CHANGES_KEY: String = ProductFragment::class.java.name + ".LOCAL_CHANGES"

        @JvmStatic
        fun showSimilarPurchaseDialog(fragment: ProductFragment, checkType: ValidationEventType) {
            val context = fragment.requireContext()
            val builder = DialogBuilders.create(
                context,
                R.string.eos_ms_dialog_similar_purchase_title,
                R.string.eos_ms_dialog_similar_purchase_confirmation
            )
            builder.d(
                R.string.eos_ms_dialog_similar_purchase_ok,
                SimilarPurchaseConfirmListener(fragment, checkType)
            )
            builder.h(
                R.string.eos_ms_dialog_similar_purchase_show_existing,
                ShowExistingTicketsListener(fragment)
            )
            builder.f(
                R.string.eos_ms_dialog_similar_purchase_change_product,
                ChangeProductListener(fragment)
            )
            builder.m()
        }

        @JvmStatic
        fun getMatchingCartProducts(guid: CartResponse?, productId: String?): ArrayList<FieldError> {
            val cartItems = ArrayList<FieldError>()

            if (guid != null) {
                if (guid.hasErrors()) {
                    cartItems.addAll(guid.errors)
                }

                val matching = if (productId != null) {
                    guid.cart.findProduct(productId)
                } else {
                    null
                }

                if (matching != null && matching.hasErrors()) {
                    cartItems.addAll(matching.errors)
                }
            }
            return cartItems
        }
    }

    /**
     * The lateinit views are assigned in onCreateView only when the layout is not in edit mode;
     * every other method uses them as if that assignment had happened.
     */
    lateinit var scrollView: ScrollView
    lateinit var inflationArea: ViewGroup
    lateinit var priceView: EosUiListItemCartProduct
    var emptyView: View? = null
    lateinit var proceedButton: EosUiButton
    lateinit var unregisteredButton: EosUiButton
    var navigationGroup: ViewGroup? = null
    lateinit var quickCheckoutContainer: QuickCheckOutContainer
    lateinit var customerConsentView: CustomerConsentView

    /**
     * Nullable field handler; most callers skip or log when it is null, but the favourite clicks,
     * onFavoriteAction and validateProduct dereference it with !!.
     */
    var fieldHandler: ProductFieldHandler? = null

    var dialog: androidx.appcompat.app.d? = null
    var active: Boolean = true
    var trackingId: String = ""

    /**
     * Set by onInspectionDetected and cleared by onInspectionEnded; while true, validateProduct
     * shows a dialog and resets the quick checkout container instead of validating.
     */
    var inspectionInProgress = false

    /**
     * Becomes true on the first field change after the product has loaded and is kept across
     * recreation; while true, onCreateView does not overwrite the view model's cart product with
     * the copy stored in the cart.
     */
    var hasLocalChanges = false

    /**
     * Reset to false in onCreateView, then set by the product flow collector and by
     * ContentCollector. ContentCollector treats false as "rebuild the block views", and
     * requestPrice and onActivityResult use it to decide whether the product is ready.
     */
    var productLoaded = false

    /**
     * Holds the shared TicketInspectionMonitor registered in onCreate so onDestroy can unregister
     * this fragment from it.
     */
    var locationManager: TicketInspectionMonitor? = null

    lateinit var favoriteSaveButton: EosUiButton
    lateinit var favoriteAddButton: EosUiButton

    /**
     * Injected in onAttach; favoriteManager is created from it there and set back to null in
     * onDestroy.
     */
    lateinit var favoriteManagerFactory: FavoriteManager.Factory
    var favoriteManager: FavoriteManager? = null

    var progressContainer: LinearLayout? = null
    var loadingIndicator: LoadingIndicator? = null

    /**
     * Injected in onAttach and used lazily by the viewModels delegate.
     */
    lateinit var viewModelFactory: ProductViewModelFactory

    lateinit var mobileShopSession: MobileShopSession

    var checkoutHelper: CheckoutHelper? = null

    /**
     * Whether addToCart stores the cart product in the view model.
     */
    var cartUpdateEnabled = true

    /**
     * Stores the identifier as JSON and the gUid in the arguments; onCreate parses the JSON back
     * with Gson in its product_identifier branch.
     */
    constructor(productIdentifier: ProductIdentifier, gUid: String?) : this() {
        getOrCreateArguments().putString("product_identifier", productIdentifier.toJson())
        getOrCreateArguments().putString(GUID_KEY, gUid)
    }

    /**
     * A bundle holding only this key makes onCreate skip the earlier branches and load the ticket
     * action.
     */
    constructor(ticketAction: TicketAction) : this() {
        getOrCreateArguments().putParcelable(TICKET_ACTION_KEY, ticketAction)
    }

    /**
     * buildCartProduct already stores a field-built cart product in the view model; this then
     * stores it again enriched with product data and a fresh createdAt timestamp, so the second
     * value wins before refreshPrice runs. When the product value is null nothing is built or
     * refreshed.
     */
    fun requestPrice() {
        if (!productLoaded) {
            SdkLog.error("ProductFragment", "requestPrice called before product loaded")
            return
        }

        val ident = viewModel.product.value
        if (ident != null) {
            viewModel.setCartProduct(
                buildCartProduct(false).withProductData(requireContext(), ident)
                    .copy(createdAt = timeSource.currentTimeMillis())
            )
            viewModel.refreshPrice()
        }
    }

    /**
     * Saved state is applied before the arguments, so a GUID argument set afterwards overrides the
     * gUid taken from the restored cart product.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val args = arguments

        if (savedInstanceState != null) {
            // The cart context and cart product are restored only when present; a restored cart
            // product also restores its gUid into the view model.
            val cartContext = BundleCompatUtils.getParcelable(savedInstanceState, QUICKBUY_CONTEXT_KEY, CartContext::class.java)
            if (cartContext != null) {
                viewModel.setCartContext(cartContext)
            }
            val cartProduct = BundleCompatUtils.getParcelable(savedInstanceState, CART_PRODUCT_OBJECT_KEY, CartProduct::class.java)
            if (cartProduct != null) {
                cartProduct.gUid?.let { viewModel.setGUid(it) }
                viewModel.setCartProduct(cartProduct)
            }
            hasLocalChanges = savedInstanceState.getBoolean(LOCAL_CHANGES_KEY)
        }

        if (args != null) {
            if (args.containsKey("origin")) {
                args.getString("origin")?.let { viewModel.setOrigin(it) }
            }
            if (args.containsKey(GUID_KEY)) {
                // A non-null GUID argument puts a copy of the current cart context into the view
                // model before the gUid is set.
                args.getString(GUID_KEY)?.let { guid ->
                    viewModel.setCartContext(getCartContext().copy())
                    viewModel.setGUid(guid)
                }
            }

            if (args.containsKey("product_identifier")) {
                // The identifier comes back from the JSON string written by the first secondary
                // constructor.
                val ident = GsonProvider.gson.fromJson(
                    args.getString("product_identifier"),
                    ProductIdentifier::class.java
                )
                // The cart product passed as JSON is applied only on first creation, so after
                // recreation the product restored from saved state is kept.
                if (savedInstanceState == null) {
                    args.getString(CART_PRODUCT_JSON_KEY)?.let { cartProductJson ->
                        val cartProduct = GsonProvider.gson.fromJson(
                            cartProductJson,
                            CartProduct::class.java
                        )
                        viewModel.setCartProduct(cartProduct)
                    }
                }
                viewModel.loadProduct(ident!!)

                args.getString(GUID_KEY)?.let {
                    viewModel.setGUid(it)
                }
            } else if (args.containsKey(FAVOURITE_ID_KEY)) {
                // A missing or mistyped value falls back to -1 before it is passed to
                // loadFavorite; the personal topseller branch below does the same with an Int.
                val favId = args.getLong(FAVOURITE_ID_KEY, -1L)
                viewModel.loadFavorite(favId)
            } else if (args.containsKey(PERSONAL_TOPSELLER_ID_KEY)) {
                val listItemId = args.getInt(PERSONAL_TOPSELLER_ID_KEY, -1)
                viewModel.loadPersonalTopseller(listItemId)
            } else if (args.containsKey(TICKET_ACTION_KEY)) {
                val action = BundleCompatUtils.getParcelable(args, TICKET_ACTION_KEY, TicketAction::class.java)
                if (action != null) {
                    viewModel.loadTicketAction(action)
                }
            } else if (args.containsKey(CART_PRODUCT_JSON_KEY)) {
                val cartProduct = BundleCompatUtils.getParcelable(args, CART_PRODUCT_JSON_KEY, CartProduct::class.java)
                val ident = cartProduct?.productIdentifier
                if (ident != null) {
                    viewModel.loadProduct(ident)
                }
            } else if (args.containsKey("de.rendavia.mticket.TickeosLibrary.PRODUCT")) {
                viewModel.loadLibraryProduct(args)
            } else if (args.containsKey("de.rendavia.mticket.TickeosLibrary.SIMPLE_PRODUCT")) {
                viewModel.loadSimpleProduct(args)
            } else if (args.containsKey("EXTERNAL_BASE_PRODUCT")) {
                viewModel.loadExternalBaseProduct(args)
            } else if (args.containsKey("de.rendavia.mticket.TickeosLibrary.RELATION_PRODUCT")) {
                // The embedded fragment gets a copy of these arguments plus ARG_EMBEDDED set to
                // true, and is added through the tag-only add call, so it has no container view
                // here and reports its product back through onProductLoaded.
                val externalProductFragment = ExternalProductFragment()
                val newArgs = Bundle(args).apply {
                    putBoolean(ExternalProductFragment.ARG_EMBEDDED, true)
                }
                externalProductFragment.apply {
                    arguments = newArgs
                }

                with(childFragmentManager.beginTransaction()) {
                    add(externalProductFragment, "ExternalProductFragment")
                    commit()
                }
            } else {
                SdkLog.error(
                    "ProductFragment",
                    "ProductFragment needs an Argument with key " +
                            "\"product_identifier\" which has a productIdentifier or " +
                            "or an Argument with the key " +
                            "\"de.rendavia.mticket.TickeosLibrary.PRODUCT\" which has a " +
                            "TickeosLibraryProduct object"
                )
            }
        } else {
            SdkLog.error(
                "ProductFragment",
                "ProductFragment needs an Argument with key " +
                        "\"product_identifier\" which has a productIdentifier or " +
                        "or an Argument with the key " +
                        "\"de.rendavia.mticket.TickeosLibrary.PRODUCT\" which has a " +
                        "TickeosLibraryProduct object"
            )
        }
        // Inspection detection starts only when it is enabled in the configuration and coarse
        // location permission is already granted; the monitor is created once and then shared
        // through TicketInspectionMonitor.instance.
        if (context != null
            && SdkConfiguration.get().isInspectionDetectionEnabled()
            && ContextCompat.checkSelfPermission(requireContext(), "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED
        ) {
            if (TicketInspectionMonitor.instance == null) {
                TicketInspectionMonitor.instance = TicketInspectionMonitor()
            }
            val monitor = TicketInspectionMonitor.instance
            locationManager = monitor
            monitor?.register(activity, this)
        }
    }

    /**
     * Resetting productLoaded makes the next content emission rebuild the block views for this new
     * view hierarchy instead of reusing an adapter bound to the old views.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        productLoaded = false
        val view = inflater.inflate(R.layout.eos_ms_fragment_product, container, false)

        if (!view.isInEditMode) {
            scrollView = view.findViewById(R.id.tickeos_product_parent_view)
            inflationArea = view.findViewById(R.id.tickeos_product_inflation_area)

            navigationGroup = view.findViewById(R.id.grp_navigation)
            quickCheckoutContainer = view.findViewById(R.id.eos_quickcheckout_container)
            quickCheckoutContainer.setCallback(this)
            proceedButton = view.findViewById(R.id.btn_continue)
            proceedButton.setOnClickListener(this)
            unregisteredButton = view.findViewById(R.id.btn_buy_unregistered)
            unregisteredButton.setOnClickListener(this)
            emptyView = view.findViewById(R.id.empty)
            customerConsentView = view.findViewById(R.id.customer_consent_view)

            favoriteSaveButton = view.findViewById(R.id.tickeos_favorite_save_button)
            favoriteSaveButton.setOnClickListener(this)
            favoriteAddButton = view.findViewById(R.id.tickeos_favorite_add_button)
            favoriteAddButton.setOnClickListener(this)

            priceView = view.findViewById(R.id.tickeos_navigation_price)
            progressContainer = view.findViewById(R.id.progressContainer)
            priceView.getDeleteProductButton().setIconDrawable(null)
        }

        // Restore from cart if no local changes
        val cartProduct = getCartContext().cartState.cart.findProduct(viewModel.gUid.value)
        // The cart's stored product for the current gUid replaces the view model's only when the
        // user has made no local changes and the view model's restoreCartProduct state is true;
        // otherwise the view model keeps its own value.
        if (!hasLocalChanges && viewModel.restoreCartProduct.state.value == true && cartProduct != null) {
            viewModel.setCartProduct(cartProduct)
        }

        // The menu provider is bound to viewLifecycleOwner at STARTED, so it is removed together
        // with the view.
        requireActivity().addMenuProvider(
            ProductMenuProvider(),
            viewLifecycleOwner,
            Lifecycle.State.STARTED
        )
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // repeatOnLifecycle cancels the block when the view drops below STARTED and restarts it
        // when it returns; each collector runs in its own child coroutine because collect suspends
        // until cancelled, and the product collect runs last in the block itself.
        viewLifecycleOwner.lifecycleScope.launch {
            // Collects the view model state while the view is at least started.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { collectPrice() }
                launch { collectLoading() }
                launch { collectProductResults() }
                launch { collectQuickCheckout() }
                launch { collectContent() }
                launch { collectValidityMessages() }
                viewModel.product.collect { product ->
                    productLoaded = product != null
                }
            }
        }
    }

    override fun onPause() {
        // The quick checkout container is reset whenever the fragment pauses, before the base
        // class pause handling.
        fieldHandler?.onPause()
        quickCheckoutContainer.reset()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // Permission state is refreshed only when a field handler exists, since
        // refreshPermissionState is called inside this block.
        fieldHandler?.let { handler ->
            handler.onResume()
            refreshPermissionState()
        }
        Tracker.getInstance().trackScreen(activity, getString(R.string.eos_ms_tickeos_tracking_view_product))
        // The cart product is tracked with product data merged in, and only when both the product
        // and the cart product are present.
        viewModel.product.value?.let { product ->
            viewModel.getCartProduct()?.let { cartProduct ->
                val trackingIdentifier = getString(R.string.eos_ms_tickeos_tracking_view_product_cart)
                viewModel.trackCartProduct(
                    trackingIdentifier,
                    cartProduct.withProductData(requireContext(), product)
                )
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A missing context means the fragment is detached, so the result is only logged and
        // dropped.
        val context = context
        if (context == null) {
            SdkLog.error("ProductFragment", "onActivityResult: called in invalid state")
            return
        }

        // Results that arrive while the fragment is not resumed or before the product has loaded
        // go to deliverActivityResult instead of the field handler.
        if (!isResumed || !productLoaded) {
            deliverActivityResult(requestCode, resultCode, data)
            return
        }

        // For request code 29 with RESULT_OK, a freshly built cart body is wrapped in a Bundle and
        // put into the result intent before the field handler receives that intent.
        if (requestCode == 29) {
            if (resultCode == Activity.RESULT_OK) {
                val args = Bundle()
                val body = buildCartBody()
                args.putParcelable(BaseShopFragment.ARG_CART_BODY, body)
                data!!.putExtra(ShopExtras.EXTRA_CART_BODY_BUNDLE, args)
            }
        }
        fieldHandler?.onActivityResult(
            requestCode,
            resultCode,
            data
        ) ?: SdkLog.error("ProductFragment", "onActivityResult: field handler is not initialized")
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Field-specific results go to the field handler first and then to the base class, even when
     * the handler is missing.
     */
    override fun onActivityFieldResult(ident: FieldIdentifier, status: Int, resultCode: Int, data: Intent?) {
        fieldHandler?.onFieldActivityResult(ident, status, resultCode, data)
            ?: SdkLog.error("ProductFragment", "onFieldActivityResult: fieldhandler is not created")
        super.onActivityFieldResult(ident, status, resultCode, data)
    }

    override fun onDestroy() {
        // Unregisters this fragment from the shared inspection monitor that onCreate registered it
        // with.
        val lm = locationManager
        if (lm != null) {
            lm.unregister(context, this)
        }
        fieldHandler?.onDestroy()
        favoriteManager = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Dismisses the validity hint dialog kept by ValidityMessageCollector so it does not
        // outlive the view.
        dialog?.dismiss()
        super.onDestroyView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to happen here, before onCreate accesses viewModel, because the viewModels
        // delegate reads viewModelFactory.
        SdkComponents.from(context).inject(this)
        favoriteManager = favoriteManagerFactory.create(context)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the cart product, the local change flag and the gUid; the field handler then adds
        // its own state to the same bundle.
        outState.putParcelable(CART_PRODUCT_OBJECT_KEY, viewModel.getCartProduct())
        outState.putBoolean(LOCAL_CHANGES_KEY, hasLocalChanges)

        val guidValue = viewModel.gUid.value
        outState.putString(GUID_KEY, guidValue)

        fieldHandler?.onSaveInstanceState(outState)
    }

    override fun onClick(v: View) {
        if (activity != null) {
            // Clears the focused view before handling any of the buttons.
            val currentFocus = requireActivity().currentFocus
            currentFocus?.clearFocus()
        }
        when (v.id) {
            R.id.btn_continue -> {
                Tracker.getInstance().trackEvent(trackingId)
                val product = viewModel.product.value
                // Purchase mode is set to NONE only when a product exists, it is not charity
                // editable and the shop session is active; with no product, null == false is
                // false, so the mode stays unchanged.
                if (product?.isCharityEditable() == false &&
                        mobileShopSession.isActive()
                ) {
                    mobileShopSession.setPurchaseMode(PurchaseMode.NONE)
                }
                validateProduct(ValidationEventType.CONTINUE)
            }
            R.id.btn_buy_unregistered -> {
                Tracker.getInstance().trackEvent(getString(R.string.eos_ms_tickeos_tracking_product_button_unregistered))
                // This is an unregistered buy option, so the mobile shop session is marked as anonymous.
                mobileShopSession.setPurchaseMode(PurchaseMode.ANONYMOUS)
                unregisteredButton.setLoading(true)
                validateProduct(ValidationEventType.ANONYMOUS)
            }
            R.id.tickeos_favorite_save_button -> {
                // Field validation reports to FavoriteSaveCallback or, below, FavoriteAddCallback,
                // both of which hold this fragment.
                fieldHandler!!.validateFields(FavoriteSaveCallback(this))
            }
            R.id.tickeos_favorite_add_button -> {
                fieldHandler!!.validateFields(FavoriteAddCallback(this))
            }
        }
    }

    override fun onProductLoaded(product: Product) {
        // Called by the embedded ExternalProductFragment; writing productState feeds the same
        // product flow that the other load paths use.
        viewModel.productState.value = product
    }

    override fun onFieldValueChanged(layoutFieldView: LayoutFieldView) {
        if (context == null) {
            SdkLog.error("ProductFragment", "onFieldValueChanged: called in invalid state")
            return
        }

        // Only changes made after the product has loaded count as local changes; requestPrice
        // itself logs and returns before that point.
        if (productLoaded) {
            hasLocalChanges = true
        }
        requestPrice()
    }

    /**
     * This screen never shows the cart button.
     */
    override fun showsCartButton(): Boolean {
        return false
    }

    override fun onPermissionGranted(permission: String) {
        super.onPermissionGranted(permission)
        // When the fragment is not resumed, the refresh is left to onResume.
        if (isResumed) {
            refreshPermissionState()
        }
    }

    override fun onContactDataReceived(contactData: HashMap<String, String>) {
        // The received map is turned into a Gson JsonObject and passed to the field handler;
        // without a handler the data is not applied.
        val body = GsonProvider.gson.toJsonTree(contactData).asJsonObject
        val handler = fieldHandler
        if (handler != null) {
            handler.setContactData(body)
            return
        }
        val logLevel = SdkLog.logLevel
    }

    override fun onLoginRequired() {
        // Purchase state is cleared before the login flow starts, so a later purchase begins from
        // scratch.
        viewModel.clearPurchaseState()
        startLogin()
    }

    override fun onShowPaymentList() {
        openPaymentList()
    }

    override fun hideContent() {
        // Besides the base behaviour, this hides the progress container and turns loading off;
        // showContent below does the reverse and is called by buyProduct before purchasing.
        super.hideContent()
        progressContainer?.visibility = View.GONE
        setLoading(false)
    }

    override fun showContent() {
        super.showContent()
        progressContainer?.visibility = View.VISIBLE
        setLoading(true)
    }

    override fun setupActionBar() {
        super.setupActionBar()
        getActionBarController().reset()
        getActionBarController().setTitle(R.string.eos_ms_headline_product)
    }

    /**
     * Wraps the current cart context in a new CartContextHolder on every call; buyProduct relies
     * on this exact type when it casts the result back.
     */
    override fun getCartContextSource(): CartContextSource {
        val value = viewModel.cartContext.value
        val holder = CartContextHolder()
        holder.value = value
        return holder
    }

    /**
     * Serialises the field values into a JsonObject, parses them into a CartProduct and adds the
     * gUid, the charity flag, the selected option, the merged transfer9Ext and, if enabled, the
     * real departure. The result is stored in the view model on every call, so callers that
     * discard it still change the view model. Without a field handler it returns an empty
     * CartProduct and leaves the view model untouched.
     */
    fun buildCartProduct(useQuickcheckoutData: Boolean): CartProduct {
        return fieldHandler?.let { handler ->
            val json = JsonObject()
            handler.writeTo(json, false, useQuickcheckoutData)
            val cartProduct = GsonProvider.gson.fromJson(json, CartProduct::class.java)
            val gUid = viewModel.gUid.value
            val selectedPlace = viewModel.product.value
            var cartProd = cartProduct.copy(
                gUid = gUid,
                isCharityEditable = selectedPlace != null && selectedPlace.isCharityEditable()
            )
            if (viewModel.selectedOption.value != null) {
                cartProd = cartProd.withOption(viewModel.selectedOption.value!!)
            }

            // When the fields produce no transfer9Ext, the one from the view model's current cart
            // product is carried over unchanged; otherwise only keys present in the new map are
            // kept. Example: new keys {x} and current keys {x, y} give a map with only x, whose
            // fields are merged.
            if (cartProd.transfer9Ext == null) {
                cartProd = cartProd.copy(
                    transfer9Ext = viewModel.getCartProduct()?.transfer9Ext
                )
            } else {
                // Merge current transfer9Ext fields
                val newTransfer9Ext: MutableMap<String, CartProduct> = mutableMapOf()
                val currentTransfer9Ext = viewModel.getCartProduct()?.transfer9Ext

                // For each key, starts from a deep copy of the new fields and then adds the
                // current fields that the new ones lack, so where both sides share a key the new
                // value wins. Example: new {a:1,b:2} merged with current {b:3,c:4} gives
                // {a:1,b:2,c:4}.
                fun mergeTransfer9Ext(key: String, transfer9Ext: CartProduct): JsonObject {
                    // Copy the fields so that the original JsonObject stays unchanged
                    val transfer9ExtFields = transfer9Ext.fields.deepCopy()

                    // Add current transfer9Ext properties
                    val currentPlaceFields = currentTransfer9Ext
                        ?.get(key)
                        ?.fields
                        ?.entrySet()
                        ?: emptySet()

                    // A field is copied from the current entry only when the new copy lacks that
                    // name.
                    currentPlaceFields.forEach {
                        if (!transfer9ExtFields.has(it.key)) {
                            transfer9ExtFields.add(it.key, it.value)
                        }
                    }
                    return transfer9ExtFields
                }

                cartProd.transfer9Ext!!.forEach {
                    newTransfer9Ext[it.key] = it.value.copy(
                        fields = mergeTransfer9Ext(it.key, it.value)
                    )
                }
                cartProd = cartProd.copy(transfer9Ext = newTransfer9Ext)
            }

            // Real departure data is attached only when the configuration enables it and the
            // loaded product reports that it has a real departure.
            if (SdkConfiguration.get().isRealDepartureEnabled()) {
                val currentProduct = viewModel.product.value
                if (currentProduct != null && currentProduct.hasRealDeparture()) {
                    cartProd = cartProd.copy(realDeparture = viewModel.realDeparture)
                }
            }

            viewModel.setCartProduct(cartProd)
            return@let cartProd
        } ?: CartProduct()
    }

    /**
     * The consent view is hidden when consent is disabled or no cart response is given;
     * ContentCollector passes null, so consent appears only once QuickCheckoutCollector passes a
     * Ready item.
     */
    fun updateCustomerConsent(paymentTransaction: CartResponse?) {
        if (!SdkConfiguration.get().isCustomerConsentEnabled() || paymentTransaction == null) {
            customerConsentView.visibility = View.GONE
            return
        }

        customerConsentView.visibility = View.VISIBLE

        val field = viewModel.cartContext.value.paymentMethod
        val qb = viewModel.cartContext.value
        // For a tokenized payment method the description is "tokenName (tokenDetails)"; for any
        // other method it is empty.
        val tokenDescription: String = if (qb.paymentMethod?.isTokenized() == true) {
            "%s (%s)".format(
                qb.paymentMethod!!.tokenName,
                qb.paymentMethod!!.tokenDetails
            )
        } else {
            ""
        }

        val ident = FieldIdentifier(viewModel.product.value!!.productIdentifier, "fields", "personalization_switch")

        // Consent stays shown unless the personalization_switch field has a value that is neither
        // "true" (case-insensitive) nor "-1". Examples: null, "true" and "-1" keep it shown;
        // "false" or "0" hide it.
        var showConsent = true
        val fieldItem = fieldHandler!!.findFieldView(ident)
        if (fieldItem != null) {
            val fieldValue = fieldItem.layoutField.currentValue
            if (fieldValue != null && !fieldValue.toBoolean() && fieldValue != "-1") {
                showConsent = false
            }
        }

        customerConsentView.bind(mActivity, paymentTransaction)
        // The consent notice is appended for methods requiring it when the user is not logged in
        // and showConsent holds; otherwise the token description is appended for recurring
        // tokenized PayPal or Google Pay wallet methods. Each call adds a new EosUiText to
        // textContainer.
        if (field!!.requiresConsentNotice() && !SdkComponents.from(customerConsentView.context).getAccountManager().isLoggedIn() && showConsent) {
            val context = customerConsentView.context
            val textView = EosUiText(context).apply {
                setTextAppearance(R.style.EosUiTextAppearance_Body4)
                gravity = Gravity.CENTER
                text = field.consentNotice
            }
            customerConsentView.textContainer.addView(textView)
            customerConsentView.textContainer.visibility = View.VISIBLE
        } else if (field.isRecurringPayment() && field.isTokenized() && (field.provider.equals("paypal", ignoreCase = true) ||
                        field.identifier.equals("logpay_wallet_google_pay", ignoreCase = true))
        ) {
            val context = customerConsentView.context
            val textView = EosUiText(context).apply {
                setTextAppearance(R.style.EosUiTextAppearance_Body4)
                gravity = Gravity.CENTER
                text = tokenDescription
            }
            customerConsentView.textContainer.addView(textView)
            customerConsentView.textContainer.visibility = View.VISIBLE
        }
    }

    /**
     * Validates the fields and the cart and adds the product to the cart if everything is valid.
     *
     * @param checkType check type
     */
    fun validateProduct(checkType: ValidationEventType) {
        // Without a context the fragment is detached, so nothing is validated.
        if (context == null) {
            SdkLog.error("ProductFragment", "validateProductLocal: called in invalid state")
            return
        }

        // A missing field handler, a missing product or a purchase-blocked product skips
        // validation and only resets the quick checkout container below.
        if (fieldHandler != null && viewModel.product.value != null) {
            if (!viewModel.product.value!!.isPurchaseBlocked()) {
                if (inspectionInProgress) {
                    DialogBuilders.create(
                        mActivity,
                        R.string.eos_ms_dialog_ticket_inspection_in_progress_title,
                        R.string.eos_ms_dialog_ticket_inspection_in_progress_buy
                    ).m()
                    quickCheckoutContainer.reset()
                    return
                }

                // Validation runs in the view lifecycle scope, so leaving the view cancels it.
                // Local invalid fields are checked first, then server errors for this gUid, then
                // an unconfirmed similar purchase; only when all pass is a fresh cart product
                // added. Any thrown error ends in an error dialog.
                viewLifecycleOwner.lifecycleScope.launch {
                    try {
                        val cartResponse = viewModel.validateCart()
                        if (fieldHandler!!.hasInvalidFields()) {
                            KeyboardHelper.hide(view)
                            FieldScrollHelper.scrollToFirstError(fieldHandler, scrollView)
                            return@launch
                        }
                        val errors = getMatchingCartProducts(cartResponse, viewModel.gUid.value)
                        if (errors.isNotEmpty()) {
                            KeyboardHelper.hide(view)
                            setFieldItems(errors)
                            FieldScrollHelper.scrollToFirstError(fieldHandler, scrollView)
                            return@launch
                        }
                        val cartProduct = cartResponse.cart.findProduct(viewModel.gUid.value)
                        if (cartProduct != null && cartProduct.isSimilarPurchase() &&
                            !cartProduct.isSimilarPurchaseConfirmed() && activity != null
                        ) {
                            showSimilarPurchaseDialog(this@ProductFragment, checkType)
                            return@launch
                        }
                        addToCart(checkType, buildCartProduct(false))
                    } catch (e: Throwable) {
                        ErrorDialogs.forThrowable(requireContext(), e).m()
                    }
                }
                // The return keeps the quick checkout container from being reset while the
                // launched validation is still running.
                return
            }
        }
        quickCheckoutContainer.reset()
    }

    fun addToCart(checkType: ValidationEventType, buyProduct: CartProduct) {
        // Without a loaded product, nothing is added or tracked.
        val p = viewModel.product.value ?: return
        var cartProduct = buyProduct.withProductData(requireContext(), p)
        val clickableObjects = p.bundleContent
        cartProduct = cartProduct.copy(
            cartProductId = p.cartProductId,
            bundleContent = clickableObjects,
            createdAt = timeSource.currentTimeMillis()
        )

        // Tracking receives the product as built from the fields, not the copy enriched with
        // product data.
        viewModel.trackCartProduct(
            getString(R.string.eos_ms_tickeos_tracking_add_product_to_cart),
            buyProduct
        )

        // buildCartProduct has already stored the field-built product, so this flag only controls
        // whether the enriched copy with cartProductId, bundleContent and createdAt replaces it.
        if (cartUpdateEnabled) {
            viewModel.setCartProduct(cartProduct)
        }

        viewModel.validate(checkType)
    }

    fun buildCartBody(): CartBody {
        // Every value comes from the current cart context; when there is no cart response, the
        // transaction id and total price are set to null and no required fields are applied.
        val quickbuyContext = viewModel.cartContext.value
        val body = CartBody()

        body.setCart(quickbuyContext.cartState.cart)
        body.setTransactionId(quickbuyContext.cartResponse?.transactionId)
        body.setTotalPrice(quickbuyContext.cartResponse?.cart?.totalPrice)
        body.setPaymentMethodId(quickbuyContext.paymentMethod?.identifier)

        // PaymentExtrasHelper fills this map for the selected payment method, and the map becomes
        // the body's extras.
        val pushIds = HashMap<String, String>(2)
        PaymentExtrasHelper.collect(mActivity, quickbuyContext.paymentMethod, pushIds)
        body.setExtras(pushIds)

        val fields = quickbuyContext.cartResponse?.cart?.customerRequirements?.requiredFields ?: emptyList()
        ProfileFieldHelper.applyTo(body, fields)

        return body
    }

    fun buyProduct(buyProduct: CartResponse?) {
        val paymentTransaction = viewModel.cartContext.value.cartResponse

        // Required profile fields are missing
        val requiredFields = paymentTransaction?.cart?.customerRequirements?.requiredFields ?: emptyList()
        // Missing required profile fields send the user to login only when customer consent is
        // disabled; with consent enabled the purchase goes ahead with the fields as they are.
        if (ProfileFieldHelper.getMissingFields(requiredFields).size > 0
                && !SdkConfiguration.get().isCustomerConsentEnabled()
        ) {
            viewModel.clearPurchaseState()
            startLogin()
            return
        }

        val ident = buildCartBody()

        showContent()

        // The quick checkout decision is taken from the cart context holder and the freshly built
        // body; PurchaseResultCallback receives the same body and the response passed in.
        val tid = BaseShopFragment.isQuickCheckout(
            (getCartContextSource() as CartContextHolder).toCartContext(),
            ident
        )
        val fragmentManager = mActivity.getEosFragmentManager()
        viewModel.purchase(ident, tid, fragmentManager, PurchaseResultCallback(this, ident, buyProduct))
    }

    fun setFieldItems(items: List<FieldError>?) {
        // Loading is switched off before the errors are shown, and a null list is shown as no
        // errors.
        setLoading(false)
        fieldHandler?.showFieldErrors(items ?: emptyList())
    }

    fun setLoading(loading: Boolean) {
        // While loading, back navigation through the action bar is disabled.
        if (getActionBarController() != null) {
            getActionBarController().setBackEnabled(!loading)
        }
        loadingIndicator?.setLoading(loading)
    }

    fun updateUnregisteredButton(showProceedButton: Boolean, hasExternalPaymentButton: Boolean) {
        // The button is visible only when unregistered purchase is enabled, an external payment
        // button exists, payment is not locked, no one is logged in and the proceed button is
        // shown; any one false condition hides it.
        val showUnregisteredButton = SdkConfiguration.get().isUnregisteredPurchaseEnabled() &&
            hasExternalPaymentButton &&
            !getCartContext().isPaymentLocked() &&
            !mobileShopSession.isLoggedIn() &&
            showProceedButton

        if (showUnregisteredButton) {
            unregisteredButton.setVisibility(View.VISIBLE)
        } else {
            unregisteredButton.setVisibility(View.GONE)
        }
    }

    fun openPaymentList() {
        // Purchase state is cleared before the payment list is pushed, so a returning purchase
        // starts fresh.
        viewModel.clearPurchaseState()
        mActivity.getEosFragmentManager().showFragment(
            PaymentListFragment(0, false),
            null,
            true,
            "PaymentListFragment"
        )
    }

    override fun onFavoriteAction(integer: Int) {
        val intValue = integer
        // Without a loaded product no favourite action is handled. Code 0 shows the name error
        // dialog built with the favorite manager's context, code 1 shows the saved dialog with the
        // product name, and any other code validates the fields for editing.
        val product = viewModel.product.value ?: return
        when (intValue) {
            0 -> {
                val context = favoriteManager!!.context
                val builder = ErrorDialogs.forMessage(
                    R.string.eos_ms_fav_prod_name_error,
                    context
                )
                builder.k(R.string.eos_ms_fav_prod_name_error_title)
                builder.m()
            }
            1 -> favoriteManager!!.createSavedDialog(product.name).m()
            else -> fieldHandler!!.validateFields(FavoriteEditCallback(this, product))
        }
    }

    override fun onQuickBuyClicked(quickBuyButtonType: QuickCheckOutContainer.QuickBuyButtonType) {
        // Clears focus like onClick, then validates with the QUICKCHECKOUT event type.
        val activity = activity
        if (activity != null) {
            val currentFocus = activity.currentFocus
            currentFocus?.clearFocus()
        }
        Tracker.getInstance().trackEvent(getString(R.string.eos_ms_tickeos_tracking_product_button_quick_checkout))
        validateProduct(ValidationEventType.QUICKCHECKOUT)
    }

    override fun onInspectionEnded() {
        inspectionInProgress = false
    }

    override fun onInspectionDetected(result: InspectionResult) {
        inspectionInProgress = true
    }


    private suspend fun collectPrice() {
        // The price collector holds the fragment and formats each emitted price.
        viewModel.priceFlowShared.flow.collect(PriceTextCollector(this))
    }

    /**
     * A null pair still produces a price line, using an empty price string inside the eos_ms_price
     * format.
     */
    internal class PriceTextCollector(private val fragment: ProductFragment) : FlowCollector<Pair<BigDecimal, String>?> {

        override suspend fun emit(anchorValue: Pair<BigDecimal, String>?) {
            val price = anchorValue?.price
            val currency = anchorValue?.currency
            val priceString = if (price != null) PriceFormatter.formatPrice(price, currency) else ""

            val priceTextSpanned = StringBuilder()
            priceTextSpanned.append(fragment.getString(R.string.eos_ms_price, priceString))
            fragment.mTvPrice.setHeadlineText(fragment.getString(R.string.eos_ms_price_headline))
            fragment.mTvPrice.setPriceText(priceTextSpanned.toString())

            // The content description extends the price text with the button label
            val buttonContentDescription = priceTextSpanned
            if (price == null) {
                buttonContentDescription.setLength(0)
                buttonContentDescription.append(fragment.getString(R.string.eos_ms_button_continue))
            } else {
                buttonContentDescription.insert(0, " - ")
                buttonContentDescription.insert(0, fragment.getString(R.string.eos_ms_button_continue))
            }
            fragment.mBtnProceed.contentDescription = buttonContentDescription
        }
    }

    private suspend fun collectLoading() {
        viewModel.loadingCounterState.collect(LoadingStateCollector(this))
    }

    /**
     * Any positive count means at least one load is running. Example: a count of 2 shows loading
     * and disables the controls, and only 0 enables them again and shows the price.
     */
    private class LoadingStateCollector(
            private val fragment: ProductFragment,
    ) : FlowCollector<Int> {

        override suspend fun emit(loadingCount: Int) {
            val loading = loadingCount > 0
            fragment.mBtnProceed.setLoading(loading)
            fragment.mBtnUnregistered.setLoading(loading)
            fragment.mQuickCheckoutContainer.setLoading(loading)
            fragment.mQuickCheckoutContainer.isEnabled = !loading
            fragment.mBtnFavoriteAdd.isEnabled = !loading
            fragment.mBtnFavoriteSave.isEnabled = !loading
            fragment.mTvPrice.visibility = if (loading) View.GONE else View.VISIBLE
            fragment.setLoading(loading)
        }
    }

    private suspend fun collectProductResults() {
        viewModel.priceStateFlow.collect(ProductResultCollector(this))
    }

    /**
     * markHandled makes each event act once; the value is cleared after reading. Failures are
     * logged and shown as an error dialog, a missing product shows a not-found dialog with an OK
     * listener, and other results do nothing.
     */
    private class ProductResultCollector(private val fragment: ProductFragment) : FlowCollector<OneShotEvent<ProductResult>> {

        override suspend fun emit(oneShotEvent: OneShotEvent<ProductResult>) {
            if (oneShotEvent.markHandled()) {
                val productResult = oneShotEvent.value
                oneShotEvent.value = null
                when (productResult) {
                    is ProductResult.ProductFailure -> {
                        Logger.logThrowable(TAG, productResult.throwable)
                        Dialogs.errorDialog(fragment.requireContext(), productResult.throwable).show()
                    }
                    is ProductResult.ProductNotFound -> {
                        val builder = Dialogs.createDialog(
                                R.string.eos_ms_tickeos_product_not_found,
                                fragment.requireContext()
                        )
                        builder.setPositiveButton(R.string.eos_ms_dialog_set, DialogOkListener(fragment))
                        builder.show()
                    }
                }
            }
        }
    }

    private suspend fun collectQuickCheckout() {
        viewModel.purchasableFlow.flow.collect(QuickCheckoutCollector(this))
    }

    /**
     * Each emission first hides the container and the unregistered button, so a state shows only
     * what it sets itself.
     */
    private class QuickCheckoutCollector(
            private val fragment: ProductFragment,
    ) : FlowCollector<QuickCheckoutState> {

        override suspend fun emit(quickCheckoutState: QuickCheckoutState) {
            fragment.mQuickCheckoutContainer.setVisibility(View.GONE)
            fragment.updateUnregisteredButton(false, false)

            when (quickCheckoutState) {
                is QuickCheckoutState.Hidden -> {
                    fragment.mQuickCheckoutContainer.setVisibility(View.GONE)
                }
                is QuickCheckoutState.Unregistered -> {
                    fragment.updateUnregisteredButton(true, quickCheckoutState.isLoginAccepted())
                }
                is QuickCheckoutState.Ready -> {
                    fragment.mQuickCheckoutContainer.setVisibility(View.VISIBLE)
                    // The cart context is rewritten only when its payment id differs from the
                    // ready state's payment, which avoids pushing an equal context again.
                    if (fragment.viewModel.cartContextFlow.value.payment?.id != quickCheckoutState.payment.id) {
                        val cartContext = fragment.viewModel.cartContextFlow.value.copy(payment = quickCheckoutState.payment)
                        fragment.viewModel.cartContextState.value = cartContext
                    }

                    val item = quickCheckoutState.item
                    fragment.updateCustomerConsent(item)
                    val container = fragment.mQuickCheckoutContainer
                    val guid = fragment.viewModel.guidFlow.value
                    val payment = quickCheckoutState.payment
                    // The mode is chosen in order: the Google Pay wallet identifier, then PayPal
                    // type, then swipe when the backend enables it, otherwise the plain quick buy
                    // button. For PayPal a mode is set only when the resolved availability status
                    // equals 0, and a stored payment selects the buy mode rather than the proceed
                    // mode.
                    if (payment.id.equals("logpay_wallet_google_pay", ignoreCase = true)) {
                        container.showType(QuickCheckOutContainer.Mode.GOOGLE_PAY)
                    } else if (payment.type.equals("paypal", ignoreCase=true)) {
                        val availability = ServiceAvailability.AvailabilityResolver.resolveAvailability(container.context, payment.neededFeatures)
                        if (availability.status == 0) {
                            val stored = payment.isStored
                            if (stored) {
                                container.showType(QuickCheckOutContainer.Mode.PAY_PAL_BUY)
                            } else {
                                container.showType(QuickCheckOutContainer.Mode.PAY_PAL_PROCEED)
                            }
                        }
                    } else if (AppConfig.getCurrentBackend().isSwipeToPayEnabled) {
                        val quickBuyMessage = container.buildText(payment, item, guid)
                        container.swipeButton.setForwardText(quickBuyMessage.toString())
                        val subtext = QuickCheckOutContainer.buildSubtitle(payment).toString()
                        // The subtitle is set only when it is not empty, so an empty subtitle
                        // leaves the button's text alone.
                        if (!subtext.isEmpty()) {
                            container.swipeButton.setForwardSubtitleText(subtext)
                        }

                        container.showType(QuickCheckOutContainer.Mode.SWIPE)
                    } else {
                        val quickBuyMessage = container.buildText(payment, item, guid)
                        container.quickBuyButton.setText(quickBuyMessage.toString())
                        val subtext = QuickCheckOutContainer.buildSubtitle(payment).toString()
                        if (!subtext.isEmpty()) {
                            container.quickBuyButton.setSubText(subtext)
                        }
                        container.showType(QuickCheckOutContainer.Mode.QUICK_BUY)
                    }

                    container.setVisibility(View.VISIBLE)
                }
            }

        }
    }

    private suspend fun collectContent() {
        viewModel.quickBuyTypeFlow.filterNotNull().collect(ContentCollector(this))
    }

    /**
     * Null values are filtered out before this collector. The first content after view creation
     * rebuilds the blocks and the adapter and sets productLoaded; later content reuses the stored
     * adapter.
     */
    private class ContentCollector(
            private val fragment: ProductFragment,
    ) : FlowCollector<ActionModel> {

        override suspend fun emit(content: ActionModel) {
            fragment.activity?.invalidateOptionsMenu()
            fragment.mEmptyView.visibility = View.GONE
            val adapter: ProductListAdapter
            if (!fragment.productLoaded) {
                fragment.mBlockContainer.removeAllViews()
                val binder = ClientBlockBinder(
                        fragment, fragment.mBlockContainer, false)
                fragment.blockBinder = binder
                binder.bind(content.layoutBlocks)
                adapter = ProductListAdapter(fragment.activity, binder.blocks, content, fragment)
                fragment.adapter = adapter
                fragment.productLoaded = true
            } else {
                adapter = fragment.adapter!!
            }
            // Cancelling the previous job means only the latest showProduct call keeps running.
            fragment.cartLayout?.cancel()
            fragment.cartLayout = fragment.viewLifecycleOwner.lifecycleScope.launch {
                fragment.showProduct(adapter)
            }

            val quickBuyType = fragment.viewModel.quickBuyTypeFlow.value
            val cartUpdate = fragment.cartUpdateEnabled
            // The button group is shown only when a quick buy type exists and is not available; in
            // that case the quick checkout container is hidden.
            if (quickBuyType != null && !quickBuyType.isAvailable()) {
                fragment.mGrpButtons.visibility = View.VISIBLE
                fragment.mBtnProceed.visibility = View.VISIBLE
                fragment.mQuickCheckoutContainer.visibility = View.GONE
            } else {
                fragment.mGrpButtons.visibility = View.GONE
            }
            fragment.cartUpdateEnabled = cartUpdate
            // Passing null hides the consent view until a quick checkout Ready state supplies a
            // cart response.
            fragment.updateCustomerConsent(null)
        }
    }

    private suspend fun collectValidityMessages() {
        viewModel.validityMessageStateFlow.collect(ValidityMessageCollector(this))
    }

    private class ValidityMessageCollector(
            private val fragment: ProductFragment,
    ) : FlowCollector<String?> {

        override suspend fun emit(validityMessage: String?) {
            // The previous dialog is dismissed on every emission, so a null message only closes
            // what is open.
            fragment.dialog?.dismiss()
            val message = validityMessage ?: return
            val builder = ValidityHintDialogs.create(fragment.requireContext(), message)
            builder.setTitle(R.string.eos_ms_validity_hint_title)
            builder.setPositiveButton(android.R.string.ok, ValidityHintOkListener(fragment))
            // The retry button is added only when the backend has validity retry enabled.
            if (AppConfig.getCurrentBackend().isValidityRetryEnabled) {
                builder.setNeutralButton(R.string.eos_ms_validity_button, ValidityHintRetryListener(fragment))
            }

            // The dismiss listener holds the fragment, and the shown dialog is stored so the next
            // emission and onDestroyView can dismiss it.
            builder.setOnDismissListener(ValidityHintCancelListener(fragment))
            Tracker.instance().report("global", message)
            val dialog = builder.show()
            fragment.dialog = dialog
        }
    }

    /**
     * Once a result is delivered, the purchase is run again through buyProduct with the same item;
     * a resolved failure does nothing.
     */
    private class RetryAction(private val fragment: ProductFragment, private val item: CheckoutItem) : ResultCallback {
        override fun onFailureResolved() {}

        override fun onResultDelivered() {
            fragment.buyProduct(item)
        }
    }
}
