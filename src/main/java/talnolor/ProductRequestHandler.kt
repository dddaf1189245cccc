package talnolor

import android.content.Context

/**
 * Launches product requests on a coroutine scope built from the injected dispatchers.
 *
 * @see [RequestCoroutine]
 *
 * @param context Context used to get the service locator that injects this instance.
 */
internal class ProductRequestHandler(context: Context) : ProductRequestCreator {
    /**
     * Both fields are set by the injection in init, so using them before construction finishes
     * throws UninitializedPropertyAccessException.
     */
    lateinit var manager: FavoriteRepository
    lateinit var coDispatchers: CoroutineDispatchers

    /**
     * Injects the dependencies using the service locator provided by the given context.
     */
    init {
        // The service locator must already be reachable from this context, because injection
        // happens in the constructor.
        ServiceLocator.getService(context)
            .inject(this)
    }

    /**
     * Starts a [RequestCoroutine] for the given product.
     *
     * @param name The name of the product request.
     * @param productIdentifier The product to create the request for.
     * @param action The action passed on to the request.
     * @param requestDetails Optional details passed on to the request.
     * @param callback The callback passed on to the request.
     */
    override fun createRequest(
        name: String,
        productIdentifier: ProductIdentifier,
        action: Connection2,
        requestDetails: RequestDetails?,
        callback: RequestCallback
    ) {
        // Each call opens a new scope on the background dispatcher, so requests are not tied to
        // any lifecycle and are not cancelled together. The last argument to RequestCoroutine is
        // always null here.
        CoroutineLauncher.launch(
            scope = CoroutineScopeFactory.create(coDispatchers.background()),
            block = RequestCoroutine(this, name, productIdentifier, requestDetails, action, callback, null),
        )
    }
}
