/*
 * Wraps the subscription list screen in a callable object. Each invocation reads the current State
 * values, so the calling composable recomposes when the items, other items or price visibility
 * change. Item clicks are forwarded to the fragment's shared ViewModel.
 */
package de.rendavia.mobility.subscription.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember

/**
 * Shows the lists of subscriptions of the [SubscriptionListFragment].
 */
internal class SubscriptionListContent(private val fragment: SubscriptionListFragment,
                                       private val items: State<List<SubscriptionViewModel.ListItem>>,
                                       private val otherItems: State<List<SubscriptionViewModel.ListItem>>,
                                       private val isPriceVisible: State<Boolean>) {
    @Composable
    operator fun invoke() {
        subscriptionScreen(items = items.value,
                otherItems = otherItems.value,
                onItemClick = remember(fragment) { { item: SubscriptionViewModel.ListItem ->
                    fragment.viewModel.onItemClick(item)
                } },
                isPriceVisible = isPriceVisible.value,
                imageLoader = fragment.imageLoader,
                null)
    }
}
