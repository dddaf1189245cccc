/*
 * Shows the add-favorite button or removes it from layout (GONE) on each emitted visibility flag.
 */
package talnolor

import android.view.View

internal suspend fun collectFavoriteAddVisibility(productFragment: ProductFragment) {
    productFragment.viewModel.favoriteAddVisible.collect { isVisible ->
        productFragment.mBtnFavoriteAdd.visibility = if (isVisible) View.VISIBLE else View.GONE
    }
}
