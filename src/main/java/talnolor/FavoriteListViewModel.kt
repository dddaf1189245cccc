/*
 * Provides a flow of favorites from the favorite repository, with some product-linked entries
 * removed, and passes it to fs5.b. Each list the repository emits is rebuilt: every favorite's
 * product data is looked up by its identifier, and the favorite is dropped only when that data
 * exists, A() is true, C() is false and the security provider use case's b() returns false. Kept
 * favorites stay in their original order.
 */
package talnolor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FavoriteListViewModel(
    private val favoriteRepository: FavoriteRepository,
    private val productRepository: ProductRepository,
    private val coDispatchers: ComponentProvider,
    private val setupTicketSecurityProviderUseCase: SetupTicketSecurityProviderUseCase
) : hvi() {

    private val _addFavoriteClick = hlb<Boolean>()
    val deleteAllFavoritesClick = hlb<Boolean>()

    /**
     * Built once when the view model is constructed, so the filter is applied before fs5.b sees
     * the flow.
     */
    val favorites =
        fs5.b(favoriteRepository.b().filterProductFlavors())

    private fun Flow<List<Favorite>>.filterProductFlavors(): Flow<List<Favorite>> =
        FavoriteProductFlow(this, this@FavoriteListViewModel)

    private class FavoriteProductFlow(
        private val upstream: Flow<List<Favorite>>,
        private val viewModel: FavoriteListViewModel
    ) : Flow<List<Favorite>> {

        // Each collection subscribes to the upstream flow anew, and b() is re-evaluated for every
        // favorite on every emission.
        override suspend fun collect(collector: FlowCollector<List<Favorite>>) {
            upstream.collect(object : FlowCollector<List<Favorite>> {
                override suspend fun emit(favorites: List<Favorite>) {
                    // A fresh list per emission; an empty input list yields an empty output list.
                    val filteredFavorites = mutableListOf<Favorite>()
                    favorites.forEach { favorite ->
                        val productIdentifier = favorite.productIdentifier
                        // When no product data is found, the favorite is kept.
                        val productData = viewModel.productRepository.e(productIdentifier)
                        // such favorites are dropped only when the security provider setup fails
                        val shouldDeleteFavorite = productData != null && productData.A()
                            && !productData.C()
                            && !viewModel.setupTicketSecurityProviderUseCase.b()
                        if (!shouldDeleteFavorite) {
                            filteredFavorites.add(favorite)
                        }
                    }
                    // Emitted even when every favorite was filtered out, so collectors receive an
                    // empty list rather than nothing.
                    collector.emit(filteredFavorites)
                }
            })
        }
    }
}
