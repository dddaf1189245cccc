/*
 * A screen-level ViewModel that keeps one product being configured in a local cart context. It
 * derives price, button, quick-buy, favorite and validity-hint state from a few mutable
 * StateFlows. The product to show is selected by the key in categoryId and looked up in the local
 * cart request or the price response. storeCartContext copies or merges that local context into
 * CartContextStorage, and loadTopSellers shares one async load between callers. Most derived flows
 * run only while collected, but isLoginStepNeeded starts eagerly.
 */
package talnolor

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import java.util.UUID

class ProductViewModel(
    creditRepository: CreditRepository,
    private val productRepository: ProductRepository,
    private val topSellerRepository: TopSellerRepository,
    private val favoriteRepository: FavoriteRepository,
    private val tickeosLibraryProductMatcher: ProductSecurityResolver,
    private val tickeosLibraryProductPresetMatcher: TicketsLibraryProductPresetMatcher,
    private val cartContextStorage: CartContextStorage,
    private val cartPriceRequestHandler: CartPriceRequestHandler,
    private val mobileShopSession: MobileShopSession,
    private val sharedPrefsWrapper: SharedPrefsWrapper,
    buttonChangeUseCaseImpl: ButtonChangeUseCaseImpl,
    quickCheckoutButtonChangeUseCaseImpl: QuickCheckoutButtonChangeUseCaseImpl,
    private val buyRequestUseCase: PurchaseHandler,
    setupTicketSecurityProviderUseCase: SetupTicketSecurityProviderUseCase,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Holds the last top-seller load so that loadTopSellers can share it; a completed job keeps
     * returning its result.
     */
    var topSellersJob: Deferred<Any?>? = null

    /**
     * Starts as a fresh random UUID string, so the product lookups always have a non-null key
     * before a real one is set.
     */
    private val _categoryId = MutableStateFlow(UUID.randomUUID().toString())
    val categoryId: MutableStateFlow<String> = _categoryId

    private val _topSellerProductLoadingState =
        MutableStateFlow<OneShotEvent<ProductModel>>(OneShotEvent.HANDLED)
    val topSellerProductLoadingState: MutableStateFlow<OneShotEvent<ProductModel>> =
        _topSellerProductLoadingState

    /**
     * Raised by storeCartContext while it runs and lowered again in its finally block.
     */
    private val _timeoutCounter = MutableStateFlow(0)
    val timeoutCounter: MutableStateFlow<Int> = _timeoutCounter

    private val _cartProductPaymentState = MutableStateFlow(CartPaymentState.EMPTY)
    val cartProductPaymentState: MutableStateFlow<CartPaymentState> = _cartProductPaymentState

    private val validityTypeChangeEvent = MutableStateFlow<OneShotEvent<ProductModel>>(OneShotEvent.HANDLED)
    val validityTypeResult: StateFlow<OneShotEvent<ProductModel>> =
        validityTypeChangeEvent.asStateFlow()

    /**
     * Emits only when the response really changes, so price and quick checkout are not recomputed
     * for request-only updates.
     */
    val response: Flow<CartProduct?> =
        cartProductPaymentState.mapLatest { it.response }.distinctUntilChanged()

    val ticketSecurityProvider: TicketSecurityProvider = TicketSecurityProvider(
        viewModelScope, setupTicketSecurityProviderUseCase
    )

    private val _actionCartState = MutableStateFlow<ActionModel?>(null)
    val actionCartState: MutableStateFlow<ActionModel?> = _actionCartState

    /**
     * The third flow's value is ignored, but each new loaded product still makes the lookup run
     * again on the current request cart.
     */
    val cartProductAsFlow: Flow<ProductModel?> =
        combine(
            cartProductPaymentState,
            categoryId,
            actionCartState
        ) { cartContext, guid, _ ->
            cartContext.request.cart.findProduct(guid!!)
        }

    val price =
        combine(
            response,
            categoryId
        ) { cartPrice, guid ->
            val product = cartPrice?.cart()?.findProduct(guid!!)
            // Yields a pair only when both text and value are present, for example text with a
            // null value gives null.
            if (product != null && product.priceText() != null && product.priceValue() != null)
                Pair(product.priceText(), product.priceValue())
            else
                null
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    val quickBuyType: StateFlow<PaymentState> =
        actionCartState
            .mapLatest { product ->
                when {
                    // A logged-in session wins over the product, so REGISTERED is chosen even if
                    // no product is loaded yet.
                    mobileShopSession.isLoggedIn() ->
                        PaymentState.REGISTERED
                    product != null && product.isAnonymousPurchasable() ->
                        PaymentState.ANONYMOUS
                    else ->
                        PaymentState.NONE
                }
            }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), PaymentState.NONE)

    private val _changeOnExistingProductValidityPeriod = MutableStateFlow<String?>(null)
    val changeOnExistingProductValidityPeriod: MutableStateFlow<String?> =
        _changeOnExistingProductValidityPeriod

    private val _changeOnExistingProductError = MutableStateFlow<Favorite?>(null)
    val changeOnExistingProductError: MutableStateFlow<Favorite?> = _changeOnExistingProductError

    /**
     * The stored cart context is read once for each key change, so later writes to storage do not
     * update this value until the key changes.
     */
    val isChangeOnExistingProduct: StateFlow<Boolean> =
        categoryId
            .mapLatest { guid ->
                cartContextStorage.getCartContext().request.cart.findProduct(guid) != null
            }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), false)

    // The hint is only built for the "timetable" category and while it has not been closed
    val currentValidityHintMessage: StateFlow<String?> =
        savedStateHandle
            .getStateFlow("closedValidityHint", false)
            .flatMapLatest { closed ->
                if (closed) {
                    // A closed hint stays null, whatever the category or product.
                    flowOf(null)
                } else {
                    _changeOnExistingProductValidityPeriod.flatMapLatest { category ->
                        if (category != "timetable") {
                            // Any category other than "timetable", including null, gives no hint.
                            flowOf(null)
                        } else {
                            _actionCartState.map { product ->
                                val validationDate = product?.groups()
                                    ?.firstNotNullOfOrNull { group ->
                                        group.parameters().firstOrNull { it.name() == "validation_date" }
                                    }
                                    ?.validity()

                                // The message stays null unless every check below passes.
                                var message: String? = null
                                if (validationDate != null && product != null && product.showsValidityHint()) {
                                    // The forced config flag overrides the user preference, and a
                                    // missing preference counts as true.
                                    if (
                                        AppConfig.getInstance().isValidityHintForced() ||
                                        sharedPrefsWrapper.getBoolean(
                                            CustomerLanguageKey.SHOW_VALIDITY_HINT,
                                            true
                                        )
                                    ) {
                                        val timeframe = validationDate.type()
                                        if (timeframe != null) {
                                            // Missing offset and duration count as 0, so type
                                            // "Tag" with offset null and duration 0 shows the
                                            // hint, while offset 1 does not.
                                            val offset = validationDate.offset() ?: 0
                                            val duration = validationDate.duration() ?: 0
                                            // Type "Sofort" shows the hint regardless of offset
                                            // and duration.
                                            if (timeframe == "Sofort" ||
                                                timeframe == "Tag" && offset == 0 && duration == 0
                                            ) {
                                                message = product.validityHintMessage()
                                            }
                                        }
                                    }
                                }
                                message
                            }
                        }
                    }
                }
            }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)

    val unpaidCreditsFlow: StateFlow<List<Credit>> =
        creditRepository.getCredits()
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), emptyList())

    private val _payLaterResultState =
        MutableStateFlow<OneShotEvent<ProductModel>>(OneShotEvent.HANDLED)
    val payLaterResultState: MutableStateFlow<OneShotEvent<ProductModel>> = _payLaterResultState

    /**
     * Starts eagerly, so it is already computed when buttonType first reads it. NONE always needs
     * login. ANONYMOUS needs it unless the cart allows anonymous checkout and the anonymous type
     * is "active_remember". Every other auth type needs none.
     */
    private val isLoginStepNeeded: StateFlow<Boolean> =
        combine(
            cartProductPaymentState,
            mobileShopSession.authTypeFlow
        ) { cartContext, authType ->
            when (authType) {
                AuthType.NONE -> true
                AuthType.ANONYMOUS ->
                    !cartContext.request.cart.isAnonymousCheckoutPossible() ||
                            "active_remember" != sharedPrefsWrapper.getAnonymousType()
                else -> false
            }
        }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * The locked flag in the last argument is read once, when the ViewModel is built, and is not
     * updated later.
     */
    val buttonType =
        buttonChangeUseCaseImpl(
            cartProductPaymentState,
            cartContextStorage.getCartContextFlow(),
            isChangeOnExistingProduct,
            isLoginStepNeeded,
            categoryId,
            unpaidCreditsFlow,
            cartContextStorage.getCartContext().response?.cart()?.isLocked() == true
        ).stateIn(viewModelScope, SharingStarted.WhileSubscribed(), ButtonChangeUseCaseImpl.NONE)

    /**
     * The button state is driven by whether the loaded product allows anonymous purchase. As with
     * buttonType, the locked flag is a snapshot taken at construction.
     */
    val isButtonVisible =
        quickCheckoutButtonChangeUseCaseImpl(
            actionCartState.map { it != null && it.isAnonymousPurchasable() },
            categoryId,
            response,
            cartContextStorage.getCartContext().response?.cart()?.isLocked() == true
        ).stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            QuickCheckoutButtonChangeUseCaseImpl.State.Default
        )

    val isCurrentProductStorableAsFavorite: Flow<Boolean> =
        actionCartState
            .mapLatest { product ->
                if (product != null) {
                    // All four conditions must hold; with no product loaded it is false.
                    AppConfig.getInstance().isFavoritesEnabled() &&
                            !product.excludesFavorite() &&
                            !product.isFavoriteDisabled() &&
                            product.isStorable()
                } else {
                    false
                }
            }
            .distinctUntilChanged()

    /**
     * Editable only when the product is storable and a favorite has been set in
     * changeOnExistingProductError.
     */
    val isCurrentFavoriteEditable: Flow<Boolean> =
        combine(isCurrentProductStorableAsFavorite, changeOnExistingProductError) { storable, favorite ->
            storable && favorite != null
        }.distinctUntilChanged()

    /**
     * Emits the validity event before the product is added to the local cart, so collectors see
     * the event before the cart update.
     */
    fun publishCartProduct(cartProduct: ProductModel) {
        validityTypeChangeEvent.value = OneShotEvent(cartProduct)
        addCartProduct(cartProduct)
    }

    fun isQuickCheckoutPossible(cart: Cart): Boolean {
        val product = actionCartState.value
        val isAnonymousPurchasable = product != null && product.isAnonymousPurchasable()
        val guid = categoryId.value
        val anonymousType: String = sharedPrefsWrapper.getAnonymousType()
        val isCartLocked = cartContextStorage.getCartContext().request.cart.isLocked()
        val session = mobileShopSession
        // Decided per auth type of the session, in declaration order of AuthType
        return when (session.authType().ordinal) {
            // The auth type with ordinal 0 never allows quick checkout; neither does ordinal 2.
            0 -> false
            1 -> {
                val authType = session.authType()
                // For ordinal 1 quick checkout must be enabled in config. Unless the auth type is
                // AUTHORIZATION, the product must also be anonymously purchasable, anonymous
                // purchase enabled, and the anonymous type not "none".
                var possible = AppConfig.getInstance().isQuickCheckoutEnabled()
                if (possible && authType != AuthType.AUTHORIZATION &&
                    (!isAnonymousPurchasable || !AppConfig.getInstance().isAnonymousPurchaseEnabled() || anonymousType == "none")
                ) {
                    possible = false
                }
                if (possible && AppConfig.getInstance().isCartEnabled()) {
                    // only an empty cart or one holding just this product allows it
                    val size = cart.products().size
                    // Size 0 passes; size 1 passes only if that product is found under the current
                    // key; size 2 or more always fails.
                    possible = !(size > 0 && (size > 1 || cart.findProduct(guid) == null))
                }
                // The passed cart and the stored request cart must both be unlocked.
                possible && !cart.isLocked() && !isCartLocked
            }
            2 -> false
            // For ordinal 3 only the anonymous conditions count; config, cart contents and locks
            // are not checked.
            3 -> isAnonymousPurchasable &&
                    AppConfig.getInstance().isAnonymousPurchaseEnabled() &&
                    anonymousType != "none"
            else -> throw NoWhenBranchMatchedException()
        }
    }

    suspend fun loadProduct(request: PurchaseRequestData) {
        // The loaded product drives quickBuyType, the favorite flags, the validity hint and the
        // quick checkout button.
        _actionCartState.value = productRepository.getProduct(request)
    }

    fun decrementTimeout() {
        _timeoutCounter.update { it - 1 }
    }

    suspend fun loadTopSellers(): Any? {
        // Awaiting an earlier job returns its result, which reuses a finished load.
        topSellersJob?.let { job ->
            try {
                return job.await()
            } catch (e: Throwable) {
                // a failed earlier load is started again, unless this coroutine was cancelled
                currentCoroutineContext().ensureActive()
                // another caller may already have started the new load; share it instead
                val current = topSellersJob
                // If the field still holds the failed job, control falls through, the job is
                // cancelled and a new load is started.
                if (current != null && current !== job) return current.await()
            }
        }
        topSellersJob?.cancel()
        // The load runs in viewModelScope, so cancelling one caller does not stop it for others.
        val job = viewModelScope.async { topSellerRepository.getTopSellers() }
        topSellersJob = job
        return job.await()
    }

    fun fetchCartProductFromReadRequest(): ProductModel? =
        _cartProductPaymentState.value.request.cart.findProduct(categoryId.value)

    fun incrementTimeout() {
        _timeoutCounter.update { it + 1 }
    }

    fun storeCartContext() {
        val storage = cartContextStorage
        // The counter stays balanced because the matching decrement runs in finally, even if
        // storage throws.
        incrementTimeout()
        try {
            // Captured before any write, so the EMPTY check below sees the cart as it was before
            // this call.
            val storedCart = storage.getCartContext().request.cart
            if (!AppConfig.getInstance().isCartEnabled()) {
                // Without cart support the stored context is replaced wholesale by a copy of the
                // local one.
                storage.setCartContext(cartProductPaymentState.value.copy())
            } else {
                // merge this product's cart into the stored cart
                val storedContext = storage.getCartContext()
                val storedRequest = storage.getCartContext().request
                val cart = storage.getCartContext().request.cart
                val products = _cartProductPaymentState.value.request.cart.products()
                // Local products are added to the stored cart. The response comes from the local
                // state only when the stored cart was EMPTY, otherwise the stored response is
                // kept.
                storage.setCartContext(
                    storedContext.copy(
                        request = storedRequest.copy(cart = cart.withProducts(*products.toTypedArray())),
                        response = (if (storedCart == Cart.EMPTY) _cartProductPaymentState.value else storage.getCartContext()).response
                    )
                )
            }
        } finally {
            decrementTimeout()
        }
    }

    fun addCartProduct(cartProduct: ProductModel) {
        // update applies the change atomically, so concurrent adds are not lost between read and
        // write.
        _cartProductPaymentState.update {
            it.copy(request = it.request.copy(cart = it.request.cart.withProducts(cartProduct)))
        }
    }
}
