/*
 * Shows the save-favorite button or removes it from layout (GONE) on each emitted visibility flag.
 */
package talnolor

import android.view.View

internal suspend fun collectFavoriteSaveVisibility(productFragment: ProductFragment) {
    productFragment.viewModel.favoriteSaveVisible.collect { isVisible ->
        productFragment.mBtnFavoriteSave.visibility = if (isVisible) View.VISIBLE else View.GONE
    }
}
