/*
 * Handles a create-favorite request from a cart item list by building favorite arguments with a
 * tracking key and the current cart product, then showing the name-exists dialog for the ticket.
 */
package talnolor

class FavoriteCreateListener(val host: ProductFragment, val ticket: ActionModel) : CartItemList.Listener {

    override fun onCreateFavorite(favoriteData: FavoriteData) {
        val productFragment = host
        // This throws if the fragment has no favorite manager.
        val favoriteManager = productFragment.favoriteManager!!
        val title = ticket.title
        val favoriteArgs = FavoriteArgs()
        favoriteArgs.setTrackingKey("PRODUCT_TICKEOS_CREATE_FAVORITE")
        favoriteArgs.setCartProduct(productFragment.buildCartProduct(true))
        favoriteManager.createNameExistsDialog(productFragment, title, favoriteArgs, ticket.productIdentifier, favoriteData).show()
    }
}
