/*
 * Starts every product-screen collector in its own coroutine within the given scope, so the flows
 * are collected concurrently and none blocks the others; cancelling the scope stops all eleven
 * together.
 */
package talnolor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.launchProductCollectors(productFragment: ProductFragment) {
    launch { collectProductState(productFragment) }
    launch { collectProductFields(productFragment) }
    launch { collectProductErrors(productFragment) }
    launch { collectValidityHint(productFragment) }
    launch { collectProductPrice(productFragment) }
    launch { collectPurchaseEvents(productFragment) }
    launch { collectFavoriteAddVisibility(productFragment) }
    launch { collectFavoriteSaveVisibility(productFragment) }
    launch { collectProceedButtonState(productFragment) }
    launch { collectLoadingState(productFragment) }
    launch { collectNavigationEvents(productFragment) }
}
