/*
 * Chooses one of three displays from isLoading and the two subscription lists: a centred progress
 * indicator, an empty state with an icon and a message, or a scrollable list. Loading takes
 * precedence even when the lists hold items. The empty state appears only when both lists are
 * empty. The list shows active subscriptions first, then a heading for past ones only when both
 * groups are non-empty, then the past subscriptions. Every entry is a SubscriptionCard sharing the
 * same click handler and image loader.
 */
package de.rendavia.mobility.subscription.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import talnolor.OfferSource

/**
 * Displays a progress indicator while loading, a list of subscription cards or, if the list of subscriptions is
 * empty, a [Text] that informs the user, that the list is empty.
 */
@Composable
fun SubscriptionList(
    activeSubscriptions: List<SubscriptionViewModel.SubscriptionViewModelData>,
    pastSubscriptions: List<SubscriptionViewModel.SubscriptionViewModelData>,
    onSubscriptionClicked: (SubscriptionViewModel.SubscriptionViewModelData) -> Unit,
    isLoading: Boolean,
    imageLoader: OfferSource,
    modifier: Modifier = Modifier,
) {
    // Checked first, so a loading state hides the lists even when they already contain items.
    if (isLoading) {
        Box(
            modifier = modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            // The modifier given to the Box is also applied to the indicator itself.
            CircularProgressIndicator(modifier)
        }
    } else if (activeSubscriptions.isEmpty() && pastSubscriptions.isEmpty()) {
        // Empty View if list is empty.
        Column(
            modifier = modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Show icon.
            Icon(
                painter = painterResource(id = R.drawable.eos_ui_ic_ticket_sad),
                contentDescription = null,
                modifier = Modifier.size(50.dp),
                tint = MaterialTheme.colorScheme.primary,
            )
            // Show description text.
            Text(
                text = stringResource(
                    R.string.eos_mob_subscription__list_empty,
                ),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.headlineMedium,
            )
        }
    } else {
        // List of subscriptions.
        Scaffold { paddingValues ->
            LazyColumn(contentPadding = paddingValues) {
                // Active cards are drawn with isActive = true. They do not use the caller's
                // modifier: each card gets full width plus 8 dp horizontal and 4 dp vertical
                // padding.
                items(activeSubscriptions) {
                    SubscriptionCard(
                        subscription = it,
                        isActive = true,
                        imageLoader = imageLoader,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 8.dp, vertical = 4.dp),
                        onSubscriptionClicked = onSubscriptionClicked,
                    )
                }
                // The heading only separates two groups. With 0 active and 3 past subscriptions,
                // the list shows three cards and no heading. With 2 active and 0 past, there is no
                // heading either.
                if (pastSubscriptions.isNotEmpty() && activeSubscriptions.isNotEmpty()) {
                    item {
                        Text(
                            text = stringResource(
                                id = R.string.eos_mob_subscription__list_past,
                            ),
                            textAlign = TextAlign.Start,
                            color = MaterialTheme.colorScheme.onSurface,
                            style = MaterialTheme.typography.headlineMedium,
                            modifier = Modifier.fillMaxWidth(),
                        )
                    }
                }
                // Past cards use the same layout and click handler as active ones and differ only
                // by isActive = false.
                items(pastSubscriptions) {
                    SubscriptionCard(
                        subscription = it,
                        isActive = false,
                        imageLoader = imageLoader,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 8.dp, vertical = 4.dp),
                        onSubscriptionClicked = onSubscriptionClicked,
                    )
                }
            }
        }
    }
}
