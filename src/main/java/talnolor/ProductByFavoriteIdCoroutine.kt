/*
 * Loads a favourite by id and publishes it, even when it is null. When it is found, the function
 * fetches its product and publishes its ticket bundle with the current cart id. Any throwable
 * becomes a failure event, and the loading count always drops again.
 */
package talnolor

internal suspend fun ProductViewModel.fetchProductByFavoriteId(productId: Long) {
    incrementLoading()

    try {
        favoriteRepository.getFavorite(productId.toInt()).also { favorite ->
            favoriteEditableState.value = favorite
            if (favorite != null) {
                fetchProduct(favorite.productIdentifier)

                publishCartProduct(
                    favorite.ticketBundle.copy(
                        cartId = guidState.value
                    )
                )
            }
        }
    } catch (mockError: Throwable) {
        priceState.value = OneShotEvent(
            value = ProductResult.ProductFailure(
                throwable = mockError
            )
        )
    } finally {
        decrementLoading()
    }
}
