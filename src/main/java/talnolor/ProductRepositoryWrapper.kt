/*
 * Wraps a coroutine-based product repository in a callback API: the service locator injects the
 * repository and dispatchers at construction, then each lookup loads on the IO dispatcher and
 * calls back on the main dispatcher.
 */
package talnolor

import android.content.Context

class ProductRepositoryWrapper(context: Context) {
    lateinit var productRepository: ProductRepositoryImpl
    lateinit var coDispatchers: CoroutineDispatchers2

    /**
     * Both lateinit fields must be injected here, since reading either one uninitialized throws
     * UninitializedPropertyAccessException.
     */
    init {
        with (ServiceLocator.getService(context)) {
            inject(this@ProductRepositoryWrapper)
        }
    }

    fun getProductRepository(): ProductRepository {
        return productRepository
    }

    public fun getProductByIdentifier(identifier: ProductIdentifier, callback: ProductCallback) {
        val scope = CoroutineScopeFactory.create(coDispatchers.ioDispatcher())
        CoroutineLauncher.launch(scope) {
            val ret = getProductRepository().loadTicket(identifier)

            CoroutineLauncher.withContext(
                coDispatchers.mainDispatcher()) {
                callback.onResult(ret)
            }
        }
    }

}
