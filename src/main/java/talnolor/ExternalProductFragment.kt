/*
 * Shows a product form built from layout blocks, collects the user's field values and posts them
 * to the backend's product/external endpoint to resolve an external product. onCreate reads the
 * arguments to pick a start path: load a product by identifier through the view model, request the
 * external product for a relation product, take a ready product, or stage a favorite action.
 * onViewCreated then either shows that favorite or calls updateViews. From the first renderSection
 * on, every field change reaches onUpdated, which rebuilds productData unless applyProduct is
 * writing values back. The request result goes either to a parent ProductSelectionListener or into
 * a new ProductFragment, and productData, the session id and the last layout survive recreation
 * through the saved state bundle.
 */
package talnolor

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider

import com.google.gson.JsonObject

import de.rendavia.mticket.TickeosFragment
import de.tickeos.mobile.android.R

import eos.uptrade.ui_components.EosUiButton

import java.util.UUID

/**
 * Shows the fields of an external product and requests the product from the backend.
 */
open class ExternalProductFragment :
    TickeosFragment(),
    LayoutFieldPresenter.Listener,
    View.OnClickListener,
    ProductCallback,
    IntegerCallback {

    /**
     * Created by renderSection; stays null until a section has been rendered, so most callers
     * check it before use.
     */
    var productView: ProductView? = null
    /**
     * Binder of the section currently shown; replaced on each renderSection call and told about
     * loading state by setLoading.
     */
    var sectionRenderer: ClientBlockBinder? = null
    var scrollView: ScrollView? = null
    var contentContainer: ViewGroup? = null
    var emptyView: View? = null
    var continueButton: EosUiButton? = null
    var saveFavoriteButton: EosUiButton? = null
    var addFavoriteButton: EosUiButton? = null
    var navigationGroup: View? = null
    /**
     * Parameters sent with each external product request; taken from the relation-product argument
     * or parsed from the EXTRA_EXTERNAL_IDENTIFIER JSON string.
     */
    var relationProduct: ProductParams? = null
    var origin: String? = null
    /**
     * Product whose items are rendered; while it is null, updateViews shows the empty view and
     * hides the navigation group.
     */
    var product: ActionModel? = null
    /**
     * Last layout returned by the backend; saved with the session id so a recreated fragment can
     * reuse it for up to ten minutes.
     */
    var productResult: ProductLayout? = null
    /**
     * Favorite passed in the arguments; on a fresh start its ticket bundle seeds productData, and
     * it is required for the save-favorite button to appear.
     */
    var baseProductHolder: Favorite? = null
    /**
     * A new random UUID on a fresh start or the saved value after recreation; copied as guid into
     * every built CartProduct and matched against the cache entry.
     */
    var sessionId: String? = null
    var viewModelFactory: ProductViewModelFactory? = null
    var productViewModel: ProductViewModel? = null
    /**
     * Current field values as a cart product; rebuilt on each user edit and written back into the
     * fields by applyProduct.
     */
    var productData: CartProduct? = null
    var favoriteFactory: FavoriteDialogs.DialogFactory? = null
    var favoriteManager: FavoriteDialogs? = null
    /**
     * Set on any user edit and saved under the local-changes key.
     */
    var refreshPending = false
    /**
     * False until the first renderSection, so onUpdated ignores field events fired while the form
     * is being built.
     */
    var initialized = false
    /**
     * True only while applyProduct writes values into the view, so the onUpdated calls this
     * triggers don't rebuild productData.
     */
    var suppressUpdates = false
    /**
     * When true, the request result goes to the parent listener and this fragment removes itself
     * instead of opening a product screen.
     */
    var openedForCallback = false
    /**
     * Favorite action staged from the arguments or by the add-favorite button; while set, a
     * received product is shown through showFavoriteProduct.
     */
    var pendingFavorite: ProductAction? = null

    /**
     * Callback for the view model load. A staged favorite takes priority and is consumed once;
     * otherwise the views are rebuilt with no saved state. The options menu is refreshed in both
     * cases.
     */
    override fun onProductReceived(product: ActionModel?) {
        this.product = product

        if (pendingFavorite != null) {
            showFavoriteProduct(pendingFavorite!!)
            pendingFavorite = null
        } else updateViews(null)

        activity?.invalidateOptionsMenu()
    }

    /**
     * Serializes the current field values to JSON, maps them to a CartProduct, then stamps the
     * session id, the loaded product's anonymous-purchase flag and the origin if set. Returns null
     * before any section is rendered; once a view exists, product must be non-null.
     */
    fun buildProduct(stringifyAdditionalFields: Boolean): CartProduct? {
        if (productView != null) {
            val blockObject = JsonObject()
            productView!!.fillJson(blockObject, false, stringifyAdditionalFields)
            val productComposite = JsonUtils.fromJsonTree(
                blockObject,
                CartProduct::class.java,
            )
            return productComposite
                .copy(guid = sessionId)
                .copy(isPurchaseableAnonymous = product!!.isPurchaseableAnonymous)
                .run {
                    // The result of withOrigin replaces the copy only when an origin is set;
                    // otherwise the copy is returned unchanged.
                    origin?.let { withOrigin(it) } ?: this
                }
        } else {
            return null
        }
    }

    /**
     * Writes a product's JSON back into the fields. Does nothing when there is no product or no
     * view yet.
     */
    fun applyProduct(product: CartProduct?) {
        if (product == null || productView == null) return
        // Brackets the write so the change listeners don't treat it as a user edit.
        suppressUpdates = true
        productView!!.applyJson(
            JsonUtils.toJsonTree(product) as JsonObject,
        )
        suppressUpdates = false
    }

    /**
     * Clears the container and builds a fresh binder and ProductView for the section, so earlier
     * field views are dropped.
     */
    fun renderSection(section: TicketSectionModel) {
        contentContainer!!.removeAllViews()
        val binder = ClientBlockBinder(this, contentContainer!!, false)
        sectionRenderer = binder
        binder.bind(section.items)
        productView = ProductView(activity, binder.fieldContainer, section, this)
        // From here on, field changes reach onUpdated.
        initialized = true
    }

    /**
     * Passes this fragment as the ProductCallback for the load.
     */
    fun loadProductByIdentifier(productIdentifier: ProductIdentifier) {
        this.productViewModel!!.loadProductByIdentifier(productIdentifier, this)
    }

    /**
     * Posts the relation parameters as JSON, plus the filled field blocks when given, and disables
     * input until the answer arrives. The listener then hands the product on and reapplies
     * productData to the fields.
     */
    fun requestExternalProduct(productParams: ProductParams?, blockList: JsonObject?) {
        val request = LayoutBlocksHolder(productParams)
        if (blockList != null) {
            request.setLayoutBlocks(blockList)
        }
        val httpRequest = ExternalProductRequest(
            tickeosActivity,
            AppConfig.getCurrentBackend().getUrl("product/external"),
            JsonUtils.toJson(request),
        )
        // Input is enabled again only in the listener below.
        setLoading(true)
        val requestCallback = ProductRequestCallback()

        requestCallback.listener = { result: ProductLayout ->
            setLoading(false)

            emptyView?.visibility = View.GONE

            productResult = result
            product = result.product
            if (product != null) {
                // In callback mode the parent fragment must implement ProductSelectionListener;
                // the cast fails otherwise.
                if (openedForCallback) {
                    // The response can arrive after the fragment is detached; then neither the
                    // listener call nor the removal runs.
                    if (isAdded) {
                        val productSelectionListener: ProductSelectionListener =
                            (parentFragment as ProductSelectionListener?)!!

                        productSelectionListener.onProductSelected(product!!)
                        // commitAllowingStateLoss lets the removal go through even after the host
                        // state has been saved.
                        parentFragmentManager.beginTransaction()
                            .remove(this@ExternalProductFragment)
                            .commitAllowingStateLoss()
                    }
                } else {
                    val bundle = Bundle()
                    bundle.putString("origin", origin)
                    // EXTERNAL_BASE_PRODUCT is also the key onCreate reads when it is given a
                    // ready product.
                    bundle.putParcelable("EXTERNAL_BASE_PRODUCT", product)

                    val productFragment: Fragment = ProductFragment()
                    productFragment.arguments = bundle
                    if (tickeosActivity != null) {
                        tickeosActivity!!.navigator.showFragment(
                            productFragment,
                            null,
                            true,
                            "ProductFragment",
                        )
                    }
                }
            }

            if (productData != null) {
                // Restores the user's values into the fields after the response; applyProduct
                // skips this when no view is rendered.
                applyProduct(productData)
            }
            tickeosActivity?.invalidateOptionsMenu()
        }

        if (requestCallback.task != null) {
            throw IllegalStateException("A request is already running")
        }
        val requestTask = HttpRequestTask(requestCallback)
        requestTask.executeRequest(httpRequest, "ExternalProductFragment")
        requestCallback.task = requestTask
    }

    /**
     * Toggles the continue button, the host layout handler and the section binder together; each
     * part is skipped when it doesn't exist yet.
     */
    fun setLoading(isLoading: Boolean) {
        if (continueButton != null) continueButton!!.isEnabled = !isLoading
        tickeosActivity?.layoutHandler?.setEnabled(!isLoading)
        if (sectionRenderer != null) sectionRenderer!!.setLoading(isLoading)
    }

    /**
     * Renders the loaded product, seeds or reapplies productData, stamps the origin, and restores
     * view state from the bundle, which may be null. Without a product only the empty view is
     * shown.
     */
    fun updateViews(savedInstanceState: Bundle?) {
        // load or create product data
        if (product != null) {
            emptyView!!.visibility = View.GONE
            if (product != null) {
                renderSection(product!!)
            } else if (productResult != null) {
                renderSection(productResult!!)
            }
            suppressUpdates = false
            if (productData == null) {
                // A fresh CartProduct is written into the fields only through the origin step
                // below, and only when an origin is set.
                productData = CartProduct()
            } else {
                applyProduct(productData)
            }
            // The origin is merged into productData and pushed into the fields each time the views
            // are rebuilt.
            origin?.let {
                productData = productData!!.withOrigin(it)
                applyProduct(productData)
            }
            productView!!.restoreState(savedInstanceState)
        } else emptyView!!.visibility = View.VISIBLE

        // Info-only or missing products show no navigation. Otherwise continue is shown,
        // add-favorite appears when the backend enables favorites, and save-favorite also needs a
        // favorite from the arguments.
        if (product == null || product!!.isInfoOnly) {
            navigationGroup!!.visibility = View.GONE
        } else {
            navigationGroup!!.visibility = View.VISIBLE
            continueButton!!.visibility = View.VISIBLE

            if (AppConfig.getCurrentBackend().isFavoritesEnabled) {
                if (product != null && !product!!.isInfoOnly && baseProductHolder != null) {
                    saveFavoriteButton!!.visibility = View.VISIBLE
                }
            }

            if (AppConfig.getCurrentBackend().isFavoritesEnabled) {
                if (product != null && !product!!.isInfoOnly) {
                    addFavoriteButton!!.visibility = View.VISIBLE
                }
            }
        }
        // Runs in every case, enabling the button even if loading had disabled it.
        continueButton!!.isEnabled = true
    }

    /**
     * Builds a section from the loaded product's items and the favorite action, then fills the
     * fields from the action's location. Before the product arrives the item list is empty;
     * onProductReceived calls this again once it sees the pending favorite.
     */
    fun showFavoriteProduct(action: ProductAction) {
        emptyView!!.visibility = View.GONE

        val sectionItems: MutableList<Any?> = ArrayList()
        if (product != null) {
            sectionItems.addAll(product!!.items)
        }
        val section: TicketSectionModel = ProductInfoAdapter(
            sectionItems,
            action,
        )

        renderSection(section)
        applyProduct(action.location)

        continueButton!!.isEnabled = true
    }

    /**
     * Every user edit after the first render marks local changes and rebuilds productData from all
     * fields, without stringified additional fields.
     */
    override fun onUpdated(presenter: LayoutFieldPresenter) {
        if (suppressUpdates || !initialized) {
            // this update was triggered by loading a product
            return
        }
        refreshPending = true
        productData = buildProduct(false)
    }

    override fun canHandleBack(): Boolean {
        return false
    }

    /**
     * Refreshes only while resumed; otherwise onResume refreshes once a view exists.
     */
    override fun onPermissionGranted(name: String) {
        super.onPermissionGranted(name)
        if (isResumed) {
            refreshContent()
        }
    }

    /**
     * Contact values are converted to a JSON object and handed to the fields; they are dropped
     * when no view has been rendered.
     */
    override fun onContactDataReceived(contactData: HashMap<String, String>) {
        val contactJson = JsonUtils.toJsonTree(contactData).asJsonObject
        if (productView != null) {
            productView!!.applyContactData(contactJson)
        }
    }

    /**
     * The fields see the result first, then the base class.
     */
    override fun onFieldActivityResult(request: FieldRequest, requestCode: Int, resultCode: Int, data: Intent?) {
        if (productView != null) {
            productView!!.onFieldActivityResult(request, requestCode, resultCode, data)
        }

        super.onFieldActivityResult(request, requestCode, resultCode, data)
    }

    /**
     * Results that arrive while the fragment is not resumed are queued and not processed here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (!isResumed) {
            addPendingActivityResult(requestCode, resultCode, data)
            return
        }

        if (resultCode == Activity.RESULT_OK) {
            // For this request code with RESULT_OK, the stored cart context is loaded, copied with
            // hasOnlyCredits set to false and saved back, before the fields get the result.
            if (requestCode == 31) {
                cartContextStorage
                    .run {
                        saveCartContext(
                            loadCartContext()
                                .copy(hasOnlyCredits = false),
                        )
                    }
            }
        }

        if (productView != null) {
            productView!!.onActivityResult(requestCode, resultCode, data)
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Injection has to fill favoriteFactory before the next line uses it, and both run before
     * super.onAttach.
     */
    override fun onAttach(context: Context) {
        ServiceLocator.getService(context).inject(this)
        favoriteManager = favoriteFactory!!.create(context)
        super.onAttach(context)
    }

    /**
     * Clears focus from the focused view, then dispatches on the clicked button's id.
     */
    override fun onClick(view: View) {
        if (activity != null) {
            val currentFocus = activity!!.currentFocus
            if (currentFocus != null) {
                currentFocus.clearFocus()
            }
        }
        val id = view.id
        if (id == R.id.btn_continue) {
            // With no edits, no backend product and no staged favorite, continue posts the current
            // fields without validating them.
            if (productData == null && (productResult == null || productResult!!.product == null) && pendingFavorite == null) {
                val productBlockObject = JsonObject()
                productView!!.fillJson(productBlockObject, false, false)
                requestExternalProduct(relationProduct, productBlockObject)
            } else {
                // Without a view, or with a missing or info-only product and no staged favorite,
                // the click only logs and re-enables input.
                if (productView == null || (product == null || product!!.isInfoOnly) && pendingFavorite == null) {
                    ChunkedLogger.log("ExternalProductFragment", "preValidateProduct: not initialized == true")
                    setLoading(false)
                    return
                }
                // On errors it gives haptic feedback and scrolls to the failing block; otherwise a
                // request is sent only when relation parameters exist.
                if (productView!!.hasErrors()) {
                    DeviceUtils.performHaptic(this.view)
                    EosViewUtils.scrollToBlock(productView!!, scrollView)
                } else {
                    if (relationProduct != null) {
                        val blockList = JsonObject()
                        productView!!.fillJson(blockList, false, false)
                        requestExternalProduct(relationProduct, blockList)
                    } else {
                        setLoading(false)
                    }
                }
            }
        } else if (id == R.id.tickeos_favorite_save_button) {
            productView!!.validate(
                SaveFavoriteCallback(this),
            )
        } else if (id == R.id.tickeos_favorite_add_button) {
            // Created once from the current fields with stringified additional fields; later taps
            // reuse it.
            if (pendingFavorite == null) {
                pendingFavorite = ProductAction.createFavorite(
                    buildProduct(true),
                    relationProduct,
                )
            }
            productView!!.validate(
                AddFavoriteCallback(this),
            )
        }
    }


    /**
     * Only the first matching argument key picks the start path, checked in a fixed order starting
     * with the identifier. Origin, external identifier, favorite and session id are read
     * separately.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Defaults to false when the argument or the arguments bundle is missing.
        openedForCallback = arguments?.getBoolean(EXTRA_OPENED_FOR_CALLBACK, false) ?: false

        // get viewmodel
        productViewModel = ViewModelProvider(
            this,
            viewModelFactory!!,
        )[ProductViewModel::class.java]

        context
        tickeosActivity.navigator
        val arguments = arguments
        // After recreation these come from the saved bundle. The favorite seeding and the staged
        // action below run only on a fresh start, so they don't overwrite the saved values.
        if (savedInstanceState != null) {
            // read state from bundle
            productData = savedInstanceState.getParcelable(ProductFragment.CART_PRODUCT_OBJECT_KEY)
            refreshPending = savedInstanceState.getBoolean(ProductFragment.LOCAL_CHANGES_KEY)
        }

        if (pendingFavorite == null) {
            if (arguments != null) {
                if (arguments.containsKey("origin")) {
                    origin = arguments.getString("origin")
                }
                if (arguments.containsKey("product_identifier")) {
                    val productIdentifierJson =
                        arguments.getString("product_identifier")
                    val productIdentifier = JsonUtils.fromJson(
                        ProductIdentifier::class.java,
                        productIdentifierJson,
                    )
                    loadProductByIdentifier(productIdentifier)
                } else if (arguments.containsKey("de.rendavia.mticket.TickeosLibrary.RELATION_PRODUCT")) {
                    val relationProduct: Parcelable? =
                        arguments.getParcelable("de.rendavia.mticket.TickeosLibrary.RELATION_PRODUCT")
                    this.relationProduct = relationProduct as ProductParams?
                    if (openedForCallback) {
                        // Outside callback mode the request waits for the continue button.
                        requestExternalProduct(relationProduct, null)
                    }
                } else if (arguments.getParcelable<Parcelable?>("EXTERNAL_BASE_PRODUCT") != null) {
                    product = arguments.getParcelable("EXTERNAL_BASE_PRODUCT")
                } else if (arguments.getParcelable<Parcelable?>(ProductFragment.ARG_PRODUCT) != null) {
                    val action =
                        arguments.getParcelable<ProductAction>(ProductFragment.ARG_PRODUCT_ACTION)
                    if (savedInstanceState == null) {
                        pendingFavorite = action
                    }
                    sessionId = null
                } else {
                    ChunkedLogger.log(
                        "ExternalProductFragment",
                        "ExternalProductFragment needs an Argument with key \"product_identifier\" which has a productIdentifier or or an Argument with the key \"de.rendavia.mticket.TickeosLibrary.PRODUCT\" which has a TickeosLibraryProduct object",
                    )
                }
                // Fills relationProduct only when the relation-product argument did not.
                if (relationProduct == null && arguments.containsKey(
                        EXTRA_EXTERNAL_IDENTIFIER,
                    )
                ) {
                    relationProduct = JsonUtils.fromJson(
                        ProductParams::class.java,
                        arguments.getString(
                            EXTRA_EXTERNAL_IDENTIFIER,
                        ),
                    )
                }
                baseProductHolder = arguments.getParcelable(EXTRA_FAVORITE)
                if (baseProductHolder != null && savedInstanceState == null) {
                    productData = baseProductHolder!!.ticketBundle
                }
                // Every path through here gets a session id, including the staged-favorite path
                // that cleared it above.
                if (sessionId == null) {
                    sessionId = if (savedInstanceState != null)
                        savedInstanceState.getString(ProductFragment.GUID_KEY)
                    else
                        UUID.randomUUID().toString()
                }
            } else {
                ChunkedLogger.log(
                    "ExternalProductFragment",
                    "ExternalProductFragment needs an Argument with key \"product_identifier\" which has a productIdentifier or or an Argument with the key \"de.rendavia.mticket.TickeosLibrary.PRODUCT\" which has a TickeosLibraryProduct object",
                )
            }
        }

        finishCreate()
    }

    /**
     * Before inflating, a saved layout is reused only when its session id matches and it is less
     * than 600000 ms old. For example, it is still used at t+599999 ms after saving at t and
     * dropped at t+600000. This needs sessionId to have been set in onCreate.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        if (savedInstanceState != null && savedInstanceState.containsKey(EXTRA_EXTERNAL_PRODUCT_CACHE)) {
            val cacheEntry: ProductCacheEntry? =
                savedInstanceState.getParcelable(EXTRA_EXTERNAL_PRODUCT_CACHE)
            // the cached product is used for ten minutes
            if (cacheEntry != null && sessionId!! == cacheEntry.sessionId &&
                cacheEntry.timestamp.time + 600000L > System.currentTimeMillis()
            ) {
                productResult = cacheEntry.productLayout
                product = productResult!!.product
            }
        }

        val fragmentView = inflater.inflate(
            R.layout.eos_ms_fragment_product,
            container,
            false,
        )
        // In the layout editor, the view lookups and listener wiring are skipped.
        if (!fragmentView.isInEditMode) {
            // tickeos ui
            scrollView = fragmentView.findViewById(R.id.tickeos_product_parent_view)
            contentContainer = fragmentView.findViewById(R.id.tickeos_product_inflation_area)

            navigationGroup = fragmentView.findViewById(R.id.grp_navigation)
            continueButton = fragmentView.findViewById(R.id.btn_continue)
            // The quick-checkout container is always hidden on this screen.
            fragmentView.findViewById<View>(R.id.eos_quickcheckout_container).visibility =
                View.GONE
            continueButton!!.text = getString(
                R.string.eos_ms_button_proceed_relation_product,
            )
            continueButton!!.setOnClickListener(this)
            emptyView = fragmentView.findViewById(R.id.empty)
            saveFavoriteButton = fragmentView.findViewById(R.id.tickeos_favorite_save_button)
            saveFavoriteButton!!.setOnClickListener(this)
            addFavoriteButton =
                fragmentView.findViewById(R.id.tickeos_favorite_add_button)
            addFavoriteButton!!.setOnClickListener(this)
        }
        return fragmentView
    }

    /**
     * Lifecycle events are forwarded to the product view before the base class handles them.
     */
    override fun onDestroy() {
        if (productView != null) {
            productView!!.onDestroy()
        }
        super.onDestroy()
    }

    override fun onPause() {
        if (productView != null) {
            productView!!.onPause()
        }
        super.onPause()
    }

    /**
     * Refreshes content only once a view exists. The categories step runs whenever both
     * productData and product are set, even before rendering.
     */
    override fun onResume() {
        super.onResume()
        if (productView != null) {
            productView!!.onResume()
            refreshContent()
        }
        updateToolbar()
        if (productData != null && product != null) {
            productData = productData!!.withCategories(
                context,
                product!!,
            )
        }
    }

    /**
     * Writes the keys that onCreate and onCreateView read back. The layout cache entry is stored
     * only after a backend result, together with the session id it belongs to.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(ProductFragment.CART_PRODUCT_OBJECT_KEY, productData)
        outState.putBoolean(ProductFragment.LOCAL_CHANGES_KEY, refreshPending)
        outState.putString(ProductFragment.GUID_KEY, sessionId)
        if (productResult != null) {
            outState.putParcelable(
                EXTRA_EXTERNAL_PRODUCT_CACHE,
                ProductCacheEntry(sessionId, productResult!!),
            )
        }
        if (productView != null) {
            productView!!.saveState(outState)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The menu provider is tied to the view lifecycle and active from STARTED.
        requireActivity().addMenuProvider(ProductCartMenuProvider3(), viewLifecycleOwner, Lifecycle.State.STARTED)

        // With a staged favorite, the product is loaded by the action's productId, which must be
        // set, while the favorite form is shown right away.
        if (pendingFavorite != null) {
            loadProductByIdentifier(pendingFavorite!!.productId!!)
            showFavoriteProduct(pendingFavorite!!)
        } else
            updateViews(savedInstanceState)
    }

    /**
     * result must not be null. 1 shows the saved dialog with the product name, 0 shows the name
     * error message, and any other value re-runs validation. The dialogs need an attached
     * activity.
     */
    override fun onResult(result: Int?) {
        when (result!!) {
            1 -> {
                if (activity != null) {
                    favoriteManager!!.createSavedDialog(product!!.name).m()
                }
            }

            0 -> {
                if (activity != null) {
                    val dialogBuilder = Dialogs.createMessageDialog(
                        R.string.eos_ms_fav_prod_name_error,
                        favoriteManager!!.context,
                    )
                    dialogBuilder.k(R.string.eos_ms_fav_prod_name_error_title)
                    dialogBuilder.m()
                }
            }

            else -> {
                productView!!.validate(
                    FavoriteErrorCallback(this),
                )
            }
        }
    }

    override fun setupToolbar() {
        super.setupToolbar()
        getToolbarController().reset()
        // The toolbar controller is reset before the product headline is set.
        getToolbarController().setTitleRes(R.string.eos_ms_headline_product)
    }

    /**
     * The parent fragment implements this when the fragment is opened for callback; only
     * onProductSelected is called here.
     */
    interface ProductSelectionListener {
        fun onProductSelected(product: ActionModel)
        fun onProductCleared()
    }

    /**
     * Argument and state keys, each the fully qualified class name plus a suffix.
     */
    companion object {
        @JvmField
        val EXTRA_EXTERNAL_IDENTIFIER: String =
            ExternalProductFragment::class.java.getName() + ".EXTERNAL_IDENTIFIER"
        @JvmField
        val EXTRA_FAVORITE: String = ExternalProductFragment::class.java.getName() + ".FAVORITE"
        @JvmField
        val EXTRA_OPENED_FOR_CALLBACK: String =
            ExternalProductFragment::class.java.getName() + ".OPENED_FOR_CALLBACK"
        @JvmField
        val EXTRA_EXTERNAL_PRODUCT_CACHE: String =
            ExternalProductFragment::class.java.getName() + ".EXTERNAL_PRODUCT_CACHE"
    }
}
