/*
 * Reacts to a favorite picked in the favorites list. A favorite without a valid product identifier
 * opens an ExternalProductFragment built from its ProductAction. Any other favorite is stored on
 * the fragment, and a coroutine in the view model's scope requests its product.
 */
package talnolor

import androidx.lifecycle.viewModelScope

public class ProductSelectionCallback(@JvmField public val fragment: FavoriteListFragment) :
    ProductCallback {

    public override fun onProductSelected(favorite: Favorite?) {
        val fragment = this.fragment
        // A null favorite throws here. An invalid identifier opens the external product screen
        // directly and loads nothing.
        if (!favorite!!.productIdentifier.isValid()) {
            val savedFavoriteFragment = ExternalProductFragment()
            // Throws ClassCastException when the favorite's action is not a ProductAction.
            val productAction = favorite.ticketAction as ProductAction
            savedFavoriteFragment.productAction = productAction
            savedFavoriteFragment.params = productAction.params
            fragment.screenHost.screenNavigation.push(savedFavoriteFragment, null, true, "ExternalProductFragment")
            return
        }
        // keep favorite and load the product
        fragment.favorite = favorite
        val viewModel = fragment.viewModel
        val productIdentifier = favorite.productIdentifier
        CoroutineLaunchers.launchDefault(
            viewModel.viewModelScope,
            null,
            null,
            ProductRequestCoroutine(viewModel, productIdentifier, fragment, null),
            3
        )
    }

}
